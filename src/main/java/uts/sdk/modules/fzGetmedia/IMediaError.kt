/*
 * Error type taken by the fail callbacks of the typed options classes.
 */
package uts.sdk.modules.fzGetmedia

import io.dcloud.uniapp.IUniError

/**
 * media 操作的错误信息
 */
interface IMediaError : IUniError {
    /**
     * Redeclares errCode from IUniError as a mutable Number.
     */
    override var errCode: Number
}
