/*
 * Hosts the main screen, with five tab fragments in a pager kept in step with a bottom radio
 * group, plus version checks, update downloads, push broadcasts and exit on a double Back press.
 * initData collects the fragments in a fixed order: grab, order, message, discovery and personal.
 * initView connects the pager and the group, and each one's listener moves the other, so pages 0
 * to 4 must match rbtn1 to rbtn5. The first onResume requests version info, and the first focus
 * change reads a "param" query from the launching URI to open a tab.
 */
package com.jallanex.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.jallanex.MyApplication;
import com.jallanex.R;
import com.jallanex.adapter.FragmentTabPagerAdapter;
import com.jallanex.api.AppApi;
import com.jallanex.base.BaseActivity;
import com.jallanex.base.BaseFragment;
import com.jallanex.bean.UtilsBean;
import com.jallanex.ui.fragment.DiscoveryFragment;
import com.jallanex.ui.fragment.GrabOrderFragment;
import com.jallanex.ui.fragment.MessageFragment;
import com.jallanex.ui.fragment.OrderFragment;
import com.jallanex.ui.fragment.PersonMainFragment;
import com.jallanex.utils.ApkDownloader;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.PreferenceUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.utils.UserUtils;
import com.jallanex.widget.MyRadioGroup;
import com.jallanex.widget.MyViewPager;
import com.jallanex.widget.dialog.UpdateProgressDialog;
import com.jallanex.widget.dialoganim.AnimDialog;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 主页Activity。
 */
public class HomeActivity extends BaseActivity implements BaseActivity.NetworkStateListener {
    public static final String pushLogTag = "hwpushlog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置把Activity的标题隐藏掉
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setContentView must come after requestWindowFeature, because requesting a window feature
        // once content is set throws an exception.
        setContentView(R.layout.activity_home);

        initData();
        initView();

