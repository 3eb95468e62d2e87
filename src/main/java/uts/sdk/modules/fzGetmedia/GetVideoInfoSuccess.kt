/*
 * Video result: duration, size, height and width are marked @JsonNotNull, while orientation, type,
 * fps and bitrate may be null.
 */
package uts.sdk.modules.fzGetmedia

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * The optional orientation and type come before the required values, so a caller that leaves them
 * out must use named arguments.
 */
open class GetVideoInfoSuccess (
    var orientation: String? = null,
    var type: String? = null,
    @JsonNotNull
    var duration: Number,
    @JsonNotNull
    var size: Number,
    @JsonNotNull
    var height: Number,
    @JsonNotNull
    var width: Number,
    var fps: Number? = null,
    var bitrate: Number? = null,
) : UTSObject()
