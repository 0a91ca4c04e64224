// Stand-in for the app's image compression module (com.example.lubanlibrary): downscales one image
// to fit the maximum size, re-encodes it as JPEG into the output directory on a worker thread, and
// reports the new file to the listener on the main thread. Each getInstance()/get() call starts a
// new request; with/init, setCompressListener/setListener and launch/start are the same steps.
package com.example.lubanlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private String outDir;
	private File source;
	private int maxWidth = Integer.MAX_VALUE;
	private int maxHeight = Integer.MAX_VALUE;
	private int quality = 85;
	private int maxKb;
	private OnCompressListener listener;

	public static ImageCompressor getInstance() {
		return new ImageCompressor();
	}

	public static ImageCompressor get() {
		return getInstance();
	}

	public ImageCompressor with(Context context, String outDir) {
		this.outDir = outDir;
		return this;
	}

	public ImageCompressor init(Context context, String outDir) {
		return with(context, outDir);
	}

	public ImageCompressor setMaxSize(int maxWidth, int maxHeight) {
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		return this;
	}

	public ImageCompressor load(File source) {
		this.source = source;
		return this;
	}

	/**
	 * gear is the compression step (only the size cap is applied here), quality the JPEG quality,
	 * maxKb the largest output in KB (0 = no limit; quality drops by 5 until the file fits).
	 */
	public ImageCompressor setCompressOptions(int gear, int quality, int maxKb) {
		this.quality = quality;
		this.maxKb = maxKb;
		return this;
	}

	public ImageCompressor setCompressListener(OnCompressListener listener) {
		this.listener = listener;
		return this;
	}

	public ImageCompressor setListener(OnCompressListener listener) {
		return setCompressListener(listener);
	}

	public void launch() {
		listener.onStart();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final File out = compress();
					MAIN.post(new Runnable() {
						@Override
						public void run() {
							listener.onSuccess(out);
						}
					});
				} catch (final Exception e) {
					MAIN.post(new Runnable() {
						@Override
						public void run() {
							listener.onError(e);
						}
					});
				}
			}
		}).start();
	}

	public void start() {
		launch();
	}

	private File compress() throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(source.getAbsolutePath(), options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IOException("not an image: " + source);
		}
		int sample = 1;
		while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
		if (bitmap == null) {
			throw new IOException("cannot decode " + source);
		}
		float scale = Math.min(1f, Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight()));
		if (scale < 1f) {
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
					Math.max(1, (int) (bitmap.getHeight() * scale)), true);
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int q = quality;
		bitmap.compress(Bitmap.CompressFormat.JPEG, q, bytes);
		while (maxKb > 0 && bytes.size() > maxKb * 1024 && q > 5) {
			q -= 5;
			bytes.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, q, bytes);
		}
		File out = new File(outDir, "IMG_" + System.currentTimeMillis() + "_" + System.nanoTime() % 100000 + ".jpg");
		FileOutputStream stream = new FileOutputStream(out);
		try {
			bytes.writeTo(stream);
		} finally {
			stream.close();
		}
		return out;
	}
}
