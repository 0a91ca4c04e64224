/*
 * Previews a recorded video in a loop, collects a caption and the current location, and uploads
 * them as a feed entry. onCreate starts the location client setup and plays the file whose path
 * arrives in the "path" extra. Location updates go to AddressLocationListener, which receives this
 * activity and can set longitude, latitude and curPos. sendFeed posts those fields, the caption
 * and the video file in a single multipart request. Leaving by back, or destroying the activity,
 * deletes the recording directory and stops location updates.
 */
package com.jallanex.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.VideoView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.lubanlibrary.FileUtil;
import com.jallanex.R;
import com.jallanex.net.request.ApiClient;
import com.jallanex.base.BaseActivity;
import com.jallanex.bean.NullBean;
import com.jallanex.utils.AppConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ShortVideoSendActivity extends BaseActivity {

    VideoView videoView;
    private String videoPath;
    /**
     * Directory under external storage deleted by deleteTempVideo. The whole directory is removed,
     * not just the current file.
     */
    private final String videoDir = Environment.getExternalStorageDirectory()
            + File.separator + "imvideo";
    private EditText memoEdit;
    Button sendButton;
    /**
     * These start as empty strings and are sent as they stand if no location value has been stored
     * before sending.
     */
    String longitude = "", latitude = "", curPos = "";
    int flag = 0;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    AMapLocationListener locationListener = new AddressLocationListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.short_video_fragment_video);
        // Must run before onResume, because startLocation uses locationClient and locationOption,
        // which are created here.
        initLocation();

        videoPath = getIntent().getStringExtra("path");
        videoView = (VideoView) findViewById(R.id.video_view);
        memoEdit = (EditText) findViewById(R.id.et_sendmessage);
        // Limits the caption to 500 characters.
        memoEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(500) });
        sendButton = (Button) findViewById(R.id.btn_send);
        // With no controller, playback can only be driven in code; VideoLoopListener handles each
        // completion.
        videoView.setMediaController(null);
        videoView.setVideoURI(Uri.parse(videoPath));
        videoView.setOnCompletionListener(new VideoLoopListener(this));
        sendButton.setOnClickListener(new SendClickListener(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    final void sendFeed() {
        // Disabled before the upload so repeated taps do not send duplicate requests.
        sendButton.setEnabled(false);
        String[] files = new String[1];
        files[0] = videoPath;
        Map<String, String> params = new HashMap<String, String>();
        params.put("cateid", "0");
        params.put("memotype", "3");// memo类型
        params.put("memo", memoEdit.getText().toString());
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("cur_pos", curPos);
        // The single-element files array attaches only the recorded video; the reply is parsed as
        // NullBean, with no page value.
        ApiClient.requestWithFiles(this, AppConfig.HTTP_INDEX_URL, "addfeed", params, files, null, NullBean.class, getClass()
                .getSimpleName(), new SendUploadCallback(this));
    }

    @Override public void back(View view) {
        // The temporary video is deleted before the normal back handling closes the screen.
        deleteTempVideo();
        super.back(view);
    }

    @Override protected void onResume() {
        super.onResume();
        // Location starts on every resume but is stopped only in onDestroy, so updates keep
        // running while the screen is paused.
        startLocation();
        videoView.start();
    }

    @Override protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override protected void onDestroy() {
        // Deletion and stopping location happen before super.onDestroy so the activity's fields
        // are still usable.
        deleteTempVideo();
        stopLocation();
        super.onDestroy();
    }

    /**
     * 删除视频录制的缓存文件
     */
    private void deleteTempVideo() {
        FileUtil.deleteFile(new File(videoDir));
    }

    /**
     * Configures continuous high-accuracy updates every 3000 ms with GPS preferred and address
     * lookup, but only builds the option here; startLocation applies it.
     */
    public void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位监听

        locationClient.setLocationListener(locationListener);
        //设置是否只定位一次
        locationOption.setOnceLocation(false);
        //设置是否优先返回GPS定位结果
        locationOption.setGpsFirst(true);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        //设置定位间隔,单位毫秒

        locationOption.setInterval(3000);
    }

    public void startLocation() {
        // The option is reapplied on each start, so changes made to locationOption take effect on
        // the next resume.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    public void stopLocation() {
        // Null check covers a destroy before initLocation has run.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

}
