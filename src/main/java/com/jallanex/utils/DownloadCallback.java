/*
 * Forwards one URL's download outcome to an optional cache listener. On success it trims the cache
 * directory and then reports success. On failure it deletes the file named by the URL's MD5 hex
 * and signals the listener.
 */
package com.jallanex.utils;

import android.content.Context;

import java.io.File;

final class DownloadCallback implements DownloadManager.RequestCallback {

	final Context context;
	final String url;
	final String directory;
	final VideoCacheUtils.CacheCallback listener;

	DownloadCallback(final Context mContext, final String mUrl, final String mDirectory,
			final VideoCacheUtils.CacheCallback mListener) {
		context = mContext;
		url = mUrl;
		directory = mDirectory;
		listener = mListener;
	}

	@Override
	public void onSuccess(final String path) {
		LogUtils.logError("TAG", "下载成功  "+path);
		// Trimming runs before the listener hears of success, so the cache is already pruned when
		// it is notified.
		VideoCacheUtils.trimCacheDir(context, url, directory);
		if (listener != null)
			listener.onCacheSuccess();
	}

	@Override
	public void onProgress(final long current, final long total, final boolean isUpload) {
		LogUtils.logError("Ly_audio_downlaod", ((int)((float) current/  total))+"      length "+total);
	}

	@Override
	public void onFailure(final Exception e, final boolean isCanceled) {
		e.printStackTrace();
		LogUtils.logError("IOP","下载失败");
		// Remove the partially downloaded file
		try {
			// The path is the directory plus the MD5 hex of the URL.
			File file=new File(directory + "/"
					+ Md5Utils.md5HexOfString(url) );
			if (file!=null&&file.exists()){
				file.delete();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
			// A canceled download reports onCacheFailure, and any other failure calls
			// onCacheStart.
			if (isCanceled) {
			if (listener != null)
				listener.onCacheFailure();
		} else {
			if (listener != null)
				listener.onCacheStart();
		}
	}

}
