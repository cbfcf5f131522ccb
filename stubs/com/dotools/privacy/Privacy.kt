// Stand-in for the vendor's first-run consent dialog (not served): shows the given text with an
// agree and a disagree button and tells the listener which one was pressed.
package com.dotools.privacy

import android.app.Activity
import android.app.AlertDialog

class Privacy(private val activity: Activity, private val text: String) {

    interface OnPrivacyListener {
        fun onAgree()
        fun onDisagree()
    }

    private var listener: OnPrivacyListener? = null

    fun setListener(listener: OnPrivacyListener) {
        this.listener = listener
    }

    fun show() {
        AlertDialog.Builder(activity)
            .setTitle("隐私政策和用户协议")
            .setMessage(text)
            .setCancelable(false)
            .setPositiveButton("同意") { _, _ -> listener?.onAgree() }
            .setNegativeButton("不同意") { _, _ -> listener?.onDisagree() }
            .show()
    }
}
