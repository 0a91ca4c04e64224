// Stand-in for ijkplayer (tv.danmaku.ijk.media.player.misc): the type of a media track entry.
package tv.danmaku.ijk.media.player.misc;

public interface ITrackInfo {
}
