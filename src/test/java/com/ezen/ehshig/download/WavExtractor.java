/*
 * Stands in for the device's media extractor (android.media.MediaExtractor) in the download tests, as
 * a Robolectric shadow: Robolectric has no extractor of its own. It reads a PCM WAV file from the
 * MediaDataSource it is given, as the device's WAV extractor does: one audio/raw track whose samples
 * are runs of up to 1024 frames, each timed from its first frame.
 */
package com.ezen.ehshig.download;

import android.media.MediaDataSource;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaExtractor.class)
public class WavExtractor {
    private ByteBuffer wav;
    private int rate, frameSize, dataStart, dataEnd, position;

    @Implementation
    protected void setDataSource(MediaDataSource source) throws IOException {
        byte[] bytes = new byte[(int) source.getSize()];
        for (int n = 0, read; n < bytes.length; n += read) {
            if ((read = source.readAt(n, bytes, n, bytes.length - n)) <= 0) throw new IOException("short read");
        }
        wav = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        if (bytes.length < 12 || wav.getInt(0) != 0x46464952 || wav.getInt(8) != 0x45564157) throw new IOException("not a WAV file");
        for (int at = 12; at + 8 <= bytes.length; at += 8 + wav.getInt(at + 4)) {
            if (wav.getInt(at) == 0x20746d66) { // "fmt "
                rate = wav.getInt(at + 12);
                frameSize = wav.getShort(at + 20);
            } else if (wav.getInt(at) == 0x61746164) { // "data"
                dataStart = position = at + 8;
                dataEnd = Math.min(bytes.length, dataStart + wav.getInt(at + 4));
            }
        }
    }

    @Implementation
    protected int getTrackCount() { return wav == null ? 0 : 1; }

    @Implementation
    protected MediaFormat getTrackFormat(int index) {
        return MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, rate, frameSize / 2);
    }

    @Implementation
    protected void selectTrack(int index) {}

    @Implementation
    protected void seekTo(long timeUs, int mode) {
        position = (int) Math.min(dataEnd, dataStart + timeUs * rate / 1_000_000 * frameSize);
    }

    private int sampleSize() { return Math.min(1024 * frameSize, dataEnd - position); }

    @Implementation
    protected int readSampleData(ByteBuffer buffer, int offset) {
        int size = sampleSize();
        if (size <= 0) return -1;
        buffer.clear();
        buffer.position(offset);
        buffer.put(wav.array(), position, size);
        buffer.position(offset).limit(offset + size);
        return size;
    }

    @Implementation
    protected long getSampleTime() {
        return sampleSize() <= 0 ? -1 : (position - dataStart) / frameSize * 1_000_000L / rate;
    }

    @Implementation
    protected int getSampleFlags() { return MediaExtractor.SAMPLE_FLAG_SYNC; }

    @Implementation
    protected boolean advance() {
        position += Math.max(0, sampleSize());
        return sampleSize() > 0;
    }

    @Implementation
    protected void release() {}
}
