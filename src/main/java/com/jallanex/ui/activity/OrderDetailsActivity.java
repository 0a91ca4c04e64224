/*
 * Shows the details of one order. onCreate reads orderId and orderType from the launching intent,
 * binds every view, then hides sections by type. The first onResume shows a loading dialog and
 * asks OrderApi for the details with an OrderDetailsCallback. fillOrderDetails writes the returned
 * fields into the texts and builds three image lists, and the carousel shows one of them.
 * Scrolling sends messages with what 0 and a pair of alpha values to scrollHandler, and
 * updateTitleAlpha restyles the title bar from an alpha. Tapping a carousel image opens the
 * full-size maskImage overlay, and the back key closes that overlay before it closes the screen.
 */
package com.jallanex.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.listener.OnScrollListener;
import com.handmark.pulltorefresh.library.widget.CustomScrollView;
import com.jallanex.R;
import com.jallanex.base.BaseActivity;
import com.jallanex.bean.MaskBean;
import com.jallanex.bean.orders.OrderDatailsBean;
import com.jallanex.bean.orders.OrderDetailsDataBean;
import com.jallanex.bean.orders.OrderDetailsInfoBean;
import com.jallanex.bean.orders.OrderVerifyResultBean;
import com.jallanex.bean.user.ImageThumbBean;
import com.jallanex.api.OrderApi;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.DateUtils;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.NumberUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.widget.ImageCycleView;
import com.jallanex.widget.MaskImage;
import com.jallanex.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详细信息界面
 */
