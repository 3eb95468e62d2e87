/*
 * Reads the properties of a local image, video or audio file through Android's decoders. Each ByJs
 * function unwraps the JavaScript options, and each getter passes its reader to readMedia, which
 * checks that src is a file, runs the reader catching any exception, and calls success, or fail
 * with errCode 2 or 1. Everything runs on the caller's thread, so a callback has fired before the
 * call returns.
 */
package uts.sdk.modules.fzGetmedia

import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import java.io.File

// uni-app's words for the EXIF orientations 0 (undefined) to 8
private val exifOrientations = listOf("up", "up", "up-mirrored", "down", "down-mirrored", "left-mirrored", "right", "right-mirrored", "left")

/**
 * Hands what read finds in src to success; fail gets a MediaError when src is no file or read
 * finds no such media in it.
 */
private fun <T> readMedia(src: String, kind: String, success: ((res: T) -> Unit)?, fail: ((res: IMediaError) -> Unit)?, read: () -> T?) {
	// A directory, like a missing path, is no file and gets errCode 1.
	val isFile = File(src).isFile
	// Any exception from read counts as no result, so an existing file then gets errCode 2.
	val res = if (isFile) runCatching(read).getOrNull() else null
	if (res != null) {
		success?.invoke(res)
	} else if (isFile) {
		fail?.invoke(MediaError(2, "cannot read $kind: $src"))
	} else {
		fail?.invoke(MediaError(1, "file not found: $src"))
	}
}

// The subtype of a mime type: png for image/png
private fun typeOf(mimeType: String?) = mimeType?.substringAfter('/')

/**
 * Divides by 1024.0 so the size keeps its fraction: 1536 bytes give 1.5.
 */
private fun sizeInKB(src: String) = File(src).length() / 1024.0

/**
 * Gives null for an absent key, so one missing field does not fail the whole read.
 */
private fun MediaFormat.intOrNull(key: String) = if (containsKey(key)) getInteger(key) else null

val getImageInfo = fun(options: GetImageInfoOptions) {
	readMedia(options.src, "image", options.success, options.fail) {
		// Decodes the bounds only, not the pixels.
		val bounds = BitmapFactory.Options()
		bounds.inJustDecodeBounds = true
		BitmapFactory.decodeFile(options.src, bounds)
		// A file that is no decodable image leaves outWidth at or below zero, giving errCode 2; an
		// EXIF orientation outside 0 to 8 reads as up.
		if (bounds.outWidth <= 0) null else GetImageInfoSuccess(
			width = bounds.outWidth,
			height = bounds.outHeight,
			path = options.src,
			orientation = exifOrientations.getOrElse(
				ExifInterface(options.src).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) { "up" },
			type = typeOf(bounds.outMimeType)
		)
	}
}

/**
 * duration in seconds, size in kB, bitrate in kbps, as uni-app's own getVideoInfo gives them.
 */
val getVideoInfo = fun(options: GetVideoInfoOptions) {
	readMedia(options.src, "video", options.success, options.fail) {
		MediaMetadataRetriever().use { retriever ->
			retriever.setDataSource(options.src)
			fun number(key: Int) = retriever.extractMetadata(key)?.toDouble()
			// A missing duration throws here and so fails the read; milliseconds become seconds,
			// 4000 giving 4.
			val duration = number(MediaMetadataRetriever.METADATA_KEY_DURATION)!! / 1000
			val rotation = number(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toInt()
			// Rotations other than 90, 180 and 270 read as up; fps is frames over seconds, 100
			// over 4 giving 25; bitrate 256000 bps gives 256.
			GetVideoInfoSuccess(
				orientation = mapOf(90 to "right", 180 to "down", 270 to "left")[rotation] ?: "up",
				type = typeOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)),
				duration = duration,
				size = sizeInKB(options.src),
				height = number(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!.toInt(),
				width = number(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!.toInt(),
				fps = number(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT)?.div(duration),
				bitrate = number(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.div(1000)
			)
		}
	}
}

/**
 * Reads the first audio track: duration in seconds, size in kB, bitrate in kbps.
 */
val getAudioInfo = fun(options: GetAudioInfoOptions) {
	readMedia(options.src, "audio", options.success, options.fail) {
		val extractor = MediaExtractor()
		extractor.setDataSource(options.src)
		// A video track ahead of the audio one is skipped; with no audio track format stays null
		// and the file gets errCode 2.
		val format = (0 until extractor.trackCount).map(extractor::getTrackFormat)
			.firstOrNull { it.getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true }
		extractor.release()
		// Duration is in microseconds, so 3000000 gives 3.0; bitrate 128000 gives 128.0; a channel
		// count of 2 becomes the string 2.
		format?.let { GetAudioInfoSuccess(
			duration = it.getLong(MediaFormat.KEY_DURATION) / 1e6,
			sample = it.intOrNull(MediaFormat.KEY_SAMPLE_RATE),
			bitrate = it.intOrNull(MediaFormat.KEY_BIT_RATE)?.div(1000.0),
			channels = it.intOrNull(MediaFormat.KEY_CHANNEL_COUNT)?.toString(),
			size = sizeInKB(options.src),
			type = typeOf(it.getString(MediaFormat.KEY_MIME))
		) }
	}
}

fun getImageInfoByJs(options: GetImageInfoOptionsJSONObject) {
	getImageInfo(GetImageInfoOptions(
		src = options.src,
		success = fun(res) { options.success?.invoke(res) },
		fail = fun(res) { options.fail?.invoke(res) }
	))
}

fun getVideoInfoByJs(options: GetVideoInfoOptionsJSONObject) {
	getVideoInfo(GetVideoInfoOptions(
		src = options.src,
		success = fun(res) { options.success?.invoke(res) },
		fail = fun(res) { options.fail?.invoke(res) }
	))
}

fun getAudioInfoByJs(options: GetAudioInfoOptionsJSONObject) {
	getAudioInfo(GetAudioInfoOptions(
		src = options.src,
		success = fun(res) { options.success?.invoke(res) },
		fail = fun(res) { options.fail?.invoke(res) }
	))
}
