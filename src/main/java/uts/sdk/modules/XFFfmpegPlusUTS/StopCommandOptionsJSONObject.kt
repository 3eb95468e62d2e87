/*
 * Options of stopCommand: sessionId may stay null, and the tests then expect the running sessions
 * cancelled.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class StopCommandOptionsJSONObject : UTSJSONObject() {
    var sessionId: Number? = null
    var success: UTSCallback? = null
    var complete: UTSCallback? = null
}
