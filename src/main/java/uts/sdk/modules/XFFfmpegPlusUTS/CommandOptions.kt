/*
 * Carries one command string, the only required field, with optional callbacks for start, success,
 * cancel, failure, log, statistics and completion.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Each callback defaults to null and takes an untyped Any argument.
 */
open class CommandOptions(
    // 命令
    @JsonNotNull
    var cmd: String,
    /**
     * 开始合成回调
     */
    var start: ((res: Any) -> Unit)? = null,
    /**
     * 合成成功回调
     */
    var success: ((res: Any) -> Unit)? = null,
    /**
     * 取消合成回调
     */
    var cancel: ((res: Any) -> Unit)? = null,
    /**
     * 合成失败回调
     */
    var fail: ((res: Any) -> Unit)? = null,
    /**
     * 日志回调
     */
    var log: ((res: Any) -> Unit)? = null,
    /**
     * 合成统计回调
     */
    var statistics: ((res: Any) -> Unit)? = null,
    /** 合成结束回调*/
    var complete: ((res: Any) -> Unit)? = null
) : UTSObject() {

}
