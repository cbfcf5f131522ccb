// Stand-in for the push SDK's pass-through message (com.getui:gtsdk, not served): built by
// GTIntentService from the intent the push client delivers.
package com.igexin.sdk.message

class GTTransmitMessage(val taskId: String?, val messageId: String?, val payload: ByteArray?)
