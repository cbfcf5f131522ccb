// Stand-in for the push SDK's set-tag result (com.getui:gtsdk, not served): command action 10009.
package com.igexin.sdk.message

class SetTagCmdMessage(action: Int, val sn: String?, val code: String?) : GTCmdMessage(action)
