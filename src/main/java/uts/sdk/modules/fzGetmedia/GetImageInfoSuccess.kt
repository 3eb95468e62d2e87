/*
 * Image result: width, height and path are marked @JsonNotNull, while orientation and type are
 * optional strings.
 */
package uts.sdk.modules.fzGetmedia

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class GetImageInfoSuccess (
    @JsonNotNull
    var width: Number,
    @JsonNotNull
    var height: Number,
    @JsonNotNull
    var path: String,
    var orientation: String? = null,
    var type: String? = null,
) : UTSObject()
