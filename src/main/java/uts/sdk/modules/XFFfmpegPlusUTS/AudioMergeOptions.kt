/*
 * Holds the inputs for merging two audio files into one output: both source paths and the target
 * path are required non-null Strings marked JsonNotNull, and the optional callbacks cover start,
 * success, cancel, failure, log, statistics and completion.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Every callback takes an untyped Any argument and defaults to null, so callers set only the
 * handlers they need.
 */
open class AudioMergeOptions(
    /**
     * 音频文件1地址
     */
    @JsonNotNull
    var onePath: String,
    /**
     * 音频文件2地址
     */
    @JsonNotNull
    var twoPath: String,
    /**
     * 文件输出地址
     */
    @JsonNotNull
    var targetPath: String,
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
