/*
 * Packs the return code and failure stack trace of a completed FFprobe session into a
 * UTSJSONObject, and needs a non-null ReturnCode.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import com.arthenica.ffmpegkit.FFprobeSession
import com.arthenica.ffmpegkit.ReturnCode

import io.dcloud.uts.UTSJSONObject

class ExecuteFFprobeCommandSessionCompleteResult (returnCode: ReturnCode, session: FFprobeSession) : UTSJSONObject() {
  var errCode:Int = returnCode.getValue();
  var failStackTrace:String? = session.getFailStackTrace();
  }
