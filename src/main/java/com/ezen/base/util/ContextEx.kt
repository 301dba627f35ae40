package com.ezen.base.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.WindowManager

import androidx.exifinterface.media.ExifInterface

import com.ezen.gallery.extend.closeQuietly

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

fun Context.screenRealWidth() = screenRealSize().x

fun Context.screenRealHeight() = screenRealSize().y

/**
 * 屏幕真实尺寸
 */
fun Context.screenRealSize() = Point().also {
    // Without a WindowManager the point stays at (0, 0). On API 30+ the size is the bounds of the
    // current window metrics. Older versions ask the default display for its real size, which
    // includes system decorations.
    val wm = getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return@also
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        it.x = wm.currentWindowMetrics.bounds.width()
        it.y = wm.currentWindowMetrics.bounds.height()
    } else {
        @Suppress("DEPRECATION")
        wm.defaultDisplay.getRealSize(it)
    }
}

fun Context.screenContentWidth() = screenContentSize().x

fun Context.screenContentHeight() = screenContentSize().y

/**
 * 屏幕可显示区域
 */
fun Context.screenContentSize() = Point().also {
    // Uses the deprecated Display.getSize on every API level. Without a WindowManager the result
    // is (0, 0).
    val wm = getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return@also
    @Suppress("DEPRECATION")
    wm.defaultDisplay.getSize(it)
}

/**
 * Rounds half away from zero by adding ±0.5 before truncating. At density 2.0, 1.25dp gives 2.5 +
 * 0.5 = 3.0, so 3, and -1.3dp gives -2.6 - 0.5 = -3.1, so -3.
 */
fun Context.dp2px(dp: Float) = (dp * resources.displayMetrics.density
        + (if (dp >= 0) 1 else -1) * 0.5f).toInt()

/**
 * Unrounded counterpart of dp2px, for code that needs fractional pixels.
 */
fun Context.dp2pxFloat(dp: Float) = dp * resources.displayMetrics.density

/**
 * Extensions used when naming files in saveToGallery. A MIME type not listed here makes
 * saveToGallery return null before it touches storage. Both jpg spellings map to the same
 * extension.
 */
val mimeTypeToFormat = mapOf(
    "image/jpg" to "jpg",
    "image/jpeg" to "jpg",
    "image/png" to "png",
    "image/gif" to "gif",
    "image/bmp" to "bmp",
    "image/webp" to "webp",

    "audio/amr" to "amr", // .amr
    "audio/mpeg" to "mp3", // .mp3
    "audio/mp4" to "m4a", // .m4a
    "audio/aac" to "aac", // .aac
    "video/mp4" to "mp4", // .mp4
)

/**
 * Opens both URIs and copies through the stream overload. It closes both streams itself whether or
 * not the copy ran, and returns false if either URI cannot be opened.
 */
fun Context.nioTransferCopy(src: Uri, target: Uri): Boolean {
    val srcStream = getInputStream(src)
    val targetStream = getOutputStream(target)
    val isSuccess = if (srcStream != null && targetStream != null) {
        nioTransferCopy(srcStream, targetStream)
    } else false
    srcStream?.closeQuietly()
    targetStream?.closeQuietly()
    return isSuccess
}

/**
 * Leaves both streams open unless the close flags are set, so callers that wrap the streams in use
 * blocks keep the defaults. Any IOException during the transfer yields false instead of
 * propagating.
 */
fun nioTransferCopy(
    source: FileInputStream, target: FileOutputStream,
    closeSource: Boolean = false, closeTarget: Boolean = false
): Boolean {
    var inChannel: FileChannel? = null
    var outChannel: FileChannel? = null
    return try {
        inChannel = source.channel
        outChannel = target.channel
        // Copies the rest of the source from its current position. An empty source moves 0 bytes
        // and counts as failure.
        val start = inChannel.position()
        // available() is used as the byte count when it is below Int.MAX_VALUE. Otherwise the
        // channel's size minus the start position is used.
        val count = source.available().toLong().takeIf { it < Int.MAX_VALUE } ?: (inChannel.size() - start)
        // Success is reported as soon as a single transferTo call returns a positive count.
        inChannel.transferTo(start, count, outChannel) > 0
    } catch (e: IOException) {
        false
    } finally {
        if (closeTarget) outChannel?.closeQuietly()
        if (closeSource) inChannel?.closeQuietly()
    }
}

