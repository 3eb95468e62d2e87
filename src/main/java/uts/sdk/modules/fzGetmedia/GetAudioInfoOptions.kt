/*
 * Request for audio info: a required src string, plus optional success and fail callbacks.
 */
package uts.sdk.modules.fzGetmedia

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Success receives a GetAudioInfoSuccess and fail receives an IMediaError.
 */
open class GetAudioInfoOptions (
    @JsonNotNull
    var src: String,
    var success: ((res: GetAudioInfoSuccess) -> Unit)? = null,
    var fail: ((res: IMediaError) -> Unit)? = null,
) : UTSObject()