        registerPushReceiver();
    }

    // 初始化参数
    @Override
    public void initData() {
        // These two intents are only built so their URI forms can be logged; neither is started.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("param", 1000198);
        LogUtils.logError("uriString", intent.toUri(Intent.URI_INTENT_SCHEME));

        Intent intenturl = new Intent(Intent.ACTION_VIEW, Uri.parse("com.jallanex://com.huawei.pushtest/notify_order?tittle=我是tille"));
        intenturl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LogUtils.logError("intenturl", "intenturl=" + intenturl.toUri(Intent.URI_INTENT_SCHEME));

        setNetworkListener(this);
        networkMonitor = new UpdateProgressDialog(context);
        fragments = new ArrayList<BaseFragment>();
        // initFragments runs before the list is filled, and the order in which the list is filled
        // fixes each fragment's pager index.
        initFragments();
        fragments.add(grabOrderFragment);
        fragments.add(orderFragment);
        fragments.add(messageFragment);
        fragments.add(discoveryFragment);
        fragments.add(personFragment);

        viewPager = (MyViewPager) findViewById(R.id.viewPager_home);
        radioGroup = (MyRadioGroup) findViewById(R.id.home_radioGroup);
        tabRadio1 = (RadioButton) findViewById(R.id.footer_home_rbtn1);
        tabRadio2 = (RadioButton) findViewById(R.id.footer_home_rbtn2);
        tabRadio3 = (RadioButton) findViewById(R.id.footer_home_rbtn3);
        tabRadio4 = (RadioButton) findViewById(R.id.footer_home_rbtn4);
        tabRadio5 = (RadioButton) findViewById(R.id.footer_home_rbtn5);
        tabDotImage = (ImageView) findViewById(R.id.footer_home_rbtn3_dot);
    }

    // 初始化控件
    @Override
    public void initView() {
        // The cancel callback on the update dialog is CancelUpdateListener, bound to this
        // activity.
        networkMonitor.setListener(networkListener2);
        viewPager.setScrollble(false);
        // The pager keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        radioGroup.setOnCheckedChangeListener(new CheckedChangeListener());
        viewPager.setAdapter(new FragmentTabPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This runs on every focus change; firstPushHandled makes the URI link act only once per
        // instance.
        LogUtils.logError(pushLogTag, "onWindowFocusChanged页面完全加载完成");
        super.onWindowFocusChanged(hasFocus);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            LogUtils.logError(pushLogTag, "uri不为空");
            String params = uri.getQueryParameter("param");
            LogUtils.logError(pushLogTag, "param值为" + params + "first的值" + firstPushHandled);
            // "1" opens the grab tab and "2" opens the order tab at page 0. Any other value leaves
            // firstPushHandled true, so it is checked again on the next focus change.
            if (firstPushHandled && !StringUtils.isEmpty(params)) {
                if (params.equals("1")) {
                    if (firstPushHandled) {
                        LogUtils.logError(pushLogTag, "执行跳转抢单" + params + "first的值" + firstPushHandled);
                        selectGrabTab();
                        firstPushHandled = false;
                    }
                } else if (params.equals("2")) {
                    LogUtils.logError(pushLogTag, "执行指定订单" + params + "first的值" + firstPushHandled);
                    selectOrderTabAt(0);
                    firstPushHandled = false;
                }
            }
        }
    }

    // 选择抢单Tab
    public void selectGrabTab() {
        tabRadio1.setChecked(true);
        viewPager.setCurrentItem(0, false);
        // The grab fragment is also told directly that page 0 was selected.
        fragments.get(0).onPageSelected(0);
    }

    // 选择订单Tab
    public void selectOrderTab() {
        tabRadio2.setChecked(true);
        viewPager.setCurrentItem(1, false);
    }

    // 选择订单Tab跳到特定位置
    public void selectOrderTabAt(int index) {
        tabRadio2.setChecked(true);
        viewPager.setCurrentItem(1, false);
        if (fragments != null) {
            // The index is passed on to the order fragment's own page selection.
            fragments.get(1).onPageSelected(index);
        }
    }

    public void selectOrderItem(int position) {
        tabRadio2.setChecked(true);
        viewPager.setCurrentItem(1, false);
        // position is passed to the order fragment's onTabChanged.
        fragments.get(1).onTabChanged(position);
    }

    // 选择我的评价
    public void openRemarkList() {
        // checkLogin comes from BaseActivity; the review list opens only for a logged-in expert.
        if (!checkLogin(this)) {
            ToastUtils.show(this, "您的登陆失效");
        } else {
            Intent intent = new Intent(this, RemarkListActivity.class);
            intent.putExtra("expertId", UserUtils.getExpertId(this));
            startActivity(intent);
        }
    }

    // 选择消息Tab
    public void selectMessageTab() {
        tabRadio3.setChecked(true);
        viewPager.setCurrentItem(2, false);
        // 刷新消息
        fragments.get(2).onReload();
    }

    @Override
    public void onNetworkChanged(boolean isConnected, String tips, String network) {
    }

    // 底部ViewPager切换事件
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Maps page i to radio button rbtn(i+1), the reverse of CheckedChangeListener, so a
            // page change set in code also updates the footer.
            switch (position) {

                case 0:
                    radioGroup.check(R.id.footer_home_rbtn1);
                    fragments.get(position);
                    break;
                case 1:
                    radioGroup.check(R.id.footer_home_rbtn2);
                    fragments.get(position);
                    break;
                case 2:
                    radioGroup.check(R.id.footer_home_rbtn3);
                    fragments.get(position);
                    break;
                case 3:
                    radioGroup.check(R.id.footer_home_rbtn4);
                    fragments.get(position);
                    break;
                case 4:
                    radioGroup.check(R.id.footer_home_rbtn5);
                    fragments.get(position);
                    break;

            }


        }
    }

    // 底部RadioButton选中事件
    private class CheckedChangeListener implements MyRadioGroup.OnCheckedListener {
        @Override
        public void onCheckedChanged(MyRadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.footer_home_rbtn1:
                    viewPager.setCurrentItem(0, false);
                    break;
                case R.id.footer_home_rbtn2:
                    viewPager.setCurrentItem(1, false);
                    break;
                case R.id.footer_home_rbtn3:
                    LogUtils.logError("ss" + viewPager.getChildCount() + "");
                    viewPager.setCurrentItem(2, false);
                    // Choosing the message tab hides the dot on its footer button.
                    tabDotImage.setVisibility(View.GONE);
                    break;
                case R.id.footer_home_rbtn4:
                    viewPager.setCurrentItem(3, false);
                    break;
                case R.id.footer_home_rbtn5:
                    viewPager.setCurrentItem(4, false);
                    break;
            }
        }
    }

    // 返回键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // 处理返回键点击
    private void handleBackPress() {
        // The first Back press sets the flag, shows a toast and schedules ResetFlagTask to run
        // after 2000 ms. A second press while the flag is still set exits the application and ends
        // the process.
        if (!isExitPending) {
            isExitPending = true;
            ToastUtils.show(this, "再按一次退出程序");
            if (exitTimer == null) {
                exitTimer = new Timer();
            }
            exitTimer.schedule(new ResetFlagTask(this), 2000);
        } else {
            MyApplication.getInstance().exitApp();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    /**
     * The flag is static, so all instances share it, and package-visible.
     */
    static Boolean isExitPending = false;

    // One timer thread serves every exit countdown.
    private static Timer exitTimer;

    @Override
    protected void onResume() {
        super.onResume();
        // firstResume limits the version check to the first resume of each instance.
        if (firstResume) {
            checkVersion();
            firstResume = false;
        }
    }

    // 检查版本
    private void checkVersion() {
        AppApi.getVersion(context, "VersionUpdata", new VersionCheckCallback(this));
    }

    // 安装已下载的升级包
    public void downloadUpdate(String downloadName) {
        // The package is installed only if it is already cached; otherwise nothing happens.
        if (isUpdateDownloaded(downloadName)) {
            ApkDownloader.getInstance().installCachedApk(context, downloadName);
        }
    }

    boolean updateChecked = false;

    boolean isUpdateDownloaded(String downloadName) {
        return ApkDownloader.getInstance().isApkCached(downloadName, context);
    }

    ApkDownloader.DownloadListener updateListener = new DownloadProgressListener(this);

    /**
     * The listener is set before the download starts, so every progress event from this download
     * reaches updateListener.
     */
    void startUpdate(UtilsBean dataBean, boolean mustUpdate) {
        ApkDownloader.getInstance().setListener(updateListener);
        ApkDownloader.getInstance().startDownload(context, dataBean.getUrl(), dataBean.getVersion(), mustUpdate);
    }

    /**
     * Both cancelable flags are false, so only the two buttons can close the dialog.
     */
    public void showUpdateDialog(final Context context, final UtilsBean dataBean) {
        final AnimDialog dialog = new AnimDialog(this.context, 0);
        dialog.setTitleText("新版本提示");
        dialog.setContentText(dataBean.getMemo());
        dialog.setCancelText("暂不更新");
        dialog.setConfirmText("立即更新");
        dialog.setShowCancelButton(true);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelClickListener(new DismissDialogClickListener(this, dialog))
                .setConfirmClickListener(new StartDownloadClickListener(this, dataBean, dialog)).show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.logError("HomeActivity", "走了onrestart");
        // When the application-wide flag debugEnabled2 is set, the restart clears it, finishes
        // this screen and ends the process.
        if (MyApplication.debugEnabled2) {
            MyApplication.debugEnabled2 = false;
            HomeActivity.this.finish();
            System.exit(0);
        }
    }

    // 弹出下载框
    UpdateProgressDialog networkMonitor;
    /**
     * The cancel callback for the update progress dialog, passed to it in initView.
     */
    UpdateProgressDialog.UpdateCancelCallback networkListener2 = new CancelUpdateListener(this);

    private MyViewPager viewPager;
    private MyRadioGroup radioGroup;
    private ArrayList<BaseFragment> fragments;
    private RadioButton tabRadio1;
    private RadioButton tabRadio2;
    private RadioButton tabRadio3;
    private RadioButton tabRadio4;
    private RadioButton tabRadio5;
    ImageView tabDotImage;
    // 抢单Fragment
    private GrabOrderFragment grabOrderFragment;
    // 订单Fragment
    private OrderFragment orderFragment;
    // 消息Fragment
    private MessageFragment messageFragment;
    // 发现Fragment
    private DiscoveryFragment discoveryFragment;
    // 个人中心Fragment
    private PersonMainFragment personFragment;
    private boolean receiverRegistered = false;
    private boolean firstResume = true;
    /**
     * Stays true until a "1" or "2" URI parameter has been acted on.
     */
    private boolean firstPushHandled = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The push receiver is unregistered after super.onDestroy, pairing with the registration
        // in onCreate.
        unregisterPushReceiver();
    }

    private void registerPushReceiver() {
        // The receiver listens for the two push actions named below; registering it is what sets
        // receiverRegistered.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("JBSMQTT.push");
        intentFilter.addAction("jbs_order_push");
        registerReceiver(pushReceiver, intentFilter);
        receiverRegistered = true;
    }

    private void unregisterPushReceiver() {
        // unregisterReceiver throws if the receiver is not registered. Any exception is only
        // printed, so destruction carries on.
        try {
            if (pushReceiver != null) {
                try {
                    unregisterReceiver(pushReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 推送接收器
    private BroadcastReceiver pushReceiver = new OrderPushReceiver(this);

    // 保存新版本信息
    void saveNewsVersion(String str, boolean flag) {
        // Stores the flag under "NewsVersion". The info string is written only when non-empty, so
        // a null or empty value keeps the previously saved info.
        if (flag) {
            PreferenceUtils.putBoolean(context, "NewsVersion", true);
        } else {
            PreferenceUtils.putBoolean(context, "NewsVersion", false);
        }

        if (!StringUtils.isEmpty(str)) {
            PreferenceUtils.putString(context, "NewsVersion_info", str);
        }
    }

    // 初始化fragment
    private void initFragments() {
        // After recreation the FragmentManager may already hold restored fragments, which are
        // reused by matching canonical class names so that no duplicates are created. If two
        // fragments share a class, the later one wins, and any type not found is created fresh
        // below.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null && !ListUtils.isEmpty(fragmentManager.getFragments())) {
            for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
                if (fragmentManager.getFragments().get(i).getClass().getCanonicalName().equals(GrabOrderFragment.class.getCanonicalName())) {
                    grabOrderFragment = ((GrabOrderFragment) fragmentManager.getFragments().get(i));
                }

                if (fragmentManager.getFragments().get(i).getClass().getCanonicalName().equals(OrderFragment.class.getCanonicalName())) {
                    orderFragment = ((OrderFragment) fragmentManager.getFragments().get(i));
                }

                if (fragmentManager.getFragments().get(i).getClass().getCanonicalName().equals(MessageFragment.class.getCanonicalName())) {
                    messageFragment = ((MessageFragment) fragmentManager.getFragments().get(i));
                }

                if (fragmentManager.getFragments().get(i).getClass().getCanonicalName().equals(DiscoveryFragment.class.getCanonicalName())) {
                    discoveryFragment = ((DiscoveryFragment) fragmentManager.getFragments().get(i));
                }
                if (fragmentManager.getFragments().get(i).getClass().getCanonicalName().equals(PersonMainFragment.class.getCanonicalName())) {
                    personFragment = ((PersonMainFragment) fragmentManager.getFragments().get(i));
                }
            }
        }
        if (grabOrderFragment == null) {
            grabOrderFragment = new GrabOrderFragment();
        }
        if (orderFragment == null) {
            orderFragment = new OrderFragment();
        }
        if (messageFragment == null) {
            messageFragment = new MessageFragment();
        }
        if (discoveryFragment == null) {
            discoveryFragment = new DiscoveryFragment();
        }
        if (personFragment == null) {
            personFragment = new PersonMainFragment();
        }
    }
}
