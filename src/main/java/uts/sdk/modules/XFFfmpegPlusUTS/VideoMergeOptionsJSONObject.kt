/*
 * Options object of a merge taking the video of videoPath and the audio of audioPath into
 * targetPath; lateinit paths throw when read unset.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class VideoMergeOptionsJSONObject : UTSJSONObject() {
    lateinit var videoPath: String
    lateinit var audioPath: String
    lateinit var targetPath: String
    var start: UTSCallback? = null
    var success: UTSCallback? = null
    var cancel: UTSCallback? = null
    var fail: UTSCallback? = null
    var log: UTSCallback? = null
    var statistics: UTSCallback? = null
    var complete: UTSCallback? = null
}
