/*
 * Shows the details of one order that can be grabbed. onCreate reads orderId and position from the
 * launching intent and builds the views. The first onResume with a valid position shows the
 * loading dialog and requests the order info through a GrabDetailsCallback bound to this activity.
 * fillOrderDetail then stores the price, expiry and server time, posts the countdown Runnable,
 * fills in the description and turns each picture into a thumbnail, a carousel image and a
 * full-size viewer entry. onSubmit checks the network and canGrab before sending the grab request,
 * and finishWithPosition hands the list position back to the caller as the result.
 */
package com.jallanex.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.api.OrderApi;
import com.jallanex.base.BaseActivity;
import com.jallanex.bean.MaskBean;
import com.jallanex.bean.orders.OrderDatailsBean;
import com.jallanex.bean.orders.OrderDetailsDataBean;
import com.jallanex.bean.orders.OrderDetailsInfoBean;
import com.jallanex.bean.user.ImageThumbBean;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.NumberUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.widget.ImageCycleView;
import com.jallanex.widget.MaskImage;
import com.jallanex.widget.dialog.LoadingDialog;
import com.jallanex.widget.dialoganim.AnimDialog;

import java.util.ArrayList;

/**
 * 抢单详情。
 */
public class GrabDetailsActivity extends BaseActivity implements ImageCycleView.ImageCycleListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grab_order_details_);
        // readIntent runs first so orderId and position are set. initData must run before
        // initView, because initView uses maskImage, submitView and layoutTop, which initData
        // creates; reversing the two throws a NullPointerException.
        readIntent();
        initData();
        initView();
    }

    // 读取传参值
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            orderId = intent.getStringExtra("orderId");
            // -1 marks a missing position, and onResume then only shows a toast and never loads.
            // If the intent has no extras at all, position keeps its field default of 0, so
            // loading still goes ahead.
            position = intent.getIntExtra("position", -1);
        }
        if (StringUtils.isEmpty(orderId)) {
            // A null id from the intent becomes "", so the request always receives a non-null
            // string.
            orderId = "";
        }
    }

    // 初始化控件
    @Override
    public void initView() {
        // The image viewer overlay fills the top layout and starts hidden. onItemClick shows it,
        // and Back hides it again.
        maskImage.setNetworkStatus(false);
        maskImage.setBackgroundResource(R.color.background_white_trans);
        maskImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        maskImage.setVisibility(View.GONE);
        layoutTop.addView(maskImage);
        submitView.setEnabled(false);
    }

    // 初始化参数
    @Override
    public void initData() {
        thumbUrls = new ArrayList<String>();
        cycleUrls = new ArrayList<String>();
        maskBeans = new ArrayList<MaskBean>();
        loadingDialog = new LoadingDialog(context);
        submitView = (TextView) findViewById(R.id.activity_grab_order_details_submit);
        layoutTop = (RelativeLayout) findViewById(R.id.activity_grab_order_details_top_layout);
        demandView = (TextView) findViewById(R.id.activity_grab_order_details_demand);
        hintView = (TextView) findViewById(R.id.activity_grab_order_details_hint);
        imageCycleView = (ImageCycleView) findViewById(R.id.activity_grab_order_details_imageCycle);
        // maskImage only exists from here on, which is why initView has to come after initData.
        maskImage = new MaskImage(context);
    }

    // 首次显示时加载订单信息
    @Override
    protected void onResume() {
        super.onResume();
        if (position == -1) {
            ToastUtils.show(context, "订单异常");
        } else {
            // firstLoad limits the request to one per activity instance, so returning from another
            // screen does not reload the order or append the pictures a second time.
            if (firstLoad) {
                loadOrderDetail();
                firstLoad = false;
            }
            // On later resumes the carousel is given its URLs again, because onPause paused it.
            if (!ListUtils.isEmpty(cycleUrls) && imageCycleView != null) {
                imageCycleView.setImageResources(cycleUrls, this, 0);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (imageCycleView != null) {
            imageCycleView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imageCycleView != null) {
            imageCycleView.pause();
        }
        thumbUrls = null;
        cycleUrls = null;
        maskBeans = null;
        System.gc();
    }

    // 返回键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the image mask first and only finishes the screen when the mask is hidden.
        // Back returns true. Other keys reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (maskImage.getMaskVisibility()) {
                maskImage.setVisibility(View.GONE);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 立即抢单
    public void onSubmit(View view) {
        // The network check runs first, so the offline message takes precedence over the expired
        // message.
        if (!isNetworkConnected(context)) {
            ToastUtils.show(context, "暂无可用网络");
            return;
        }
        // canGrab starts true and is package-private, so other classes in this package can clear
        // it.
        if (!canGrab) {
            ToastUtils.show(context, "此订单已过期,不可抢单");
            return;
        }
        grabOrder();
    }

    // 加载订单详情
    private void loadOrderDetail() {
        loadingDialog.show();
        OrderApi.getOrderInfo(context, orderId, tag, new GrabDetailsCallback(this));
    }

    // 填充订单详情
    void fillOrderDetail(OrderDetailsDataBean dataBean) {
        // orderinfo is the outer order record holding money and expiry, while orderInfo is its
        // nested detail holding the memo and pictures.
        OrderDatailsBean orderinfo = dataBean.getOrderinfo();
        OrderDetailsInfoBean orderInfo = null;
        if (orderinfo != null) {
            if (!StringUtils.isEmpty(orderinfo.getMoney())) {
                // The money value is divided by 100.0, e.g. "100" is shown as "¥1.0".
                priceText = "¥" + NumberUtils.parseDouble(orderinfo.getMoney()) / 100.0;
            }
            if (!StringUtils.isEmpty(orderinfo.getExpired_time())) {
                // expireTime and currentTime stay 0 when their strings are empty.
                expireTime = NumberUtils.parseLong(orderinfo.getExpired_time());
            }
            orderInfo = orderinfo.getOrder_detail();
        }
        String curTime = dataBean.getCur_time();
        if (!StringUtils.isEmpty(curTime)) {
            currentTime = NumberUtils.parseLong(curTime);
        }
        // The countdown task is posted on the main-thread handler after 1 ms, each time a detail
        // response is filled in.
        handler.postDelayed(countdownTask, 1);
        if (orderInfo != null) {
            // Only a null memo shows the placeholder text; an empty memo is shown as it is.
            if (orderInfo.getMemo() != null) {
                demandView.setText(orderInfo.getMemo());
            } else {
                demandView.setText("暂无介绍");
            }
            if (!ListUtils.isEmpty(orderInfo.getPic())) {
                for (int i = 0; i < orderInfo.getPic().size(); i++) {
                    ImageThumbBean thumbBean = orderInfo.getPic().get(i);
                    if (thumbBean != null) {
                        String tempThumbUrl = (AppConfig.IMAGE_HOST + thumbBean.getS());
                        String tempMediumUrl = (AppConfig.IMAGE_HOST + thumbBean.getM());
                        String tempLargeUrl = (AppConfig.IMAGE_HOST + thumbBean.getL());
                        // The thumbnail list uses the medium URL when that file is already in the
                        // disk cache. Otherwise it uses the small URL, but only if the small path
                        // is non-empty, so a picture can add no thumbnail at all.
                        if (isDiskCached(tempMediumUrl)) {
                            thumbUrls.add(tempMediumUrl);
                        } else if (!StringUtils.isEmpty(thumbBean.getS())) {
                            thumbUrls.add(tempThumbUrl);
                        }

                        // The carousel shows medium images only, and only for pictures with a
                        // non-empty medium path.
                        if (!StringUtils.isEmpty(thumbBean.getM())) {
                            cycleUrls.add(tempMediumUrl);
                        }
                        // A viewer entry is added for every non-null picture. Carousel index i
                        // opens maskBeans entry i, so the two refer to the same picture only when
                        // every picture has a medium path.
                        MaskBean maskBean = new MaskBean(tempThumbUrl, tempMediumUrl,
                                tempLargeUrl, thumbBean.getPic_s().getFilesize(),
                                thumbBean.getPic_m().getFilesize(), thumbBean.getPic_l().getFilesize());
                        maskBeans.add(maskBean);
                    }
                }
                // The carousel is rebuilt once, after all pictures have been collected, and starts
                // at index 0.
                imageCycleView.setImageResources(cycleUrls, this, 0);
            }
        }
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds and starts at the largest non-zero
     * unit, showing the lower units even when they are zero. For example, 90061000 ms is 1 day,
     * and the remaining 3661000 ms are 1 h, 1 min and 1 s, giving "1天 1小时 1分1 秒 ". Values under
     * 1000 ms, including negative ones, give "已过期".
     */
    public String formatCountdown(long leftTime) {
        long day = leftTime / (24 * 60 * 60 * 1000);
        long hour = (leftTime % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
        long min = (leftTime % (60 * 60 * 1000) / (60 * 1000));
        long s = (leftTime % (60 * 1000) / 1000);
        return day > 0 ? day + "天 " + hour + "小时 " + min + "分" + s + " 秒 "
                : hour > 0 ? hour + "小时 " + min + "分" + s + "秒 "
                : min > 0 ? min + "分" + s + "秒 " : s > 0 ? s + "秒 " : "已过期";
    }

    @Override
    public void onImageLoad(String imageURL, ImageView imageView) {
        // The carousel calls this for each URL, and loading is delegated to BaseActivity's
        // displayImage with the default options.
        displayImage(imageView, imageURL, ImageOptions.getDefaultOptions());
    }

    @Override
    public void onItemClick(int position, View imageView) {
        // position is the carousel index, and the viewer opens at that same index in maskBeans.
        maskImage.showImages(maskBeans, position);
    }

    long currentTime = 0L;
    long expireTime = 0L;
    private RelativeLayout layoutTop;
    String orderId = "";
    private ImageCycleView imageCycleView;
    private ArrayList<String> thumbUrls;
    private ArrayList<String> cycleUrls;
    private ArrayList<MaskBean> maskBeans;
    private TextView demandView;
    TextView hintView;
    TextView submitView;
    private boolean firstLoad = true;
    boolean canGrab = true;
    LoadingDialog loadingDialog = null;
    /**
     * The simple class name is used as the request tag for both order requests.
     */
    private String tag = GrabDetailsActivity.class.getSimpleName();
    private MaskImage maskImage;
    private String pendingText = "";
    // 价格
    String priceText = "";
    /**
     * The order's position in the caller's list, returned through finishWithPosition; -1 means the
     * intent gave none.
     */
    int position = 0;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread.
     */
    Handler handler = new Handler();
    // 倒计时
    Runnable countdownTask = new OrderCountdownTask(this);

    /**
     * The loading dialog is shown before the grab request; the callback receives this activity.
     */
    private void grabOrder() {
        loadingDialog.show();
        OrderApi.grabOrder(context, orderId, tag, new GrabOrderCallback(this));
    }

    /**
     * The dialog is built with the activity's context field. Back can cancel it, but a touch
     * outside it cannot.
     */
    public void showGrabSuccessDialog(Context context) {
        final AnimDialog dialog = new AnimDialog(this.context, 2);
        dialog.setTitleText("抢单成功");
        dialog.setContentText("您现在是否立即去鉴定？");
        dialog.setCancelText("返回列表");
        dialog.setConfirmText("立即前往");
        dialog.setShowCancelButton(true);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelClickListener(new GrabAgainClickListener(this, dialog))
                .setConfirmClickListener(new OpenAppraisalClickListener(this, dialog)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 101 that carry a position other than -1 close this screen,
        // and that position is passed on.
        if (null != data && data.getExtras() != null && requestCode == 101) {
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                finishWithPosition(position);
            }
        }
    }

    /**
     * Returns RESULT_OK with the position extra so the caller can update that list entry.
     */
    public void finishWithPosition(int position) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
    }

}
