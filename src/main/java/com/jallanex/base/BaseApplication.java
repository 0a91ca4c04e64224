/*
 * Application base class that reads its settings from the manifest meta-data, configures the
 * global image loader, and installs itself as the process-wide handler for uncaught exceptions.
 * onCreate runs loadMetaData, which fills the static directory and debugMode fields and then calls
 * initImageLoader. initImageLoader builds its cache path from the directory field, so it depends
 * on loadMetaData having run first. When any thread crashes, uncaughtException builds a text
 * report, writes and logs it, passes it to the subclass through saveCrashLog, and then kills the
 * process.
 */
package com.jallanex.base;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.jallanex.R;
import com.jallanex.utils.AndroidUtils;
import com.jallanex.utils.FileStorage;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.ResourceUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description:公用的Application基类
 */
public abstract class BaseApplication extends Application implements Thread.UncaughtExceptionHandler {
	private String logTag = BaseApplication.class.getSimpleName();

	/**
	 * Fallback used when the manifest meta-data has no "directory" value or has an empty one.
	 */
	public static String defaultDirectory = "testSDCard";
	public static String directory;
	public static boolean debugMode;
	private final String debugKey = "debug";
	private final String directoryKey = "directory";
	private final boolean defaultDebugMode = true;

	@Override
	@SuppressLint("SimpleDateFormat")
	public void uncaughtException(Thread thread, Throwable ex) {
		// The report is tab-separated: local time, SDK level, device model, the exception's
		// toString, then the full stack trace.
		StringBuilder sb = new StringBuilder();  
        String hoastTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());  
        sb.append("Hoast time is ");  
        sb.append(hoastTime + " \t");  
        int sdk_version = Build.VERSION.SDK_INT;  
        sb.append("Version code is ");  
        sb.append(sdk_version + "\t");  
        String model_name = Build.MODEL;  
        sb.append("Model is ");  
        sb.append(model_name + "\t");  
        String e_content = ex.toString();  
        sb.append(e_content + "\t");  
        StringWriter sw = new StringWriter();  
        ex.printStackTrace(new PrintWriter(sw));  
        String crash_content = sw.toString();  
        sb.append(crash_content);  
          
        FileStorage.writeLogFile(sb.toString(), "log.txt");  
        LogUtils.logError(logTag, sb.toString());
        
        // Runs just before the process is killed, so the subclass has to finish its work before
        // returning. Anything it starts asynchronously may never complete.
        saveCrashLog(sb.toString());
        
        android.os.Process.killProcess(android.os.Process.myPid());  
	}

	protected abstract void saveCrashLog(String crash_content);
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.logInfo("TAG", "Application Start Time "+System.currentTimeMillis());
		loadMetaData();
		// Installed after loadMetaData, so a crash during meta-data loading or image-loader setup
		// is not caught by this handler.
		Thread.setDefaultUncaughtExceptionHandler(this); //异常捕获
	}
	
	public void loadMetaData() {
		ApplicationInfo appInfo =  ResourceUtils.getApplicationInfo(getApplicationContext());
		// Without a meta-data bundle, directory stays null and then takes the default, while
		// debugMode keeps whatever value it already had.
		if (appInfo != null && appInfo.metaData != null) {
			Bundle bundle = appInfo.metaData;
			directory = bundle.getString(directoryKey);
			// debug默认是true
			debugMode = bundle.getBoolean(debugKey, true);
		}
		if (TextUtils.isEmpty(directory)) {
			directory = defaultDirectory;
		}
		// Must run after directory is set, because initImageLoader reads the static field.
		initImageLoader(directory);
		LogUtils.logInfo(logTag, "application settings, directory: " + directory + ", isDebug: " + debugMode);
	}

	public void initImageLoader(String dir) {
		// ImageLoader配置
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error).showStubImage(R.drawable.ic_stub)
				.cacheOnDisc(true).resetViewBeforeLoading()
				.imageScaleType(ImageScaleType.EXACTLY)
				.delayBeforeLoading(100)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		
		// For example, the default directory gives "testSDCard/cache/images", appended to whatever
		// AndroidUtils.getSdCardPath() returns.
		String cacheDirectory = directory + "/cache/images";
		// One sixth of the heap limit, e.g. a 192 MB maximum heap gives a memory cache of 32 MB.
		int maxMemoryCacheSize = (int)(Runtime.getRuntime().maxMemory() / 6);
		File discCacheDir = new File(AndroidUtils.getSdCardPath() + cacheDirectory);

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.memoryCacheExtraOptions(480, 800)
				.threadPoolSize(3)
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache())
				.memoryCacheSize(maxMemoryCacheSize)
				.discCacheSize(500*1024*1024)
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.discCacheFileCount(200)
				.discCache(new UnlimitedDiskCache(discCacheDir))
				.defaultDisplayImageOptions(options)
				.imageDownloader(new BaseImageDownloader(getApplicationContext(), 5 * 1000, 30 * 1000)) // connectTimeout(5s), readTimeout(30s)
				.writeDebugLogs()
				.build();

		ImageLoader.getInstance().init(config);
		
		if (debugMode) {
			L.enableLogging();
			com.umeng.socialize.utils.f.b = true;  //显示调试信息
		} else {
			L.disableLogging();
			com.umeng.socialize.utils.f.b = false;
		}
	}
}
