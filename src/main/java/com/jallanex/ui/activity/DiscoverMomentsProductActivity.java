/*
 * Shows the detail screen for one moments product post: the author with badges, time, location,
 * memo, an image or video-cover area, expert verify results, and the like and comment lists, plus
 * actions to like, unlike, comment, reply, delete and preview. onCreate runs parseIntent to find
 * the product id, initData to look up views and build helpers, then initView to wire listeners,
 * and onResume starts the single detail request. treasuryBean holds the current post:
 * showProductDetail replaces it, and nearly every handler reads it. The bottom input bar and the
 * plain comment bar swap visibility; back closes the input bar first, then the image preview
 * overlay. Returning from the verify purchase screen (request 902) updates the selected expert
 * result and broadcasts the change.
 */
package com.jallanex.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.recyclerviewtest.recycler.DensityUtils;
import com.jallanex.R;
import com.jallanex.adapter.MomentsLikeGridAdapter;
import com.jallanex.api.MomentsApi;
import com.jallanex.api.OrderApi;
import com.jallanex.base.BaseActivity;
import com.jallanex.bean.MaskBean;
import com.jallanex.bean.orders.OrderDetailsInfoBean;
import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.bean.orders.OrderUserInfoBean;
import com.jallanex.bean.orders.OrderVerifyResultBean;
import com.jallanex.bean.product.MomentsLikeBean;
import com.jallanex.bean.orders.TreasuryDetilasBean;
import com.jallanex.bean.orders.TreasuryInfoBean;
import com.jallanex.bean.product.VideoStandardBean;
import com.jallanex.bean.user.ImageThumbBean;
import com.jallanex.bean.utils.ActionItem;
import com.jallanex.chat.FaceRelativeLayout;
import com.jallanex.db.bean.UserBean;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.AudioPlayer;
import com.jallanex.utils.DateUtils;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.NumberUtils;
import com.jallanex.utils.ResourceUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.utils.UserUtils;
import com.jallanex.utils.VerifyAudioHelper;
import com.jallanex.widget.GridViewForScrollView;
import com.jallanex.widget.MaskImage;
import com.jallanex.widget.composing.ImageViewChangeBg;
import com.jallanex.widget.composing.MultyPicView;
import com.jallanex.widget.dialog.DeleteCommentDialog;
import com.jallanex.widget.dialog.LoadingDialog;
import com.jallanex.widget.dialoganim.AnimDialog;
import com.jallanex.widget.moment.CommentProListview;
import com.jallanex.widget.moment.ExpertResultListView;
import com.jallanex.widget.moment.PraiseListView;
import com.jallanex.widget.popup.SocialPopupWindow;
import com.brivezo.media.FocusListener;
import com.brivezo.media.PlaybackListener;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈产品详情
 */
