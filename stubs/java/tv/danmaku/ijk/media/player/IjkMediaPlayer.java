// Stand-in for ijkplayer (tv.danmaku.ijk.media.player): there are no native libraries to load or
// profile here; playback goes through the platform MediaPlayer inside IjkVideoView.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {

	public static void loadLibrariesOnce(Object libLoader) {
	}

	public static void native_profileBegin(String libName) {
	}

	public static void native_profileEnd() {
	}
}
