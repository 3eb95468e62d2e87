/*
 * Bundles a required file path with optional success, fail and complete callbacks, each defaulting
 * to null.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class FileOptions(
    /** 文件地址*/
    @JsonNotNull
    var path: String,
    /** 执行成功回调*/
    var success: ((res: Any) -> Unit)? = null,
    /** 执行失败回调*/
    var fail: ((res: Any) -> Unit)? = null,
    /** 执行完成回调*/
    var complete: ((res: Any) -> Unit)? = null
) : UTSObject() {}
