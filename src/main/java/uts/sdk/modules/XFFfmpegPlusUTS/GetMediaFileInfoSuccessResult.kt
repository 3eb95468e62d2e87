/*
 * Copies the format-level fields of a probed file's MediaInformation into a UTSJSONObject for the
 * asynchronous success callback.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import com.arthenica.ffmpegkit.MediaInformation

import io.dcloud.uts.UTSJSONObject

import org.json.JSONObject

class GetMediaFileInfoSuccessResult (mediaInformation: MediaInformation) : UTSJSONObject() {
  /**
   * Tags and all properties stay as org.json objects, and bitrate, duration and size keep the
   * string form FFprobe gives rather than parsed numbers.
   */
  var tags:JSONObject? = mediaInformation.getTags();
  var allProperties:JSONObject? = mediaInformation.getAllProperties();
  var bitrate:String? = mediaInformation.getBitrate();
  var duration:String? = mediaInformation.getDuration();
  var filename:String? = mediaInformation.getFilename();
  var format:String? = mediaInformation.getFormat();
  var longFormat:String? = mediaInformation.getLongFormat();
  var size:String? = mediaInformation.getSize();
  }
