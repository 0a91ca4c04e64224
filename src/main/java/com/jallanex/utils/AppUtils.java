/*
 * Wraps one shared OkHttpClient in a lazily created singleton: get, post and upload build tagged
 * requests and hand them to enqueue, while two Downloader instances stream a GET body to a file.
 * Each outcome is posted through a main-looper Handler, so HttpCallback methods run on the UI
 * thread, with onStart first. The remaining static helpers share one lazily opened
 * SharedPreferences file and static memory caches for screen and status bar sizes, launch flags,
 * storage folders under the app directory, device identifiers and version info. Cached values such
 * as screen size and device id are read from memory first, then preferences, then the system.
 */
package com.jallanex.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.jallanex.base.BaseApplication;
import com.jallanex.utils.net.ProgressHelper;
import com.jallanex.utils.net.RequestProgressListener;
import com.jallanex.utils.net.ResponseProgressListener;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.BufferedSink;
import okio.Okio;

/**
 * The app's HTTP client: one shared OkHttpClient, requests tagged so they can be cancelled, and
 * every HttpCallback method run on the main thread. Below it, the app's shared static helpers.
 */
public class AppUtils {

	/**
	 * Created on the first getInstance call. Every static entry point and alias goes through it,
	 * so all requests share one client and one Handler.
	 */
	private static AppUtils instance;

	/**
	 * Used by get, post and upload, and cancel(tag) calls cancel on this same instance.
	 */
	private final OkHttpClient client = new OkHttpClient();
	/**
	 * Bound to the main looper, so every deliver* post runs on the UI thread whichever thread
	 * OkHttp calls back on.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	/** Saves to the given file path (ApkDownloader). */
	private final Downloader fileDownloader = new Downloader(false);
	/** Saves into the given directory under the MD5 hex of the url (DownloadManager). */
	private final Downloader dirDownloader = new Downloader(true);

	AppUtils() {
	}

	/**
	 * Checks for null before taking the lock and again inside it, so of two threads racing on the
	 * first call only the first one builds an instance.
	 */
	public static AppUtils getInstance() {
		if (instance == null) {
			synchronized (AppUtils.class) {
				if (instance == null) {
					instance = new AppUtils();
				}
			}
		}
		return instance;
	}

	/**
	 * init, initRequest, initialize and prepare are aliases that all return the singleton.
	 */
	public static AppUtils init() {
		return getInstance();
	}

	public static AppUtils initRequest() {
		return getInstance();
	}

	public static AppUtils initialize() {
		return getInstance();
	}

	public static AppUtils prepare() {
		return getInstance();
	}

	/**
	 * Static access to the file-path downloader. getDownloader below returns the directory one
	 * instead.
	 */
	public static Downloader getHttpClient() {
		return getInstance().fileDownloader;
	}

	public Downloader getDownloader() {
		return dirDownloader;
	}

	public static AppUtils getUploader() {
		return getInstance();
	}

	/**
	 * newMultipartRequest and multipart both yield the singleton, so a chain such as
	 * newMultipartRequest().multipart().upload(...) uses the shared client.
	 */
	public static AppUtils newMultipartRequest() {
		return getInstance();
	}

	public AppUtils multipart() {
		return this;
	}

	/**
	 * With no body set, OkHttp sends a GET, and the tag lets cancel(tag) stop it.
	 */
	public static void get(String url, HttpCallback<String> callback, Object tag) {
		getInstance().enqueue(getInstance().client,
				new Request.Builder().url(url).tag(tag).build(), callback);
	}

	/** Form-urlencoded POST of the params. */
	public static void post(String url, HttpCallback<String> callback, FormParam[] params, Object tag) {
		// params must be non-null, and pairs are added in array order.
		FormEncodingBuilder builder = new FormEncodingBuilder();
		for (FormParam param : params) {
			builder.add(param.key, param.value);
		}
		getInstance().enqueue(getInstance().client,
				new Request.Builder().url(url).post(builder.build()).tag(tag).build(), callback);
	}

