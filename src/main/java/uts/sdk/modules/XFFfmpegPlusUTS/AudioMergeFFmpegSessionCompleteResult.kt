/*
 * Wraps a finished FFmpegKit session as a UTSJSONObject that holds the numeric return code and any
 * failure stack trace.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.ReturnCode

import io.dcloud.uts.UTSJSONObject

class AudioMergeFFmpegSessionCompleteResult (returnCode: ReturnCode, session: FFmpegSession) : UTSJSONObject() {
  var errCode:Int = returnCode.getValue();
  var failStackTrace:String? = session.getFailStackTrace();
  }
