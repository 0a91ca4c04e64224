/*
 * Helpers around a video cache directory, where a cached video is a file named by the MD5 hex of
 * its URL inside a cache root. getCachedFile looks a URL up, and trimCacheDir caps the directory
 * by deleting the oldest file. startCaching and cancelCaching hand downloads to the
 * DownloadManager singleton, and createProxyServer builds a RecorderController.
 */
package com.jallanex.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.brivezo.media.RecordCallback;
import com.brivezo.media.RecorderController;
import com.brivezo.media.VolumeCallback;

import java.io.File;
import java.util.TreeMap;

/**
 * 视频缓存管理工具类
 */
public final class VideoCacheUtils {

    public static RecorderController createProxyServer(Context context) {
        // Delegates with both callbacks null.
        return createProxyServer(context, (RecordCallback) null, (VolumeCallback) null);
    }

    /**
     * 创建录制控制器
     *
     * @param context        上下文
     * @param recordCallback 录制回调
     * @param volumeListener 麦克风音量监听
     */
    public static RecorderController createProxyServer(Context context, RecordCallback recordCallback,
            VolumeCallback volumeListener) {
        RecorderController videoProxy = new RecorderController(context);
        // Integer.MAX_VALUE seconds leaves recording length effectively uncapped. The record
        // callback is set even when null, while a null volume listener is not set at all.
        videoProxy.setMaxSeconds(Integer.MAX_VALUE);
        videoProxy.setRecordCallback(recordCallback);
        if (volumeListener != null) {
            videoProxy.setVolumeListener(volumeListener);
        }
        return videoProxy;
    }

    /**
     * 获取缓存视频， 若存在着返回对应的文件，不存在则为null
     *
     * @param url       视频地址
     * @param cacheRoot 根缓存目录 如：context.getExternalCacheDir()
     * @return 文件
     */
    public static File getCachedFile(Context context, String url, String cacheRoot) {
        // An empty url or cacheRoot throws rather than returning null.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(cacheRoot)) {
            throw new RuntimeException(" url & disk is empry ");
        }
        File cacheFile = null;
        File mCacheDir = new File(cacheRoot);
        // A missing or empty directory returns null without building the path. Example: cacheRoot
        // "/cache" gives "/cache/" followed by the URL's 32-character MD5 hex, and null comes back
        // if that file is absent.
        if ((mCacheDir != null) && mCacheDir.exists() && countCachedFiles(mCacheDir) != 0) {
            // 检测缓存目录下是否存在 以该视频地址md5后命名的文件，有的话直接返回该文件
            String filePath = cacheRoot + "/" + Md5Utils.md5HexOfString(url);
            cacheFile = new File(filePath);
            if (cacheFile == null || !cacheFile.exists()) {
                cacheFile = null;
            }
        }
        return cacheFile;
    }

    /**
     * 缓存目录 文件数量超过 300 时删除最早修改的文件
     */
    @SuppressLint("UseValueOf")
    public static synchronized void trimCacheDir(Context context, String url, String cacheRoot) {
        // Each call deletes at most one file, so 305 entries become 304. trimCacheDir and
        // startCaching are synchronized on the class, so they never run at the same time.
        int trimCacheSize = 300;
        File mCacheDir = new File(cacheRoot);
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
        // 当前缓存文件数量
        long currentCacheSize = countCachedFiles(mCacheDir);
        if (currentCacheSize > trimCacheSize) {
            // 保持缓存文件的时间顺序
            TreeMap<Long, File> filemap = new TreeMap<Long, File>();
            File[] files = mCacheDir.listFiles();
            for (File file : files) {
                // Files are keyed by lastModified, so files sharing a timestamp overwrite one
                // another and only the last listed of them can be picked.
                filemap.put(new Long(file.lastModified()), file);
            }
            //TreeMap 按比较大小的顺序排列key
            Long firstKey = filemap.firstKey();
            File file_delete = filemap.get(firstKey);
            String file_delete_path = file_delete.getPath();
            if (!TextUtils.isEmpty(file_delete_path)) {
                File file = new File(file_delete_path);
                if (file != null && file.exists()) {
                    LogUtils.logError("TAG", "缓存数量已满 删除最早的数据  " + file_delete_path);
                    file.delete();
                    filemap.clear();
                }
            }

        }
        // url is used only in this log line, which shows cacheRoot plus the URL's MD5 name.
        LogUtils.logError("TAG", "缓存新的  " + cacheRoot + "/" + Md5Utils.md5HexOfString(url));
    }

    /**
     * 统计缓存目录中文件数量
     *
     * @return 文件个数
     */
    public static long countCachedFiles(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        } else {
            // Counts every entry, subdirectories included.
            return dir.listFiles().length;
        }
    }

    /**
     * 删除缓存
     */
    public static void deleteFile(String url) {
        // Takes a file path; an empty one throws, and a file that does not exist is left alone.
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException(" filePath is empry ");
        }
        File file = new File(url);
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * 缓存服务是否已启动
     */
    public static boolean isProxyRunning() {
        return DownloadManager.getInstance().isRunning();
    }

    /**
     * 启动缓存视频
     */
    public static synchronized void startCaching(Context context, String downloadUrl,
            String cacheFilePath, CacheCallback callback) {
        DownloadManager.getInstance();
        // getCachedFile finds the download later only if cacheFilePath is cacheRoot + "/" + the
        // MD5 hex of downloadUrl. The CacheCallback is wrapped in a DownloadCallback together with
        // the context, URL and path.
        DownloadManager.downloadFile(downloadUrl, cacheFilePath,
                new DownloadCallback(context, downloadUrl, cacheFilePath, callback));
    }

    /**
     * 取消下载
     *
     * @param downloadUrl 下载url
     */
    public static void cancelCaching(String downloadUrl) {
        // A download is cancelled by its URL, the same string passed to startCaching.
        DownloadManager.cancel(downloadUrl);
    }

    /**
     * 缓存状态回调
     */
    public interface CacheCallback {

        /**
         * 缓存失败
         */
        void onCacheFailure();

        /**
         * 开始缓存
         */
        void onCacheStart();

        /**
         * 缓存成功
         */
        void onCacheSuccess();
    }
}