	/**
	 * postForm and send forward unchanged to post.
	 */
	public static void postForm(String url, HttpCallback<String> callback, FormParam[] params, Object tag) {
		post(url, callback, params, tag);
	}

	public static void send(String url, HttpCallback<String> callback, FormParam[] params, Object tag) {
		post(url, callback, params, tag);
	}

	/**
	 * Multipart POST: the form fields, then each file under the key at the same index. keys and
	 * files may be null (no files).
	 */
	public void upload(String url, String[] keys, File[] files, FormParam[] params,
			HttpCallback<String> callback, RequestProgressListener progress, Object tag) {
		// FORM type makes this a multipart/form-data body.
		MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
		for (FormParam param : params) {
			builder.addFormDataPart(param.key, param.value);
		}
		// Files are skipped unless both arrays are present. keys needs at least files.length
		// entries because key i names file i, e.g. keys {"a","b"} with files {f1,f2} sends f1 as a
		// and f2 as b.
		if (keys != null && files != null) {
			for (int i = 0; i < files.length; i++) {
				// Each file is sent as application/octet-stream with its own name as the part's
				// filename.
				builder.addFormDataPart(keys[i], files[i].getName(),
						RequestBody.create(MediaType.parse("application/octet-stream"), files[i]));
			}
		}
		// The finished multipart body is wrapped by ProgressHelper together with the listener, and
		// that wrapper is what gets posted.
		RequestBody body = ProgressHelper.createProgressBody(builder.build(), progress);
		enqueue(client, new Request.Builder().url(url).post(body).tag(tag).build(), callback);
	}

	/** Cancels every queued or running request carrying this tag. */
	public static void cancel(Object tag) {
		getInstance().client.cancel(tag);
	}

	/**
	 * release is another name for cancel.
	 */
	public static void release(Object tag) {
		cancel(tag);
	}

	/**
	 * Being an inner class, it reaches the outer instance's client and deliver* helpers directly.
	 */
	public class Downloader {
		private final boolean destIsDirectory;

		Downloader(boolean destIsDirectory) {
			this.destIsDirectory = destIsDirectory;
		}

		/**
		 * GETs url and writes the body to dest; onSuccess gets the saved file's path. Progress
		 * comes from a progress interceptor on a clone of the shared client, so cancel(tag)
		 * still reaches it.
		 */
		public void download(String url, String dest, Object tag, final HttpCallback<String> callback,
				ResponseProgressListener progress) {
			final File target;
			// Directory mode creates the folder first. The same url always maps to the same file
			// name, so downloading it again overwrites the earlier file.
			if (destIsDirectory) {
				new File(dest).mkdirs();
				target = new File(dest, Md5Utils.md5HexOfString(url));
			} else {
				target = new File(dest);
			}
			OkHttpClient progressClient = ProgressHelper.addProgressInterceptor(client, progress);
			Request request = new Request.Builder().url(url).tag(tag).build();
			// Posted before the call is enqueued, so onStart sits ahead of the outcome in the main
			// looper's queue.
			deliverStart(callback);
			progressClient.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Request request, IOException e) {
					deliverFailure(callback, request, e);
				}

