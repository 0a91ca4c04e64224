// Stand-in for ijkplayer's example module (tv.danmaku.ijk.media.example.fragments): only the
// track holder interface that screens implement.
package tv.danmaku.ijk.media.example.fragments;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public class TracksFragment {

	public interface ITrackHolder {
		ITrackInfo[] getTrackInfo();

		void selectTrack(int stream);

		void deselectTrack(int stream);

		int getSelectedTrack(int trackType);
	}
}
