package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.UTSJSONObject

/**
 * Returned when the command was cancelled; evenType is always onCancel.
 */
class ExecuteCommandSyncCancelResult : UTSJSONObject() {
  var evenType:String = "onCancel";
  }
