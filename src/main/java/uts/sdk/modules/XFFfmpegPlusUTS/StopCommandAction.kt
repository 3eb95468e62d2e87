/*
 * Cancels FFmpegKit sessions, either one by id or all at once, and then calls success and complete
 * with empty objects.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import com.arthenica.ffmpegkit.FFmpegKit

import io.dcloud.uts.UTSJSONObject

internal object StopCommandAction : (StopCommandOptions) -> Unit {
  override fun invoke(options:StopCommandOptions) {
			// -1 (or no id) cancels every running session
			val sessionId = options.sessionId ?: -1;
			if(sessionId == -1){
				FFmpegKit.cancel();
			}else{
				FFmpegKit.cancel(sessionId.toLong());
			}
			// Called whether or not a matching session was running.
			options.success?.invoke(UTSJSONObject());
			options.complete?.invoke(UTSJSONObject());
  }
}
