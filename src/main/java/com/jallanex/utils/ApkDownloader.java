/*
 * Downloads an APK for a fileKey into a temp directory, then, through ApkDownloadCallback, moves
 * it into a download directory, checks it against this app's package name and the version code
 * taken from fileKey, and starts the system installer. startDownload, isApkCached and
 * installCachedApk all build the final path the same way: download directory + fileKey + "_.apk".
 * One shared instance comes from getInstance. The callback and the progress listener read its
 * package-private fields directly. A listener set through setListener receives the download
 * events.
 */
package com.jallanex.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

/**
 * apk文件下载
 */
public class ApkDownloader {

    /**
     * Callbacks for the UI. ApkDownloadCallback calls onStart, onFailure, onSuccess and
     * onInvalidPackage only for user-started downloads; cancelDownload calls onCancel.
     */
    public interface DownloadListener {
        //启动下载时执行操作（如:弹出对话框提示用户）
        void onStart();
        //下载异常，如断网、404等异常状态
        void onFailure();
        //下载的APK文件损坏，无法正常安装
        void onInvalidPackage();
        //下载成功（如：取消对话框）
        void onSuccess();
        //下载取消
        void onCancel();

        void onStatusCode(int statusCode);
        /**
         * 下载中时，回调进度值  int currentProgress <br/>
         */
        void onProgress(long received, long total, int currentProgress);
    }

    /**
     * Package-private so the download callbacks can read it; it stays null until setListener is
     * called, and every caller here checks for null.
     */
    DownloadListener listener;
    private static ApkDownloader instance;
    /**
     * The same tag is given to the download and to AppUtils.cancel, which is how cancelDownload
     * finds the running request.
     */
    private String callbackTag = "onAPKDownload";
    private final String tempDir = AppUtils.getRootDir() + "temp/";
    String downloadDir = AppUtils.getRootDir() + "download/";

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check stops two threads from both creating an instance.
     */
    public static ApkDownloader getInstance(){
        if (instance == null) {
            synchronized (ApkDownloader.class) {
                if (instance == null) {
                    instance = new ApkDownloader();
                }
            }
        }
        return instance;
    }

    public void setListener(DownloadListener listener) {
        if (listener == null) {
            // A null listener is rejected, so this method cannot be used to clear the listener.
            throw new RuntimeException(" Download method listener must be rewritten !!!!!!!! ");
        } else {
            this.listener = listener;
        }
    }

    /**
     * url 下载路径
     * fileKey 下载的key（用于下载的文件名称以及下载数据的缓存判断）
     * isUserClick  是否为用户点击（true: 用户操作 则：立即安装   false : 自动缓存时 则：不进行安装）
     */
    public void startDownload(Context context,String url, final String fileKey, final boolean isUserClick) {

        // 下载中属性数据重置
        resetProgress();

        // 从服务器上下载信息时，存放到temp 中，下载好后，存放到download中
        File dir;
        dir = new File(tempDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        dir = new File(downloadDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Example: fileKey "25" gives tempDir + "25_.apk" here and downloadDir + "25_.apk" below.
        final String apkPath = tempDir + "" + fileKey + "_" + ".apk";
        final String finalFile = downloadDir + "" + fileKey + "_" + ".apk";

        // 每次下载前，删除 temp 和 download 目录下的所有文件
        File tempDownload = new File(tempDir);
        // Both directories are emptied before the download, so a file left from an earlier key
        // cannot be picked up by isApkCached.
        CacheUtils.deleteRecursively(tempDownload, null);
        tempDownload = new File(downloadDir);
        CacheUtils.deleteRecursively(tempDownload, null);

        // initialize runs before getHttpClient, as cancelDownload also does.
        AppUtils.initialize();
        AppUtils.getHttpClient().download(url, apkPath, callbackTag,
                new ApkDownloadCallback(this, isUserClick, apkPath, finalFile, fileKey, context),
                new DownloadProgressListener(this, isUserClick));
    }
    /**清理临时目录*/
    public void clearTempFiles() {
        // Same directory creation and emptying steps as startDownload; called from
        // ApkDownloadCallback.onFailure.
        File dir;
        dir = new File(tempDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        dir = new File(downloadDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File tempDownload = new File(tempDir);
        CacheUtils.deleteRecursively(tempDownload, null);
        tempDownload = new File(downloadDir);
        CacheUtils.deleteRecursively(tempDownload, null);
    }

    /**
     * The url parameter is a local file path, not a web address.
     */
    public static void installApk(Context context, String url) {

        File apkFile = null;
        try {
            apkFile = new File(url);
            if (apkFile == null || !apkFile.exists()) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            context.startActivity(intent);
            // The current process is killed right after the installer is started, so no code after
            // installApk runs on that path.
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
            // If starting the installer throws, the APK file is deleted.
            apkFile.delete();
        }

    }

    /**
     * 取消下载
     */
    public void cancelDownload() {
        AppUtils.initialize();
        // Cancels by tag; onCancel is called even when no download is running.
        AppUtils.cancel(callbackTag);
        if (null != listener) {
            listener.onCancel();
        }
    }

    /**
     * Progress state shared with DownloadProgressListener, which receives this instance;
     * resetProgress zeroes all four before each download.
     */
    int progressCount = 0;
    int errorCount = 0;
    long totalBytes = 0;
    long startTimeMillis = 0;

    /**
     * 校验apk是否有效
     */
    public boolean isApkCached(String fileKey, Context context) {
        if (StringUtils.isEmpty(downloadDir)) {
            return false;
        }

        File dir = new File(downloadDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Same path scheme as startDownload's finalFile, for example downloadDir + "25_.apk".
        String apkPath = downloadDir + "" + fileKey + "_" + ".apk";
        if (StringUtils.isEmpty(apkPath)) {
            return false;
        }

        File file = new File(apkPath);
        if (!file.exists()) {
            return false;
        }
        boolean flag = false;
        try {
            // Reads the archive's manifest without installing it; a null result means the file
            // could not be parsed as a package.
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (null != info) {
                // Valid only if the version code equals the one parsed from fileKey and the
                // package name is this app's; in any other case, including an exception, the file
                // is deleted and false is returned.
                if (info.versionCode == NumberUtils.parseVersionCode(fileKey)
                        && context.getPackageName().equals(info.packageName)) {
                    flag = true;
                } else {
                    file.delete();
                }
            } else {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
        return flag;
    }

    /**
     * 安装下载的新安装包时使用
     */
    public void installCachedApk(Context context, String fileKey) {
        // Installs any existing file at the expected path without calling isApkCached first.
        try {
            if (StringUtils.isEmpty(downloadDir)) {
                return;
            }

            File dir = new File(downloadDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            String apkPath = downloadDir + "" + fileKey + "_" + ".apk";
            File file = new File(apkPath);
            if (file.exists()) {
                installApk(context, apkPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在下次下载之前重置计数器
     */
    public void resetProgress() {
        progressCount = 0;
        errorCount = 0;
        totalBytes = 0;
        startTimeMillis = 0;
    }
}
