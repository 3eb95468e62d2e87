/*
 * Names one file by a lateinit path, which throws when read unset; callbacks may be null.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class FileOptionsJSONObject : UTSJSONObject() {
    lateinit var path: String
    var success: UTSCallback? = null
    var fail: UTSCallback? = null
    var complete: UTSCallback? = null
}
