/*
 * Runs the settings screen. It covers message, sound and vibration switches kept in a JSON file,
 * an online-status switch synced with the server, version checking with APK download, cache
 * clearing, logout and share. onCreate finds the views in initData, loads the stored switch states
 * and version flags in initView, and then asks the server for the current online status. Network
 * replies come back through callback objects that receive this activity and call its package-level
 * helpers: setOnlineStatus, downloadUpdate, isUpdateFileReady, showUpdateDialog and
 * saveNewsVersion. The update download uses the shared ApkDownloader instance, and cancelUpdate
 * records a user cancel. Cache clearing runs on a worker thread, and handler is the route back to
 * the UI.
 */
package com.jallanex.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jallanex.R;
import com.jallanex.api.AccountApi;
import com.jallanex.api.AppApi;
import com.jallanex.net.request.ApiClient;
import com.jallanex.base.BaseActivity;
import com.jallanex.bean.UtilsBean;
import com.jallanex.bean.my.OnlineBean;
import com.jallanex.utils.ApkDownloader;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.CacheUtils;
import com.jallanex.utils.FileStorage;
import com.jallanex.utils.PreferenceUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.widget.SwitchView;
import com.jallanex.widget.dialog.LoadingDialog;
import com.jallanex.widget.dialog.UpdateProgressDialog;
import com.jallanex.widget.dialoganim.AnimDialog;
import com.umeng.socialize.UMShareListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置
 */
public class SetupActivity extends BaseActivity implements BaseActivity.NetworkStateListener, UpdateProgressDialog.UpdateCancelCallback {

    LoadingDialog loadingDialog;
    SwitchView messageSwitch;
    SwitchView soundSwitch;
    SwitchView vibrationSwitch;
    SwitchView onlineSwitch;
    LinearLayout soundVibrationLayout;
    /**
     * In-memory copy of the JSON settings file; the keys message_state, sound_state and
     * vibration_state hold "on" or "off".
     */
    Map<String,String> settings;
    private TextView updateInfoText;
    private ImageView updateDot;
    TextView cacheSizeText;
    TextView onlineText;
    private RelativeLayout serviceSetupLayout;
    OnlineBean onlineBean;
    UpdateProgressDialog updateDialog = null;
    /**
     * Set to true by onCancel, after the user stops a download from the progress dialog.
     */
    boolean cancelUpdate = false;
    ApkDownloader.DownloadListener updateListener = new UpdateDownloadListener(this);
    /**
     * Handler that the cache-clearing thread started in onCleanCache reports to.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new SetupCacheHandler(this);
    UMShareListener shareListener = new SetupShareResultListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; window features cannot be requested once content has
        // been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_setup);
        initData();
        initView();
        // Runs after initData, because it shows loadingDialog, which initData creates.
        loadOnlineStatus();
    }

    /**
     * Reads the online status with an empty parameter map and no page value; OnlineStatusCallback
     * receives the OnlineBean reply.
     */
    private void loadOnlineStatus() {
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        ApiClient.request(context, AppConfig.HTTP_INDEX_URL, "getexpertonlinestatus", params, null, OnlineBean.class, getClass().getSimpleName(), new OnlineStatusCallback(this));
    }

    /**
     * Same request shape as loadOnlineStatus but with the set action, so the server changes the
     * status instead of reporting it.
     */
    final void setOnlineStatus() {
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        ApiClient.request(context, AppConfig.HTTP_INDEX_URL, "setexpertonlinestatus", params, null, OnlineBean.class, getClass().getSimpleName(), new SetStateCallback(this));
    }

    @Override
    public void initData() {
        setNetworkListener(this);
        loadingDialog = new LoadingDialog(context);
        // Created once here and reused; onCancel resets and dismisses it rather than discarding
        // it.
        updateDialog = new UpdateProgressDialog(context);

        messageSwitch = (SwitchView) findViewById(R.id.sv_setup_message);
        onlineSwitch = (SwitchView) findViewById(R.id.sv_online);
        soundSwitch = (SwitchView) findViewById(R.id.sv_sound);
        onlineText = (TextView) findViewById(R.id.tv_online);
        vibrationSwitch = (SwitchView) findViewById(R.id.sv_vibration);
        soundVibrationLayout = (LinearLayout) findViewById(R.id.ll_sound_and_vibration);
        updateInfoText = (TextView) findViewById(R.id.activity_setup_update_info);
        updateDot = (ImageView) findViewById(R.id.activity_setup_update_dot);
        cacheSizeText = (TextView) findViewById(R.id.activity_setup_cache_size);
        serviceSetupLayout = (RelativeLayout) findViewById(R.id.rl_service_setup);
    }

