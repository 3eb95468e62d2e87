/*
 * Runs an FFmpeg command synchronously, blocking until its session ends, then maps the return code
 * to a success, cancel or error result object.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode

internal object ExecuteCommandSyncAction : (String) -> Any {
  override fun invoke(cmd:String):Any {
			val session = FFmpegKit.execute(cmd);
			val returnCode = session.getReturnCode();
      if(ReturnCode.isSuccess(returnCode)){
        return ExecuteCommandSyncSuccessResult();
      }else if(ReturnCode.isCancel(returnCode)){
        return ExecuteCommandSyncCancelResult();
      }else{
        // Reached for any other code, or when there is none.
        return ExecuteCommandSyncErrorResult(returnCode, session);
      }
  }
}
