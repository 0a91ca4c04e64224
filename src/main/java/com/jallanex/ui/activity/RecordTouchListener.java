/*
 * Drives press-to-record on ShortVideoMainActivity. A press starts the recorder, and a release
 * ends the take, either passing it to the handler or discarding it when it is too short. The
 * activity's startTime and elapsedTime fields gate repeated presses and releases.
 */
package com.jallanex.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

class RecordTouchListener implements View.OnTouchListener {

    final ShortVideoMainActivity activity;

    RecordTouchListener(ShortVideoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A press within maxDuration ms of the last stored press time only moves startTime
            // forward and starts nothing. For example, with maxDuration 10000, a press 4000 ms
            // after the previous one is ignored and the gate is then measured from that press.
            if (System.currentTimeMillis() - activity.startTime < activity.maxDuration) {
                activity.startTime = System.currentTimeMillis();
                return true;
            }
            activity.startTime = System.currentTimeMillis();
            activity.recorder.startRecord(new RecordFinishedListener(this));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Releases use the same gate against elapsedTime, so a release within maxDuration ms
            // of the previous one is ignored too.
            if ((System.currentTimeMillis() - activity.elapsedTime) < activity.maxDuration) {
                activity.elapsedTime = System.currentTimeMillis();
                return true;
            }
            activity.elapsedTime = System.currentTimeMillis();
            // A take whose getTimeCount is above 1 is passed on as message 1. Otherwise its file,
            // if any, is deleted, the recorder is released and a toast is shown.
            if (activity.recorder.getTimeCount() > 1)
                activity.handler.sendEmptyMessage(1);
            else {
                if (activity.recorder.getmRecordFile() != null)
                    activity.recorder.getmRecordFile().delete();// 提示时间太短
                activity.recorder.release();
                Toast.makeText(activity, "视频录制时间太短", Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }

}