public class DiscoverMomentsProductActivity extends BaseActivity implements View.OnClickListener,
        View.OnLongClickListener, BaseActivity.NetworkStateListener {

    /**
     * Display kinds that getMemoType maps from the post's memo_type codes "0" to "4"; the two
     * switches in showProductDetail branch on them.
     */
    public static final int MEMO_TYPE_NONE = 0;
    public static final int MEMO_TYPE_IMAGE = 1;
    public static final int MEMO_TYPE_LINK = 2;
    public static final int MEMO_TYPE_VIDEO = 3;
    public static final int MEMO_TYPE_AUDIO = 4;

    private ImageViewChangeBg headView; // 头像
    private TextView userNameView; // 用户名称
    private TextView releaseTimeView; // 发布时间
    private TextView locationView; // 发布位置
    private TextView memoView; // 备注
    private TextView deleteView; // 删除
    private RelativeLayout snsLayout; // 点赞，取消点赞，评论
    /**
     * Parent that receives the play icon ImageView when a video post is shown.
     */
    private RelativeLayout videoContainer;

    /**
     * Assigned only after the stub is inflated for image or video posts; for other kinds it stays
     * null and is not touched.
     */
    private MultyPicView multyPicView; // 多图

    // listview
    private LinearLayout digCommentBody; // 整个大布局
    private View linDigView;
    /**
     * Its first item's title switches between "赞" and "取消", and PopupActionListener reads that
     * title to choose like or unlike.
     */
    private SocialPopupWindow actionPopup;

    // 专家解读
    private LinearLayout expertLayout;
    ExpertResultListView expertResultList;

    private ImageView officialIcon; // 红人
    private ImageView levelIcon; // 会员等级
    private ImageView realNameIcon; // 认证

    /**
     * Inflated from showProductDetail for image and video posts; Android's ViewStub can be
     * inflated only once, which the single load in onResume keeps.
     */
    private ViewStub viewStub; // 视图样式

    // 其它
    LoadingDialog loadingDialog;
    DeleteCommentDialog listDialog; // 回复删除
    /**
     * Full-screen image preview overlay, created in initData and added to topLayout in initView;
     * back hides it when it is visible.
     */
    private MaskImage maskImage;

    // 评论
    private Button sendButton;
    private EditText sendEditText;
    private EditText commentEditText; // 底部评论的输入
    LinearLayout bottomLayout; // 上下切换操作
    private LinearLayout bottomCommentLayout;
    private ImageButton faceButton; // 表情
    private FaceRelativeLayout faceLayout; // 表情
    /**
     * Gets touchListener in initView, which handles touches used to drop focus from the input.
     */
    private View touchView; // 用于失去焦点的view

    GridViewForScrollView likeGrid;
    LinearLayout likeLayout; // 点赞布局
    CommentProListview commentListView; // 评论布局

    private TextView goOrderView;

    /**
     * Set by parseIntent from the extra or the deep link; while empty, loadProductDetail sends
     * nothing.
     */
    String proId; // 产品ID

    private RelativeLayout topLayout;

    /**
     * Passed as the request tag on every API call made here.
     */
    private String logTag = "DiscoverMomentsProductActivity";
    /**
     * Starts as an empty bean from initData so onPause and onDestroy have an object before any
     * load; showProductDetail replaces it only with non-null data.
     */
    TreasuryDetilasBean treasuryBean = null; // 产品数据
    /**
     * openVideoActivity proceeds only when this is non-null and copies it into treasuryBean before
     * launching.
     */
    VideoStandardBean videoStandard = null; // 视频播放数据

    /**
     * Cleared after the first onResume so the detail request is sent once per activity instance.
     */
    private boolean firstResume = true; // 生命周期
    /**
     * Index of the expert result row in treasuryBean's verify list that a purchase applies to; -1
     * means none.
     */
    private int selectedVerifyIndex = -1; // 点击的位置

    /**
     * Backing list for the like grid; showProductDetail clears and refills it from the loaded
     * likes before notifying the adapter.
     */
    List<MomentsLikeBean> likeList = null; // likelist
    AudioPlayer mediaManager = null; // 音频播放
    VerifyAudioHelper stateCache = null;

    MomentsLikeGridAdapter likeAdapter = null; // gridview设置
    ScrollView scrollView = null;

    /**
     * While true, showProductDetail hides the action popup's third item.
     */
    private boolean firstLoad = true; // 是否初始化

    /**
     * onRemarkReply returns early while this is true.
     */
    boolean isSending = false; // 是否正在发送

    /**
     * Order matters: parseIntent sets proId, initData must assign the view fields before initView
     * dereferences them, and the receiver registered last is unregistered in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_discover_moments_product_details);
        parseIntent();
        initData();
        initView();
        // Listens for the system close-dialogs broadcast with closeDialogReceiver.
        registerReceiver(closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /**
     * Two sources for the product id: the "peopleId" extra, then the data URI's "param" query
     * value, which wins when non-empty. Example: extra "A" with a URI carrying param=B leaves
     * proId as "B".
     */
    public void parseIntent() {
        Intent intent = this.getIntent();
        if (intent != null && intent.getExtras() != null) {
            String peopleId = intent.getStringExtra("peopleId");
            if (!StringUtils.isEmpty(peopleId)) {
                this.proId = peopleId;
            }
        }
        // This intent is only turned into a URI string for the log line below; it is never
        // started.
        Intent intent1 = new Intent(Intent.ACTION_VIEW,
                Uri.parse("com.jallanex://com.huawei.pushtest/notify_discover?tittle=我是tille"));
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LogUtils.logTagError("intenturl", "intenturl=" + intent1.toUri(Intent.URI_INTENT_SCHEME));
        // URI 跳转
        Uri uri = getIntent().getData();
        if (uri != null) {
            LogUtils.logError("discoverURI不为空" + uri);
            String peopleId = uri.getQueryParameter("param");
            if (!StringUtils.isEmpty(peopleId)) {
                this.proId = peopleId;
            }
        } else {
            LogUtils.logError("URI为空");
        }
    }

    /**
     * Finds every view and creates the dialogs, overlay, audio player and like adapter; must run
     * before initView, which only wires what is assigned here.
     */
    @Override
    public void initData() {
        // Placeholder bean so lifecycle callbacks that run before the response have an object to
        // read.
        treasuryBean = new TreasuryDetilasBean();
        touchView = findViewById(R.id.v_view);
        faceButton = (ImageButton) findViewById(R.id.btn_face_comment);
        faceLayout = (FaceRelativeLayout) findViewById(R.id.faceRelativeLayout);
        bottomLayout = (LinearLayout) findViewById(R.id.rl_bottom);
        bottomCommentLayout = (LinearLayout) findViewById(R.id.rl_bottom_comment);
        sendButton = (Button) findViewById(R.id.btn_send);
        sendEditText = (EditText) findViewById(R.id.et_sendmessage);
        commentEditText = (EditText) findViewById(R.id.et_sendmessage_comment);

        topLayout = (RelativeLayout) findView(R.id.item_discover_moments_pro_top_layout);
        scrollView = (ScrollView) findView(R.id.item_discover_moments_pro_scrollView);
        headView = (ImageViewChangeBg) findView(R.id.item_discover_moments_pro_user_head);
        userNameView = (TextView) findView(R.id.item_discover_moments_pro_user_name);
        releaseTimeView = (TextView) findView(R.id.item_discover_moments_pro_release_time);
        locationView = (TextView) findView(R.id.item_discover_moments_pro_location);
        memoView = (TextView) findView(R.id.item_discover_moments_pro_user_memo);
        officialIcon = (ImageView) findView(R.id.item_discover_moments_pro_offical);
        levelIcon = (ImageView) findView(R.id.item_discover_moments_pro_user_level);
        realNameIcon = (ImageView) findView(R.id.item_discover_moments_pro_user_realname);
        viewStub = (ViewStub) findView(R.id.item_discover_moments_pro_viewStub);
        videoContainer = (RelativeLayout) findView(R.id.item_discover_moments_pro_viewStub_layout);
        deleteView = (TextView) findView(R.id.item_discover_moments_pro_detele);
        goOrderView = (TextView) findView(R.id.item_discover_moments_pro_go_order);

        // 专家解读
        expertLayout = (LinearLayout) findView(R.id.item_discover_moments_pro_expert_layout);
        expertResultList = (ExpertResultListView) findView(R.id.item_discover_moments_pro_expert_list);

        // 点赞等操作
        snsLayout = (RelativeLayout) findView(R.id.item_discover_moments_pro_sns_layout);

        // 底部容器设置，数据为空时隐藏
        digCommentBody = (LinearLayout) findView(R.id.item_discover_moments_pro_digcommentbody);
        likeLayout = (LinearLayout) findView(R.id.item_discover_moments_pro_like_layout);
        likeGrid = (GridViewForScrollView) findView(R.id.item_discover_moments_pro_like_grid);
        commentListView = (CommentProListview) findView(R.id.item_discover_moments_pro_commentlist);
        linDigView = findView(R.id.lin_dig);

        // 点赞评论弹框
        actionPopup = new SocialPopupWindow(context);
        // 其它
        loadingDialog = new LoadingDialog(context);
        listDialog = new DeleteCommentDialog(context);
        maskImage = new MaskImage(context);
        mediaManager = new AudioPlayer(context);
        stateCache = new VerifyAudioHelper(context);

        // 点赞初始化
        likeList = new ArrayList<MomentsLikeBean>();
        likeAdapter = new MomentsLikeGridAdapter(context);
    }

    /**
     * Attaches adapters and listeners to the views from initData; the listener fields it uses
     * already exist because field initializers run when the activity object is constructed.
     */
    @Override
    public void initView() {
        // GridView初始化
        likeGrid.setAdapter(likeAdapter);
        likeAdapter.setOnLikeClickListener(likeItemListener); // 头像点击
        likeAdapter.replaceItems(likeList);
        likeAdapter.notifyDataSetChanged();

        // 评论列表
        commentListView.setOnCommentProListener(commentListener);
        // 事件监听
        sendButton.setOnClickListener(this);
        // The touch target used to clear input focus.
        touchView.setOnTouchListener(touchListener); // 失去焦点
        // 语音回调
        mediaManager.setListener(mediaListener);
        // 语音
        mediaManager.setFocusListener(mediaStatusListener);
        // 预览图片
        maskImage.setNetworkStatus(false);
        maskImage.setBackgroundResource(R.color.black);
        maskImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        maskImage.setVisibility(View.GONE);
        // Added last, so in the RelativeLayout it draws above topLayout's other children when
        // visible.
        topLayout.addView(maskImage); // 图片
        // 其它
        headView.setOnClickListener(this);
        userNameView.setOnClickListener(this);
        memoView.setOnLongClickListener(this);
        deleteView.setOnClickListener(this);
        snsLayout.setOnClickListener(this);
        goOrderView.setOnClickListener(this);
        // 专家解读
        expertResultList.setOnExpertResultListener(expertListener);
        // 点赞评论
        actionPopup.setListener(new PopupActionListener());
        commentEditText.setOnClickListener(new RetryClickListener(this));
        faceButton.setOnClickListener(new ProductCancelClickListener(this));
    }

    /**************************************************** 生命周期 ***************************************************************/

    @Override
    protected void onResume() {
        // Loads only on the first resume; later resumes, such as returning from the video screen,
        // keep the data already shown.
        super.onResume();
        if (firstResume) {
            loadProductDetail();
            firstResume = false;
        }
    }

    @Override
    protected void onPause() {
        // Stops any voice playback tied to the bean, resets the expert list from the bean, and
        // closes the input bar so the screen comes back in its plain state.
        super.onPause();
        stateCache.stopBeanPlayback(treasuryBean, mediaManager); // 语音播放
        expertResultList.setDatas(treasuryBean.getVerifyresult());
        hideInputBox();
    }

    @Override
    protected void onDestroy() {
        // The try keeps a failure in cleanup or in unregisterReceiver, which throws if the
        // receiver is not registered, from escaping onDestroy.
        super.onDestroy();
        try {
            if (treasuryBean != null && mediaManager != null) {
                stateCache.stopBeanPlayback(treasuryBean, mediaManager); // 语音播放
                expertResultList.setDatas(treasuryBean.getVerifyresult());
            }
            unregisterReceiver(closeDialogReceiver);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**************************************************** 加载数据 ***************************************************************/

    // 获取产品详情
    public void loadProductDetail() {
        if (!StringUtils.isEmpty(proId)) {
            loadingDialog.show();
            MomentsApi.getFeed(context, "", proId, "0", "tag", new ProductDetailCallback(this));
        }
    }

    /**
     * Renders a loaded post: null input is ignored and the previous bean kept; otherwise the bean
     * is stored, then header, media, expert results, delete button, like and comment lists and the
     * popup menu are set from it.
     */
    public void showProductDetail(TreasuryDetilasBean dataInfo) {
        if (dataInfo == null) {
            return;
        }
        treasuryBean = dataInfo;
        // getMemoType reads prodinfo's memo_type directly, so the data must carry prodinfo with a
        // memo type.
        int memoType = getMemoType(dataInfo); // 类型
        // 用户信息
        UserBean userBean = UserUtils.getUser(context);
        TreasuryInfoBean prodinfo = treasuryBean.getProdinfo();
        OrderUserInfoBean userinfo = treasuryBean.getUserinfo();
        OrderDetailsInfoBean proddetail = treasuryBean.getProddetail();
        List<OrderVerifyResultBean> verifyresult = treasuryBean.getVerifyresult();
        List<OrderRemarkBean> remark = treasuryBean.getRemark();
        List<MomentsLikeBean> like = treasuryBean.getLike();
        // 设置数据
        boolean isLike = false;
        // Stays "" when no user is stored, so later equality checks against author ids fail for
        // logged-out viewers.
        String currUserId = "";
        if (userBean != null) {
            currUserId = UserUtils.getUserId(context);
        }
        // like
        boolean islikeVisi = ListUtils.isEmpty(like) ? false : true;
        // Remark
        boolean isRemarVisi = ListUtils.isEmpty(remark) ? false : true;
        if (userinfo != null) {
            // 个人信息
            if (!StringUtils.isEmpty(userinfo.getUser_type())
                    && userinfo.getUser_type().equals("2")) {
                // user_type=2 专家认证
                isLike = true;
            }
            userNameView.setText(userinfo.getNickname());
            // A non-empty thumb path is appended to AppConfig.IMAGE_HOST; otherwise a local
            // drawable URI is loaded.
            String headUrl = "";
            if (!StringUtils.isEmpty(userinfo.getUser_thumb())) {
                headUrl = AppConfig.IMAGE_HOST + userinfo.getUser_thumb();
            } else {
                headUrl = "drawable://2130837958";
            }
            ImageViewAware imageView = new ImageViewAware(headView, false);
            getImageLoader().displayImage(headUrl, imageView, ImageOptions.getOptions());

            // The expert badge takes precedence: when isLike is set the official badge check is
            // skipped and the expert icon shown.
            if (!isLike) {
                // 红人
                if (!StringUtils.isEmpty(userinfo.getIs_offical())
                        && !userinfo.getIs_offical().equals("0")) {
                    officialIcon.setVisibility(View.VISIBLE);
                    officialIcon.setBackgroundResource(R.drawable.icon_persent);
                } else {
                    officialIcon.setVisibility(View.GONE);
                }
            } else {
                // 专家认证
                officialIcon.setVisibility(View.VISIBLE);
                officialIcon.setBackgroundResource(R.drawable.icon_zcl_translate);
            }
            // 会员等级
            if (!StringUtils.isEmpty(userinfo.getUser_level())
                    && NumberUtils.toInt(userinfo.getUser_level()) > 0) {
                levelIcon.setVisibility(View.VISIBLE);
                levelIcon.setBackgroundResource(ResourceUtils.getDrawableId(context, "icon_v" + userinfo.getUser_level()));
            } else {
                levelIcon.setVisibility(View.GONE);
            }
            // 实名认证
            if (!StringUtils.isEmpty(userinfo.getIs_realname())
                    && userinfo.getIs_realname().equals("1")) {
                realNameIcon.setVisibility(View.VISIBLE);
            } else {
                realNameIcon.setVisibility(View.GONE);
            }
            if (StringUtils.isEmpty(currUserId)) {
                currUserId = "";
            }
            // The go-order entry shows only when the viewer is the author and prodinfo's is_from
            // is "3".
            if (currUserId.equals(userinfo.getUser_id()) && prodinfo != null && prodinfo.getIs_from().equals("3")) {
                goOrderView.setVisibility(View.VISIBLE);
            } else {
                goOrderView.setVisibility(View.GONE);
            }
        }

        if (prodinfo != null) {
            // create_time is in seconds; appending "000" to the string turns it into milliseconds,
            // e.g. "1234" becomes 1234000 before formatting.
            releaseTimeView.setText(DateUtils.formatTime(NumberUtils.toLong(prodinfo.getCreate_time() + "000")));
            // 地理位置
            if (treasuryBean != null && !StringUtils.isEmpty(prodinfo.getCur_pos())) {
                locationView.setText(prodinfo.getCur_pos());
            } else {
                locationView.setText("未知");
            }
            if (proddetail != null) {
                memoView.setText(proddetail.getMemo());
            }
        }
        // 发布后的操作
        switch (memoType) {
            case MEMO_TYPE_NONE:
                viewStub.setVisibility(View.GONE);
                break;

            case MEMO_TYPE_IMAGE:
            case MEMO_TYPE_VIDEO:// 嵌入多图组建，显示VIDEO预览

                viewStub.setLayoutResource(R.layout.view_discover_moments_view_stub_image);
                viewStub.inflate();
                MultyPicView picView = (MultyPicView) findView(R.id.item_discover_moments_multy_pic);
                if (picView != null) {
                    multyPicView = picView;
                    // Caps the picture grid at 9 cells.
                    multyPicView.setMaxChildCount(9);
                }
                break;

            default:
                break;
        }

        // 加载数据
        switch (memoType) {

            case MEMO_TYPE_IMAGE:

                if (proddetail != null) {

                    List<ImageThumbBean> pics = proddetail.getPic();
                    // Builds one URL per picture from its T path; e.g. three pictures give three
                    // host-prefixed URLs.
                    String url[] = new String[pics.size()];

                    for (int i = 0; i < url.length; i++) {
                        url[i] = AppConfig.IMAGE_HOST + pics.get(i).getT();
                    }
                    // A single picture uses setSingleImg with 400 by 300; two or more go through
                    // setImgs.
                    if (url.length == 1) {
                        multyPicView.setSingleImg(url[0], 400, 300);
                    } else {
                        multyPicView.setImgs(url);
                    }
                    multyPicView.setClickCallback(picClickListener);
                    multyPicView.setVisibility(View.VISIBLE);

                }
                break;

            case MEMO_TYPE_VIDEO:

                // A video post needs media with a cover; without one the preview area stays empty.
                if (proddetail == null || proddetail.getMedia() == null || proddetail.getMedia().getCover() == null) {
                    break;
                }
                String videoImageUrl = AppConfig.IMAGE_HOST + proddetail.getMedia().getCover().getM();

                // Shows the cover's M image at 200 by 150 dp, with the same click callback as
                // pictures.
                multyPicView.setSingleImg(videoImageUrl, DensityUtils.dp2px(context, 200), DensityUtils.dp2px(context, 150));

                multyPicView.setClickCallback(picClickListener);
                multyPicView.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }

        // Overlays a play icon on the video cover.
        if (memoType == MEMO_TYPE_VIDEO) {

            // The icon is 50 dp wide with a 75 dp left margin (100 dp minus 25 dp), so its centre
            // sits at 100 dp, the middle of the 200 dp cover.
            int left = (DensityUtils.dp2px(context, 100)) - (DensityUtils.dp2px(context, 25));
            int width = DensityUtils.dp2px(context, 50);

            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width, width);
            // In RelativeLayout rules -1 is the TRUE value, so the icon is centred vertically.
            param.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            param.setMargins(left, 0, 0, 0);

            ImageView playView = new ImageView(context);
            playView.setImageResource(R.drawable.icon_video_play);
            playView.setLayoutParams(param);
            videoContainer.addView(playView);
        }

        // 专家解读
        if (prodinfo.getIs_from().equals("1") && !ListUtils.isEmpty(verifyresult)) {
            expertResultList.setDatas(verifyresult);
            expertLayout.setVisibility(View.VISIBLE);
            expertResultList.setVisibility(View.VISIBLE);
        } else {
            expertLayout.setVisibility(View.GONE);
            expertResultList.setVisibility(View.GONE);
        }
        // 删除
        boolean isVisdelete = false;
        if (StringUtils.isEmpty(currUserId)) {
            currUserId = "";
        }

        // Delete is offered only when the viewer is the author and is_from is not "1"; isVisdelete
        // also hides the popup's third item.
        if (userinfo != null && currUserId.equals(userinfo.getUser_id()) && prodinfo != null && !prodinfo.getIs_from().equals("1")) {
            deleteView.setVisibility(View.VISIBLE);
            isVisdelete = true;
        } else {
            deleteView.setVisibility(View.GONE);
        }
        // 点赞和评论
        if (!islikeVisi && !isRemarVisi) {
            digCommentBody.setVisibility(View.GONE);
        } else {

            if (islikeVisi) {
                // 点赞列表
                likeList.clear();
                ListUtils.addAll(likeList, like);
                likeAdapter.notifyDataSetChanged();
                likeGrid.setVisibility(View.VISIBLE);
                likeLayout.setVisibility(View.VISIBLE);
            } else {
                likeGrid.setVisibility(View.GONE);
                likeLayout.setVisibility(View.GONE);
            }

            if (isRemarVisi) {
                commentListView.setVisibility(View.VISIBLE);
                commentListView.setDatas(remark);
                // 评论不为空
            } else {
                commentListView.setVisibility(View.GONE);
            }

            digCommentBody.setVisibility(View.VISIBLE);
        }
        // 设置分割线是否显示
        linDigView.setVisibility(islikeVisi && isRemarVisi ? View.VISIBLE : View.GONE);
        // 点赞状态
        boolean resultStatus = false;
        if (islikeVisi) {
            if (treasuryBean.getSelf_like_id().equals("0")) {
                resultStatus = false;
            } else {
                resultStatus = true;
            }
        }
        if (resultStatus) {
            actionPopup.getItems().get(0).mTitle = "取消";
        } else {
            actionPopup.getItems().get(0).mTitle = "赞";
        }
        // 判断是否显示事件列表
        if (firstLoad || isLike || isVisdelete) {
            // 不显示
            actionPopup.setThirdVisible(false, context);
        }
        actionPopup.update();
    }

    /**************************************************** 事件 ***************************************************************/

    // 视图事件监听
    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.item_discover_moments_pro_user_head:
                // 头像
                if (treasuryBean != null) {
                    if (treasuryBean.getProdinfo() == null) {
                        return;
                    }
                }
                break;

            case R.id.item_discover_moments_pro_user_name:
                // 发布者
                if (treasuryBean != null) {
                    if (treasuryBean.getProdinfo() == null) {
                        return;
                    }
                }
                break;

            case R.id.item_discover_moments_pro_detele:
                onDelete();
                break;

            case R.id.item_discover_moments_pro_sns_layout:
                // Opens the like/comment popup anchored to the tapped layout.
                actionPopup.show(v);
                break;

            default:
                break;
        }

    }

    // 长按监听
    @Override
    public boolean onLongClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.item_discover_moments_pro_user_memo:

                break;

            default:
                break;
        }
        return true;
    }

    /**************************************************** 公共方法 **************************************************************/

    /**
     * 获取发布类型
     */
    public int getMemoType(TreasuryDetilasBean data) {
        int memoType = MEMO_TYPE_IMAGE;

        String type = data.getProdinfo().getMemo_type();
        if (type.equals("0")) {
            memoType = MEMO_TYPE_NONE;

        } else if (type.equals("1")) {
            memoType = MEMO_TYPE_IMAGE;

        } else if (type.equals("2")) {
            memoType = MEMO_TYPE_LINK;

        } else if (type.equals("3")) {
            memoType = MEMO_TYPE_VIDEO;
        } else if (type.equals("4")) {
            memoType = MEMO_TYPE_AUDIO;
        }
        return memoType;
    }

    // 刷新视图
    public void refreshCommentVisibility() {
        if (treasuryBean == null) {
            return;
        }
        List<OrderRemarkBean> remark = treasuryBean.getRemark();

        boolean islikeVisi = ListUtils.isEmpty(treasuryBean.getLike()) ? false : true;
        boolean isRemarVisi = ListUtils.isEmpty(remark) ? false : true;

        if (!islikeVisi && !isRemarVisi) {
            digCommentBody.setVisibility(View.GONE);
        } else {
            digCommentBody.setVisibility(View.VISIBLE);
        }
        // 判断是否显示分割线
        linDigView.setVisibility(!islikeVisi || !isRemarVisi ? View.GONE : View.VISIBLE);
    }

    // 隐藏输入框hideInputBox
    public void hideInputBox() {
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            faceLayout.hideSoftInput();
            bottomLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the trimmed text of the input bar, or "" when the field is null.
     */
    private String getInputText() {
        return null == sendEditText ? "" : sendEditText.getText().toString().trim();
    }

    final void clearInputText() {
        if (sendEditText != null) {
            sendEditText.setText("");
        }
    }

    // 点赞
    public void onLikeClick() {
        if (!isNetworkConnected(context)) {
            ToastUtils.show(context, "当前网络不可用");
            return;
        }

        if (checkLogin(context) && treasuryBean != null && treasuryBean.getProdinfo() != null
                && !StringUtils.isEmpty(treasuryBean.getProdinfo().getProd_id())
                && !StringUtils.isEmpty(treasuryBean.getProdinfo().getUser_id())) {
            likeProduct(treasuryBean.getProdinfo().getProd_id(), treasuryBean.getProdinfo().getUser_id());
        }
    }

    // 取消点赞
    public void onCancelLikeClick() {
        if (!isNetworkConnected(context)) {
            ToastUtils.show(context, "当前网络不可用");
            return;
        }
        if (checkLogin(context) && treasuryBean != null && treasuryBean.getSelf_like_id() != null) {
            cancelLike(treasuryBean.getSelf_like_id());
        }
    }

    /**
     * Opens the full-screen preview at position: ignored while the overlay is already up or
     * offline; builds one MaskBean per non-null picture with small, medium and large URLs and file
     * sizes.
     */
    public void showImagePreview(int position) {
        if (maskImage.getMaskVisibility()) {
            return;
        }
        if (!isNetworkConnected(context)) {
            ToastUtils.show(context, "当前网络不可用");
            return;
        }
        if (treasuryBean != null && position >= 0) {
            OrderDetailsInfoBean proddetail = treasuryBean.getProddetail();
            if (proddetail != null && !ListUtils.isEmpty(proddetail.getPic())) {
                List<MaskBean> maskBeans = new ArrayList<MaskBean>();
                for (int i = 0; i < proddetail.getPic().size(); i++) {
                    ImageThumbBean pic = proddetail.getPic().get(i);
                    MaskBean mBean;
                    if (pic != null) {
                        String s = "";
                        String m = "";
                        String l = "";
                        // A missing size path stays "" instead of becoming the bare host.
                        if (!StringUtils.isEmpty(pic.getS())) {
                            s = AppConfig.IMAGE_HOST + pic.getS();
                        }
                        if (!StringUtils.isEmpty(pic.getM())) {
                            m = AppConfig.IMAGE_HOST + pic.getM();
                        }
                        if (!StringUtils.isEmpty(pic.getL())) {
                            l = AppConfig.IMAGE_HOST + pic.getL();
                        }
                        mBean = new MaskBean(s, m, l, pic.getPic_s().getFilesize(), pic.getPic_m().getFilesize(), pic
                                .getPic_l().getFilesize());
                        maskBeans.add(mBean);
                    }
                }
                if (!ListUtils.isEmpty(maskBeans)) {
                    maskImage.showImages(maskBeans, position);
                }
            }
        }
    }

    // 播放回调
    PlaybackListener mediaListener = new MediaPlayCallback(this);

    FocusListener mediaStatusListener = new MediaProgressCallback(this);

    // 视频播放
    public void openVideoActivity() {

        if (!isNetworkConnected(context)) {
            ToastUtils.show(context, "当前网络不可用");
            return;
        }

        if (treasuryBean != null && videoStandard != null) {
            treasuryBean.setVideo_standard(videoStandard);
            Intent intent = new Intent(context, DiscoverMomentsVideoActivity.class);
            intent.putExtra("treasuryDetilasBean", treasuryBean);
            startActivity(intent);
        }
    }

    // 主動删除
    public void onDelete() {
        if (!isNetworkConnected(context)) {
            ToastUtils.show(context, "当前网络不可用");
            return;
        }
        if (checkLogin(context) && treasuryBean != null && treasuryBean.getProdinfo() != null
                && !StringUtils.isEmpty(treasuryBean.getProdinfo().getProd_id())) {
            showDeleteProductDialog(treasuryBean.getProdinfo().getProd_id());
        }
    }

    /**
     * 评论删除
     */
    public void onRemarkDelete(int position) {
        if (treasuryBean != null && !ListUtils.isEmpty(treasuryBean.getRemark())
                && treasuryBean.getRemark().size() > position && treasuryBean.getRemark().get(position) != null) {
            String fromUserId = treasuryBean.getRemark().get(position).getFrom_user_id();
            if (!StringUtils.isEmpty(fromUserId)) {
                String userId = UserUtils.getUserId(context);
                if (StringUtils.isEmpty(userId)) {
                    userId = "";
                }
                if (!fromUserId.equals(userId)) {
                    return;
                }
                if (!isNetworkAvailable(context)) {
                    return;
                }
                showRemarkDeleteDialog(treasuryBean.getRemark().get(position).getRemark_id(), position);
            }
        }
    }

    /**
     * 打开评论框,延时后显示输入框
     */
    public void openCommentBox(int position, TreasuryDetilasBean bean) {

        if (!isNetworkConnected(context)) {
            ToastUtils.show(context, "当前网络不可用");
            return;
        }
        if (!checkLogin(context)) {
            return;
        }
        if (bean == null || bean.getProdinfo() == null || bean.getUserinfo() == null) {
            return;
        }
        TreasuryInfoBean prodinfo = bean.getProdinfo();
        if (!StringUtils.isEmpty(prodinfo.getUser_id())
                && !StringUtils.isEmpty(prodinfo.getProd_id())) {
            Handler handler = new Handler();
            handler.postDelayed(new DelayedSendRunnable(this, bean, prodinfo, position), 100);
        }
    }

    /**
     * 回复评论
     */
    public void onRemarkReply(int position, OrderRemarkBean remarkItem) {
        if (!isNetworkConnected(context)) {
            ToastUtils.show(context, "当前网络不可用");
            return;
        }
        if (!checkLogin(context)) {
            return;
        }
        if (remarkItem == null) {
            return;
        }
        if (StringUtils.isEmpty(remarkItem.getTop_remark_id())
                || StringUtils.isEmpty(remarkItem.getFrom_user_id())
                || StringUtils.isEmpty(remarkItem.getProd_id())
                || StringUtils.isEmpty(remarkItem.getRemark_id())) {
            return;
        }

        if (isSending) {
            return;
        }

        String type = "3";// 回复人

        showInputBox(remarkItem.getUser_name(), remarkItem.getFrom_user_id(), remarkItem.getProd_id(), position, type, // 回复
                remarkItem.getRemark_id(), remarkItem.getTop_remark_id());
    }

    // 发布之后都显示评论框
    public void showInputBox(String userName, String fromUserId, String prodId, int position, String type,
                             String remarkId, String topRemarkId) {
        bottomLayout.setVisibility(View.VISIBLE);
        bottomCommentLayout.setVisibility(View.GONE);
        if (type.equals("2")) {
            sendEditText.setHint("评论:" + userName);
        } else {
            sendEditText.setHint("回复:" + userName);
        }
        // Clearing and then setting a new CommentClickListener means the send button only ever
        // targets the most recent comment or reply opened.
        sendButton.setOnClickListener(null);
        sendEditText.setFocusable(true);
        sendEditText.setFocusableInTouchMode(true);
        sendEditText.requestFocus();
        faceLayout.showSoftInput();

        // 发送
        sendButton.setOnClickListener(new CommentClickListener(this, fromUserId, prodId, position, type, remarkId,
                topRemarkId));
    }

    // 发送评论
    final void sendComment(String userName, String fromUserId, int position, String type, String prodId, String remarkId) {
        if (!isNetworkConnected(context)) {
            ToastUtils.show(context, "当前网络不可用");
            return;
        }
        if (!checkLogin(context)) {
            return;
        }
        String content = getInputText();
        // 去掉空格后判断是否为空
        if (StringUtils.isEmpty(content.replaceAll(" ", "").trim())) {
            ToastUtils.show(context, "输入不能为空");
            return;
        }
        // Newlines are sent as the literal text "chr(13)", e.g. "a\nb" becomes "achr(13)b"; the
        // input bar closes before the request.
        content = content.replaceAll("\n", "chr(13)");
        hideInputBox();
        sendRemark(content, fromUserId, userName, type, position, prodId, remarkId);
    }

    // 点赞接口
    public void likeProduct(String prodId, String userId) {
        MomentsApi.addRemark(context, prodId, userId, "1", logTag, new LikeCallback(this));
    }

    // 删除产品
    public void deleteRemark(String prodId) {
        loadingDialog.show();
        OrderApi.setProdStatus(context, prodId, "0", logTag, new DeleteProductCallback(this, prodId));
    }

    // 取消点赞
    public void cancelLike(String prodId) {
        MomentsApi.deleteRemark(context, prodId, logTag, new ProductUnlikeCallback(this, prodId));
    }

    // 删除评论
    public void praiseRemark(String remarkId, int position) {
        MomentsApi.deleteRemark(context, remarkId, logTag, new DeleteCommentCallback(this, position, remarkId));
    }

    // 发送评论
    public void sendRemark(String message, String fromUserId, String remarkId, String type, int position, String prodId,
                           String topRemarkId) {
        loadingDialog.show();
        MomentsApi.addRemarkReply(context, message, fromUserId, remarkId, type, prodId, topRemarkId, logTag,
                new CommentCallback(this, type));
    }

    /**
     * Same title rule as in showProductDetail, but without the like-list check, so self_like_id
     * must be non-null.
     */
    public void refreshLikeMenu() {
        boolean resultStatus = false;
        if (treasuryBean.getSelf_like_id().equals("0")) {
            resultStatus = false;
        } else {
            resultStatus = true;
        }

        if (resultStatus) {
            actionPopup.getItems().get(0).mTitle = "取消";
        } else {
            actionPopup.getItems().get(0).mTitle = "赞";
        }
        actionPopup.update();
    }

    /**
     * Skips when the dialog is already showing; otherwise installs a listener carrying this remark
     * id and position.
     */
    public void showRemarkDeleteDialog(String remarkId, int position) {
        if (!listDialog.isShowing()) {
            listDialog.setListener(new ProductRemarkDialogListener(this, remarkId, position));
            listDialog.show();
        }
    }

    @Override
    public void onNetworkChanged(boolean isConnected, String networkType, String networkStatus) {
    }

    /**
     * Back closes the input bar first, then the image overlay, and only otherwise falls through to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && bottomLayout.getVisibility() == View.VISIBLE) {
            bottomLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.VISIBLE);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && maskImage.getMaskVisibility()) {
            maskImage.hideWithAnimation();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 评论监听
     */
    CommentProListview.OnCommentProListener commentListener = new CommentListener(this);

    /**
     * Assigned to touchView in initView.
     */
    View.OnTouchListener touchListener = new ProductTouchListener(this); // 屏蔽touchview

    /**
     * 专家结果回调
     */
    ExpertResultListView.ExpertResultListener expertListener = new VerifyResultListener(this);

    /**
     * 图点击回调
     */
    MultyPicView.ClickCallback picClickListener = new PicClickListener(this);

    /**
     * 弹框选项监听
     */
    private class PopupActionListener implements SocialPopupWindow.ActionSelectListener {

        /**
         * Time of the last accepted like tap, kept per listener instance.
         */
        private long lastClickTime = 0;

        @Override
        public void onItemSelected(ActionItem item, int position) {
            switch (position) {
                case 0: // 点赞
                    // Taps under 700 ms after the last accepted one are ignored: accepted at 1000
                    // ms, a tap at 1500 ms is dropped, one at 1800 ms goes through.
                    if (System.currentTimeMillis() - lastClickTime >= 700) {
                        lastClickTime = System.currentTimeMillis();
                        // The current title decides the call: "赞" sends a like, anything else
                        // cancels the viewer's like.
                        if ("赞".equals(item.mTitle.toString())) {
                            onLikeClick();
                        } else {
                            onCancelLikeClick();
                        }
                    }
                    break;

                case 1:// 评论
                    openCommentBox(-2, treasuryBean);
                    break;

                case 2:
                    if (firstLoad) {
                    }
                    break;

                default:
                    break;
            }

        }

    }

    /**
     * Confirmation dialog for removing the product; back and outside touches cancel it, and
     * confirm hands the dialog and id to ProductDeleteDialogCallback.
     */
    public void showDeleteProductDialog(final String productId) {
        final AnimDialog dialog = new AnimDialog(context, 3);
        dialog.setTitleText("确认删除吗?");
        dialog.setContentText("删除此宝贝将无法找回");
        dialog.setConfirmText("删除");
        dialog.setCancelText("取消");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setShowCancelButton(true);
        dialog.setConfirmClickListener(new ProductDeleteDialogCallback(this, dialog, productId));
        dialog.setCancelClickListener(new DismissDialogCallback(this, dialog));
        dialog.show();
    }

    /**
     * Handles the verify purchase screen (request 902): result 101 applies the returned verify
     * detail to the row at selectedVerifyIndex, marks it viewed, refreshes the list and broadcasts
     * the update; result 102 only checks the index.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 902) {
            if (resultCode == 101) {

                // Every early return in either branch skips the reset at the end, leaving
                // selectedVerifyIndex unchanged.
                if (data == null || data.getExtras() == null)
                    return;
                OrderVerifyResultBean verifyDetail = (OrderVerifyResultBean) data.getSerializableExtra("orderVerifyResultBean");

                if (verifyDetail == null || verifyDetail.getVerify_detail() == null) {
                    return;
                }
                if (selectedVerifyIndex < 0) {
                    return;
                }
                // The stored index must still point to a non-null row in the current verify list,
                // e.g. index 2 needs at least three entries.
                if (treasuryBean == null || ListUtils.isEmpty(treasuryBean.getVerifyresult())
                        || treasuryBean.getVerifyresult().size() <= selectedVerifyIndex
                        || treasuryBean.getVerifyresult().get(selectedVerifyIndex) == null) {
                    return;
                }
                // 设置专家结果VerifyDetail
                treasuryBean.getVerifyresult().get(selectedVerifyIndex)
                        .setVerify_detail(verifyDetail.getVerify_detail());
                treasuryBean.getVerifyresult().get(selectedVerifyIndex).setIs_viewed("1");
                expertResultList.setDatas(treasuryBean.getVerifyresult());
                ToastUtils.show(context, "购买成功");
                String orderid = treasuryBean.getVerifyresult().get(selectedVerifyIndex).getOrder_id();

                // The "details_expert_result" broadcast, with product id, order id, detail bean
                // and type "1", is sent only when the row has an order id.
                if (!StringUtils.isEmpty(orderid)) {

                    // 发送广播通知专家结果列表更新
                    Intent intent = new Intent();
                    intent.putExtra("pro_id", proId);
                    intent.putExtra("orderid", orderid);
                    intent.putExtra("orderVerifyResultBean", verifyDetail);
                    intent.putExtra("type", "1");
                    intent.setAction("details_expert_result");
                    context.sendBroadcast(intent);
                }

            } else if (resultCode == 102) {

                if (selectedVerifyIndex < 0) {
                    return;
                }
            }
        }
        // Reset to -1 on every path that reaches here, including other request codes.
        selectedVerifyIndex = -1;
    }

    /**
     * 点赞监听
     */
    PraiseListView.PraiseItemListener praiseListener = new PraiseClickListener(this);

    /**
     * 点赞头像监听
     */
    MomentsLikeGridAdapter.OnLikeClickListener likeItemListener = new MomentsLikeItemListener(this);

    /**
     * 关闭系统对话框的广播接收
     */
    private BroadcastReceiver closeDialogReceiver = new CloseDialogReceiver(this);
}
