package uts.sdk.modules.fzGetmedia

import io.dcloud.uts.UTSObject

/**
 * Handed to fail: errCode 1 when src is no file, 2 when it cannot be read as that kind of media.
 */
class MediaError(override var errCode: Number, override var errMsg: String) : UTSObject(), IMediaError