				@Override
				public void onResponse(Response response) throws IOException {
					// Error statuses save nothing: the body is closed and onFailure gets an
					// IOException such as "HTTP 404".
					if (!response.isSuccessful()) {
						response.body().close();
						deliverFailure(callback, response.request(), new IOException("HTTP " + response.code()));
						return;
					}
					BufferedSink sink = null;
					try {
						// close is inside the try, so a failure while flushing the last buffered
						// bytes is handled like a write error.
						sink = Okio.buffer(Okio.sink(target));
						sink.writeAll(response.body().source());
						sink.close();
					} catch (IOException e) {
						// On a failed write the sink is closed quietly and the partial file
						// deleted, so no truncated file remains at target.
						if (sink != null) {
							try {
								sink.close();
							} catch (IOException ignored) {
							}
						}
						target.delete();
						deliverFailure(callback, response.request(), e);
						return;
					} finally {
						// Runs on every path out of the try, releasing the response body after
						// both success and failure.
						response.body().close();
					}
					// Reached only when the write completed. The callback gets the file path, not
					// the body.
					deliverSuccess(callback, target.getPath());
				}
			});
		}
	}

	/**
	 * Shared by get, post and upload: onStart comes first, then either onFailure or onResponse
	 * plus onSuccess, all on the main thread.
	 */
	private void enqueue(OkHttpClient okHttpClient, Request request, final HttpCallback<String> callback) {
		deliverStart(callback);
		okHttpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
				deliverFailure(callback, request, e);
			}

			@Override
			public void onResponse(Response response) throws IOException {
				String body;
				try {
					// The body is read into a String before the status is checked, which consumes
					// it for both outcomes. A read failure is reported through onFailure.
					body = response.body().string();
				} catch (IOException e) {
					deliverFailure(callback, response.request(), e);
					return;
				}
				// Non-2xx statuses become failures carrying "HTTP " plus the code, e.g. "HTTP
				// 500", and the body text is dropped.
				if (!response.isSuccessful()) {
					deliverFailure(callback, response.request(), new IOException("HTTP " + response.code()));
					return;
				}
				deliverSuccess(callback, body);
			}
		});
	}

	private void deliverStart(final HttpCallback<String> callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onStart();
			}
		});
	}

	private void deliverFailure(final HttpCallback<String> callback, final Request request, final Exception e) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onFailure(request, e);
			}
		});
	}

	/**
	 * Both callback methods run in one posted task, so no other main-thread message falls between
	 * them.
	 */
	private void deliverSuccess(final HttpCallback<String> callback, final String result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onResponse(result);
				callback.onSuccess(result);
			}
		});
	}

	/**
	 * One name/value pair, used both for url-encoded forms and for multipart fields.
	 */
	public static class FormParam {
		final String key;
		final String value;

		public FormParam(String key, String value) {
			this.key = key;
			this.value = value;
		}
	}

	/**
	 * Receives a request's outcome on the main thread. A reply goes to both onResponse and
	 * onSuccess; subclasses override one of them. Every caller uses String (the body, or the
	 * saved path for downloads).
	 */
	public static abstract class HttpCallback<T> {
		public void onStart() {
		}

		public abstract void onFailure(Request request, Exception e);

		public void onResponse(T response) {
		}

		public void onSuccess(T response) {
		}
	}

    /*
     * 应用工具类:应用的一些公用的方法
     *
     */

    /**
     * 源码的目录名称:如对应数据提交的源码
     */
    public static final String SRC_DIR = "src";
    /**
     * 属性文件目录:如各种json文件
     */
    public static final String ASSETS_DIR = "assets";

    /**
     * 默认应用路径
     */
    private static final String DATA_DIR = "data";
    private static final String MEDIA_DIR = "media";
    private static final String IMAGE_DIR = "image";
    private static final String TEMP_DIR = "temp";
    private static final String CACHE_DIR = "cache";

    // SharedPreferences 存储类名
    private static final String PREFS_NAME = "configs_info";
    // 屏幕宽度
    private static final String KEY_SCREEN_WIDTH = "screen_width";
    // 屏幕高度
    private static final String KEY_SCREEN_HEIGHT = "screen_height";
    // 状态栏高度
    private static final String KEY_STATUS_BAR_HEIGHT = "status_bar_height";
    // 是否第一次
    private static final String KEY_FIRST_LAUNCH = "app_first_launch";
    // 设备号
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * Opened once from the first context passed to any helper, then reused by all preference reads
     * and writes.
     */
    private static SharedPreferences prefs;

    private static void initPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * Memory copy of the device id. Once set, it is returned without touching preferences or
     * TelephonyManager.
     */
    private static String cachedImei;

    /**
     * Set by getVersionName once a non-empty name is read.
     */
    private static String versionName;

    /**
     * 获取屏幕,宽、高,状态栏像素高度
     */
    public static void saveScreenAndStatusBar(Activity activity) {
        // 获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The full display size is kept both in memory and in preferences.
        saveScreenSize(activity, dm.widthPixels, dm.heightPixels);
        // new Handler() needs the calling thread to have a Looper. The task runs one second later
        // on that looper.
        new Handler().postDelayed(new StatusBarHeightTask(activity), 1000);
    }

    /**
     * -1 means not yet known. getScreenWidth and getScreenHeight fill these from preferences or
     * the display.
     */
    private static int screenWidth = -1;
    private static int screenHeight = -1;

    // 获取屏幕的宽度
    public static int getScreenWidth(Context context) {
        // Looks in memory, then saved preferences, then the display metrics of context, which are
        // also saved. It returns -1 only when none is known and context is null.
        if (screenWidth > 0) {
            return screenWidth;
        }
        int w = readSavedScreenWidth(context);
        if (w > 0) {
            screenWidth = w;
            return w;
        }
        if (context == null) {
            return -1;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        saveScreenSize(context, dm.widthPixels, dm.heightPixels);
        return dm.widthPixels;
    }

    /**
     * Same lookup order as getScreenWidth, returning the height.
     */
    public static int getScreenHeight(Context context) {
        if (screenHeight > 0) {
            return screenHeight;
        }
        int h = readSavedScreenHeight(context);
        if (h > 0) {
            screenHeight = h;
            return h;
        }
        if (context == null) {
            return -1;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        saveScreenSize(context, dm.widthPixels, dm.heightPixels);
        return dm.heightPixels;
    }

    private static int readSavedScreenWidth(Context context) {
        initPrefs(context);
        return prefs.getInt(KEY_SCREEN_WIDTH, -1);
    }

    private static int readSavedScreenHeight(Context context) {
        initPrefs(context);
        return prefs.getInt(KEY_SCREEN_HEIGHT, -1);
    }

    public static void saveScreenSize(Context context, int w, int h) {
        // Non-positive sizes are ignored, so a 0 or -1 never replaces a stored size.
        if (w <= 0 || h <= 0) {
            return;
        }
        screenWidth = w;
        screenHeight = h;

        initPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_SCREEN_WIDTH, w);
        editor.putInt(KEY_SCREEN_HEIGHT, h);
        // commit writes synchronously before returning.
        editor.commit();
    }

    /**
     * 0 means not measured. getStatusBarHeight returns 0 until a positive height is found.
     */
    private static int statusBarHeight = 0;

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }
        if (context == null) {
            return 0;
        }
        initPrefs(context);
        int h = prefs.getInt(KEY_STATUS_BAR_HEIGHT, 0);
        if (h > 0) {
            statusBarHeight = h;
            return h;
        }
        // 获取状态栏高度
        Rect frame;
        // Measures only through a live Activity, where the top of the visible display frame is the
        // status bar's height. For example, a top of 75 px yields 75, which is cached and saved.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            frame = new Rect();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            h = frame.top;
            if (h > 0) {
                statusBarHeight = h;
                saveStatusBarHeight(context, statusBarHeight);
                return h;
            }
        }
        return 0;
    }
    public static void saveStatusBarHeight(Context context, int h) {
        if (h <= 0) {
            return;
        }
        initPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_STATUS_BAR_HEIGHT, h);
        editor.commit();
    }
    /**
     * True until markLaunched stores false, because the default applies while the key is absent.
     */
    public static boolean isFirstLaunch(Context context) {
        initPrefs(context);
        return prefs.getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public static void markLaunched(Context context) {
        initPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_FIRST_LAUNCH, false);
        editor.commit();
    }

    /**
     * Generic form of the launch flag: any key reads true until clearFlag sets it false.
     */
    public static boolean getFlag(Context context, String key) {
        initPrefs(context);
        return prefs.getBoolean(key, true);
    }

    public static void clearFlag(Context context, String key) {
        initPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, false);
        editor.commit();
    }

    /************************************************************************************************************************/
    private static String srcDirName = SRC_DIR;//源码目录
    /**
     * 获取项目文件目录的父目录名称
     */
    public static String getAppDirName() {
        // BaseApplication.directory wins when non-empty. Otherwise defaultDirectory names the
        // folder.
        if (!StringUtils.isEmpty(BaseApplication.directory)) {
            return BaseApplication.directory;
        } else {
            return BaseApplication.defaultDirectory;
        }
    }
    /**
     * 获取缓存文件的绝对路径:根据缓存文件名称从服务器下载的文件信息,强制要求存放到SD卡下
     *
     * @return filePath 完整文件路径
     */
    public static String getFilePath(String remoteUrl) {
        // getRootDir ends with a separator, so the cache file name is appended directly, e.g.
        // "/sdcard/app/" plus "x.jpg" gives "/sdcard/app/x.jpg".
        return getRootDir() + AndroidUtils.getCacheFileName(remoteUrl);
    }
    /**
     * 获取相对路径:只区分SD下的项目文件夹
     */
    public static String getSubPath(String parent) {
        return getRootDir() + parent;
    }
    /************************************************************************************************************************/
    /**
     * 获取外部SD卡下的项目目录路径,不存在时创建
     * <br/>/mnt/sdcard/appname
     */
    public static String getRootDir() {
        // Joins the external storage path with the app folder and creates it if absent. The
        // returned path ends with a separator.
        String sdCardPath = AndroidUtils.getExternalStoragePath();
        String subDir = AndroidUtils.joinPath(sdCardPath, getAppDirName());
        File file = new File(subDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return subDir + File.separatorChar;
    }

    public static String getStoragePath() { return getRootDir(); }

    /**
     * 获取数据目录的路径绝对路径
     * <br/>getSDPath/data
     */
    public static String getDataDir() {
        // Same pattern as getRootDir with one more folder level. getMediaDir, getImageDir,
        // getTempDir, getCacheDir and getNamedDir repeat it with their own folder names.
        String sdCardPath = AndroidUtils.getExternalStoragePath();
        sdCardPath = AndroidUtils.joinPath(sdCardPath, getAppDirName());
        String subDir = AndroidUtils.joinPath(sdCardPath, DATA_DIR);
        File file = new File(subDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return subDir + File.separatorChar;
    }

    /***
     * 获得sd卡总存储空间
     *
     * @return 空间大小
     */
    public static long getTotalStorageBytes() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Block size and count are held as long before multiplying, so e.g. 4096-byte blocks times
        // 8,000,000 blocks gives 32,768,000,000 without int overflow.
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return blockSize * totalBlocks;
    }

    /***
     * 获得sd卡可用存储空间
     * @return 可用空间大小
     */
    public static long getAvailableStorageBytes() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        // Same multiplication as getTotalStorageBytes, using the available block count.
        long availableBlocks = stat.getAvailableBlocks();
        return blockSize * availableBlocks;
    }
    /***
     * 格式化文件字节大小
     *
     * @param filesize 传进来的文件字节大小
     * @return String 返回格式化后的字符串,如1.50
     */
    public static String formatFileSize(long filesize) {
        String len = "";
        // The thresholds are strict, so exactly 1073741824 bytes falls to the MB branch as
        // "1024.00", and exactly 1048576 falls to the KB branch as "1024.00". The result carries
        // no unit.
        if (filesize > 1073741824f) {
            float b = filesize;
            float c = b / 1073741824;
            DecimalFormat df = new DecimalFormat("#.00");
            len = df.format(c) + "";
        } else if (filesize > 1048576) {
            float b = filesize;
            float c = 1048576;
            float result1 = b / c;
            DecimalFormat df = new DecimalFormat("#.00");
            len = df.format(result1) + "";
        } else {
            // From 1024 bytes up to 1 MB the value is in KB with two decimals, e.g. 1536 gives
            // "1.50". Below 1024 the raw count is returned, e.g. 500 gives "500".
            if (filesize >= 1024) {
                float b = filesize / 1024f;
                DecimalFormat df = new DecimalFormat("#.00");
                len = df.format(b) + "";
            } else {
                len = filesize + "";
            }
        }
        return len;
    }
    /**
     * 获取媒体文件目录的绝对路径
     * <br/>getSDPath/media
     */
    public static String getMediaDir() {
        String sdCardPath = AndroidUtils.getExternalStoragePath();
        sdCardPath = AndroidUtils.joinPath(sdCardPath, getAppDirName());
        String subDir = AndroidUtils.joinPath(sdCardPath, MEDIA_DIR);
        File file = new File(subDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return subDir + File.separatorChar;
    }
    /**
     * 获取保存图片的目录的绝对路径
     * <br/>getSDPath/image
     */
    public static String getImageDir() {
        String sdCardPath = AndroidUtils.getExternalStoragePath();
        sdCardPath = AndroidUtils.joinPath(sdCardPath, getAppDirName());
        String subDir = AndroidUtils.joinPath(sdCardPath, IMAGE_DIR);
        File file = new File(subDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return subDir + File.separatorChar;
    }
    /**
     * 获取临时文件目录的绝对路径
     * <br/>getSDPath/temp
     */
    public static String getTempDir() {
        String sdCardPath = AndroidUtils.getExternalStoragePath();
        sdCardPath = AndroidUtils.joinPath(sdCardPath, getAppDirName());
        String subDir = AndroidUtils.joinPath(sdCardPath, TEMP_DIR);
        File file = new File(subDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return subDir + File.separatorChar;
    }
    /**
     * 获取缓存文件目录
     * <br/>getSDPath/cache
     */
    public static String getCacheDir() {
        String sdCardPath = AndroidUtils.getExternalStoragePath();
        sdCardPath = AndroidUtils.joinPath(sdCardPath, getAppDirName());
        String subDir = AndroidUtils.joinPath(sdCardPath, CACHE_DIR);
        File file = new File(subDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return subDir + File.separatorChar;
    }

    /**
     * 获取所需目录
     */
    public static String getNamedDir(String name) {
        // name is joined under the app folder, e.g. "logs" gives the app folder plus "logs/",
        // created if missing.
        String sdCardPath = AndroidUtils.getExternalStoragePath();
        sdCardPath = AndroidUtils.joinPath(sdCardPath, getAppDirName());
        String subDir = AndroidUtils.joinPath(sdCardPath, name);
        File file = new File(subDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return subDir + File.separatorChar;
    }

    /**
     * 获取设备号:依次取内存缓存、本地存储、TelephonyManager,都为空时返回 DEFAULT_IMEI
     */
    public static String getDeviceId(Context context) {
        // Looks in memory, then saved preferences, then TelephonyManager. "DEFAULT_IMEI" is
        // returned for a null context or when the system id is empty, and that fallback is cached
        // too.
        if (context == null) {
            return "DEFAULT_IMEI";
        }
        if (!TextUtils.isEmpty(cachedImei)) {
            return cachedImei;
        }
        initPrefs(context);
        String id = prefs.getString(KEY_DEVICE_ID, "");
        if (!TextUtils.isEmpty(id)) {
            cachedImei = id;
            return id;
        }
        cachedImei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        if (TextUtils.isEmpty(cachedImei)) {
            cachedImei = "DEFAULT_IMEI";
        }
        return cachedImei;
    }

    /**
     * 获取版本名称(首次获取后缓存)
     */
    public static String getVersionName(Context context) {
        // Only a non-empty name is kept, so an empty result from a failed package lookup is
        // retried on the next call.
        if (StringUtils.isEmpty(versionName)) {
            versionName = AppInfoUtils.getVersionName(context);
        }
        return versionName;
    }

    /**
     * Not cached: each call queries the package manager.
     */
    public static int getVersionCode(Context context) {
        return AppInfoUtils.getVersionCode(context);
    }

    /**
     * getBuildCode returns the version code, and getChannel returns the version name.
     */
    public static int getBuildCode(Context context) { return getVersionCode(context); }

    public static String getChannel(Context context) { return getVersionName(context); }

    public static boolean isDebugMode() {
        return BaseApplication.debugMode;
    }

    /**
     * 根据 Build 各字段长度的个位数拼接出本地签名串,以"35"开头
     */
    public static String getBuildSignature(Context context) {
        // Each term is a Build field length modulo 10, so every field adds one digit and the
        // result has 15 characters. For example, a BRAND of length 6 adds 6 and a MODEL of length
        // 12 adds 2.
        int m = 10;
        String code = //生成 类型 本地签名
                "35" + (Build.BOARD.length() % m) + (Build.BRAND.length() % m) + (Build.CPU_ABI.length() % m) + (Build.DEVICE.length() % m) + (Build.DISPLAY.length() % m)
                + (Build.HOST.length() % m) + (Build.ID.length() % m) + (Build.MANUFACTURER.length() % m) + (Build.MODEL.length() % m) + (Build.PRODUCT.length() % m)
                + (Build.TAGS.length() % m) + (Build.TYPE.length() % m) + (Build.USER.length() % m);
        return code;
    }

    /**
     * imei+本地签名+ANDROID_ID+wifi物理地址+蓝牙地址 生成摘要,转成大写十六进制并加上"Expert"前缀
     * @return
     */
    @SuppressLint("DefaultLocale")
    public static String getUniqueDeviceId(Context context){
        // String concatenation turns a null part, such as the address on a device with no
        // Bluetooth adapter, into the text "null", so all five parts always appear in the digest
        // input.
        String code = getTelephonyImei(context) + getBuildSignature(context) + getAndroidId(context) + getWifiMac(context) + getBluetoothMac(context);
        //生成 最终签名
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        digest.update(code.getBytes(), 0, code.length());
        byte[] digestBytes = digest.digest();
        String hex = new String();//生成加密后的签名
        // Each byte is masked to 0..255 and padded to two hex digits, e.g. byte -1 gives "ff" and
        // 10 gives "0a", so the 16-byte digest becomes 32 characters before upper-casing.
        for (int aB : digestBytes) {
            int i;
            i = aB & 0xFF;
            if (i <= 0xF) {
                hex += "0";
            }
            hex += Integer.toHexString(i);
        }
        // The result is "Expert" plus 32 uppercase hex characters, 38 in all.
        code = "Expert" + hex.toUpperCase();
        return code;
    }
    /**
     * Returns whatever TelephonyManager reports, which may be null.
     */
    public static String getTelephonyImei(Context context){
        // 获取 sim 卡信息
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }
    public static String getAndroidId(Context context){
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
    public static String getWifiMac(Context context){
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }
    public static String getBluetoothMac(Context context){
        /**获取系统蓝牙信息*/
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // null when the device has no Bluetooth adapter.
        String mac = bluetoothAdapter == null ? null : bluetoothAdapter.getAddress();
        return mac;
    }
    /**生成UUID*/
    public static String generateUuid(){
        // A random version 4 UUID in the 36-character hyphenated form.
        String uuid = UUID.randomUUID().toString();
        return uuid;
    }
    /**  完全匹配  开头及结尾完全符合
     */
    public boolean isFullMatchA(String string){
        String regex = "";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }
    public boolean isFullMatchB(String string){
        String regex = "";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }
    /**
     * Uses find, so a match anywhere in the string counts, unlike the matches-based checks that
     * need the whole string to match.
     */
    public boolean containsMatch(String string){
        String regex = "";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(string);
        return matcher.find();
    }
    public boolean isFullMatchC(String string){
        String regex = "";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }
    /**
     * Input is trimmed before matching, and a blank string returns false whatever the pattern.
     */
    public boolean isTrimmedFullMatchA(String string){
        String regex = "";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(string.trim());
        return (!"".equals(string.trim()) && matcher.matches());//只有非空才有效
    }
    public boolean isTrimmedFullMatchB(String string){
        String regex = "";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(string.trim());
        return (!"".equals(string.trim()) && matcher.matches());
    }
}
