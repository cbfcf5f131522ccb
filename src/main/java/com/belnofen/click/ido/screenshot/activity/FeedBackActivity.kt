/*
 * Shows a feedback form: the back icon closes the screen, and the submit button sends the typed
 * text to analytics as an event map under the key "feedback", shows a thank-you toast and closes
 * the screen. Blank input only shows a prompt and keeps the screen open. Pause and resume are
 * passed on to the analytics helper, and the two permission callbacks the base class requires do
 * nothing.
 */
package com.belnofen.click.ido.screenshot.activity

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.dotools.umlibrary.UMPostUtils
import com.belnofen.click.ido.screenshot.R
import java.util.HashMap

/**
 * 意见反馈页面
 */
class FeedBackActivity : BaseActivity() {

    override fun initViews() {
        findViewById<ImageView>(R.id.feed_back).setOnClickListener {
            finish()
        }

        val feedBackSub = findViewById<TextView>(R.id.feedback_sub)
        feedBackSub.setOnClickListener {
            val edit = findViewById<EditText>(R.id.feedback_edit)
            // Only space characters are stripped before the check, so text made of newlines or
            // tabs still counts as filled in; the text is sent unstripped.
            if (edit.text.toString().replace(" ", "") != "") {
                // The button is disabled first so that a second tap before finish() takes effect
                // cannot send the event twice.
                feedBackSub.isEnabled = false
                val map = HashMap<String, String>()
                map["feedback"] = edit.text.toString()
                UMPostUtils.onEventMap(applicationContext, "feedback", map)
                Toast.makeText(applicationContext, "感谢反馈", Toast.LENGTH_SHORT).show()
                finish()
            } else {
                Toast.makeText(applicationContext, "请填写意见", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onActivityPause(this)
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onActivityResume(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun handlePermissionsGranted(requestCode: Int, perms: List<String>) {
        
    }

    override fun handlePermissionsDenied(requestCode: Int, perms: List<String>) {
        
    }

}
