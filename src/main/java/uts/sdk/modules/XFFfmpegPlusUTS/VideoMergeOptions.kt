/*
 * Holds the inputs for combining one video file with one audio file into a single output: the
 * video, audio and target paths are required non-null Strings marked JsonNotNull.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * All seven callbacks, from start through complete, are optional, default to null and take an
 * untyped Any argument, and the class is open and extends UTSObject.
 */
open class VideoMergeOptions(
    /**
     * video路径
     */
    @JsonNotNull
    var videoPath: String,
    /**
     * audio文件路径
     */
    @JsonNotNull
    var audioPath: String,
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
