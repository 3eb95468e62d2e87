/*
 * Request for video info: a required src string, plus optional success and fail callbacks.
 */
package uts.sdk.modules.fzGetmedia

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Success receives a GetVideoInfoSuccess and fail receives an IMediaError.
 */
open class GetVideoInfoOptions (
    @JsonNotNull
    var src: String,
    var success: ((res: GetVideoInfoSuccess) -> Unit)? = null,
    var fail: ((res: IMediaError) -> Unit)? = null,
) : UTSObject()
