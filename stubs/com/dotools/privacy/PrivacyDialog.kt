// Stand-in for the vendor's rating dialog (not served): asks for a good rating, with a
// "don't ask again" box and a feedback button, and reports each action to the listener.
package com.dotools.privacy

import android.app.Activity
import android.app.AlertDialog
import android.widget.CheckBox

class PrivacyDialog(private val activity: Activity, private val listener: PrivacyListener) {

    interface PrivacyListener {
        fun onLastRunUpdated()
        fun onCheckedChanged(isChecked: Boolean)
        fun onAgree()
        fun onFeedbackClick()
    }

    fun show() {
        val check = CheckBox(activity).apply {
            text = "不再提示"
            setOnCheckedChangeListener { _, isChecked -> listener.onCheckedChanged(isChecked) }
        }
        AlertDialog.Builder(activity)
            .setMessage("觉得好用的话，给个好评吧")
            .setView(check)
            .setPositiveButton("好评") { _, _ -> listener.onAgree() }
            .setNegativeButton("反馈") { _, _ -> listener.onFeedbackClick() }
            .show()
        listener.onLastRunUpdated()
    }
}
