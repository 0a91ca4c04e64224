/*
 * Handles the result of an APK download started by ApkDownloader. On success it copies the file
 * from the temporary path to the final path in the download directory, deletes the temporary copy
 * and, for a user-started download, checks the package and then either installs it or reports it
 * invalid. It reads and writes the owner's package-private fields (listener, downloadDir,
 * startTimeMillis) directly. Listener callbacks fire only when isUserClick is true and a listener
 * is set.
 */
package com.jallanex.utils;

import android.content.Context;

import com.squareup.okhttp.Request;

import java.io.File;

/**
 * apk 下载过程的回调
 */
class ApkDownloadCallback extends AppUtils.HttpCallback<String> {
    final ApkDownloader owner;
    final boolean isUserClick;
    final String apkPath;
    final String finalFile;
    final String fileKey;
    final Context context;

    ApkDownloadCallback(ApkDownloader owner, boolean isUserClick, String apkPath, String finalFile, String fileKey, Context context) {
        this.owner = owner;
        this.isUserClick = isUserClick;
        this.apkPath = apkPath;
        this.finalFile = finalFile;
        this.fileKey = fileKey;
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stamps the start time on the shared ApkDownloader; resetProgress sets it back to 0
        // before each new download.
        owner.startTimeMillis = System.currentTimeMillis();
        if (owner.listener != null && isUserClick) {
            owner.listener.onStart();
        }
    }

    @Override
    public void onFailure(Request request, Exception e) {
        // Empties both the temp and download directories, so a partly written file is not kept.
        owner.clearTempFiles();

        if (null != owner.listener && isUserClick) {
            owner.listener.onFailure();
        }
    }

    @Override
    public void onSuccess(String filepath) {
        // The listener hears onSuccess before the file is copied and checked, so onInvalidPackage
        // can follow it for the same download.
        if (null != owner.listener && isUserClick) {
            owner.listener.onSuccess();
        }

        // With no download directory the file stays at the temp path and nothing is installed.
        if (StringUtils.isEmpty(owner.downloadDir)) {
            return;
        }

        File dir;
        dir = new File(owner.downloadDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Copy and then delete the temporary file, so after this only finalFile holds the APK.
        AndroidUtils.copyFile(apkPath, finalFile);
        File temp = new File(apkPath);
        if (temp.exists()) {
            temp.delete();
        }

        if (isUserClick) {  // 用户操作
            // isApkCached deletes finalFile when its package name or version code does not match,
            // so an invalid package is both reported and removed.
            if (!ApkDownloader.getInstance().isApkCached(fileKey, context)) {//校验APK是否无效
                if (owner.listener != null) {
                    owner.listener.onInvalidPackage
                            ();
                }
            } else {
                ApkDownloader.installApk(context, finalFile);
            }
        }
    }
}
