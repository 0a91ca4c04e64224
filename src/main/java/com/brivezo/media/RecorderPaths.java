/*
 * Builds paths for recording files inside a fixed directory on external storage, creating that
 * directory when it is missing.
 */
package com.brivezo.media;

import android.os.Environment;

import java.io.File;

/**
 * 得到录音文件保存的路径和目录
 * 
 */
public final class RecorderPaths {

    private static final String RECORDER_DIR = "jbs/recorder";

    public static String resolvePath(String fileName) {
        // When storage is not mounted the prefix is empty, so the bare fileName comes back as a
        // relative path.
        return ensureRecorderDirectory() + fileName;
    }

    /**
     * @return ${external_storage_root}/jbs/recorder/, or an empty string when
     *         external storage is not mounted
     */
    private static String ensureRecorderDirectory() {
        String strPath = "";
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            strPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator + RECORDER_DIR + File.separator;
            File dir = new File(strPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return strPath;
    }
}
