/*
 * Copies one FFmpegKit Log entry's session id, level and message into a UTSJSONObject, so log
 * records can be passed to UTS code.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import com.arthenica.ffmpegkit.Level
import com.arthenica.ffmpegkit.Log

import io.dcloud.uts.UTSJSONObject

class LogResult : UTSJSONObject {
    constructor(log: Log) : super(){
        this.sessionId = log.getSessionId()
        this.level = log.getLevel()
        // 直接赋值消息
        this.message = log.getMessage()
    }
    var sessionId: Long
    var level: Level
    var message: String
}
