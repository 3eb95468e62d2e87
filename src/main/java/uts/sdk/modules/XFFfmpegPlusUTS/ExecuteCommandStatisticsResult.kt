/*
 * Snapshots one FFmpegKit statistics report as a UTSJSONObject that holds the session id, the
 * processed time and the speed.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import com.arthenica.ffmpegkit.Statistics

import io.dcloud.uts.UTSJSONObject

class ExecuteCommandStatisticsResult (statistics:Statistics) : UTSJSONObject() {
    var sessionId:Long = statistics.getSessionId();
    var time:Double = statistics.getTime();
    /**
     * Read from the video frame rate.
     */
    var fps:Float = statistics.getVideoFps();
    var speed:Double = statistics.getSpeed();
  }
