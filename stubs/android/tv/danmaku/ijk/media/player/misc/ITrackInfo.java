// Stand-in for ijkplayer's ITrackInfo (tv.danmaku.ijk.media.player.misc), which no registry here serves.
// Track types are numbered as android.media.MediaPlayer.TrackInfo numbers them.
package tv.danmaku.ijk.media.player.misc;

/**
 * ijkplayer's ITrackInfo also declares the other track types, getFormat and getInfoInline.
 */
public interface ITrackInfo {
    int MEDIA_TRACK_TYPE_AUDIO = 2;

    int getTrackType();

    String getLanguage();
}