/**
 * Returns null when the descriptor cannot be opened. If stream creation fails, the descriptor is
 * closed here so it is not leaked. On success the returned stream takes over the descriptor, and
 * closing the stream closes the descriptor.
 */
fun Context.getInputStream(uri: Uri): FileInputStream? {
    val assetFileDescriptor = openAssetFileDescriptor(uri, "r") ?: return null
    return try {
        assetFileDescriptor.createInputStream()
    } catch (e: IOException) {
        assetFileDescriptor.closeQuietly()
        null
    }
}

/**
 * Same contract as getInputStream, with the descriptor opened in "w" mode.
 */
fun Context.getOutputStream(uri: Uri): FileOutputStream? {
    val assetFileDescriptor = openAssetFileDescriptor(uri, "w") ?: return null
    return try {
        assetFileDescriptor.createOutputStream()
    } catch (e: IOException) {
        assetFileDescriptor.closeQuietly()
        null
    }
}

fun Context.openAssetFileDescriptor(uri: Uri, mode: String): AssetFileDescriptor? {
    return if ("file" == uri.scheme && uri.path?.startsWith("/android_asset") == true) {
        // AssetFileDescriptor
        try {
            assets.openFd(uri.path?.replaceFirst("/android_asset/", "") ?: return null)
        } catch (e: IOException) {
            null
        }
    } else {
        try {
            contentResolver.openAssetFileDescriptor(uri, mode)
        } catch (e: FileNotFoundException) {
            null
        }
    }
}

/**
 * Copies a local media URI into shared storage and returns the new URI, or null on any failure.
 * The file name is displayName, or the current time in milliseconds, plus the extension from
 * mimeTypeToFormat.
 */
fun Context.saveToGallery(
    mimeType: String,
    localUri: Uri,
    dir: String = Environment.DIRECTORY_DCIM,
    displayName: String? = null
): Uri? {
    val format = mimeTypeToFormat[mimeType] ?: return null
    val appFolder = getAppName() ?: "egshig"
    var result = false

    // On API 29+ the file goes through MediaStore under "<dir>/<app label>". The fixed folder name
    // is used when the label cannot be read.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val name = (displayName ?: System.currentTimeMillis().toString()) + "." + format
        val currTime = System.currentTimeMillis()
        val galleryUri: Uri
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.DATE_ADDED, currTime)
            put(MediaStore.MediaColumns.RELATIVE_PATH, "$dir/$appFolder")
            // IS_PENDING = 1 hides the row from other apps while bytes are still being written. It
            // is cleared below only after a successful copy.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        when {
            // The MIME prefix chooses the collection. A mapped type outside video, image or audio
            // returns null before any row is inserted.
            mimeType.startsWith("video") -> {
                contentValues.put(MediaStore.Video.Media.DATE_TAKEN, currTime)
                galleryUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            }
            mimeType.startsWith("image") -> {
                contentValues.put(MediaStore.Images.Media.DATE_TAKEN, currTime)
                galleryUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            }
            mimeType.startsWith("audio") -> {
                contentValues.put(MediaStore.Audio.Media.DATE_TAKEN, currTime)
                galleryUri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            }
            else -> return null
        }

        var uri = contentResolver.insert(galleryUri, contentValues)
        if (uri != null) {
            // Both streams are closed by use blocks, so the copy runs with its close flags off.
            result = getInputStream(localUri)?.use { inputStream ->
                val outStream = getOutputStream(uri) ?: return@use false
                outStream.use { nioTransferCopy(inputStream, it) }
            } ?: false

            // Publishing counts as success only if the update touches at least one row. A failed
            // copy or update deletes the inserted row, so no empty pending entry is left.
            if (result) {
                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                result = contentResolver.update(uri, contentValues, null, null) >= 1
            }
            if (!result) {
                contentResolver.delete(uri, null, null)
            }
        }
        if (result) {
            return uri
        }
    } else {
        // Before API 29 the file is written directly under the public directory, and a failed copy
        // deletes the partial file. On success a media-scanner broadcast asks the system to index
        // the new file.
        val folder = File(Environment.getExternalStoragePublicDirectory("ezen"), "egshig")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val dstFile = File(folder, System.currentTimeMillis().toString() + "." + format)
        val uri = Uri.fromFile(dstFile)
        if (!nioTransferCopy(localUri, uri)) {
            dstFile.delete()
            return null
        }
        sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        return uri
    }
    return null
}

/**
 * Returns the label of the given package (this app by default), or null when the package is not
 * installed.
 */
