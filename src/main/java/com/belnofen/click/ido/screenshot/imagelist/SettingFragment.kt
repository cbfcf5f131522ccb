/*
 * Builds the settings tab from fragment_setting, fills its switches from AppSettings, and then
 * attaches listeners that write each change straight back. onStoragePermissionChecked can be
 * called again from outside once the view exists. The first two switches' listeners also send a
 * broadcast limited to this app's package.
 */
package com.belnofen.click.ido.screenshot.imagelist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.fragment.app.Fragment
import com.belnofen.click.ido.screenshot.R
import com.belnofen.click.ido.screenshot.activity.FeedBackActivity
import com.belnofen.click.ido.screenshot.activity.MyWebActivity
import com.belnofen.click.ido.screenshot.util.AppSettings

/**
 * The settings tab: four switches stored in AppSettings (bubble, notification, sound, vibrate),
 * then the privacy policy, the user agreement and feedback. The bubble and notification switches
 * tell the running FloatButtonService by its broadcast (flag 0 shows or hides the bubble, flag 3 rebuilds
 * the notification).
 */
class SettingFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Filling the switches before any listener is set means the stored values are shown
        // without being written back or broadcast.
        onStoragePermissionChecked()
        view.findViewById<Switch>(R.id.switch_one).setOnCheckedChangeListener { _, isChecked ->
            AppSettings.setBubbleSwitchOn(requireContext(), isChecked)
            // The value is stored first and then broadcast, so it is already in AppSettings by the
            // time the broadcast goes out.
            sendToService(0)
        }
        view.findViewById<Switch>(R.id.switch_two).setOnCheckedChangeListener { _, isChecked ->
            AppSettings.setNotifiSwitchOn(requireContext(), isChecked)
            sendToService(3)
        }
        view.findViewById<Switch>(R.id.switch_three).setOnCheckedChangeListener { _, isChecked ->
            AppSettings.setScreenshotSoundOn(requireContext(), isChecked)
        }
        view.findViewById<Switch>(R.id.switch_four).setOnCheckedChangeListener { _, isChecked ->
            AppSettings.setScreenshotVibrateOn(requireContext(), isChecked)
        }
        view.findViewById<View>(R.id.privacy_policy).setOnClickListener { openWeb(true) }
        view.findViewById<View>(R.id.user_agreement).setOnClickListener { openWeb(false) }
        view.findViewById<View>(R.id.feedback).setOnClickListener {
            startActivity(Intent(requireContext(), FeedBackActivity::class.java))
        }
    }

    /** Shows the stored switch values again once MainActivity's permission request is answered. */
    fun onStoragePermissionChecked() {
        // Called before the view exists or after it is gone, this does nothing.
        val root = view ?: return
        val context = requireContext()
        // Once the listeners are attached, setting isChecked to a different value fires the
        // listener. That stores the same value again and, for the first two switches, sends the
        // broadcast.
        root.findViewById<Switch>(R.id.switch_one).isChecked = AppSettings.isBubbleSwitchOn(context)
        root.findViewById<Switch>(R.id.switch_two).isChecked = AppSettings.isNotifiSwitchOn(context)
        root.findViewById<Switch>(R.id.switch_three).isChecked = AppSettings.isScreenshotSoundOn(context)
        root.findViewById<Switch>(R.id.switch_four).isChecked = AppSettings.isScreenshotVibrateOn(context)
    }

    private fun sendToService(flag: Int) {
        val context = requireContext()
        context.sendBroadcast(
            Intent("com.screenshot.show.btn.view").putExtra("flag", flag).setPackage(context.packageName)
        )
    }

    private fun openWeb(isPrivacy: Boolean) {
        // isPrivacy is true for the privacy policy row and false for the user agreement row.
        startActivity(Intent(requireContext(), MyWebActivity::class.java).putExtra("isPrivacy", isPrivacy))
    }
}
