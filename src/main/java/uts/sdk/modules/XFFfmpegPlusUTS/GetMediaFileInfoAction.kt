/*
 * Probes a media file with FFprobeKit and reports through the optional callbacks in options: fail
 * then complete when no media information was read, otherwise success then complete.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import com.arthenica.ffmpegkit.FFprobeKit

internal object GetMediaFileInfoAction : (FileOptions) -> Unit {
  override fun invoke(options:FileOptions) {
    // Blocks until probing finishes.
    val session = FFprobeKit.getMediaInformation(options.path);
    if(session.mediaInformation == null){
       val result = GetMediaFileInfoFailResult();
       options.fail?.invoke(result);
       options.complete?.invoke(result);
    }else{
       val result = GetMediaFileInfoSuccessResult(session.mediaInformation);
       options.success?.invoke(result);
       options.complete?.invoke(result);
    }
  }
}
