/*
 * Receives a volume value with min and max bounds; RecorderController passes it to its
 * MP3Recorder.
 */
package com.brivezo.media;

public interface VolumeCallback {

	void onVolume(final int volume, int min, int max);
}
