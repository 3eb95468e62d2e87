/*
 * Copies the session id, level and message of one FFprobe log entry into a UTSJSONObject.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import com.arthenica.ffmpegkit.Level
import com.arthenica.ffmpegkit.Log

import io.dcloud.uts.UTSJSONObject

class ExecuteFFprobeCommandLogResult (log:Log) : UTSJSONObject() {
    var sessionId:Long = log.getSessionId();
    var level:Level? = log.getLevel();
    var message:String? = log.getMessage();
  }
