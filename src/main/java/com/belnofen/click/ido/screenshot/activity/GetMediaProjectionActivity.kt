/*
 * Obtains the user's consent to screen capture and passes the result to FloatButtonService.
 * initViews first makes sure the storage permissions are held; when they are missing it requests
 * them and resumes in the permission callbacks. init then shows the long-screenshot guide once if
 * asked, and requestProjection opens the system consent screen. onActivityResult forwards the
 * returned Intent and result code to the service, and the activity finishes whatever the user
 * chose.
 */
package com.belnofen.click.ido.screenshot.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.view.View
import android.widget.Toast

import com.dotools.umlibrary.UMPostUtils
import com.belnofen.click.ido.screenshot.base.BaseActivity
import com.belnofen.click.ido.screenshot.service.FloatButtonService
import com.belnofen.click.ido.screenshot.util.AppSettings
import com.belnofen.click.ido.screenshot.util.CommonDialogs
import com.tools.permissions.library.PermissionManager

class GetMediaProjectionActivity : BaseActivity() {

    /**
     * Set in requestProjection and used to build the capture consent intent.
     */
    private var projectionManager: MediaProjectionManager? = null

    private fun onGuideClosed(view: View) {
        CommonDialogs.dismissDialog()
        // Records that the guide has been seen, so later long-screenshot requests go straight to
        // the consent screen.
        AppSettings.SettingsHelper.setShowLongGuideOn(applicationContext, true)
        requestProjection()
    }

    private fun requestProjection() {
        projectionManager = application.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // Request code 0x2C is the one onActivityResult checks for.
        this.startActivityForResult(projectionManager!!.createScreenCaptureIntent(), 0x2C)
    }

    private fun init() {
        // For a long screenshot the guide dialog is shown once before asking for capture
        if (intent.getBooleanExtra("is_long", false)) {
            if (!AppSettings.SettingsHelper.isShowLongGuideOn(applicationContext)) {
                UMPostUtils.onEvent(applicationContext, "long_screenshot_help_pop_show")
                CommonDialogs.showImageDialog(this, View.OnClickListener { onGuideClosed(it) })
                return
            }
        }
        requestProjection()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        super.onPermissionsGranted(requestCode, perms)
        // All storage permissions are checked again rather than relying on perms, and init runs
        // only when every one is held.
        if (PermissionManager.getInstance().hasPermissions(applicationContext, *getStoragePermissions())) {
            init();
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        super.onPermissionsDenied(requestCode, perms)
        // Finishes only if some storage permission is still missing after the denial.
        if (!PermissionManager.getInstance().hasPermissions(applicationContext, *getStoragePermissions())) {
            Toast.makeText(applicationContext, "获取权限失败", Toast.LENGTH_SHORT).show();
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return 2131427361
    }

    override fun initViews() {
        if (!PermissionManager.getInstance().hasPermissions(applicationContext, *getStoragePermissions())) {
            requestAppPermissions();
            return
        }
        init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0x2C) {
            // A refusal or missing result data ends the activity without starting the service.
            if (resultCode != Activity.RESULT_OK || data == null) {
                this.finish()
            } else {
                val serviceIntent = Intent(applicationContext, FloatButtonService::class.java)
                // The consent result is passed on whole; this activity never creates the
                // projection itself.
                serviceIntent.putExtra("intent_data", data)
                serviceIntent.putExtra("intent_code", resultCode)

                // From API 26 a service started this way must use startForegroundService, which
                // obliges the service to call startForeground shortly after.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    applicationContext.startForegroundService(serviceIntent)
                } else {
                    applicationContext.startService(serviceIntent)
                }
                this.finish()
            }
        }
        // Runs for every result, including other request codes, and removes the transition
        // animation.
        overridePendingTransition(0, 0)

    }
}