fun Context.getAppName(packageName: String = this.packageName): String? {
    return try {
        packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}

/**
 * Returns ORIENTATION_NORMAL when the URI cannot be opened, when reading fails or when the tag is
 * absent. The stream is closed by use.
 */
fun Context.getExifOrientation(src: Uri): Int {
    val inputStream = getInputStream(src) ?: return ExifInterface.ORIENTATION_NORMAL
    return try {
        inputStream.use {
            ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        }
    } catch (e: IOException) {
        ExifInterface.ORIENTATION_NORMAL
    }
}

/**
 * Runs the byte-producing overload below, writes its bytes to destUri and returns the resulting
 * MIME type. A destination that cannot be opened or written throws ImageConvertException of type
 * IO.
 */
fun Context.convertImage(
    srcPath: Uri, mimeType: String, destUri: Uri,
    onlyJpeg: Boolean = true,
    needLengthForConvert: Long = 1024 * 500,
    needShortSideSizeForConvert: Int = 1080,
    lengthForConvert: Long = 1024 * 400
): String {
    val (type, bytes) = convertImage(
        srcPath, mimeType, onlyJpeg, needLengthForConvert, needShortSideSizeForConvert, lengthForConvert
    )
    getOutputStream(destUri)?.use {
        try {
            it.write(bytes)
            it.flush()
        } catch (e: IOException) {
            throw ImageConvertException(ImageConvertException.Type.IO)
        }
    } ?: throw ImageConvertException(ImageConvertException.Type.IO)
    return type
}

fun Context.convertImage(
    srcPath: Uri, mimeType: String,
    onlyJpeg: Boolean = true,
    needLengthForConvert: Long = 1024 * 500,
    needShortSideSizeForConvert: Int = 1080,
    lengthForConvert: Long = 1024 * 400
): Pair<String, ByteArray> {
    // getImageSize has already swapped width and height for rotated EXIF orientations, so the
    // ratio reflects the displayed image. A 3000 x 1000 image gives 3.0, above 2.5, and is
    // rejected. A 1000 x 2000 image gives 0.5 and passes.
    val (width, height) = getImageSize(srcPath) ?: throw ImageConvertException(ImageConvertException.Type.SRC_ERROR)
    val ratio = width.toFloat() / height.toFloat()
    if (ratio > 2.5f || ratio < 0.4f) {// 超过 1:2.5
        throw ImageConvertException(ImageConvertException.Type.SIZE_RADIO) // 尺寸比例过大
    }
    // GIF is re-encoded only when onlyJpeg is set, and WebP always is. JPEG and PNG are re-encoded
    // when a PNG must become JPEG, when EXIF asks for rotation or flipping, or when the file
    // exceeds needLengthForConvert or its short side exceeds needShortSideSizeForConvert. With the
    // defaults, a 600 KB JPEG of 1080 x 1920 (614400 > 512000 bytes) is converted, while a 400 KB
    // one of the same size is passed through.
    val needConvert = when (mimeType) {
        "image/gif" -> onlyJpeg // GIF 压缩为 jpeg
        "image/jpeg", "image/jpg", "image/png" -> {
            // JPEG 没有透明部分，直接转换质量
            val needRotated = getExifOrientation(srcPath).let {
                it != ExifInterface.ORIENTATION_UNDEFINED && it != ExifInterface.ORIENTATION_NORMAL
            }
            (onlyJpeg && mimeType == "image/png") || needRotated || !(getFileLength(srcPath) <= needLengthForConvert
                    && minOf(width, height) <= needShortSideSizeForConvert)
        }
        "image/webp" -> true // webp 一定转成 jpeg
        else -> throw ImageConvertException(ImageConvertException.Type.NOT_SUPPORT_MIMETYPE)// 不支持的类型
    }
    return if (needConvert) {
        // Decoding subsamples toward the short-side limit and applies the EXIF rotation.
        // imageSizeCompress then scales to the exact short side, and qualityCompress lowers JPEG
        // quality until the bytes fit lengthForConvert. Both of the last two steps recycle the
        // bitmap they receive.
        val sampleBitmap = imageSampleCompress(
            srcPath,
            needShortSideSizeForConvert,
            needShortSideSizeForConvert
        ) ?: throw ImageConvertException(ImageConvertException.Type.IO)

        val resizeBitmap = imageSizeCompress(
            sampleBitmap,
            needShortSideSizeForConvert,
            true
        )

        val data = qualityCompress(
            resizeBitmap,
            lengthForConvert,
            true
        ) ?: throw ImageConvertException(ImageConvertException.Type.IO)

        "image/jpeg" to data // 只有压缩过，才需要转换为 jpeg
    } else {
        // Images that need no conversion are returned as their raw bytes with the original MIME
        // type.
        val inputStream = getInputStream(srcPath)
            ?: throw ImageConvertException(ImageConvertException.Type.IO)
        inputStream.use {
            try {
                mimeType to it.readBytes()
            } catch (e: IOException) {
                throw ImageConvertException(ImageConvertException.Type.IO)
            }
        }
    }
}

/**
 * Scales so the shorter side equals shortSize, keeping the aspect ratio through integer division.
 * If either side is already at or below shortSize, the source itself is returned and is not
 * recycled. For example, 4000 x 3000 with 1080 becomes 1440 x 1080 (4000 * 1080 / 3000).
 */
fun imageSizeCompress(
    source: Bitmap, shortSize: Int, recycleSrc: Boolean
): Bitmap {
    if (source.width <= shortSize || source.height <= shortSize) {
        return source
    }
    var width = shortSize
    var height = shortSize
    if (source.width < source.height) {
        width = shortSize
        height = source.height * shortSize / source.width
    } else {
        height = shortSize
        width = source.width * shortSize / source.height
    }

    val resize = Bitmap.createScaledBitmap(source, width, height, true)
    // createScaledBitmap can return the same object when no scaling is needed, so the source is
    // recycled only when a new bitmap was made.
    if (recycleSrc && resize != source) {
        source.recycle()
    }
    return resize
}

/**
 * Copies the rectF region into a new bitmap sized to rectF's truncated width and height, while the
 * source rectangle is rounded outward. Left 10.5 and right 110.2 give a 99-pixel-wide target drawn
 * from source columns 10 to 111, so the region is scaled slightly. Falls back to ARGB_8888 when
 * this bitmap has no config.
 */
fun Bitmap.cut(rectF: RectF): Bitmap {
    val width = rectF.width().toInt()
    val height = rectF.height().toInt()
    val bitmap = Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val dst = Rect(0, 0, canvas.width, canvas.height)
    val src: Rect = Rect().also { rectF.roundOut(it) }
    canvas.drawBitmap(this, src, dst, null)
    return bitmap
}

/**
 * Compresses with the byte overload and writes the result to out. Returns false when compression
 * cannot reach the limit, when the URI cannot be opened or when writing throws.
 */
fun Context.qualityCompress(
    source: Bitmap,
    out: Uri,
    maxCompressLength: Long = (1024 * 50) * 8,
    recycleSource: Boolean = false,
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
): Boolean {
    val data = qualityCompress(source, maxCompressLength, recycleSource, format) ?: return false
    try {
        getOutputStream(out)?.use {
            it.write(data)
            it.flush()
            it.close()
        } ?: return false
    } catch (e: Exception) {
        return false
    }
    return true
}

/**
 * Tries quality 100, 95, 90 and so on down to 10, stopping at the first result no longer than
 * maxCompressLength, so there are at most 19 encodings. The default limit is 409600 bytes. Returns
 * null when even quality 10 is too large, and recycles the source on request in both outcomes.
 */
fun qualityCompress(
    source: Bitmap,
    maxCompressLength: Long = (1024 * 50) * 8,
    recycleSource: Boolean = false,
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
): ByteArray? {
    val baos = ByteArrayOutputStream()
    var quality = 100

    var byteArray: ByteArray
    var length: Long
    do {
        // 清空ByteArrayOutputStream
        baos.reset()
        // 这里一开始的quality是100,压缩后得到的byteArray是压缩后的图片
        source.compress(format, quality, baos)

        // 得到压缩后的图片数组大小
        byteArray = baos.toByteArray()
        length = byteArray.size.toLong()

        // 根据长度重新设置质量
        if (quality > 10 && length > maxCompressLength) {
            quality -= 5
        } else {
            break
        }
    } while (true)
    baos.close()
    if (recycleSource) {
        source.recycle()
    }
    if (length > maxCompressLength) return null
    return byteArray
}

/**
 * Returns 0 when the URI cannot be opened, otherwise the descriptor's reported length. The
 * descriptor is closed by use.
 */
fun Context.getFileLength(uri: Uri): Long {
    val assetFileDescriptor = openAssetFileDescriptor(uri, "r") ?: return 0
    return assetFileDescriptor.use {
        it.length
    }
}

/**
 * Decodes in two passes over two separate streams, because the first stream is consumed. The first
 * pass reads only the bounds, and the second decodes pixels with the computed sample size. Returns
 * null on IOException or when the URI cannot be opened.
 */
fun Context.imageSampleCompress(
    uri: Uri,
    containerWidth: Int,
    containerHeight: Int
): Bitmap? {
    var bitmap: Bitmap? = null

    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }

    var inputStream = getInputStream(uri)
    try {
        val exifInterface = getExifOrientation(uri)

        if (inputStream != null) {
            BitmapFactory.decodeStream(inputStream, null, options)
            // 处理长宽逆转
            val outWidth: Int
            val outHeight: Int
            // The four orientations listed keep the stored axes. Every other value swaps width and
            // height before the sample size is computed.
            when (exifInterface) {
                ExifInterface.ORIENTATION_NORMAL,
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL,
                ExifInterface.ORIENTATION_ROTATE_180,
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                    outWidth = options.outWidth
                    outHeight = options.outHeight
                }
                else -> {
                    outWidth = options.outHeight
                    outHeight = options.outWidth
                }
            }

            options.apply {
                // A 4000 x 3000 image with a 1080 x 1080 container gets a sample size of 2.
                inSampleSize = calculateInSampleSize(
                    outWidth, outHeight,
                    containerWidth, containerHeight
                )
                inJustDecodeBounds = false
            }

            inputStream.closeQuietly()

            inputStream = getInputStream(uri)
            var decodeBitmap: Bitmap? = BitmapFactory.decodeStream(inputStream, null, options)
            // 如果正常返回直接返回
            if (exifInterface == ExifInterface.ORIENTATION_NORMAL) return decodeBitmap
            // Each flip or rotation is built as a matrix and applied with createBitmap, after
            // which the unrotated decode is recycled. An unrecognised orientation returns the
            // decode unchanged.
            val matrix = Matrix()
            when (exifInterface) {
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                    matrix.setScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    matrix.setRotate(180f)
                }
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                    matrix.setRotate(180f)
                    matrix.postScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_TRANSPOSE -> {
                    matrix.setRotate(90f)
                    matrix.postScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    matrix.setRotate(90f)
                }
                ExifInterface.ORIENTATION_TRANSVERSE -> {
                    matrix.setRotate(-90f)
                    matrix.postScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    matrix.setRotate(-90f)
                }
                else -> {
                    return decodeBitmap
                }
            }
            decodeBitmap?.let {
                bitmap = Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true).also { _ ->
                    it.recycle()
                }
            }
        }
    } catch (e: IOException) {
        return null
    } finally {
        inputStream?.closeQuietly()
    }
    return bitmap
}

