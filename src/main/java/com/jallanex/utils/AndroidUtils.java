package com.jallanex.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Timer;

/*
### Common Tools for Android

*/
public final class AndroidUtils {

  // 获取或创建文件
  public static File getOrCreateFile(String directory, String name) {
    // Missing directories are made first, because createNewFile throws when the parent is absent.
    // The File is returned even if creation failed, and the error is only printed.
    new File(directory).mkdirs();

    File file = new File(directory, name);
    if (!file.exists()) {
      try {
        file.createNewFile();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return file;
  }

  // 连接文件路径, 两段之间只在缺少分隔符时补上
  public static String joinPath(String head, String tail) {
    // A separator is added only when neither side has one, with '/' as the separator: "a" + "b"
    // gives "a/b", "a/" + "b" gives "a/b", "a/" + "/b" keeps both and gives "a//b". An empty head
    // counts as no separator, so "" + "b" gives "/b".
    boolean headEndsWithSeparator = head.length() > 0 && head.charAt(head.length() - 1) == File.separatorChar;
    boolean tailStartsWithSeparator = tail.length() > 0 && tail.charAt(0) == File.separatorChar;
    if (headEndsWithSeparator || tailStartsWithSeparator) {
      return head + tail;
    }
    return head + File.separatorChar + tail;
  }

  // Get a file name for cache.
  public static String getCacheFileName(String url) {
    // A null url gives the empty name instead of throwing.
    if (url == null) {
      return "";
    }
    String suffix = "";
    // The extension is matched anywhere in the url, not only at the end, and only in all lower or
    // all upper case. A url holding both ".jpg" and ".png" gets ".jpg.data".
    if (url.contains(".jpg") || url.contains(".JPG")) {
      suffix = ".jpg.data";
    } else if (url.contains(".png") || url.contains(".PNG")) {
      suffix = ".png.data";
    }

    return Md5Utils.md5HexOfString(url) + suffix;
  }

  public static int getAvailableStorageMb() {
    int availableSize = 0;
    StatFs f = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
    // Block size and count are widened to double so the product cannot overflow int before
    // dividing. For example, 4096-byte blocks × 262144 free blocks = 1073741824 bytes = 1024 MB.
    // The fraction is truncated.
    double blockSize = f.getBlockSize();
    double freeBlocks = f.getAvailableBlocks();
    availableSize = (int) (blockSize * freeBlocks / 1024 / 1024);
    return availableSize;
  }

  /**
   * 获取 SD 卡文件路径
   *
   * @return
   */
  public static String getExternalStoragePath() {
    // The path always ends with a separator, so a file name can be appended directly.
    return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
  }

  public static String getSdCardPath() { return getExternalStoragePath(); }

  /**
   * 创建目录
   *
   * @param parent 父目录
   * @param child  需要创建的目录
   * @return 返回创建目录的路径
   */
  public static String createDirectory(String parent, String child) {
    File dir = new File(parent);
    if (!dir.exists()) dir.mkdirs();

    File file = new File(parent, child);
    if (!file.exists()) file.mkdirs();

    // The path is returned whether or not mkdirs succeeded.
    return file.getAbsolutePath();
  }

  /**
   * 读取流的内容，转换成字符串
   *
   * @param in
   * @param encode 转换编码
   * @return
   */
  public static String readStreamToString(InputStream in, String encode) {
    // Reads the whole stream into memory, then decodes it with the named charset. Both streams are
    // closed in every case, so the caller must not reuse in. Any failure, including an unknown
    // charset name, gives "" rather than null.
    String value = null;

    ByteArrayOutputStream outStream = null;
    try {
      outStream = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      int len;
      while ((len = in.read(buffer)) != -1) {
        outStream.write(buffer, 0, len);
      }
      buffer = outStream.toByteArray();
      value = new String(buffer, encode);
    } catch (Exception e) {
      e.printStackTrace();
      value = "";
    } finally {
      closeQuietly(outStream);
      closeQuietly(in);
    }
    return value;
  }

  /**
   * 拷贝文件。
   *
   * @param source 源文件路径
   * @param dest 目标文件路径
   * @return true拷贝成功，否则拷贝失败
   */
  public static boolean copyFile(String source, String dest) {
    boolean isSuccess = false;
    // Null or empty paths return false without touching the file system.
    if (TextUtils.isEmpty(source) || TextUtils.isEmpty(dest)) {
      return isSuccess;
    }

    File sourceFile = new File(source);
    File destFile = new File(dest);
    BufferedOutputStream bos = null;
    BufferedInputStream bis = null;
    try {
      bis = new BufferedInputStream(new FileInputStream(sourceFile));
      // The destination is created or truncated. A copy that fails midway leaves a partial file
      // and returns false.
      bos = new BufferedOutputStream(new FileOutputStream(destFile));
      byte[] buffer = new byte[1024];
      int len = 0;
      while ((len = bis.read(buffer)) != -1) {
        bos.write(buffer, 0, len);
      }
      bos.flush();
      // This is set only after every byte is written and flushed. Errors while closing do not
      // change it.
      isSuccess = true;
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      closeQuietly(bis);
      closeQuietly(bos);
    }
    return isSuccess;
  }

  /**
   * 将流写入到文件系统内。
   *
   * @param filePath 文件路径
   * @param inputStream 输入流
   * @return 返回路径值
   */
  public static String writeStreamToFile(String filePath, InputStream inputStream) {
    // The path is returned in every case, including a null stream or a failed write.
    String value = filePath;
    if (inputStream == null) return value;
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(filePath);
      byte[] buffer = new byte[1024];
      int len = -1;
      while ((len = inputStream.read(buffer)) != -1) {
        fos.write(buffer, 0, len);
      }
      fos.flush();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      closeQuietly(fos);
      // The input stream is closed here, so the caller hands it over.
      closeQuietly(inputStream);
    }
    return value;
  }

  /**
   * 将文件拷贝到cache目录下, 默认的文件名为kokozuTemp.jpg.
   *
   * @param context
   * @param file
   * @return 新文件路径，创建文件失败时返回null
   */
  public static String copyToDefaultCache(Context context, String file) {
    return copyToCache(context, file, "brivezoTemp.jpg");
  }

  /**
   * 将文件拷贝到cache目录下.
   *
   * @param context
   * @param file
   * @param newName
   * @return 新文件路径，创建文件失败时返回null
   */
  public static String copyToCache(Context context, String file, String newName) {
    String newPath = null;
    // newPath is set before the copy and reset to null if copyFile fails. It is also null if
    // createNewFile throws. An existing file is reused and then overwritten.
    File cacheFile = new File(context.getCacheDir(), newName);
    try {
      cacheFile.createNewFile();
      newPath = cacheFile.getAbsolutePath();
      if (!copyFile(file, newPath)) {
        newPath = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return newPath;
  }

  /**
   * cache目录路径
   *
   * @param context
   * @param bitmap
   * @return
   */
  public static String saveBitmapToDefaultCache(Context context, Bitmap bitmap) {
    return saveBitmapToCache(context, bitmap, "brivezoTemp.jpg");
  }

  /**
   * cache目录路径
   *
   * @param context
   * @param bitmap
   * @return
   */
  public static String saveBitmapToCache(Context context, Bitmap bitmap, String newName) {
    String newPath = null;
    File cacheFile = new File(context.getCacheDir(), newName);
    try {
      cacheFile.createNewFile();
      newPath = cacheFile.getAbsolutePath();
      // Null is returned both when the save reports failure and when createNewFile throws.
      if (BitmapUtils.saveBitmap(bitmap, newPath)) {//save bitmap successfully
      } else {//save bitmap failure
        newPath = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return newPath;
  }

  /*-- files --*/

  // 从 Assets 拷贝文件到手机 WorldReadable 的内部目录下
  @SuppressLint("WorldReadableFiles")
  public static boolean copyAssetToFiles(Context context, String srcName, String destName) {
    boolean result = true;
    InputStream inputStream = null;
    FileOutputStream outputStream = null;
    try {
      inputStream = context.getAssets().open(srcName);
      // Writes into the app's files directory under destName, replacing any earlier content.
      outputStream = context.openFileOutput(destName, Context.MODE_WORLD_READABLE);
      byte[] buffer = new byte[1024];
      int size = 0;
      while ((size = inputStream.read(buffer)) > 0) {
        outputStream.write(buffer, 0, size);
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Any failure, including a missing asset, gives false and may leave a partial file.
      result = false;
    } finally {
      closeQuietly(outputStream);
      closeQuietly(inputStream);
    }

    return result;
  }

  public static boolean closeQuietly(Closeable io) {
    // True only when io was non-null and closed without error. A null argument is ignored and
    // gives false.
    boolean result = false;
    if (io != null) {
      try {
        io.close();
        result = true;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  // if a package exists.
  public static boolean isPackageInstalled(Context context, String packageName) {
    boolean result = false;
    if (!TextUtils.isEmpty(packageName)) {
      // Names are compared ignoring case. A null or empty name returns false without querying the
      // package manager.
      List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(0);
      for (int i = 0; i < packs.size(); i++) {
        if (packageName.equalsIgnoreCase(packs.get(i).packageName)) {
          result = true;
          break;
        }
      }
    }
    return result;
  }

  // Install an apk file.
  public static void installApk(Context context, String apkFilePath) {
    if (apkFilePath != null) {
      context.startActivity(createInstallIntent(apkFilePath));
    }
  }

  /**创建安装应用的intent.
   * <p/>
   * <b>Tip:</b> if apk path is empty, return null.<br/>
   * otherwise, return the intent.
   *
   * @param apkFilePath
   * @return intent for package manager to install package.
   */
  public static Intent createInstallIntent(String apkFilePath) {
    if (StringUtils.isEmpty(apkFilePath)) {
      return null;
    }
    // Mode 644 lets other processes read the file. chmod runs in its own process and is waited
    // for.
    chmodFile("644", apkFilePath);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // NEW_TASK is needed when the context is not an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setDataAndType(Uri.parse("file://" + apkFilePath), "application/vnd.android.package-archive");
    return intent;
  }

  /**设置文件权限.<br/>
   * <br/>
   * r    可读<br/>
   * w    可写<br/>
   * x    可执行<br/>
   * <br/>
   * <h4>执行指令权限用三个数字表示</h4>
   * user(u)  group(g)   all(a)<br/>
   * 7 = rwx<br/>
   * 6 = rw-<br/>
   * 5 = r-x<br/>
   * 4 = r--<br/>
   * 3 = -wx<br/>
   * 2 = -w-<br/>
   * 1 = --x<br/>
   * 0 = ---<br/>
   * <br/>
   * 数字为user + group + all<br/>
   * example: 700<br/>
   * user = rwx<br/>
   * group = ---<br/>
   * all = ---

   * @param mode
   * @param filePath
   */
  public static void chmodFile(String mode, String filePath) {
    try {
      // Passing an array keeps a path with spaces as one argument. A nonzero chmod exit is not
      // reported.
      String[] command = {"chmod", mode, filePath};
      Process process = Runtime.getRuntime().exec(command);
      try {
        process.waitFor();
      } finally {
        closeQuietly(process.getOutputStream());
        closeQuietly(process.getInputStream());
        closeQuietly(process.getErrorStream());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**判断应用的进程是否在前台执行.
   * <p/>
   * <b>Permissions</b><br/>
   * android.permission.GET_TASKS
   *
   * @param context
   * @return true if the application is in the foreground.
   */
  public static boolean isAppInForeground(Context context) {
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    try {
      // Only the top task is fetched. Any exception, such as an empty list or a missing
      // permission, gives false.
      ActivityManager.RunningTaskInfo topTask = activityManager.getRunningTasks(1).get(0);
      String appPackage = topTask.topActivity.getPackageName();
      return (!TextUtils.isEmpty(appPackage) && appPackage.equals(context.getPackageName()));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**判断服务是否正在运行.
   *
   * @param context
   * @param serviceClass
   * @return true if the service is running.
   */
  public static boolean isServiceRunning(Context context, Class<? extends Service> serviceClass) {
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

    // max return 50 services.
    List<ActivityManager.RunningServiceInfo> rs = manager.getRunningServices(50);

    String className = serviceClass.getName();
    for (int i = 0; i < ListUtils.size(rs); i++) {
      ActivityManager.RunningServiceInfo si = rs.get(i);
      String serviceName = si.service.getClassName();

      if (className.equals(serviceName)) {
        return true;
      }
    }

    return false;
  }

  // APK文件是否有效
  public static boolean isApkArchiveValid(Context context, String apkFilePath) {
    boolean result = true;
    try {
      // A null result means the file could not be parsed as a package. That case and any exception
      // both count as invalid.
      Object info = context.getPackageManager().getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
      if (info == null) {
        result = false;
      }
    } catch (Exception e) {
      e.printStackTrace();

      result = false;
    }
    return result;
  }

  /**show input keyboard for the view after a delay of 600 ms.
   *
   * @param context
   * @param view the view to focus.
   */
  public static void showKeyboardDelayed(Context context, View view) {
    // Each call starts a new Timer, and the task runs on the Timer's thread.
    new Timer().schedule(new ShowKeyboardTask(context, view), 600L);
  }

  /**隐藏当前焦点视图的键盘.
   */
  public static void hideKeyboard(Activity activity) {
    try {
      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      // hideSoftInputFromWindow needs a window token. With no focused view, nothing is hidden.
      if (imm.isActive() && activity.getCurrentFocus() != null) {
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**隐藏键盘
   *
   * @param view 显示键盘的view
   */
  public static void hideKeyboardForView(Activity activity, View view) {
    try {
      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      // A view not attached to a window has no token, so nothing is hidden.
      if (imm.isActive() && view.getWindowToken() != null) {
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**启动系统设置窗口.
   *
   * @param context
   */
  public static void openSettings(Context context) {
    try {
      Intent intent;
      // API 11 and up use the public settings action. Older levels name the settings activity
      // explicitly. A failure to start is printed and ignored.
      if (Build.VERSION.SDK_INT > 10) {
        intent = new Intent(Settings.ACTION_SETTINGS);
      } else {
        intent = new Intent();
        ComponentName cm = new ComponentName("com.android.settings", "com.android.settings.Settings");
        intent.setComponent(cm);
        intent.setAction("android.intent.action.VIEW");
      }

      context.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
