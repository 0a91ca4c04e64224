// Stand-in for ijkplayer's example module (tv.danmaku.ijk.media.example.widget.media): a
// VideoView on the platform MediaPlayer, with the error, completion and buffering callbacks the
// app listens to. No background play and no selectable tracks.
package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public class IjkVideoView extends VideoView {

	public interface OnMediaErrorListener {
		void onMediaError();
	}

	public interface MediaInfoListener {
		void OnCompletionListener();

		void OnMediaInfoBufferingStart();

		void OnMediaInfoBufferingEnd();
	}

	private int aspectRatio;

	public IjkVideoView(Context context) {
		super(context);
	}

	public IjkVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnMediaErrorListener(final OnMediaErrorListener listener) {
		setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				listener.onMediaError();
				return true;
			}
		});
	}

	public void SetMediaInfoListener(final MediaInfoListener listener) {
		setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				listener.OnCompletionListener();
			}
		});
		setOnInfoListener(new MediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
					listener.OnMediaInfoBufferingStart();
				} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
					listener.OnMediaInfoBufferingEnd();
				}
				return false;
			}
		});
	}

	/** Switches to another stream and goes on from the same position. */
	public void resetVideoPath(String path) {
		int position = getCurrentPosition();
		setVideoPath(path);
		seekTo(position);
		start();
	}

	/**
	 * clearTargetState is ignored here: stopPlayback always releases the player and clears the
	 * target state, whereas ijkplayer's release(false) keeps the target state.
	 */
	public void release(boolean clearTargetState) {
		stopPlayback();
	}

	/**
	 * Always false in this stub, so background play never starts; ijkplayer reads it from its
	 * settings.
	 */
	public boolean isBackgroundPlayEnabled() {
		return false;
	}

	public void enterBackground() {
	}

	public void stopBackgroundPlay() {
	}

	public ITrackInfo[] getTrackInfo() {
		return new ITrackInfo[0];
	}

	public void selectTrack(int stream) {
	}

	public void deselectTrack(int stream) {
	}

	public int getSelectedTrack(int trackType) {
		return -1;
	}

	public int toggleAspectRatio(int ratio) {
		aspectRatio = ratio;
		requestLayout();
		return aspectRatio;
	}
}
