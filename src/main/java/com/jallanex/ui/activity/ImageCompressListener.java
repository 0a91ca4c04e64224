package com.jallanex.ui.activity;

import com.example.lubanlibrary.OnCompressListener;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.ToastUtils;

import java.io.File;

/**
 * Receives results from the compression library's OnCompressListener. onStart is left empty.
 */
class ImageCompressListener implements OnCompressListener {
    final PublishInformationActivity activity;

    ImageCompressListener(PublishInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    /**
     * Message 0 dismisses the loading dialog and message 1 redraws the picture grid, both through
     * PublishHandler. imagePaths and pickedPaths are appended together so their indexes stay
     * aligned.
     */
    @Override
    public void onSuccess(File file) {
        LogUtils.logError("IOP", "file path = " + file.getPath());
        activity.handler.sendEmptyMessage(0);
        LogUtils.logError("IOP", file.getPath());
        activity.imagePaths.add("file://" + file.getPath());
        activity.pickedPaths.add(file.getPath());
        activity.handler.sendEmptyMessage(1);
        activity.canCompress = true;
        activity.updateTitleRightVisibility();
        System.gc();
    }

    /**
     * canCompress is set on failure too, so it is true after either outcome.
     */
    @Override
    public void onError(Throwable throwable) {
        activity.handler.sendEmptyMessage(0);
        activity.canCompress = true;
        ToastUtils.show(activity.context, "拍照失败,请您重新操作!");
    }
}
