package com.jallanex.ui.activity;

import com.example.lubanlibrary.j;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.ToastUtils;

import java.io.File;

/**
 * Receives results from the compression library's interface j. The no-argument a() is left empty.
 */
class ImageCompressListener implements j {
    final PublishInformationActivity activity;

    ImageCompressListener(PublishInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    /**
     * Message 0 dismisses the loading dialog and message 1 redraws the picture grid, both through
     * PublishHandler. pictureUris and picturePaths are appended together so their indexes stay
     * aligned.
     */
    @Override
    public void a(File file) {
        LogUtils.logError2("IOP", "file path = " + file.getPath());
        activity.handler.sendEmptyMessage(0);
        LogUtils.logError2("IOP", file.getPath());
        activity.pictureUris.add("file:/" + file.getPath());
        activity.picturePaths.add(file.getPath());
        activity.handler.sendEmptyMessage(1);
        activity.compressFinished = true;
        activity.onPictureAdded();
        System.gc();
    }

    /**
     * compressFinished is set on failure too, so it is true after either outcome.
     */
    @Override
    public void a(Throwable throwable) {
        activity.compressFinished = true;
        ToastUtils.show(activity.context, "拍照失败,请您重新操作!");
    }
}
