// Stand-in for the push SDK's third-party feedback result (com.getui:gtsdk, not served): command
// action 10006.
package com.igexin.sdk.message

class FeedbackCmdMessage(
    action: Int,
    val appid: String?,
    val taskId: String?,
    val actionId: String?,
    val result: String?,
    val timeStamp: Long,
    val clientId: String?
) : GTCmdMessage(action)
