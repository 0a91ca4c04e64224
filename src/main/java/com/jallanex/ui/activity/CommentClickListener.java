/*
 * Click listener that forwards a fixed comment target to the activity's sendComment when the view
 * is clicked. The target is a nickname, a target user id, a position, a type and two extra
 * strings.
 */
package com.jallanex.ui.activity;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final DiscoverMomentsProductActivity activity;
    final String userName;
    final String userId;
    final int position;
    final String type;
    final String extraOne;
    final String extraTwo;

    CommentClickListener(final DiscoverMomentsProductActivity activity, final String strNickName, final String strToUserId, final int i, final String type, final String extraOne, final String extraTwo) {
        this.activity = activity;
        this.userName = strNickName;
        this.userId = strToUserId;
        this.position = i;
        this.type = type;
        this.extraOne = extraOne;
        this.extraTwo = extraTwo;
    }

    @Override
    public void onClick(View view) {
        // All values are captured at construction, so every click sends the same arguments.
        this.activity.sendComment(this.userName, this.userId, this.position, type, extraOne, extraTwo);
    }
}
