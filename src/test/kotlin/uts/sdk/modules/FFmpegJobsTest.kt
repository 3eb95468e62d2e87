/*
 * Runs each XFFfmpegPlusUTS job through Call as uni-app would, against the ffmpeg and ffprobe
 * programs, and checks which end callback arrives and what the output file holds. Inputs are made
 * by ffmpeg itself from lavfi sources (a sine tone, endless silence or a test pattern) in a
 * temporary folder per test. Async jobs are awaited with end, up to 60 s, and stopAll cancels
 * whatever a test leaves running.
 */
package uts.sdk.modules

import example.Call
import java.io.File
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** The jobs of XFFfmpegPlusUTS, called through their ByJs functions as uni-app calls them. */
class FFmpegJobsTest {
    @get:Rule
    val dir = TemporaryFolder()

    private fun path(name: String) = File(dir.root, name).path

    /**
     * Call copies each key to the options field of the same name.
     */
    private fun options(vararg pairs: Pair<String, Any>) = JSONObject(mapOf(*pairs))

    /** A sine tone made by the sync job. */
    private fun tone(name: String, seconds: Int) =
        path(name).also { Call("executeCommandSync", "-f lavfi -i sine=duration=$seconds $it") }

    /**
     * ffprobe's JSON report comes back as a string; for a missing file returned is null and the
     * cast throws.
     */
    private fun probe(path: String) = JSONObject(Call("getMediaFileInfoSync", path).returned as String)

    /** A command that runs until it is cancelled, and its session id. */
    private fun endless(): Pair<Call, Long> {
        // -re reads the endless anullsrc in real time, so the job runs until cancelled.
        val call = Call("executeCommand", options("cmd" to "-re -f lavfi -i anullsrc -f null -"))
        // Waits for the first log line, which carries the session id; with none in 30 s, payload
        // throws.
        val deadline = System.currentTimeMillis() + 30_000
        while (call.callbacks.none { it.first == "log" } && System.currentTimeMillis() < deadline) Thread.sleep(10)
        return call to call.payload("log").getLong("sessionId")
    }

    /** complete comes once, after the end, and not for each log line or statistics update. */
    private fun assertCompletesOnce(call: Call) {
        // await passes over log and statistics callbacks until complete arrives.
        assertEquals("complete", call.await("complete"))
        assertEquals(1, call.callbacks.count { it.first == "complete" })
    }

    @After
    fun stopAll() {
        // Without a sessionId stopCommand cancels the running sessions, such as one endless left
        // behind after a failed assertion.
        Call("stopCommand", options())
    }

    @Test
    fun executeCommandLogsReportsProgressAndSucceeds() {
        val call = Call("executeCommand", options("cmd" to "-f lavfi -i sine=duration=1 ${path("a.mp3")}"))
        assertEquals("success", call.end())
        assertTrue(call.callbacks.any { it.first == "log" && JSONObject(it.second.toString()).getString("message").contains("Output #0") })
        // The tone lasts 1 s, so a time of at least 1000 shows progress reported up to its end.
        assertTrue(call.callbacks.filter { it.first == "statistics" }.any { JSONObject(it.second.toString()).getDouble("time") >= 1000 })
        assertTrue(File(path("a.mp3")).length() > 0)
        assertCompletesOnce(call)
    }

    @Test
    fun executeCommandThatFailsReachesFailWithItsCode() {
        // A missing input makes ffmpeg exit with a nonzero code, which fail carries.
        val call = Call("executeCommand", options("cmd" to "-i ${path("missing.mp3")} ${path("b.mp3")}"))
        assertEquals("fail", call.end())
        assertNotEquals(0, call.payload("fail").getInt("code"))
    }

    @Test
    fun executeCommandSyncReturnsSessionCodeAndOutput() {
        val res = JSONObject(Call("executeCommandSync", "-f lavfi -i sine=duration=1 ${path("a.mp3")}").returned.toString())
        assertEquals(0, res.getInt("code"))
        assertTrue(res.getLong("sessionId") > 0)
        assertTrue(res.getString("output").contains("Output #0"))
    }

    @Test
    fun stopCommandCancelsOneSessionByIdAndAllWithoutOne() {
        val (first, firstId) = endless()
        val (second, _) = endless()
        // Stopping by id gives success to stopCommand and cancel to that job alone; the second job
        // still has no end after 1 s.
        assertEquals("success", Call("stopCommand", options("sessionId" to firstId)).end())
        assertEquals("cancel", first.end())
        assertNull(second.end(1))
        Call("stopCommand", options())
        assertEquals("cancel", second.end())
    }

    @Test
    fun audioMergeAppendsTheSecondFile() {
        val target = path("ab.mp3")
        // Tones of 1 s and 2 s should merge into 3 s, within 0.2 s.
        val call = Call("audioMerge", options("onePath" to tone("a.mp3", 1), "twoPath" to tone("b.mp3", 2), "targetPath" to target))
        assertEquals("success", call.end())
        assertCompletesOnce(call)
        assertEquals(3.0, probe(target).getJSONObject("format").getDouble("duration"), 0.2)
    }

    @Test
    fun videoMergeTakesVideoAndAudioOfTwoFiles() {
        // testsrc gives a 1 s, 64x48 video with no audio.
        val video = path("v.mp4").also { Call("executeCommandSync", "-f lavfi -i testsrc=duration=1:size=64x48 $it") }
        val target = path("av.mp4")
        val call = Call("videoMerge", options("videoPath" to video, "audioPath" to tone("a.mp3", 1), "targetPath" to target))
        assertEquals("success", call.end())
        assertCompletesOnce(call)
        val streams = probe(target).getJSONArray("streams")
        // The target has exactly two streams: H.264 video, then AAC audio.
        assertEquals(listOf("h264", "aac"), (0 until streams.length()).map { streams.getJSONObject(it).getString("codec_name") })
    }

    @Test
    fun getMediaFileInfoGivesAllPropertiesOrFails() {
        val call = Call("getMediaFileInfo", options("path" to tone("a.mp3", 1)))
        assertEquals("success", call.end())
        // info is ffprobe's report as a JSON string inside the payload.
        val info = JSONObject(call.payload("success").getString("info"))
        assertEquals("mp3", info.getJSONObject("format").getString("format_name"))

        val missing = Call("getMediaFileInfo", options("path" to path("missing.mp3")))
        assertEquals("fail", missing.end())
        assertNotEquals(0, missing.payload("fail").getInt("code"))
    }

    @Test
    fun getMediaFileInfoSyncGivesAllPropertiesOrNull() {
        // A tone file has a single stream.
        assertEquals(1, probe(tone("a.mp3", 1)).getJSONArray("streams").length())
        assertNull(Call("getMediaFileInfoSync", path("missing.mp3")).returned)
    }

    @Test
    fun executeFFprobeCommandLogsTheReport() {
        val call = Call("executeFFprobeCommand", options("cmd" to "-show_format ${tone("a.mp3", 1)}"))
        assertEquals("success", call.end())
        assertTrue(call.callbacks.any { it.first == "log" && it.second.toString().contains("format_name=mp3") })
        assertCompletesOnce(call)
    }
}
