/*
 * Measures, formats and deletes files under the app root directory returned by
 * AppUtils.getRootDir(). getCacheSize adds up file lengths through the recursive getFileSize, and
 * the format methods turn byte counts and speeds into short labels. onCleanCache clears the image
 * loader's memory and disk caches, then deletes the files directly inside the audio folder, and
 * then walks the root with clearDirectory, which is the only step that reports to the listener.
 * All deletion runs synchronously on the caller's thread, and the walks delete files but leave the
 * directories in place.
 */
package com.jallanex.utils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.DecimalFormat;

public class CacheUtils {
    /**
     * Read once when the class loads. The other directory strings are built by plain concatenation
     * with this value, so the separators must already be in the suffixes.
     */
    final static String cacheRoot = AppUtils.getRootDir();
    final static String imageCacheDir = cacheRoot + "/cache/images";
    final static String tempDir = cacheRoot + "Temp";
    final static String downloadDir = cacheRoot + "download";
    final static String audioDir = cacheRoot + "audio";

    public static long getCacheSize() {
        // Returns -1 when the root path is empty or when the walk throws, for example when
        // listFiles gives null for an unreadable directory and getFileSize then reads its length.
        long size = -1;
        try {
            if (!StringUtils.isEmpty(cacheRoot)) {
                File file = new File(cacheRoot);
                size = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static void onCleanCache(CacheCleanListener listener1) {
        if (!StringUtils.isEmpty(cacheRoot)) {
            File file = new File(cacheRoot);
            // Order: memory cache, disk cache, audio folder, then the root walk. Only the walk
            // receives the listener, so onFinished follows all four steps.
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
            clearAudioCache();
            clearDirectory(file, listener1);
        }
    }

    // .txt files (see FileStorage) are kept
    private static void clearDirectory(File file1, CacheCleanListener listener1) {
        if (file1.exists())
            if (file1.isFile()) {
                // The match is by substring, so a name such as a.txt.bak is also kept. A directory
                // whose name contains .txt is skipped whole, contents included.
                if (!file1.getName().contains(".txt")) {
                    file1.delete();
                }
            } else {
                if (file1.isDirectory()) {
                    // A directory is only descended into and is never deleted itself, so the
                    // folder tree is left in place with its non-.txt files removed.
                    File[] fileArr = file1.listFiles();
                    for (int i = 0; i < fileArr.length; i++) {
                        if (fileArr[i].getName().contains(".txt")) {
                        } else {
                            LogUtils.logError(fileArr[i].getName());
                            clearDirectory(fileArr[i], null);
                        }
                    }
                }
            }
        // Only the outermost call receives the listener, so onFinished fires once, after the
        // whole walk.
        if (listener1 != null) {
            listener1.onFinished();
        }
    }

    /**
     * Deletes every file, whatever its extension, and like clearDirectory it leaves the
     * directories. The listener is passed down, so onFinished fires once for each visited entry,
     * children before their parent. A folder holding two files gives three calls.
     */
    public static void deleteRecursively(File file1, CacheCleanListener listener1) {
        if (file1.exists())
            if (file1.isFile()) {
                file1.delete();
            } else {
                if (file1.isDirectory()) {
                    File[] fileArr = file1.listFiles();
                    for (int i = 0; i < fileArr.length; i++) {
                        LogUtils.logError(fileArr[i].getName());
                        deleteRecursively(fileArr[i], listener1);
                    }
                }
            }
        if (listener1 != null) {
            listener1.onFinished();
        }
    }
    public static void clearAudioCache(){
        if (!StringUtils.isEmpty(audioDir)) {
            File file = new File(audioDir);
            // Only the direct children are deleted. A subdirectory that is not empty stays,
            // because File.delete fails on a non-empty directory.
            if(file!=null&&file.exists()){
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    for (File file1 : listFiles) {
                        file1.delete();
                    }
                }
            }
        }
    }

    /**
     * Counts only file lengths and no directory entries. It must be given a directory: for a plain
     * file, listFiles returns null and the loop throws, which the caller sees as an exception.
     */
    public static long getFileSize(File file) throws Exception {
        long size = 0;
        File[] fileList = file.listFiles();
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isDirectory()) {
                size = size + getFileSize(fileList[i]);
            } else {
                size = size + fileList[i].length();
            }
        }
        return size;
    }

    /**
     * 转换成MB或GB
     */
    public static String formatSize(long fileSize) {
        // 1,572,864 bytes gives 1.50MB and 1536 gives 1.50KB. Exactly 1,048,576 is not above the
        // MB bound, so it prints 1024.00KB. Below 1024 the raw count is printed, for example 500B.
        String fileSizeString;
        if (fileSize > 1073741824f) {
            fileSizeString = new DecimalFormat("#.00").format(fileSize / 1073741824f) + "G";
        } else if (fileSize > 1024 * 1024) {
            fileSizeString = new DecimalFormat("#.00").format(fileSize / (1024 * 1024f)) + "MB";
        } else if (fileSize >= 1024) {
            fileSizeString = new DecimalFormat("#.00").format(fileSize / (1024f)) + "KB";
        } else {
            fileSizeString = fileSize + "B";
        }
        return fileSizeString;
    }
    public static String formatSizeShort(long fileSize) {
        String fileSizeString;
        // Same bounds as formatSize, with one decimal and one-letter units. 1,572,864 gives 1.5M
        // and 2048 gives 2.0K.
        if (fileSize > 1073741824f) {
            fileSizeString = new DecimalFormat("#.0").format(fileSize / 1073741824f) + "G";
        } else if (fileSize > 1024 * 1024) {
            fileSizeString = new DecimalFormat("#.0").format(fileSize / (1024 * 1024f)) + "M";
        } else if (fileSize >= 1024) {
            fileSizeString = new DecimalFormat("#.0").format(fileSize / (1024f)) + "K";
        } else {
            fileSizeString = fileSize + "B";
        }
        return fileSizeString;
    }
    public static String formatSpeed(int speed) {
        String speedS;
        // The input is in KB/s. 1536 gives 1.5M/s, 800 gives 800KB/s, and a negative value also
        // falls into the KB/s branch.
        if (speed >= 1024) {
            speedS = new DecimalFormat("#.0").format(speed / (1024f)) + "M/s";
        } else if (speed < 1024) {
            speedS = speed + "KB/s";
        } else {
            speedS = "0KB/s";
        }
        return speedS;
    }

    public static void deleteFileByPath(String url) {
        File file = new File(url);
        if(file!=null&&file.exists()){
            file.delete();
        }
    }
    public static void deleteFile(File file) {
        if(file!=null&&file.exists()){
            file.delete();
        }
    }

    public interface CacheCleanListener {
        public void onFinished();
        public void onDelete(String path, String name, String size);


    }

}
