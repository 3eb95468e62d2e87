package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.UTSJSONObject

/**
 * Returned when the command succeeds; evenType is always onSuccess.
 */
class ExecuteCommandSyncSuccessResult : UTSJSONObject() {
  var evenType:String = "onSuccess";
  }
