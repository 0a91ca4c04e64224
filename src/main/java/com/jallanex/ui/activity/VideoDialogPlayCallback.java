/*
 * Confirm handler that closes its dialog and starts playback only when the video URL is non-empty
 * and differs from the bare AppConfig.VIDEO_HOST value. In that case the center area shows and the
 * cover, black and play-icon views hide. Otherwise it shows a long toast saying the video can't be
 * played.
 */
package com.jallanex.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jallanex.utils.AppConfig;
import com.jallanex.widget.dialoganim.AnimDialog;

class VideoDialogPlayCallback implements AnimDialog.OnDialogClickListener {
    final DiscoverMomentsVideoActivity activity;
    final AnimDialog dialog;

    VideoDialogPlayCallback(DiscoverMomentsVideoActivity activity, AnimDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(AnimDialog dlg) {
        dialog.dismiss();
        if (!TextUtils.isEmpty(activity.videoUrl) && !activity.videoUrl.equals(AppConfig.VIDEO_HOST)) {
            activity.centerLayout.setVisibility(View.VISIBLE);
            activity.coverView.setVisibility(View.GONE);
            activity.blackView.setVisibility(View.GONE);
            activity.playIconView.setVisibility(View.GONE);
            activity.videoView.start();
        } else {
            Toast.makeText(activity.context, "视频损坏,不能播放", Toast.LENGTH_LONG).show();
        }
    }
}
