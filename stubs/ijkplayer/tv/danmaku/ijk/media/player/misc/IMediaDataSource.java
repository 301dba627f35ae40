/*
 * Stands in for ijkplayer's IMediaDataSource (tv.danmaku.ijk, not served by Maven Central): a
 * source of media bytes the player pulls from by position.
 */
package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

public interface IMediaDataSource {
    /** Reads up to size bytes at position into buffer[offset..]; returns the count, or -1 at the end. */
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