    @Override
    public void initView() {
        updateDialog.setListener(this);
        // Starts empty, so the defaults branch below has a map to fill when the file is missing or
        // empty.
        settings = new HashMap<>();
        String sttingsInfo = FileStorage.readFile("/jbs_setup.txt");
        if(!TextUtils.isEmpty(sttingsInfo)){
            // The stored map replaces the empty one. A key that is absent, or a value other than
            // "on" or "off", leaves that switch in its layout default state.
            settings = (Map) JSON.parse(sttingsInfo);
            if(settings.containsKey("message_state") && "on".equals(settings.get("message_state"))){
                messageSwitch.setState(true);
                // The sound and vibration row is shown only while messages are on and hidden while
                // they are off.
                soundVibrationLayout.setVisibility(View.VISIBLE);
            }else if(settings.containsKey("message_state") && "off".equals(settings.get("message_state"))){
                messageSwitch.setState(false);
                soundVibrationLayout.setVisibility(View.GONE);
            }

            if(settings.containsKey("sound_state") && "on".equals(settings.get("sound_state"))){
                soundSwitch.setState(true);
            }else if(settings.containsKey("sound_state") && "off".equals(settings.get("sound_state"))){
                soundSwitch.setState(false);
            }

            if(settings.containsKey("vibration_state") && "on".equals(settings.get("vibration_state"))){
                vibrationSwitch.setState(true);
            }else if(settings.containsKey("vibration_state") && "off".equals(settings.get("vibration_state"))){
                vibrationSwitch.setState(false);
            }
        }else{
            // With no stored file, all three switches start on, and the same defaults are written
            // back so the next launch takes the parsed branch.
            messageSwitch.setState(true);
            soundSwitch.setState(true);
            vibrationSwitch.setState(true);
            settings.put("message_state", "on");
            settings.put("sound_state", "on");
            settings.put("vibration_state", "on");
            FileStorage.writeFile(JSON.toJSONString(settings), "/jbs_setup.txt");
        }
        // Listeners are attached only after the initial setState calls, so restoring saved states
        // does not count as a user change.
        messageSwitch.setOnStateChangedListener(new MessageSwitchListener(this));
        soundSwitch.setOnStateChangedListener(new SoundSwitchListener(this));

        vibrationSwitch.setOnStateChangedListener(new VibrationSwitchListener(this));
        String newsInfo = PreferenceUtils.getString(context, "NewsVersion_info", "");
        boolean hasNewVersion = PreferenceUtils.getBoolean(context, "NewsVersion", false);
        // The flag and the version text come from values that saveNewsVersion stores after a
        // version check. The text is shown only when non-empty, for example "有新版本:" followed by
        // the stored string.
        if (hasNewVersion) {
            updateDot.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(newsInfo)) {
                updateInfoText.setText("有新版本:" + newsInfo);
            }
        } else {
            updateDot.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(newsInfo)) {
                updateInfoText.setText("已是最新版本:" + newsInfo);
            }
        }
        //调用方法获取缓存大小
        long cacheSize = CacheUtils.getCacheSize();
        // -1 is the value that skips the label, which then keeps its layout text.
        if (cacheSize != -1) {
            //设置内容
            cacheSizeText.setText(CacheUtils.formatSize(cacheSize));
        }

        // The online switch gets its listener after initView, and its state is not set here;
        // loadOnlineStatus is what fetches it.
        onlineSwitch.setOnStateChangedListener(new OnlineSwitchListener(this));
        serviceSetupLayout.setOnClickListener(new ServiceSetupClickListener(this));

    }

    public void onAbout(View v) {
        //关于页面
        Intent it = new Intent(context, AboutActivity.class);
        startActivity(it);
    }

    public void onUpdatePassword(View v) {
        // Each account action runs only when checkLogin passes.
        if (checkLogin(context)) {
            Intent intent = new Intent(context, ActivityUpdatePasswrod.class);
            startActivity(intent);
        }
    }

    public void onOutLogin(View view) {
        if (checkLogin(context)) {
            loadingDialog.show();
            // The loading dialog stays up until HomeEntryCallback receives the logout result.
            AccountApi.onOutLogin(context, new HomeEntryCallback(this));
        }
    }

    @Override public void onNetworkChanged(boolean isNetworkConnected, String network, String info) {

    }

    public void onUpdateAction(View view) {
        checkUpdate();
    }

    private void checkUpdate() {
        // 检查更新
        loadingDialog.show();
        AppApi.getVersion(context, "VersionUpdata", new UpdateCheckCallback(this));
    }

    /**
     * Cancels the shared downloader and returns the progress dialog to its initial state, so it
     * can be reused for a later download.
     */
    @Override public void onCancel() {
        cancelUpdate = true;
        ApkDownloader.getInstance().cancelDownload();
        ToastUtils.showToast(context, "已取消更新");
        updateDialog.reset();
        updateDialog.dismiss();
    }

    public void installUpdate(String imgurl) {
        // Installs only when the APK for that URL is already cached; otherwise the call does
        // nothing.
        if (isUpdateFileReady(imgurl)) {
            ApkDownloader.getInstance().installCachedApk(context, imgurl);
        }
    }

    boolean isUpdateFileReady(String imgurl) {
        return ApkDownloader.getInstance().isApkCached(imgurl, context);

    }

    /**
     * The listener is attached only when showNotify is true. Either way, the download is keyed by
     * the bean's URL and version.
     */
    void downloadUpdate(UtilsBean obj, boolean showNotify) {
        if (showNotify) {
            ApkDownloader.getInstance().setListener(updateListener);
        }
        ApkDownloader.getInstance().startDownload(context, obj.getUrl(), obj.getVersion(), showNotify);
    }

    public void showUpdateDialog(Context context, final UtilsBean bean) {
        // Built with the activity's own context field; the context parameter is not used.
        AnimDialog sweetAlertDialog = new AnimDialog(this.context, 0);
        sweetAlertDialog.setTitleText("新版本提示");
        sweetAlertDialog.setContentText(bean.getMemo());
        sweetAlertDialog.setCancelText("暂不更新");
        sweetAlertDialog.setConfirmText("立即更新");
        sweetAlertDialog.setShowCancelButton(true);
        // Not cancelable by back or by touching outside, so the user has to press one of the two
        // buttons.
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setCanceledOnTouchOutside(false);
        sweetAlertDialog.setCancelClickListener(new UpdateCancelListener(this, sweetAlertDialog)).setConfirmClickListener(new UpdateConfirmListener(this, sweetAlertDialog, bean)).show();
    }

    void saveNewsVersion(String newsVersion, boolean ishasnewVersion) {
        // The boolean is written on every call, so a check that finds no new version clears the
        // red dot on the next initView.
        if (ishasnewVersion) {
            PreferenceUtils.putBoolean(context, "NewsVersion", true);
        } else {
            PreferenceUtils.putBoolean(context, "NewsVersion", false);
        }
        // An empty version string keeps the previously stored text, so the label does not go
        // blank.
        if (!StringUtils.isEmpty(newsVersion)) {
            PreferenceUtils.putString(context, "NewsVersion_info", newsVersion);
        }
    }

    public void onCleanCache(View view) {
        loadingDialog.show();
        // The loading dialog is shown on the UI thread before the clearing work starts on a new
        // thread.
        new Thread(new ClearCacheRunnable(this)).start();
    }

    public void onShare(View view) {
        if (!isNetworkConnected(context)) {
            ToastUtils.showToast(context, "暂无可用网络");
        } else {
            // A new Handler posts to the current thread's looper, so SetupShareRunnable runs after
            // this click has been handled.
            new Handler().post(new SetupShareRunnable(this));
        }
    }
}
