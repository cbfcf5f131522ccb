// Stand-in for the push SDK's command result (com.getui:gtsdk, not served): built by
// GTIntentService from the intent the push client delivers; action tells the kind of result.
package com.igexin.sdk.message

open class GTCmdMessage(val action: Int)