public class OrderDetailsActivity extends BaseActivity implements
        OnScrollListener, ImageCycleView.ImageCycleListener {
    /**
     * Carousel of medium pictures; its bottom edge, less 40 px, is the scroll distance at which
     * the title bar becomes fully opaque.
     */
    private ImageCycleView imageCycle;
    private CustomScrollView scrollView;
    private RelativeLayout topLayout, titleLayout;
    /**
     * Tag passed with the details request, equal to the simple class name "OrderDetailsActivity".
     */
    private String requestTag = OrderDetailsActivity.class.getSimpleName();
    LoadingDialog loadingDialog = null;
    /**
     * Last full alpha sent: set to 255 once the threshold is passed and back to 0 on any partial
     * scroll, so the 255 message goes out only once per crossing.
     */
    private int scrollAlpha = 0;
    /**
     * Keeps the network load to the first onResume; later resumes only feed the carousel again.
     */
    private boolean firstLoad = true;

    /**
     * imageUrls holds, per picture, the medium URL if it is disk-cached or else the small one;
     * mediumImageUrls holds the medium URLs the carousel shows.
     */
    private ArrayList<String> imageUrls, mediumImageUrls;
    /**
     * One entry per non-null picture, with small, medium and large URLs and sizes; onItemClick
     * indexes into it by carousel position.
     */
    private ArrayList<MaskBean> maskBeans;

    private ImageView titleImage;
    private TextView titleText, demandText, moneyText, typeText, ageText,
            worthText, resultText, contentText, reasonText, completeTimeText,
            outTimeText;
    private LinearLayout resultLayout, ageLayout, worthLayout, contentLayout,
            reasonLayout, completeTimeLayout, outTimeLayout;
    /**
     * 订单类型
     */
    private String orderType = "";
    /**
     * 订单id
     */
    private String orderId = "";
    private MaskImage maskImage;

    @SuppressLint("HandlerLeak")
    Handler scrollHandler = new OrderDetailsHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // Order matters: orderType must be read before initView calls updateLayoutVisibility, and
        // initData must bind views before initView uses them.
        getIntentData();
        initData();
        initView();
    }

    /**
     * 接收传过来的订单id和类型
     */
    private void getIntentData() {
        Intent intent = this.getIntent();
        // With no extras both fields stay "", and a null extra is turned into "" below, so the
        // equals calls in updateLayoutVisibility never see null.
        if (intent != null && intent.getExtras() != null) {
            orderId = intent.getStringExtra("orderId");
            orderType = intent.getStringExtra("orderType");
        }
        if (StringUtils.isEmpty(orderId)) {
            orderId = "";
        }
        if (StringUtils.isEmpty(orderType)) {
            orderType = "";
        }
    }

    @Override
    public void initData() {
        imageUrls = new ArrayList<String>();
        mediumImageUrls = new ArrayList<String>();
        maskBeans = new ArrayList<MaskBean>();
        topLayout = (RelativeLayout) findViewById(R.id.activity_order_details_top_layout);
        imageCycle = (ImageCycleView) findViewById(R.id.activity_order_details_imageCycle);
        titleLayout = (RelativeLayout) findViewById(R.id.activity_order_details_title_layout);
        titleImage = (ImageView) findViewById(R.id.activity_order_details_title_image);
        titleText = (TextView) findViewById(R.id.activity_order_details_title_text);
        scrollView = (CustomScrollView) findViewById(R.id.activity_order_details_scrollview);
        demandText = (TextView) findViewById(R.id.activity_order_details_demand);
        moneyText = (TextView) findViewById(R.id.activity_order_details_money);
        typeText = (TextView) findViewById(R.id.activity_order_details_type);
        ageText = (TextView) findViewById(R.id.activity_order_details_age);
        worthText = (TextView) findViewById(R.id.activity_order_details_worth);
        resultText = (TextView) findViewById(R.id.activity_order_details_result);
        contentText = (TextView) findViewById(R.id.activity_order_details_content);
        reasonText = (TextView) findViewById(R.id.activity_order_details_reason);
        completeTimeText = (TextView) findViewById(R.id.activity_order_details_complete_time);
        completeTimeLayout = (LinearLayout) findViewById(R.id.activity_order_details_complete_time_layout);
        outTimeText = (TextView) findViewById(R.id.activity_order_details_out_time);
        outTimeLayout = (LinearLayout) findViewById(R.id.activity_order_details_out_time_layout);
        resultLayout = (LinearLayout) findViewById(R.id.activity_order_details_result_layout);
        ageLayout = (LinearLayout) findViewById(R.id.activity_order_details_age_layout);
        worthLayout = (LinearLayout) findViewById(R.id.activity_order_details_worth_layout);
        contentLayout = (LinearLayout) findViewById(R.id.activity_order_details_content_layout);
        reasonLayout = (LinearLayout) findViewById(R.id.activity_order_details_reason_layout);
        // The overlay is built in code here and only added to topLayout in initView.
        maskImage = new MaskImage(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void initView() {
        // Sized to fill topLayout and kept hidden until a carousel image is tapped.
        maskImage.setNetworkStatus(false);
        maskImage.setBackgroundResource(R.color.background_white_trans);
        maskImage.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        maskImage.setVisibility(View.GONE);
        topLayout.addView(maskImage);
        updateLayoutVisibility();
        // Sends arg1 0 so the title bar starts transparent before any scroll.
        resetScrollAlpha();
        scrollView.setOnScroll(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // An open overlay takes the back press and consumes it; otherwise the screen finishes
            // and the key still goes to the superclass.
            if (maskImage.getMaskVisibility()) {
                maskImage.setVisibility(View.GONE);
                return true;
            }
            finish();
            break;
        default:
            break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onScroll(int t) {
        // Threshold in pixels; with a carousel bottom of 440 it is 400.
        int of = imageCycle.getBottom() - 40;
        if (t >= of) {
            if (scrollAlpha != 255) {
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = 255;
                msg.arg2 = 0;
                scrollHandler.sendMessage(msg);
                scrollAlpha = 255;
            }
        } else {
            // At the very top, alphas 0 and 255 are sent without touching scrollAlpha.
            if (t == 0) {
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = 0;
                msg.arg2 = 255;
                scrollHandler.sendMessage(msg);
            } else {
                scrollAlpha = 0;
                // Linear fade with the threshold: with of 400 and t 100, 0.25 × 255 gives 63, so
                // arg1 is 63 and arg2 is 192.
                int alph = (int) (((float) t / of) * 255f);
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = alph;
                msg.arg2 = 255 - alph;
                // Values of 2 or less snap to 0 and 255 so the bar is fully clear near the top.
                if (alph <= 2) {
                    msg.arg1 = 0;
                    msg.arg2 = 255;
                }
                scrollHandler.sendMessage(msg);
            }
        }
    }

    void updateTitleAlpha(int alpah, int alpah2) {
        // mutate gives this view its own drawable state, so the alpha change does not spread to
        // other users of the same background resource.
        titleLayout.getBackground().mutate().setAlpha(alpah);
        // Below 117 the dark arrow and gold text are used, and from 117 up the white arrow and
        // white text.
        if (alpah < 117) {
            titleImage.setImageResource(R.drawable.return_arrow);
            titleText.setTextColor(0xffe4ae27);
        } else {
            titleImage.setImageResource(R.drawable.return_arrow_write);
            titleText.setTextColor(Color.WHITE);
        }
    }

    private void resetScrollAlpha() {
        Message msg = new Message();
        msg.what = 0;
        msg.arg1 = 0;
        scrollHandler.sendMessage(msg);
    }

    /**
     * 根据订单类型，改变布局控件
     */
    public void updateLayoutVisibility() {
        // An empty type leaves every section visible; "0" hides only reason and expiry; any other
        // value shows the reason and hides completion time, result, age, worth and content.
        if (!orderType.equals("")) {
            if (orderType.equals("0")) {
                reasonLayout.setVisibility(View.GONE);
                outTimeLayout.setVisibility(View.GONE);
            } else {
                completeTimeLayout.setVisibility(View.GONE);
                reasonLayout.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
                ageLayout.setVisibility(View.GONE);
                worthLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstLoad) {
            loadOrderDetails(orderId);
            firstLoad = false;
        }
        if (null != imageCycle) {
            // Supplies mediumImageUrls again, which stays empty until fillOrderDetails adds
            // pictures.
            imageCycle.setImageResources(mediumImageUrls, this, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != imageCycle) {
            // Stops the carousel while the screen is not in front.
            imageCycle.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != imageCycle) {
            imageCycle.pause();
        }
        // The lists are dropped here, so nothing may add to them after this point.
        imageUrls = null;
        mediumImageUrls = null;
        maskBeans = null;
        System.gc();
    }

    @Override
    public void onImageLoad(String imageUrl, ImageView imgView) {
        displayImage(imgView, imageUrl, ImageOptions
                .getDefaultOptions());
    }

    @Override
    public void onItemClick(int position, View view) {
        // Opens the overlay on maskBeans at the tapped index.
        maskImage.showImages(maskBeans, position);
    }

    /**
     * 获取订单详细需要的参数，加载数据
     * 
     * @param orderId 订单Id
     */
    private void loadOrderDetails(String orderId) {
        // The dialog is shown here and not dismissed in this method.
        loadingDialog.show();
        OrderApi.getGrabDetail(context, orderId, requestTag,
                new OrderDetailsCallback(this));
    }

    /**
     * 填充数据
     */
    void fillOrderDetails(OrderDetailsDataBean datas) {
        OrderDatailsBean info = datas.getOrderinfo();
        OrderDetailsInfoBean detail = datas.getOrderdetail();
        List<OrderVerifyResultBean> vResult = datas.getVerifyresult();
        // Only the first verify result is used; with none, content, age and worth keep their
        // layout text.
        if (!ListUtils.isEmpty(vResult)) {
            contentText.setText(vResult.get(0).getVerify_detail().getMemo());
            ageText.setText(vResult.get(0).getVerify_detail().getAge());
            worthText.setText(vResult.get(0).getVerify_detail().getValuation());
        }
        if (info != null) {
            if (!StringUtils.isEmpty(info.getMoney())) {
                // The amount is divided by 100: if parseNumber yields 1250, the text is ¥12.5.
                moneyText.setText("¥"
                        + NumberUtils.parseNumber(info.getMoney()) / 100.0);
            }
            typeText.setText(info.getService_name());
            // Service id "1" and "2" each get their own colour for money and type; any other id
            // keeps the layout colour.
            if (!StringUtils.isEmpty(info.getService_id())
                    && info.getService_id().equals("1")) {
                moneyText.setTextColor(0xfff27355);
                typeText.setTextColor(0xfff27355);
            } else if (!StringUtils.isEmpty(info.getService_id())
                    && info.getService_id().equals("2")) {
                moneyText.setTextColor(0xfff8bd00);
                typeText.setTextColor(0xfff8bd00);
            }
            if (!StringUtils.isEmpty(info.getVerify_result())) {
                // "1" shows true, "0" shows false, and any other non-empty value shows doubt; an
                // empty value leaves the result untouched.
                if (info.getVerify_result().equals("1")) {
                    resultText.setText("真");
                    resultText.setTextColor(0xfff17252);
                    resultText
                            .setBackgroundResource(R.drawable.completed_result_true_bg);
                } else if (info.getVerify_result().equals("0")) {
                    resultText.setText("假");
                    resultText.setTextColor(0xff74cdd3);
                    resultText
                            .setBackgroundResource(R.drawable.completed_result_false_bg);
                } else {
                    resultText.setText("疑");
                    resultText.setTextColor(0xfff8bd00);
                    resultText
                            .setBackgroundResource(R.drawable.completed_result_doubt_bg);
                }
            }
            if (!StringUtils.isEmpty(info.getExpired_time())) {
                // Appending "000" turns a value in seconds into milliseconds, so "123" becomes
                // 123000 before it is formatted.
                outTimeText.setText(DateUtils.formatDate(NumberUtils
                        .parseLong(info.getExpired_time() + "000")));
            }
            if (!StringUtils.isEmpty(info.getFin_time())) {
                completeTimeText.setText(DateUtils.formatDate(NumberUtils
                        .parseLong(info.getFin_time() + "000")));
            }
            reasonText.setText(info.getStatus_memo());
        }
        if (detail != null) {
            // Only null gets the placeholder; an empty memo is shown as an empty text.
            if (detail.getMemo() != null) {
                demandText.setText(detail.getMemo());
            } else {
                demandText.setText("暂无介绍");
            }
            if (!ListUtils.isEmpty(detail.getPic())) {
                for (int i = 0; i < detail.getPic().size(); i++) {
                    ImageThumbBean item = detail.getPic().get(i);
                    if(item != null) {
                        // Each URL is IMAGE_HOST followed by the small, medium or large file name
                        // of the picture.
                        final String sm = AppConfig.IMAGE_HOST + item.getS();
                        final String imageUrl =AppConfig.IMAGE_HOST + item.getM();
                        // A disk-cached medium image is preferred over the small one; if neither
                        // is possible, the picture adds nothing to imageUrls.
                        if (isDiskCached(imageUrl)) {
                            imageUrls.add(imageUrl);
                        } else if (!StringUtils.isEmpty(item.getS())) {
                            imageUrls.add(sm);
                        }
                        if (!StringUtils.isEmpty(item.getM())) {
                            mediumImageUrls.add(imageUrl);
                        }
                        final String og = AppConfig.IMAGE_HOST
                                + item.getL();
                        // getPic_s, getPic_m and getPic_l are dereferenced directly, so each
                        // picture must carry all three size objects.
                        MaskBean bean = new MaskBean(sm, imageUrl, og,
                                item.getPic_s().getFilesize(), item.getPic_m()
                                .getFilesize(), item.getPic_l().getFilesize());
                        maskBeans.add(bean);
                    }
                }
                // Refreshes the carousel once every picture has been added.
                imageCycle.setImageResources(mediumImageUrls, this, 0);
            }
        }
    }

}
