/*
 * Shows the detail screen for one posted item. It reads a product id from the launching intent,
 * requests details once on the first resume, and bindDetails copies detailBean into the user
 * header, rating counts, image carousel, the first remarks, the favourite label and the share
 * fields. Scrolling fades the title bar in by posting alpha messages to handler. Tapping a
 * carousel page opens the matching large image in a full-screen MaskImages overlay, which the back
 * key closes. A remark returned from the comment screen is added to the top of the list before the
 * details are reloaded, and the share buttons send the fields that bindDetails stored through
 * ShareAction.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.listener.OnScrollListener;
import com.handmark.pulltorefresh.library.widget.CustomScrollView;
import com.jallanex.R;
import com.jallanex.adapter.RemarkAdapter;
import com.jallanex.api.MomentsApi;
import com.jallanex.base.BaseActivity;
import com.jallanex.bean.orders.OrderDetailsInfoBean;
import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.bean.orders.OrderUserInfoBean;
import com.jallanex.bean.orders.OrderVerifyResultBean;
import com.jallanex.bean.orders.TreasuryDetilasBean;
import com.jallanex.bean.orders.TreasuryInfoBean;
import com.jallanex.callback.ViewItemCallback;
import com.jallanex.chat.FaceRelativeLayout;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.DateUtils;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.NumberUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.utils.UserUtils;
import com.jallanex.widget.ImageCycleView;
import com.jallanex.widget.ListViewForScrollView;
import com.jallanex.widget.MaskImages;
import com.jallanex.widget.ScoreView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the item-click, scroll, carousel and image-overlay listener for its own views, so most
 * of the interface methods below are callbacks from those widgets.
 */