/**
 * Reads only the bounds, then swaps width and height for EXIF orientations 5 to 8, the transposing
 * and 90/270-degree ones. Returns null if the stream cannot be opened or the decoder reports a
 * non-positive size, as it does for undecodable data.
 */
fun Context.getImageSize(path: Uri): Pair<Int, Int>? {
    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }
    val inputStream = getInputStream(path) ?: return null
    return inputStream.use {
        BitmapFactory.decodeStream(it, null, options)
        // The orientation is read through App.app instead of this Context. If App.app is null, no
        // swap is applied.
        val orientation = App.app?.getExifOrientation(path)
        // 旋转角度 横向
        val (width, height) = if (orientation != null && orientation in 5..8) {
            options.outHeight to options.outWidth
        } else {
            options.outWidth to options.outHeight
        }
        if (width <= 0 || height <= 0) {
            null
        } else {
            width to height
        }
    }
}

/**
 * Returns the smaller of the two truncated ratios, so the decoded image still covers the container
 * on both sides. The result is 1 unless both ratios exceed 1. 4000 x 3000 into 1080 x 1080 gives
 * ratios 3.70 and 2.78, hence 2.
 */
fun calculateInSampleSize(
    imageWidth: Int,
    imageHeight: Int,
    containerWidth: Int,
    containerHeight: Int
): Int {
    var inSampleSize = 1
    val widthSampleSize = imageWidth.toFloat() / containerWidth.toFloat()
    val heightSampleSize = imageHeight.toFloat() / containerHeight.toFloat()

    if (widthSampleSize > 1 && heightSampleSize > 1) {
        inSampleSize = if (widthSampleSize < heightSampleSize) widthSampleSize.toInt() else heightSampleSize.toInt()
    }
    return inSampleSize
}
