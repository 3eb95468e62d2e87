// Stand-in for uni-app's runtime: the error type of its API, with the members the plug-ins use.
package io.dcloud.uniapp

interface IUniError {
    var errCode: Number
    var errMsg: String
}
