/*
 * Audio result: duration and size are marked @JsonNotNull, while sample, bitrate, the channels
 * string and type may be null.
 */
package uts.sdk.modules.fzGetmedia

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class GetAudioInfoSuccess (
    @JsonNotNull
    var duration: Number,
    var sample: Number? = null,
    var bitrate: Number? = null,
    var channels: String? = null,
    @JsonNotNull
    var size: Number,
    var type: String? = null,
) : UTSObject()
