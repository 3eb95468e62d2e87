// Stand-in for uni-app, which is not to be had: it runs the calls of a JSON file through the
// plug-ins' ByJs functions, as uni-app's JavaScript runtime does, and prints every callback.
// It sets up only what the host or device would: the activity, the media provider and what the
// device's decoders report for a file.
package example

import android.app.Activity
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import com.arthenica.ffmpegkit.FFprobeKit
import device.MediaStoreProvider
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSCallback
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class ExampleHost {
    @Test
    fun run() {
        startDevice()
        val calls = JSONArray(File(System.getProperty("calls")).readText())
        for (i in 0 until calls.length()) {
            val call = calls.getJSONObject(i)
            val name = call.getString("call")
            val options = call.get("options")
            if (name == "getVideoInfo" || name == "getAudioInfo") reportDecoders((options as JSONObject).getString("src"))
            val run = Call(name, options, print = true)
            if (name.endsWith("Sync")) println("$name: ${run.returned}")
            else if (run.end() == null) println("$name: no success, fail or cancel within 60 s")
        }
    }

    companion object {
        /** The activity the plug-ins run in, and the device's media provider. */
        fun startDevice() {
            UTSAndroid.activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        }

        /** Has the device's decoders report for src what ffprobe finds in it. */
        fun reportDecoders(src: String) {
            val report = FFprobeKit.getMediaInformation(src).mediaInformation?.allProperties ?: return
            val format = report.getJSONObject("format")
            val streams = report.getJSONArray("streams").let { all -> (0 until all.length()).map(all::getJSONObject) }
            val seconds = format.getDouble("duration")
            streams.firstOrNull { it.getString("codec_type") == "video" }?.let { video ->
                mapOf(
                    MediaMetadataRetriever.METADATA_KEY_DURATION to (seconds * 1000).toLong(),
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to video.getInt("width"),
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to video.getInt("height"),
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION to (video.optJSONObject("tags")?.optInt("rotate") ?: 0),
                    MediaMetadataRetriever.METADATA_KEY_MIMETYPE to "video/" + File(src).extension,
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT to video.getInt("nb_frames"),
                    MediaMetadataRetriever.METADATA_KEY_BITRATE to format.getInt("bit_rate"),
                ).forEach { (key, value) -> ShadowMediaMetadataRetriever.addMetadata(src, key, value.toString()) }
            }
            streams.firstOrNull { it.getString("codec_type") == "audio" }?.let { audio ->
                val track = MediaFormat.createAudioFormat("audio/" + audio.getString("codec_name"),
                    audio.getInt("sample_rate"), audio.getInt("channels"))
                track.setLong(MediaFormat.KEY_DURATION, (seconds * 1e6).toLong())
                track.setInteger(MediaFormat.KEY_BIT_RATE, audio.getInt("bit_rate"))
                ShadowMediaExtractor.addTrack(DataSource.toDataSource(src), track, ByteArray(0))
            }
        }
    }
}

/**
 * One call of `<name>ByJs`: its options object is built from options (a Sync call takes the
 * string), and every callback is kept, and printed as `<name>.<callback>: <payload>` when print is
 * set.
 */
class Call(val name: String, options: Any, print: Boolean = false) {
    val callbacks = CopyOnWriteArrayList<Pair<String, Any?>>()
    private val arrived = LinkedBlockingQueue<String>()
    val returned: Any? = run {
        val function = listOf("XFFfmpegPlusUTS", "XFMediaUTS", "fzGetmedia")
            .flatMap { Class.forName("uts.sdk.modules.$it.IndexKt").methods.asList() }
            .first { it.name == name + "ByJs" }
        val type = function.parameterTypes[0]
        if (type == String::class.java) return@run function.invoke(null, options)
        val jsObject = type.getDeclaredConstructor().newInstance()
        for (field in type.declaredFields) {
            field.isAccessible = true
            if (field.type == UTSCallback::class.java) {
                field.set(jsObject, UTSCallback { res ->
                    if (print) println("$name.${field.name}: $res")
                    callbacks.add(field.name to res)
                    arrived.add(field.name)
                })
            } else if ((options as JSONObject).has(field.name)) {
                field.set(jsObject, options.get(field.name))
            }
        }
        function.invoke(null, jsObject)
    }

    /** The first of these callbacks that arrives after those already awaited, or null when none came in time. */
    fun await(vararg names: String, seconds: Long = 60): String? {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds)
        while (true) {
            val next = arrived.poll(deadline - System.nanoTime(), TimeUnit.NANOSECONDS) ?: return null
            if (next in names) return next
        }
    }

    /** The first of success, fail or cancel, or null when none came in time. */
    fun end(seconds: Long = 60): String? = await("success", "fail", "cancel", seconds = seconds)

    /** What the first of these callbacks got, as JavaScript reads it. */
    fun payload(callback: String) = JSONObject(callbacks.first { it.first == callback }.second.toString())
}
