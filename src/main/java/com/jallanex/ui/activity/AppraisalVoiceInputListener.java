/*
 * Turns taps on the voice input view into recorder and player calls, keeping playState and the
 * hint text in step: 1 while recording, 3 while playing, and 2 when stopped and ready to play.
 * Starting a recording is throttled by the last stop time and checked against record permission.
 * Stopping is deferred 200 ms through VoiceStopRunnable, and the recorder callbacks then settle
 * the final state.
 */
package com.jallanex.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jallanex.utils.LogUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.widget.VoiceInputView;

/**
 * 语音输入的监听切换,主要包括录音和播放
 * 
 */
class AppraisalVoiceInputListener implements VoiceInputView.OnVoiceInputListener {

    final AppraisalActivity activity;

    AppraisalVoiceInputListener(AppraisalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartRecord() {
        LogUtils.logError("IOP", "---1---");
        // Sets a 2 s cooldown measured from lastRecordEndTime, which is stamped when a recording
        // ends.
        if (System.currentTimeMillis() - activity.lastRecordEndTime < 2000) {
            ToastUtils.showToast(activity.context, "每次录音总是要缓缓的嘛!");
        } else {
            // Without permission the state falls back to idle and the recorder is never started.
            if (!activity.checkRecordPermission()) {
                ToastUtils.showToast(activity.context, "录音权限已被禁用,可在手机设置-权限管理里-重启开启.");
                activity.recordSeconds = 0;
                activity.recordPermissionGranted = false;
                activity.playState = 0;
                activity.audioHintText.setText("点击开始说话");
                activity.uiHandler.sendEmptyMessage(1);
                return;
            }
            LogUtils.logError("IOP", "---1.1---");
            activity.recordPermissionGranted = true;
            activity.recordHelper.startRecording(activity.context);
            activity.playState = 1;
            activity.audioHintText.setText("点击结束录音");
        }

    }

    @Override
    public void onStopRecord() {
        // The Handler binds to the calling thread's Looper, and the stop runs 200 ms later, not
        // within this call.
        Handler handler = new Handler();
        // 延迟200ms后结束录音
        handler.postDelayed(new VoiceStopRunnable(this), 200);
    }

    @Override
    public void onStartPlay() {
        LogUtils.logError("IOP", "---5---");
        activity.checkMediaVolume();
        // A paused player is resumed rather than restarted; otherwise the saved file plays only
        // when a path exists and nothing is already playing.
        if (activity.audioPlayer.paused) {
            activity.audioPlayer.resumeIfPaused();
        } else {
            if (!TextUtils.isEmpty(activity.audioFilePath) && !activity.audioPlayer.isPlaying()) {
                activity.audioPlayer.playFile(activity.audioFilePath);
            }
        }
        // A new thread runs waveRunnable on every start or resume.
        new Thread(activity.waveRunnable).start();
        activity.playState = 3;
        activity.audioHintText.setText("点击停止");

    }

    @Override
    public void onStopPlay() {
        LogUtils.logError("IOP", "---6---");
        // Only an active playback is reset and followed by message what 3 with the stored length;
        // the state becomes 2 either way.
        if (activity.audioPlayer != null && activity.audioPlayer.playing) {
            activity.audioPlayer.reset();
            Message endPlayMsg = new Message();
            endPlayMsg.arg1 = activity.recordSeconds;
            endPlayMsg.what = 3;
            activity.uiHandler.sendMessage(endPlayMsg);
        }
        activity.playState = 2;
        activity.audioHintText.setText("点击播放");
    }

    @Override
    public void onReRecord() {
        activity.showReRecordDialog();
    }
}
