package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Options for running one command string. Only cmd is required and non-null; each callback
 * defaults to null and may be omitted.
 */
open class CommandOptions(
    // 命令
    @JsonNotNull
    var cmd: String,
    /**
     * 开始合成回调
     */
    var start: ((res: Object) -> Unit)? = null,
    /**
     * 合成成功回调
     */
    var success: ((res: Object) -> Unit)? = null,
    /**
     * 取消合成回调
     */
    var cancel: ((res: Object) -> Unit)? = null,
    /**
     * 合成失败回调
     */
    var fail: ((res: Object) -> Unit)? = null,
    /**
     * 日志回调
     */
    var log: ((res: Object) -> Unit)? = null,
    /**
     * 合成统计回调
     */
    var statistics: ((res: Object) -> Unit)? = null,
    /** 合成结束回调*/
    var complete: ((res: Object) -> Unit)? = null
) : UTSObject() {

}
