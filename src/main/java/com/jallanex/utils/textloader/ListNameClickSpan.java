/*
 * A colored clickable span over a user name that, when tapped, passes the name and user id to the
 * loader's name-click listener, read at click time.
 */
package com.jallanex.utils.textloader;

import android.view.View;

import com.jallanex.widget.moment.movement.ColoredClickableSpan;

class ListNameClickSpan extends ColoredClickableSpan {
    final TextLoader loader;
    final String userId, userName;

    ListNameClickSpan(TextLoader loader, int color, String name, String userId) {
        super(color);
        this.loader = loader;
        this.userName = name;
        this.userId = userId;
    }

    @Override
    public void onClick(View widget) {
        if (loader.iOnListNameClick != null) {
            loader.iOnListNameClick.onNameClick(userName, userId, -1);
        }
    }
}
