/*
 * Saves small string values as text files under the AppUtils root directory, and writes log files
 * into its log subfolder. Each file constant starts with a slash and is appended directly to
 * rootDir to form the path. writeFile replaces the whole file but readFile returns only its first
 * line, so a value written with line breaks reads back cut short. The .txt names survive
 * CacheUtils.onCleanCache, which walks the same root but skips names containing .txt.
 */
package com.jallanex.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileStorage {
    public static final String topIdFile = "/jbs_topid.txt";
    public static final String topIdLoginFile = "/jbs_topid_login.txt";
    public static final String clientIdFile = "/jbs_client_id.txt";
    public static final String setupFile = "/jbs_setup.txt";//通知栏开关;
    public static final String messageStateKey = "message_state";//消息通知
    public static final String soundStateKey = "sound_state";//声音开关
    public static final String vibrationStateKey = "vibration_state";//震动开关
    /**
     * Ends with a slash, so the keys passed to writeLogFile are bare file names.
     */
    public static final String logDir = AppUtils.getRootDir() + "/log/";
    public static final String rootDir = AppUtils.getRootDir();

    /**
     * The key must start with a separator. A null content writes an empty file. Any failure, such
     * as a missing root folder, is printed and swallowed, so the caller cannot tell whether the
     * write happened.
     */
    public static void writeFile(String content, String key) {

        LogUtils.logError("HomeFragment","IOUtils18行存储路径"+rootDir);
        File file;
        file = new File(rootDir + key);
        FileOutputStream output = null;
        OutputStreamWriter writer = null;
        BufferedWriter bufWriter = null;
        try {
            // The false flag truncates, so each call replaces the earlier value instead of
            // appending to it.
            output = new FileOutputStream(file, false);
            writer = new OutputStreamWriter(output);
            bufWriter = new BufferedWriter(writer);
            bufWriter.write(content == null ? "" : content);
            bufWriter.flush();
            bufWriter.close();
            writer.close();
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // On success the stream is already closed and closing it again has no effect. This
            // close matters on the exception path.
            if (output != null) try { output.close(); } catch (IOException ignored) { }
        }
        LogUtils.logError("HomeFragment","IOUtils36行写入数据"+content);
    }

    /**
     * Creates an empty file when none exists. An empty file makes readLine return null, which
     * comes back as "", and any read error also gives "". Both this reader and writeFile use the
     * platform default charset.
     */
    public static String readFile(String key) {

        LogUtils.logError("HomeFragment","IOUtils42行读取数据");
        File file = new File(rootDir + key);
        if(!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileInputStream inputStream = null;
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        String content = "";
        try {
            if (file != null) {
                inputStream = new FileInputStream(file);
                inputReader = new InputStreamReader(inputStream);
                bufReader = new BufferedReader(inputReader);
                content = bufReader.readLine();
                inputStream.close();
                inputReader.close();
                bufReader.close();
            } else {
                content = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) try { inputStream.close(); } catch (IOException ignored) { }
        }
        if (content != null) LogUtils.logError("HomeFragment","IOUtils72行读取数据"+content);
        return content == null ? "" : content;
    }

    /**
     * 存储日志
     */
    public static void writeLogFile(String content, String key) {
        File file2 = new File(logDir);
        // mkdirs creates every missing parent, so the first log write works even when no log
        // folder exists yet.
        if (!file2.exists()) file2.mkdirs();
        File file = new File(logDir + key);
        FileOutputStream output = null;
        OutputStreamWriter writer = null;
        BufferedWriter bufWriter = null;
        try {
            output = new FileOutputStream(file, false);
            writer = new OutputStreamWriter(output);
            bufWriter = new BufferedWriter(writer);
            bufWriter.write(content == null ? "" : content);
            bufWriter.flush();
            bufWriter.close();
            writer.close();
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (output != null) try { output.close(); } catch (IOException ignored) { }
        }
    }
}
