package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.UTSJSONObject

/**
 * Returned when probing fails; evenType is always onFail.
 */
class GetMediaFileInfoSyncFailResult : UTSJSONObject() {
  var evenType:String = "onFail";
  }
