// Stand-in for the push SDK's notification message (com.getui:gtsdk, not served): built by
// GTIntentService when the push client reports a notification shown or clicked.
package com.igexin.sdk.message

class GTNotificationMessage
