/*
 * Request for image info: a required src string, plus optional success and fail callbacks.
 */
package uts.sdk.modules.fzGetmedia

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Success receives a GetImageInfoSuccess and fail receives an IMediaError.
 */
open class GetImageInfoOptions (
    @JsonNotNull
    var src: String,
    var success: ((res: GetImageInfoSuccess) -> Unit)? = null,
    var fail: ((res: IMediaError) -> Unit)? = null,
) : UTSObject()
