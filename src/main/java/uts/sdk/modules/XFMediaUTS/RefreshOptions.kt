package uts.sdk.modules.XFMediaUTS

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Success, or fail when the file could not be indexed, and complete receive the same map with path
 * and the URI as a string (null on fail).
 */
open class RefreshOptions (
    @JsonNotNull
    var path: String,
    var mimeType: String? = null,
    var success: ((res: Any) -> Unit)? = null,
    var fail: ((res: Any) -> Unit)? = null,
    var complete: ((res: Any) -> Unit)? = null,
) : UTSObject()
