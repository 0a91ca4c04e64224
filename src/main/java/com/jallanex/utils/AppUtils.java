package com.jallanex.utils;

import android.os.Handler;
import android.os.Looper;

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

import okio.BufferedSink;
import okio.Okio;

/**
 * The app's HTTP client: one shared OkHttpClient, requests tagged so they can be cancelled, and
 * every HttpCallback method run on the main thread.
 */
public class AppUtils {

	private static AppUtils instance;

	private final OkHttpClient client = new OkHttpClient();
	private final Handler handler = new Handler(Looper.getMainLooper());

	/** Saves to the given file path (ApkDownloader). */
	private final Downloader fileDownloader = new Downloader(false);
	/** Saves into the given directory under the MD5 hex of the url (DownloadManager). */
	private final Downloader dirDownloader = new Downloader(true);

	AppUtils() {
	}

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

	public static Downloader getHttpClient() {
		return getInstance().fileDownloader;
	}

	public Downloader getDownloader() {
		return dirDownloader;
	}

	public static AppUtils getUploader() {
		return getInstance();
	}

	public static AppUtils newMultipartRequest() {
		return getInstance();
	}

	public AppUtils multipart() {
		return this;
	}

	public static void get(String url, HttpCallback<String> callback, Object tag) {
		getInstance().enqueue(getInstance().client,
				new Request.Builder().url(url).tag(tag).build(), callback);
	}

	/** Form-urlencoded POST of the params. */
	public static void post(String url, HttpCallback<String> callback, FormParam[] params, Object tag) {
		FormEncodingBuilder builder = new FormEncodingBuilder();
		for (FormParam param : params) {
			builder.add(param.key, param.value);
		}
		getInstance().enqueue(getInstance().client,
				new Request.Builder().url(url).post(builder.build()).tag(tag).build(), callback);
	}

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
		MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
		for (FormParam param : params) {
			builder.addFormDataPart(param.key, param.value);
		}
		if (keys != null && files != null) {
			for (int i = 0; i < files.length; i++) {
				builder.addFormDataPart(keys[i], files[i].getName(),
						RequestBody.create(MediaType.parse("application/octet-stream"), files[i]));
			}
		}
		RequestBody body = ProgressHelper.createProgressBody(builder.build(), progress);
		enqueue(client, new Request.Builder().url(url).post(body).tag(tag).build(), callback);
	}

	/** Cancels every queued or running request carrying this tag. */
	public static void cancel(Object tag) {
		getInstance().client.cancel(tag);
	}

	public static void release(Object tag) {
		cancel(tag);
	}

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
			if (destIsDirectory) {
				new File(dest).mkdirs();
				target = new File(dest, Md5Utils.md5HexOfString(url));
			} else {
				target = new File(dest);
			}
			OkHttpClient progressClient = ProgressHelper.addProgressInterceptor(client, progress);
			Request request = new Request.Builder().url(url).tag(tag).build();
			deliverStart(callback);
			progressClient.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Request request, IOException e) {
					deliverFailure(callback, request, e);
				}

				@Override
				public void onResponse(Response response) throws IOException {
					if (!response.isSuccessful()) {
						response.body().close();
						deliverFailure(callback, response.request(), new IOException("HTTP " + response.code()));
						return;
					}
					BufferedSink sink = null;
					try {
						sink = Okio.buffer(Okio.sink(target));
						sink.writeAll(response.body().source());
						sink.close();
					} catch (IOException e) {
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
						response.body().close();
					}
					deliverSuccess(callback, target.getPath());
				}
			});
		}
	}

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
					body = response.body().string();
				} catch (IOException e) {
					deliverFailure(callback, response.request(), e);
					return;
				}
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

	private void deliverSuccess(final HttpCallback<String> callback, final String result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onResponse(result);
				callback.onSuccess(result);
			}
		});
	}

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
}
