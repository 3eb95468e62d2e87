package uts.sdk.modules.XFFfmpegPlusUTS

import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.ReturnCode

import io.dcloud.uts.UTSJSONObject

/**
 * Returned for any code that is neither success nor cancel, or for none (errCode null); evenType
 * is always onError.
 */
class ExecuteCommandSyncErrorResult (returnCode: ReturnCode?, session: FFmpegSession) : UTSJSONObject() {
  var evenType:String = "onError";
  var errCode:Int? = returnCode?.getValue();
  var failStackTrace:String? = session.getFailStackTrace();
  }
