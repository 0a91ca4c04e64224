/*
 * Records a short video through MovieRecorderView and then hands the recorded file's path to
 * ShortVideoSendActivity. onCreate opens the camera and attaches RecordTouchListener to the shoot
 * button. ShortVideoMainHandler and the listener drive recording, using startTime, elapsedTime and
 * maxDuration. finishRecording releases the recorder and launches the send screen at most once
 * while canRecord is true. A save of instance state also releases the recorder and blocks that
 * hand-off until onResume allows it again.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;

import com.jallanex.R;
import com.jallanex.base.BaseActivity;
import com.jallanex.widget.MovieRecorderView;

import java.io.IOException;

public class ShortVideoMainActivity extends BaseActivity {

    MovieRecorderView recorder;
    private Button shootButton;
    private boolean canRecord = true;
    /**
     * Timing values in milliseconds, kept on the activity so the touch listener and the handler
     * read the same numbers.
     */
    long startTime = 0, elapsedTime = 0;
    /**
     * 3 * 1000 = 3000 ms, a three-second limit.
     */
    int maxDuration = 3 * 1000;
    Handler handler=new ShortVideoMainHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.short_video_activity_main);
        recorder = (MovieRecorderView) findViewById(R.id.movieRecorderView);

        try {
            // If the camera fails to open, the activity closes and returns before the shoot button
            // gets its listener.
            recorder.openCamera();
        } catch (IOException e) {
            e.printStackTrace();
            finish();
            return;
        }
        shootButton = (Button) findViewById(R.id.shoot_button);
        shootButton.setOnTouchListener(new RecordTouchListener(this));

    }

    public void initRecorder() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if(recorder == null){
            initRecorder();
        }
        // Re-allows the hand-off after onSaveInstanceState blocked it.
        canRecord = true;
    }

    @Override
    public void onSaveInstanceState(Bundle paramBundle) {
        super.onSaveInstanceState(paramBundle);
        // Clears canRecord so a finishRecording call that arrives after this point closes the
        // screen without reusing the released recorder.
        canRecord = false;
        recorder.release();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    final void finishRecording() {
        // The guard makes the release and the launch of the send screen happen only once. finish()
        // below runs either way.
        if (canRecord) {
            canRecord = false;
            recorder.release();
            Intent intent = new Intent(this, ShortVideoSendActivity.class);
            Log.d("TAG", recorder.getmRecordFile().getAbsolutePath());
            // Sent under the extra key "path", which ShortVideoSendActivity reads in onCreate.
            intent.putExtra("path",
                    recorder.getmRecordFile().getAbsolutePath());
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    /**
     * Callback contract for recording events: one call when recording starts, and one carrying the
     * file path and the duration.
     */
    public interface RecordCallback {
        void onRecordStart();

        void onRecordFinished(String videoPath, int duration);
    }
}
