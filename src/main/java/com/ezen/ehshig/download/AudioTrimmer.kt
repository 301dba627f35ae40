/*
 * Copies one audio track between two times into a new MPEG-4 file without decoding it. trim opens
 * the source in one of two ways: straight from its path, or, when the interceptor returns a cached
 * copy, through a MediaDataSource over that copy. It then moves each sample from the extractor
 * into a muxer that was given the same track format. All work runs on the IO dispatcher, and the
 * extractor and muxer are released on every path.
 */
package com.ezen.ehshig.download

import android.content.Context
import android.media.MediaCodec
import android.media.MediaDataSource
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.nio.ByteBuffer

/**
 * Cuts a piece out of an audio file without re-encoding: the samples of the first audio track from
 * [startMs] to [endMs] are copied into an MPEG-4 (.m4a) file.
 */
object AudioTrimmer {

    suspend fun trim(context: Context, sourcePath: String, startMs: Long, endMs: Long, outFile: File): Boolean =
        withContext(Dispatchers.IO) {
            // An empty or reversed range fails before any file is opened.
            if (endMs <= startMs) return@withContext false
            val extractor = MediaExtractor()
            var muxer: MediaMuxer? = null
            try {
                // A downloaded song's address is read from the download cache, as the player reads it.
                val cached = IjkDownloadInterceptor(context).intercept(sourcePath)
                if (cached == null) extractor.setDataSource(sourcePath) else extractor.setDataSource(object : MediaDataSource() {
                    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int) =
                        cached.readAt(position, buffer, offset, size)
                    override fun getSize() = cached.size
                    override fun close() = cached.close()
                })
                // The first track whose MIME type starts with audio/ is used; with none, the call
                // returns false.
                val track = (0 until extractor.trackCount).firstOrNull {
                    extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
                } ?: return@withContext false
                extractor.selectTrack(track)
                val format = extractor.getTrackFormat(track)
                muxer = MediaMuxer(outFile.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                val outTrack = muxer.addTrack(format)
                muxer.start()
                val maxSize = if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE))
                    format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) else 256 * 1024
                val buffer = ByteBuffer.allocate(maxSize)
                val info = MediaCodec.BufferInfo()
                val startUs = startMs * 1000
                val endUs = endMs * 1000
                // The closest sync sample can lie before startUs, so earlier samples are read but
                // skipped below.
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
                var written = 0
                while (true) {
                    val size = extractor.readSampleData(buffer, 0)
                    if (size < 0) break
                    val time = extractor.sampleTime
                    if (time > endUs) break
                    if (time >= startUs) {
                        // Times are shifted to start at zero: with startMs 1500, a sample at
                        // 1,523,000 us is written at 23,000 us.
                        info.set(0, size, time - startUs, extractor.sampleFlags)
                        muxer.writeSampleData(outTrack, buffer, info)
                        written++
                    }
                    extractor.advance()
                }
                muxer.stop()
                written > 0
            } catch (e: Exception) {
                outFile.delete()
                false
            } finally {
                // runCatching keeps a failing muxer release from skipping the extractor release.
                runCatching { muxer?.release() }
                extractor.release()
            }
        }
}
