/*
 * Builds and shows modal dialogs from inflated layouts, keeping the most recently created one in a
 * single shared slot. Each show method inflates a layout, fills in text or an image, attaches
 * click handlers, stores the created AlertDialog in currentDialog and then calls showDialog, which
 * sizes, centers and displays it. Because the slot is shared, showing a second dialog replaces the
 * reference to the first, and dismissDialog afterwards reaches only the newer one. The button
 * callbacks set here only notify the listener, so closing a dialog is left to dismissDialog.
 */
package com.belnofen.click.ido.screenshot.util

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.belnofen.click.ido.screenshot.R

object CommonDialogs {
    /**
     * Holds the latest dialog created by a show method; every show method assigns it just before
     * calling showDialog, which relies on it being non-null.
     */
    private var currentDialog: AlertDialog? = null
    /**
     * Callback for the confirm dialog: onConfirm runs from the OK text view and onCancel from the
     * cancel text view.
     */
    interface DialogClickListener {
        fun onConfirm()
        fun onCancel()
    }
    /**
     * Copies the window attributes, sets wrap-content size, center gravity and an animation
     * resource, and writes them back before show so the first display already uses them; the !!
     * checks throw if currentDialog was not assigned first.
     */
    private fun showDialog() {
        val window = currentDialog!!.window
        val winLayoutParams = window!!.attributes
        winLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        winLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        winLayoutParams.gravity = Gravity.CENTER
        winLayoutParams.windowAnimations = 2131820835
        currentDialog!!.window!!.attributes = winLayoutParams
        currentDialog!!.show()
    }
    /**
     * The view argument is not used. Without a listener a tap does nothing.
     */
    private fun notifyOk(listener: DialogClickListener?, view: View) {
        listener?.onConfirm()
    }

    /**
     * Mirror of notifyOk for the cancel button; the dialog stays open after the callback returns.
     */
    private fun notifyCancel(listener: DialogClickListener?, view: View) {
        listener?.onCancel()
    }

    /**
     * alert dialog
     */
    fun showConfirmDialog(context: Context, title: String, msg: String, okStr: String, cancelStr: String, showIcon: Boolean, listener: DialogClickListener?) {
        // Title, message and both button labels come straight from the arguments.
        val builder = AlertDialog.Builder(context, 2131820836)
        val view = LayoutInflater.from(context)
                .inflate(2131427386, null, false)
        val tvOk: TextView
        val tvCancel: TextView
        val titleView: TextView
        val msgView: TextView
        val icon: ImageView
        tvOk = view.findViewById(R.id.tv_select_dialog_ok)
        tvCancel = view.findViewById(R.id.tv_select_dialog_cancel)
        icon = view.findViewById(R.id.iv_dialog_icon)
        titleView = view.findViewById(R.id.view_select_dialog_title)
        msgView = view.findViewById(R.id.tv_select_dialog_message)
        // When showIcon is false the icon keeps whatever visibility the layout gives it.
        if (showIcon) {
            icon.visibility = View.VISIBLE
        }
        titleView.text = title
        msgView.text = msg
        tvOk.text = okStr
        tvCancel.text = cancelStr
        // The lambdas capture the listener, so a null listener leaves both buttons inert instead
        // of failing.
        tvOk.setOnClickListener { _: View -> notifyOk(listener, tvOk) }
        tvCancel.setOnClickListener { _: View -> notifyCancel(listener, tvCancel) }
        currentDialog = builder.setView(view).create()
        // Outside taps do not close the dialog, but setCancelable(false) is not called, so the
        // platform's default back-key cancel still applies.
        currentDialog!!.setCanceledOnTouchOutside(false)
        showDialog()
    }

    /**
     * Shows text only, with no buttons, so it closes through dismissDialog or the back key.
     */
    fun showMessageDialog(context: Context, msg: String) {
        val builder = AlertDialog.Builder(context, 2131820836)
        val view = LayoutInflater.from(context)
                .inflate(2131427389, null, false)
        val tvMsg = view.findViewById<TextView>(R.id.tv_dialog_message)
        tvMsg.text = msg
        currentDialog = builder.setView(view).create()
        currentDialog!!.setCanceledOnTouchOutside(false)
        showDialog()
    }

    /**
     * Returns the ProgressBar from the inflated layout so the caller can update it while the
     * dialog is on screen.
     */
    fun showProgressDialog(context: Context, msg: String): ProgressBar {
        val builder = AlertDialog.Builder(context, 2131820836)
        val view = LayoutInflater.from(context)
                .inflate(2131427387, null, false)
        val tvMsg = view.findViewById<TextView>(R.id.tv_progress_dialog_message)
        val progressBar = view.findViewById<ProgressBar>(R.id.pb_progress_dialog)
        tvMsg.text = msg
        currentDialog = builder.setView(view).create()
        currentDialog!!.setCanceledOnTouchOutside(false)
        showDialog()
        return progressBar
    }

    /**
     * Loads a drawable resource as an animated GIF through Glide, hands the caller's listener to
     * the cancel text view unchanged, and disables both outside-tap and back-key cancel.
     */
    fun showImageDialog(context: Context, listener: View.OnClickListener) {
        val builder = AlertDialog.Builder(context, 2131820836)
        val view = LayoutInflater.from(context)
                .inflate(2131427388, null, false)
        val tvCancel = view.findViewById<TextView>(R.id.tv_big_image_cancel)
        val image = view.findViewById<ImageView>(R.id.dialog_img_iv)
        Glide.with(context).asGif().load(2131165377).into(image)
        tvCancel.setOnClickListener(listener)
        currentDialog = builder.setView(view).create()
        currentDialog!!.setCanceledOnTouchOutside(false)
        currentDialog!!.setCancelable(false)
        showDialog()
    }

    /**
     * Does nothing when no dialog is stored or the stored one is not showing; in that second case
     * the reference is kept, so currentDialog is cleared only after an actual dismiss.
     */
    fun dismissDialog() {
        currentDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                currentDialog = null
            }
        }
    }
}
