/*
 * Owns one Camera and, while recording, one MediaRecorder; both are created on demand and both are
 * freed by release. startRecord opens the camera if needed, hands it to a new recorder, starts
 * writing a timestamped MP4 and schedules a once-a-second ticker on the main thread. It reports no
 * error to its caller: any failure during setup is printed and everything is released.
 */
package com.jallanex.widget;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.IOException;

/**
 * Camera preview that records a short video into <external>/imvideo. The recording time is
 * counted in whole seconds; when it reaches the limit the RecordListener is told to end it.
 */
public class MovieRecorderView extends SurfaceView implements SurfaceHolder.Callback {

	public interface RecordListener {
		/**
		 * Called once, on the main thread, when timeCount reaches MAX_SECONDS; stopping the
		 * recording is up to the listener.
		 */
		void onTick();
	}

	private static final int MAX_SECONDS = 10;

	private Camera camera;
	private MediaRecorder mediaRecorder;
	private File mRecordFile;
	/**
	 * Whole seconds since startRecord; it stops at MAX_SECONDS because the ticker no longer
	 * reposts.
	 */
	private int timeCount;
	private RecordListener recordListener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable ticker = new Runnable() {
		@Override
		public void run() {
			timeCount++;
			// Example: after the tenth run, timeCount is 10, the listener fires and no further
			// tick is scheduled.
			if (timeCount >= MAX_SECONDS) {
				if (recordListener != null) {
					recordListener.onTick();
				}
			} else {
				handler.postDelayed(this, 1000);
			}
		}
	};

	public MovieRecorderView(Context context) {
		this(context, null);
	}

	public MovieRecorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	public void openCamera() throws IOException {
		if (camera != null) {
			return;
		}
		camera = Camera.open();
		if (camera == null) {
			throw new IOException("no camera");
		}
		camera.setDisplayOrientation(90);
		// If the surface is not ready yet, surfaceCreated attaches the preview later.
		if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
			camera.setPreviewDisplay(getHolder());
		}
		camera.startPreview();
	}

	public void startRecord(RecordListener listener) {
		recordListener = listener;
		timeCount = 0;
		try {
			if (camera == null) {
				openCamera();
			}
			File dir = new File(Environment.getExternalStorageDirectory(), "imvideo");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			mRecordFile = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
			// unlock must come before setCamera so that MediaRecorder can take over the camera
			// from this Camera object.
			camera.unlock();
			mediaRecorder = new MediaRecorder();
			mediaRecorder.setCamera(camera);
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			// MediaRecorder needs this order: sources, then output format, then encoders and size,
			// then prepare and start.
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			mediaRecorder.setVideoSize(640, 480);
			mediaRecorder.setOrientationHint(90);
			mediaRecorder.setPreviewDisplay(getHolder().getSurface());
			mediaRecorder.setOutputFile(mRecordFile.getAbsolutePath());
			mediaRecorder.prepare();
			mediaRecorder.start();
			handler.postDelayed(ticker, 1000);
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			release();
		}
	}

	/** Stops the recording and frees the recorder and the camera. */
	public void release() {
		handler.removeCallbacks(ticker);
		if (mediaRecorder != null) {
			try {
				mediaRecorder.stop();
			} catch (RuntimeException e) {
				// stop() throws when nothing was recorded yet
			}
			mediaRecorder.release();
			mediaRecorder = null;
		}
		// The camera is freed here as well, so the next startRecord opens it again through
		// openCamera.
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	public File getmRecordFile() {
		return mRecordFile;
	}

	public int getTimeCount() {
		return timeCount;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Reattaches only when a camera is already open, for example when openCamera ran before
		// the surface existed or the surface was recreated.
		if (camera != null) {
			try {
				camera.setPreviewDisplay(holder);
				camera.startPreview();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
