/*
 * Runs the XFMediaUTS and fzGetmedia jobs through Call under Robolectric, where the video and
 * audio decoders report only what a test registers for a path with ShadowMediaMetadataRetriever or
 * ShadowMediaExtractor, so those files are just bytes of a chosen size. Images are real PNG and
 * JPEG files written by ImageIO, so size and type come from the file. The fzGetmedia jobs call
 * back before returning, so end(0) is enough; mediaRefresh needs the media provider that
 * startDevice installs.
 */
package uts.sdk.modules

import android.media.ExifInterface
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import com.android.internal.os.BackgroundThread
import example.Call
import example.ExampleHost
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import uts.sdk.modules.fzGetmedia.IMediaError

/** The jobs of XFMediaUTS and fzGetmedia, called through their ByJs functions as uni-app calls them. */
@RunWith(RobolectricTestRunner::class)
class MediaJobsTest {
    @get:Rule
    val dir = TemporaryFolder()

    /** A file of that many bytes, which the decoders report on as a test tells them. */
    private fun file(name: String, bytes: Int = 1) = File(dir.root, name).also { it.writeBytes(ByteArray(bytes)) }.path

    /**
     * A 30x20 RGB image in the ImageIO format named, such as png or jpeg.
     */
    private fun image(name: String, format: String) =
        File(dir.root, name).also { ImageIO.write(BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), format, it) }.path

    /**
     * With end(0), success must already have arrived during the call.
     */
    private fun success(call: String, src: String) = Call(call, JSONObject(mapOf("src" to src))).also {
        assertEquals("success", it.end(0))
    }.payload("success")

    @Test
    fun mediaRefreshScansEachFileIntoTheMediaStore() {
        ExampleHost.startDevice()
        // Both refreshes connect before either scan runs on the scanner's thread.
        val scanner = shadowOf(BackgroundThread.getHandler().looper).apply { pause() }
        val paths = listOf(file("a.png"), file("b.png"))
        val calls = paths.map { Call("mediaRefresh", JSONObject(mapOf("path" to it))) }
        // The calls above only queued their scans; they run from here.
        scanner.unPause()
        val uris = paths.zip(calls).map { (path, call) ->
            assertEquals("success", call.end())
            assertEquals(path, call.payload("success").getString("path"))
            assertEquals("complete", call.await("complete"))
            // complete carries the same payload as success.
            assertEquals(call.payload("success").toString(), call.payload("complete").toString())
            call.payload("success").getString("uri")
        }
        assertTrue(uris.all { it.startsWith("content://media/") })
        // Each file gets its own media store entry.
        assertNotEquals(uris[0], uris[1])

        val missing = Call("mediaRefresh", JSONObject(mapOf("path" to File(dir.root, "missing.png").path)))
        assertEquals("fail", missing.end())
        // isNull holds whether the uri key is absent or null.
        assertTrue(missing.payload("fail").isNull("uri"))
        assertEquals("complete", missing.await("complete"))
    }

    @Test
    fun getImageInfoReadsSizeTypeAndOrientation() {
        val png = image("a.png", "png")
        // JSONObject writes slashes as \/; removing the backslash lets the path compare as
        // written.
        assertEquals("""{"width":30,"height":20,"path":"$png","orientation":"up","type":"png"}""",
            success("getImageInfo", png).toString().replace("\\/", "/"))

        val jpeg = image("b.jpg", "jpeg")
        // EXIF orientation 6 maps to right in getImageInfo's table.
        ExifInterface(jpeg).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "6") }.saveAttributes()
        val res = success("getImageInfo", jpeg)
        assertEquals("right", res.getString("orientation"))
        assertEquals("jpeg", res.getString("type"))
    }

    @Test
    fun getVideoInfoReadsTheDecodersReport() {
        // 2048 bytes give size 2; every other value comes from the metadata registered below for
        // this path.
        val src = file("a.mp4", 2048)
        mapOf(
            MediaMetadataRetriever.METADATA_KEY_DURATION to "4000",
            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to "320",
            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to "240",
            MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION to "270",
            MediaMetadataRetriever.METADATA_KEY_MIMETYPE to "video/mp4",
            MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT to "100",
            MediaMetadataRetriever.METADATA_KEY_BITRATE to "256000",
        ).forEach { (key, value) -> ShadowMediaMetadataRetriever.addMetadata(src, key, value) }
        // Traced: 4000 ms gives 4 s, 100 frames over 4 s give fps 25, 256000 bps gives 256,
        // rotation 270 gives left, video/mp4 gives mp4.
        assertEquals("""{"orientation":"left","type":"mp4","duration":4,"size":2,"height":240,"width":320,"fps":25,"bitrate":256}""",
            success("getVideoInfo", src).toString())
    }

    @Test
    fun getAudioInfoReadsTheFirstAudioTrack() {
        val src = file("a.mp3", 1024)
        val track = MediaFormat.createAudioFormat("audio/mpeg", 44100, 2)
        track.setLong(MediaFormat.KEY_DURATION, 3_000_000)
        track.setInteger(MediaFormat.KEY_BIT_RATE, 128000)
        // A video track is registered first, so the job must skip it to reach the audio one.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(src), MediaFormat.createVideoFormat("video/avc", 64, 48), ByteArray(0))
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(src), track, ByteArray(0))
        // Traced: 3000000 µs gives 3, 128000 bps gives 128, audio/mpeg gives mpeg, 1024 bytes give
        // 1.
        assertEquals("""{"duration":3,"sample":44100,"bitrate":128,"channels":"2","size":1,"type":"mpeg"}""",
            success("getAudioInfo", src).toString())
    }

    @Test
    fun getInfoFailsWithAMediaErrorForAMissingOrUnreadableFile() {
        for (call in listOf("getImageInfo", "getVideoInfo", "getAudioInfo")) {
            // A missing path gives errCode 1; an existing one-byte file decodes as nothing and
            // gives 2.
            for ((src, code) in listOf(File(dir.root, "missing").path to 1, file("empty") to 2)) {
                val fail = Call(call, JSONObject(mapOf("src" to src)))
                assertEquals("fail", fail.end(0))
                // single shows fail is the only callback; its payload is the MediaError object
                // itself, not JSON.
                assertEquals(code, (fail.callbacks.single().second as IMediaError).errCode)
            }
        }
    }
}
