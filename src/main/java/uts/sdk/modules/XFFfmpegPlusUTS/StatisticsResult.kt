/*
 * Takes a snapshot of one FFmpegKit Statistics sample's session id, time, video frame rate and
 * speed in a UTSJSONObject for UTS code.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import com.arthenica.ffmpegkit.Statistics

import io.dcloud.uts.UTSJSONObject

class StatisticsResult : UTSJSONObject {
    constructor (statistics: Statistics) : super() {
        this.sessionId = statistics.getSessionId();
        this.time = statistics.getTime();
        // Only the video frame rate is kept, as a Float.
        this.fps = statistics.getVideoFps();
        this.speed = statistics.getSpeed();
    }

    var sessionId: Long;
    var time: Double;
    var fps: Float;
    var speed: Double;
}
