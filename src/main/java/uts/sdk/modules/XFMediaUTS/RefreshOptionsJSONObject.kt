/*
 * Refresh options: the lateinit path throws when read unset; mimeType and every callback may stay
 * null.
 */
package uts.sdk.modules.XFMediaUTS

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class RefreshOptionsJSONObject : UTSJSONObject() {
    lateinit var path: String
    var mimeType: String? = null
    var success: UTSCallback? = null
    var fail: UTSCallback? = null
    var complete: UTSCallback? = null
}
