// Stand-in for ijkplayer's example module (tv.danmaku.ijk.media.example.content): remembers the
// last played URLs in SharedPreferences, written off the calling thread.
package tv.danmaku.ijk.media.example.content;

import android.content.Context;
import android.content.SharedPreferences;

public class RecentMediaStorage {

	private final SharedPreferences prefs;

	public RecentMediaStorage(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("recent_media", Context.MODE_PRIVATE);
	}

	public void saveUrlAsync(final String url) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				prefs.edit().putLong(url, System.currentTimeMillis()).apply();
			}
		}).start();
	}
}
