package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.UTSJSONObject

/**
 * Handed to fail and complete when probing fails; evenType is always onFail.
 */
class GetMediaFileInfoFailResult : UTSJSONObject() {
  var evenType:String = "onFail";
  }
