/*
 * Receives the recorder's events for the voice reply and keeps the activity's recording state in
 * step. That state covers playState (0 idle with the start hint, 1 recording, 2 a kept recording
 * ready to play), hasRecording, the saved path and seconds, the hint text and handler messages for
 * the voice view. onTick marks recording in progress, and onStop keeps or discards the result by
 * its length. onBegin, onError and onFinish return everything to idle.
 */
package com.jallanex.ui.activity;

import android.os.Message;

import com.jallanex.utils.CacheUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;
import com.brivezo.media.RecordCallback;

/**
 * 录音回调,接收录音的参数使用
 * 
 */
class AppraisalRecognitionCallback implements RecordCallback {

    final AppraisalActivity activity;

    AppraisalRecognitionCallback(AppraisalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop(int secounds, String path) {
        LogUtils.logError("IOP", "---8--- " + secounds);
        // Stamped on every stop, long or short; onStartRecord refuses a new recording within 2 s
        // of this time.
        activity.lastRecordEndTime = System.currentTimeMillis();
        // Only more than 5 s keeps a recording: 6 s is kept, while exactly 5 s goes to the short
        // branch.
        if (secounds > 5) {
            // If the permission flag was cleared, for example by onBegin, the recorder's current
            // file is deleted and the view returns to idle even for a long recording.
            if (!activity.recordPermissionGranted) {
                if (activity.recordHelper != null && !StringUtils.isEmpty(path)) {
                    CacheUtils.deleteFileByPath(activity.recordHelper.getFilePath());
                }
                activity.uiHandler.sendEmptyMessage(1);// 记录音前
                activity.audioHintText.setText("点击开始说话");
                activity.playState = 0;
            } else {
                activity.hasRecording = true;
                activity.audioFilePath = path;
                activity.recordSecondsCounter = secounds;
                activity.recordSeconds = secounds;
                activity.recordPermissionGranted = true;
                // Message what 3 carries the length in arg1; onStopPlay sends the same what/arg1
                // pair after playback stops.
                Message message = new Message();
                message.what = 3;
                message.arg1 = secounds;
                activity.uiHandler.sendMessage(message);// 点击播放
                activity.audioHintText.setText("点击播放");
                activity.playState = 2;
                // Even a kept recording leaves submit disabled when the order is invalid.
                if (!activity.orderValid) { // 无效的订单
                    activity.updateSubmitState(false);
                } else {
                    activity.updateSubmitState(true);
                }
                ToastUtils.showToast(activity.context, "录音结束");
            }
        } else {
            // A short recording clears hasRecording, so voice-mode submit stays disabled.
            activity.hasRecording = false;
            // The path argument only decides whether to delete; the file removed is the one
            // recordHelper reports.
            if (activity.recordHelper != null && !StringUtils.isEmpty(path)) {
                CacheUtils.deleteFileByPath(activity.recordHelper.getFilePath());
            }
            // The toast about length appears only when the permission flag is set; otherwise the
            // reset happens with no toast.
            if (!activity.recordPermissionGranted) {
                activity.uiHandler.sendEmptyMessage(1);
                activity.audioHintText.setText("点击开始说话");
                activity.playState = 0;
            } else {
                ToastUtils.showToast(activity.context, "时间太短，请再多说点~");
                activity.uiHandler.sendEmptyMessage(1);
                activity.audioHintText.setText("点击开始说话");
                activity.playState = 0;
                activity.updateSubmitState(false);
            }
        }
    }

    @Override
    public void onBegin() {
        // Clears the permission flag and resets to idle with a zero length. A later onStop then
        // takes a discard branch whatever the length, unless onStartRecord sets the flag again
        // first.
        activity.recordPermissionGranted = false;
        activity.uiHandler.sendEmptyMessage(1);
        activity.audioHintText.setText("点击开始说话");
        activity.playState = 0;
        activity.recordSeconds = 0;
        activity.hasRecording = false;
        ToastUtils.showToast(activity.context, "录音权限已被禁用,可在手机设置-权限管理里-重启开启.");
    }

    @Override
    public void onCancel() {
        LogUtils.logError("IOP", "---89--- ");
    }

    @Override
    public void onTick(int i) {
        LogUtils.logError("IOP", "---9--- " + i);
        // Each tick stores the elapsed seconds, so recordSeconds follows the running length until
        // onStop overwrites it.
        activity.recordSeconds = i;
        activity.audioHintText.setText("点击结束录音");
        activity.playState = 1;
    }

    @Override
    public void onError(String s) {
        LogUtils.logError("IOP", "---10--- " + s);
        // Like onFinish() below, this returns to idle: playState 0 and hasRecording false.
        activity.uiHandler.sendEmptyMessage(1);
        activity.audioHintText.setText("点击开始说话");
        activity.playState = 0;
        activity.hasRecording = false;
    }

    @Override
    public void onFinish() {
        LogUtils.logError("IOP", "---11-- ");
        activity.uiHandler.sendEmptyMessage(1);
        activity.audioHintText.setText("点击开始说话");
        activity.playState = 0;
        activity.hasRecording = false;
    }

}