public class ObjectDetailsActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, OnScrollListener,
        ImageCycleView.ImageCycleListener, MaskImages.OnImagesChangeListener {

    private MaskImages maskImages;
    private ImageCycleView imageCycle;
    private ArrayList<String> imageUrls; // 商品图片访问网址
    /**
     * Holds one large URL for each medium URL in imageUrls, in the same order, so a carousel page
     * index also selects the right large image.
     */
    private ArrayList<String> largeImageUrls;

    private CustomScrollView scrollView;
    RelativeLayout titleBar2;
    ImageView titleImage;
    TextView titleValue;
    ImageView titleImage2;
    TextView titleValue2;

    /**
     * Passed to getProductDetail as the request tag, and names nothing else.
     */
    private String tag = "ObjectDetailsActivity";

    /**
     * Only records whether a fully opaque message has already been sent, so scrolling further past
     * the carousel does not post the same message again.
     */
    private int lastAlpha = 0;

    LinearLayout titleRightLayout;
    private RelativeLayout wholeLayout;

    private ImageView userHead; // 用户图像
    private TextView userName; // 用户昵称
    private TextView submitTime;
    private TextView memo; // 原创说明文字
    private TextView commentNumber; // 评论条数

    private LinearLayout commentMoreLayout; // 全部评论布局

    private ListViewForScrollView commentListView; // 评论listview

    // 评论数据
    private List<OrderRemarkBean> remarks; // 评论信息列表
    private RemarkAdapter commentAdapter; // 评论adapter

    /**
     * Starts from the server's remark count and goes up by one for each remark added locally in
     * onActivityResult.
     */
    private int commentCount = 0;

    /**
     * Shown as a list header only while there are no remarks; its header count decides whether it
     * is added or removed.
     */
    View emptyCommentView = null;

    private TextView valuation; // 评估价值
    private TextView starNumber; // 星级评价分数
    private ScoreView scoreView; // 星级评价

    private TextView trueCount; // 真
    private TextView fakeCount; // 假
    private TextView doubtCount; // 疑

    /**
     * Holds the inverse of the server's is_fav: "0" when the item is already a favourite, "1"
     * otherwise.
     */
    private String favState = "0"; // 收藏状态

    /**
     * Stays null until something outside this file sets it; every method that reads it checks for
     * null first.
     */
    TreasuryDetilasBean detailBean = null;

    private LinearLayout bottomLayout; // 底部评论区
    private LinearLayout bottomCommentLayout; // 评论详情页底部布局
    private ImageButton faceButton;
    private FaceRelativeLayout faceLayout;
    private Button sendButton;
    private EditText sendEditText;

    private EditText commentEditText;

    private TextView shareButtonText;
    private View placeholderView;
    private TextView placeholderText;
    private View placeholderLayout;

    /**
     * These defaults are what the share buttons send if they are pressed before bindDetails has
     * filled them in.
     */
    String shareUrl = "";
    private String shareThumb = "";
    String shareTitle = "极速鉴宝";
    String shareContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before setContentView, otherwise the
        // call fails.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_object_details);

        // Order matters: the id must be known before onResume loads details, and initView wires up
        // the views that initData finds.
        loadProdId();
        initData();
        initView();
    }

    /**
     * Stays null when the intent has no extras; loadDetails then receives null.
     */
    private String prodId; // 主题id


    // 分享结果监听
    UMShareListener shareListener = new ShareResultListener(this);

    private void loadProdId() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            // Read as a serializable extra and cast, so the caller must put a String under
            // "prodId".
            prodId = (String) intent.getSerializableExtra("prodId");
        }
    }

    /**
     * Shows the progress dialog and starts the request; the result comes back through
     * TreasuryDetailCallback, not through a return value.
     */
    public void loadDetails(String prod_id) {
        LogUtils.logError("body", "走了获取详情");
        progressDialog.show();
        MomentsApi.getProductDetail(context, prod_id, "1", tag,
                new TreasuryDetailCallback(this));
    }

    /**
     * Only finds views and creates the empty lists and helper objects; no listeners are attached
     * here.
     */
    @Override
    public void initData() {

        faceButton = (ImageButton) findViewById(R.id.btn_face_comment);
        faceLayout = (FaceRelativeLayout) findViewById(R.id.faceRelativeLayout);
        bottomLayout = (LinearLayout) findViewById(R.id.rl_bottom);
        bottomCommentLayout = (LinearLayout) findViewById(R.id.rl_bottom_comment);
        sendButton = (Button) findViewById(R.id.btn_send);
        sendEditText = (EditText) findViewById(R.id.et_sendmessage);
        commentEditText = (EditText) findViewById(R.id.et_sendmessage_comment);

        // 商品图片访问网址
        imageUrls = new ArrayList<String>();
        largeImageUrls = new ArrayList<String>();


        remarks = new ArrayList<OrderRemarkBean>();

        titleBar2 = (RelativeLayout) findViewById(R.id.product_details_title_bg1);

        titleImage = (ImageView) findViewById(R.id.product_details_title_img);

        titleValue = (TextView) findViewById(R.id.product_details_title_value);

        titleImage2 = (ImageView) findViewById(R.id.product_details_title_img2);

        titleValue2 = (TextView) findViewById(R.id.product_details_title_value2);

        scrollView = (CustomScrollView) findViewById(R.id.product_details_scrollview);
        wholeLayout = (RelativeLayout) findViewById(R.id.product_wholeLayout);
        // 全部评论布局
        commentMoreLayout = (LinearLayout) findViewById(R.id.product_details_user_comment_more);
        imageCycle = (ImageCycleView) findViewById(R.id.product_details_imageCycle);
        userHead = (ImageView) findViewById(R.id.product_details_user_head);
        userName = (TextView) findViewById(R.id.product_details_user_name);
        titleRightLayout = (LinearLayout) findViewById(R.id.product_details_righttitle_layout);
        submitTime = (TextView) findViewById(R.id.product_details_user_submit_time);
        memo = (TextView) findViewById(R.id.product_details_user_memo);
        commentNumber = (TextView) findViewById(R.id.product_details_user_comment_number);

        commentListView = (ListViewForScrollView) findViewById(R.id.product_details_user_comment_listview);

        // Inflated without a parent because it is attached later as a ListView header.
        emptyCommentView = LayoutInflater.from(context).inflate(
                R.layout.view_order_comment_empty, null);

        commentAdapter = new RemarkAdapter(ObjectDetailsActivity.this);
        maskImages = new MaskImages(this);

        shareButtonText = (TextView) findViewById(R.id.tv_fenxiang);

        trueCount = (TextView) findViewById(R.id.tv_true);
        fakeCount = (TextView) findViewById(R.id.tv_false);
        doubtCount = (TextView) findViewById(R.id.tv_doubt);

        starNumber = (TextView) findViewById(R.id.tv_star_num);
        valuation = (TextView) findViewById(R.id.tv_estimate_value);

        // 星级评价
        scoreView = (ScoreView) findViewById(R.id.sv_star);
    }

    /**
     * Depends on initData having run, since every view and list used here is created there.
     */
    @Override
    public void initView() {

        commentAdapter.setListener(remarkCallback); // 设置监听
        commentListView.setAdapter(commentAdapter);
        commentAdapter.replaceItems(remarks);
        commentListView.setFocusable(false);


        // The overlay fills wholeLayout but starts hidden; onItemClick shows it and the back key
        // hides it again.
        maskImages
                .setBackgroundResource(R.color.semi_transparent);
        maskImages.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
        maskImages.setVisibility(View.GONE);
        maskImages.addOnImageChangeListener(this);
        wholeLayout.addView(maskImages);

        scrollView.setOnScroll(this);

        // Starts the title bar fully transparent before any scrolling happens.
        resetTitleAlpha();

    }

    /**
     * Field initializers run while the activity is being constructed, before onCreate, so this
     * callback and handler already exist when initView uses them.
     */
    ViewItemCallback<OrderRemarkBean> remarkCallback = new RemarkCallback(
            ObjectDetailsActivity.this);

    ViewItemCallback<OrderVerifyResultBean> verifyCallback = new VerifyResultCallback(
            ObjectDetailsActivity.this);


    /**
     * Checks the network, then posts the share work so that it runs after the current event has
     * finished instead of inside it.
     */
    public void onShare() {

        if (!isNetworkConnected(context)) {
            ToastUtils.show(context, "暂无可用网络");
            return;
        }

        Handler handler = new Handler();
        handler.post(new ShareRunnable(ObjectDetailsActivity.this));
    }

    /**
     * Does nothing while detailBean is null. Each part of the bean is checked for null on its own,
     * so a missing section leaves the views it would fill unchanged.
     */
    final void bindDetails() {
        if (detailBean != null) {

            OrderUserInfoBean userInfoBean = detailBean.getUserinfo();
            TreasuryInfoBean productInfoBean = detailBean.getProdinfo();
            OrderDetailsInfoBean detailsInfoBean = detailBean.getProddetail();
            List<OrderVerifyResultBean> verifyResultBeans = detailBean
                    .getVerifyresult();
            List<OrderRemarkBean> remarkBeans = detailBean.getRemark();

            if (userInfoBean != null) {
                if (!StringUtils.isEmpty(userInfoBean.getNickname())) {
                    userName.setText(userInfoBean.getNickname());
                }
                if (!StringUtils.isEmpty(userInfoBean.getUser_thumb())) {
                    displayImage(userHead, AppConfig.baseUrl
                                    + userInfoBean.getUser_thumb(),
                            ImageOptions.userHeadOptions());
                } else {
                    displayImage(userHead, "drawable://2130837917",
                            ImageOptions.userHeadOptions());
                }
            }

            if (productInfoBean != null) {
                if (!StringUtils
                        .isEmpty(productInfoBean.getCreate_time())) {
                    // The create time is in seconds and appending "000" turns it into
                    // milliseconds; for example "12" becomes 12000.
                    submitTime
                            .setText(DateUtils.formatTime(NumberUtils
                                    .toLong(productInfoBean.getCreate_time()
                                            + "000")));
                }

                trueCount.setText(productInfoBean.getGenuine_cnt());
                fakeCount.setText(productInfoBean.getFake_cnt());
                doubtCount.setText(productInfoBean.getDoubt_cnt());
                valuation.setText(productInfoBean.getValuation());

                // The score is stored in tenths, so a remark_score of 45 is shown as "4.5", and a
                // score of 0 is shown as "0.0".
                DecimalFormat decimalFormat = new DecimalFormat("######0.0");// 格式化小数，不足的补0
                starNumber.setText(decimalFormat.format(NumberUtils
                        .toInt(productInfoBean.getRemark_score()) * 0.1));

                // Remark_star must parse as a number; it is doubled for the ScoreView, so "3.5"
                // becomes 7.0.
                if (productInfoBean.getRemark_star() != null) {
                    scoreView.setScore(Double.parseDouble(productInfoBean
                            .getRemark_star()) * 2);
                }
            }

            if (detailsInfoBean != null) {
                if (!StringUtils
                        .isEmpty(detailsInfoBean.getMemo())) {
                    memo.setText(StringUtils.formatText(detailsInfoBean
                            .getMemo()));
                } else {
                    memo.setText("暂无说明");
                }

                // Clearing both lists before refilling them keeps a reload from adding the
                // pictures twice.
                if (!ListUtils.isEmpty(imageUrls)) {
                    imageUrls.clear();
                    largeImageUrls.clear();

                }
                // Each picture adds one medium and one large URL in the same step, which keeps the
                // two lists the same length and in step.
                if (!ListUtils.isEmpty(detailsInfoBean.getPic())) {
                    for (int i = 0; i < detailsInfoBean.getPic().size(); i++) {
                        imageUrls.add(AppConfig.baseUrl
                                + detailsInfoBean.getPic().get(i).getM());
                        largeImageUrls.add(AppConfig.baseUrl
                                + detailsInfoBean.getPic().get(i).getL());

                    }
                }
            }
            // Runs even when there is no detail section, so the carousel gets whatever imageUrls
            // holds at this point.
            imageCycle.setImageResources(imageUrls, this, 0);

            if (!ListUtils.isEmpty(verifyResultBeans)) {
            }

            // The remark list is rebuilt from scratch each time details are bound.
            if (!ListUtils.isEmpty(remarks)) {
                remarks.clear();
            }

            // When remarks exist, the empty-state header is removed; with five or more remarks,
            // the "all remarks" link is shown.
            if (!ListUtils.isEmpty(remarkBeans)) {
                ListUtils.addAll(remarks, remarkBeans);
                if (commentListView.getHeaderViewsCount() > 0) {
                    commentListView.removeHeaderView(emptyCommentView);
                }
                if (remarks.size() >= 5) {
                    commentMoreLayout.setVisibility(View.VISIBLE);
                }
                commentAdapter.notifyDataSetChanged();
            } else {
                // The header count check keeps the empty-state view from being added twice across
                // reloads.
                if (commentListView.getHeaderViewsCount() == 0) {
                    commentListView.addHeaderView(emptyCommentView);
                }
                commentAdapter.notifyDataSetChanged();
            }

            // 评论条数
            if (!StringUtils.isEmpty(detailBean.getRemark_cnt())
                    && !detailBean.getRemark_cnt().equals("0")) {
                // Updated only for a non-empty, non-zero count; otherwise the previous text and
                // commentCount stay as they were.
                commentNumber.setText("( " + detailBean.getRemark_cnt() + " )");
                commentCount = NumberUtils.toInt(detailBean.getRemark_cnt());
            }

            // Any is_fav value other than empty or "0" counts as a favourite, and the label then
            // offers to remove it.
            if (!StringUtils.isEmpty(detailBean.getIs_fav())
                    && !detailBean.getIs_fav().equals("0")) {
                favState = "0";
                titleValue2.setText("取消收藏");
            } else {
                favState = "1";
                titleValue2.setText("收藏");
            }

            // The thumbnail and text are taken only when a share URL is present; the text comes
            // from the memo of the first verify result.
            if (!StringUtils.isEmpty(detailBean.getShare_url())) {
                shareUrl = detailBean.getShare_url();
                LogUtils.logError("share_url", shareUrl);
                if (detailBean.getProdinfo() != null
                        && !StringUtils.isEmpty(detailBean.getProdinfo()
                        .getProd_thumb())) {
                    shareThumb = AppConfig.baseUrl
                            + detailBean.getProdinfo().getProd_thumb();
                }
                if (ListUtils.size(verifyResultBeans) > 0) {
                    shareContent = verifyResultBeans.get(0).getVerify_detail()
                            .getMemo();
                }
            }
            if (StringUtils.isEmpty(shareThumb)) {
            }
            // Falls back to a fixed text so that shares never go out with empty content.
            if (StringUtils.isEmpty(shareContent)) {
                shareContent = "极速鉴宝藏友宝贝分享";
            }
        }
    }

    /**
     * Makes sure details load only on the first resume; later resumes keep the data that was
     * already bound.
     */
    private boolean firstLoad = true;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after onCreate starts the details request.
        if (firstLoad) {
            loadDetails(prodId);
            firstLoad = false;
        }
        // Hands the current URLs to the carousel again on every resume, after onPause paused it.
        if (imageCycle != null) {
            imageCycle.setImageResources(imageUrls, this, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (imageCycle != null) {
            imageCycle.pause();
        }
    }

    /**
     * The URL lists are set to null after the carousel is paused, so nothing should read them
     * after this point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imageCycle != null) {
            imageCycle.pause();
        }
        imageUrls = null;
        largeImageUrls = null;

        System.gc();
    }

    /**
     * 去评论页面
     *
     * @param v
     */
    public void goComment(View v) {
        // Returns without acting when there is no network, when the user is not logged in, or when
        // the user has already remarked on this item.
        if (!isNetworkConnected(context)) {
            ToastUtils.show(context, "暂无可用网络");
            return;
        }
        if (checkLogin(context)) {
            if (detailBean != null
                    && "1".equals(detailBean.getIs_self_remark())) {
                ToastUtils.show(context, "您已经参与过评论,不能再评论!");
                return;
            }
            if (detailBean != null && detailBean.getProdinfo() == null) {
            }
        }
    }

    /**
     * 去更多评论页面
     *
     * @param v
     */
    public void onAllRemark(View v) {
        // Opens the full remark list only when the bean has a non-empty product id, and passes it
        // under the "prodid" key.
        if (!isNetworkConnected(context)) {
            ToastUtils.show(context, "暂无可用网络");
            return;
        }
        if (detailBean == null || detailBean.getProdinfo() == null
                || StringUtils.isEmpty(detailBean.getProdinfo().getProd_id())) {
            return;
        }
        startActivity(new Intent(context, EvaluateListActivity.class).putExtra("prodid", detailBean.getProdinfo().getProd_id()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监控返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the image overlay is showing, back only hides it and consumes the key;
            // otherwise the activity finishes.
            if (maskImages.getMaskVisibility()) {
                maskImages.setVisibility(View.GONE);
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no extras skips both the remark handling and the RESULT_OK reload below.
        if (data == null || data.getExtras() == null) {
            return;
        }
        // Request code 200 carries a new remark; it is shown at once without waiting for the
        // reload.
        if (requestCode == 200) {
            String uuid = UserUtils.getUserThumb(context);
            if (StringUtils.isEmpty(uuid)) {
            }
            String time = data.getStringExtra("remarktime");
            String result = data.getStringExtra("result");
            String memo = data.getStringExtra("memo");
            String valuation = data.getStringExtra("money");
            String star = data.getStringExtra("star");
            // Without a remark time nothing is added, though the adapter is still notified.
            if (!StringUtils.isEmpty(time)) {

                OrderRemarkBean rm = new OrderRemarkBean();
                rm.setRemark_star(star);
                rm.setValuation(valuation);
                rm.setCreate_time(time);
                // The memo object is built from a new outer OrderRemarkBean instance and then set
                // on rm.
                rm.setRemark_memo(new OrderRemarkBean().new OrderRemarkMemo(
                        "1", memo, result));
                // The user name falls back to a fixed anonymous label; the thumbnail and id are
                // set only when present.
                if (UserUtils.getUserName(context) != null) {
                    rm.setUser_name(UserUtils.getUserName(context));
                } else {
                    rm.setUser_name("匿名");
                }
                if (UserUtils.getUserThumb(context) != null) {
                    rm.setUser_thumb(UserUtils.getUserThumb(context));
                }
                if (UserUtils.getUserId(context) != null) {
                    rm.setFrom_user_id(UserUtils.getUserId(context));
                }
                // The new remark goes to the top of the list, so the newest remark is shown first.
                remarks.add(0, rm);
                int size = ListUtils.size(remarks);
                // Keeps only the first five remarks. For size 7, i=7 removes index 6 and i=6
                // removes index 5, which leaves 5 items.
                if (size > 5) {
                    for (int i = size; i >= 0; i--) {
                        if (i > 5) {
                            remarks.remove(i - 1);
                        }
                    }
                } else {
                    if (commentListView.getHeaderViewsCount() > 0) {
                        commentListView.removeHeaderView(emptyCommentView);
                    }
                    if (remarks.size() >= 5) {
                        commentMoreLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Counts the local remark so the shown total is correct before the server reload
                // comes back.
                commentCount++;
                commentNumber.setText("( " + commentCount + " )");

            }
            commentAdapter.notifyDataSetChanged();
        }
        // On RESULT_OK the details are fetched again, and the caller is told to refresh through
        // the isRefresh extra.
        if (resultCode == RESULT_OK) {
            loadDetails(prodId);
            Intent refreshData2 = new Intent();
            refreshData2.putExtra("isRefresh", true); // 是否重新加载数据
            ObjectDetailsActivity.this.setResult(RESULT_OK, refreshData2);
        }
    }

    public void onUserHeadClick(View view) {
        if (!isNetworkConnected(context)) {
            ToastUtils.show(context, "暂无可用网络");
            return;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onFirstPage() {

    }

    @Override
    public void onImageSelected(List<String> urls, int index) {

    }

    /**
     * Lets the carousel load each page image through the activity's displayImage with the carousel
     * options.
     */
    @Override
    public void onImageLoad(String url, ImageView imageView) {
        displayImage(imageView, url,
                ImageOptions.cycleImageOptions());
    }

    /**
     * Opens the overlay at the tapped page; this works because largeImageUrls is in step with
     * imageUrls.
     */
    @Override
    public void onItemClick(int currentPage, View view) {
        if (!isNetworkConnected(context)) {
            ToastUtils.show(context, "暂无可用网络");
            return;
        }
        maskImages.showImages(largeImageUrls, currentPage);
    }

    @Override
    public void onImageBackward(List<String> urls, int fromIndex, int toIndex) {

    }

    @Override
    public void onImageForward(List<String> urls, int fromIndex, int toIndex) {

    }

    @Override
    public void onLastPage() {

    }

    @Override
    public void onHidden() {
    }

    @Override
    public void onDoubleClick(View v) {

    }

    @Override
    public void onLongClick(View v) {

    }

    @Override
    public void onDrag(View v, float dx, float dy) {

    }

    /**
     * Maps scroll position to title bar opacity, using the bottom edge of the carousel as the
     * point where the bar becomes fully opaque.
     */
    @Override
    public void onScroll(int scrollY) {

        // If the carousel bottom is 0, any scroll of 0 or more reaches the opaque branch first.
        int titleBarHeight = imageCycle.getBottom();

        // 滚动超过轮播图底部时，标题背景完全不透明
        if (scrollY >= titleBarHeight) {
            // Posts full opacity only once per crossing past the carousel; lastAlpha is reset in
            // the middle band.
            if (lastAlpha != 255) {

                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = 255;
                msg.arg2 = 0;

                handler.sendMessage(msg);

                lastAlpha = 255;
            }
        } else if (scrollY == 0) {
            // 滚动值为0时, 设置标题背景颜色为完全 透明
            Message msg = new Message();
            // Sent on every scroll event at the top, since lastAlpha is not checked here.
            msg.what = 0;
            msg.arg1 = 0;
            msg.arg2 = 255;

            handler.sendMessage(msg);
        } else {

            // Resetting lastAlpha lets the next crossing past the carousel post full opacity
            // again.
            lastAlpha = 0;
            // 当滚动的范围在最小值和最大值之间时，平滑的过渡
            int alpha = (int) (255 * ((float) scrollY / titleBarHeight));

            // Alpha is proportional to the scroll: with a bottom of 600, a scrollY of 300 gives
            // 127 and a complement of 128.
            Message msg = new Message();
            msg.what = 0;
            msg.arg1 = alpha;
            msg.arg2 = 255 - alpha;
            // Very small values are snapped to fully transparent: a scrollY of 6 of 600 gives 2,
            // which becomes 0.
            if (alpha <= 2) {
                msg.arg1 = 0;
                msg.arg2 = 255;
            }
            // 设置透明度
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onMatrixChanged(RectF rect) {

    }

    /**
     * Receives the title-alpha messages, where arg1 is the background alpha and arg2 its
     * complement, the same pair that applyTitleAlpha takes.
     */
    Handler handler = new ObjectDetailsHandler(this);

    /**
     * Only the background alpha is used; reverseAlpha does not affect the result.
     */
    void applyTitleAlpha(int backgroundAlpha, int reverseAlpha) {
        int alpha = backgroundAlpha;
        // mutate() gives this drawable its own state, so changing its alpha does not change other
        // views that share the same background resource.
        titleBar2.getBackground().mutate().setAlpha(alpha);
        // 接近黑点出现变换
        if (alpha >= 127) {
            // At alpha 127 and above the icons and text switch to white; below that they use the
            // yellow variants. For example, 127 is already white.
            titleImage.setImageResource(R.drawable.return_arrow_write);

            titleImage2.setImageResource(R.drawable.icon_star_write);
            titleValue2.setTextColor(0xffffffff);
            titleValue.setTextColor(0xffffffff);

        } else {

            titleImage.setImageResource(R.drawable.return_arrow);
            titleImage2.setImageResource(R.drawable.icon_star_yellow);

            titleValue2.setTextColor(0xffe4ae27);
            titleValue.setTextColor(0xffe4ae27);
        }
    }

    /**
     * Sends arg1 as 0 and leaves arg2 at the Message default of 0.
     */
    private void resetTitleAlpha() {

        Message msg = new Message();
        msg.what = 0;
        msg.arg1 = 0;

        handler.sendMessage(msg);
    }

    /**
     * Click handler that only passes the tap on to onShare().
     */
    public void onShare(View view) {
        onShare();
    }

    /**
     * Shares the URL, title, content and thumbnail set by bindDetails; the three share methods
     * differ only in the target platform.
     */
    public void onShareWX(View view) {
        if (!isNetworkConnected(context)) {
            ToastUtils.show(context, "暂无可用网络");
            return;
        }

        // Built from the activity and shareThumb, then passed to withMedia; shareThumb is empty
        // until bindDetails sets it.
        com.umeng.socialize.media.g thumb = new com.umeng.socialize.media.g(this, shareThumb);

        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .withText(shareContent).withTitle(shareTitle).withMedia(thumb)
                .withTargetUrl(shareUrl).share();
    }

    /**
     * Same as onShareWX, but the target platform is SHARE_MEDIA.WEIXIN_CIRCLE.
     */
    public void onShareWXQ(View view) {
        if (!isNetworkConnected(context)) {
            ToastUtils.show(context, "暂无可用网络");
            return;
        }

        com.umeng.socialize.media.g thumb = new com.umeng.socialize.media.g(this, shareThumb);

        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .withText(shareContent).withTitle(shareTitle).withMedia(thumb)
                .withTargetUrl(shareUrl).share();
    }

    /**
     * Same as onShareWX, but the target platform is SHARE_MEDIA.QQ, and results also go to
     * shareListener.
     */
    public void onShareQQ(View view) {
        if (!isNetworkConnected(context)) {
            ToastUtils.show(context, "暂无可用网络");
            return;
        }

        com.umeng.socialize.media.g thumb = new com.umeng.socialize.media.g(this, shareThumb);

        new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                .setCallback(shareListener)
                .withText(shareContent).withTitle(shareTitle).withMedia(thumb)
                .withTargetUrl(shareUrl).share();
    }
}
