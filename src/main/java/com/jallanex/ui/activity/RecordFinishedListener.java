/*
 * Forwards each recorder tick from MovieRecorderView as empty message 1 to the handler of the
 * ShortVideoMainActivity reached through RecordTouchListener.
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.MovieRecorderView;

class RecordFinishedListener implements MovieRecorderView.RecordListener {

    final RecordTouchListener parent;

    RecordFinishedListener(RecordTouchListener parent) {
        this.parent = parent;
    }

    @Override
    public void onTick() {
        parent.activity.handler.sendEmptyMessage(1);
    }

}
