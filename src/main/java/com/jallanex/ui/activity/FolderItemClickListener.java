/*
 * Switches the photo picker to the album tapped in the folder list. The tapped DirectoryItem
 * becomes the current directory, the list is hidden, the photo grid is redrawn from it, and the
 * selector button shows its name.
 */
package com.jallanex.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jallanex.utils.LogUtils;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
    final SelectPicturePublishActivity activity;

    FolderItemClickListener(SelectPicturePublishActivity outer) {
        activity = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes directories directly, so the folder list must show directories in the
        // same order as that list.
        this.activity.currentDirectory = (SelectPicturePublishActivity.DirectoryItem) this.activity.directories.get(position);
        LogUtils.logDebug("dev", position + "-------" + this.activity.currentDirectory.getName() + "----" + this.activity.currentDirectory.photos.size());
        this.activity.hideDirList();
        this.activity.photoAdapter.notifyDataSetChanged();
        this.activity.selectButton.setText(this.activity.currentDirectory.getName());
    }
}
