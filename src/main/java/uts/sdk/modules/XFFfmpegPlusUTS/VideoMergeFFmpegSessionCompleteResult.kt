/*
 * Packs the return code and failure stack trace of a completed FFmpeg session into a
 * UTSJSONObject.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.ReturnCode

import io.dcloud.uts.UTSJSONObject

class VideoMergeFFmpegSessionCompleteResult (returnCode: ReturnCode, session: FFmpegSession) : UTSJSONObject() {
  var errCode:Int = returnCode.getValue();
  var failStackTrace:String? = session.getFailStackTrace();
  }
