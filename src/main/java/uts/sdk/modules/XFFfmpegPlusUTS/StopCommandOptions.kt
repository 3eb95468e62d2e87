package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.UTSObject

//停止
open class StopCommandOptions (
   //会话Id
   var sessionId: Number? = null,
   //成功回调
   var success: ((res: Any) -> Unit)? = null,
   //完成回调
   var complete: ((res: Any) -> Unit)? = null
): UTSObject(){
}
