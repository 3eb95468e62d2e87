/*
 * Image request as a UTSJSONObject, with both callbacks held as untyped UTSCallback values.
 */
package uts.sdk.modules.fzGetmedia

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class GetImageInfoOptionsJSONObject : UTSJSONObject() {
    lateinit var src: String
    var success: UTSCallback? = null
    var fail: UTSCallback? = null
}
