/*
 * Probes a media file synchronously, returning the fail result when no media information was read,
 * else the success result.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import com.arthenica.ffmpegkit.FFprobeKit

internal object GetMediaFileInfoSyncAction : (String) -> Any {
  override fun invoke(path:String):Any {
			val session = FFprobeKit.getMediaInformation(path);
			if(session.mediaInformation == null){
				return GetMediaFileInfoSyncFailResult();
			}else{
				return GetMediaFileInfoSyncSuccessResult(session.mediaInformation);
			}
  }
}
