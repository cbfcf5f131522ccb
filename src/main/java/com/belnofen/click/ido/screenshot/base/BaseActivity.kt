/*
 * Base for activities: onCreate sets the subclass's layout and then calls initViews, resources are
 * held at a font scale of 1, and runtime permissions are requested through PermissionManager, with
 * the system result handed back to it.
 */
package com.belnofen.click.ido.screenshot.base

import android.Manifest
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tools.permissions.library.PermissionManager
import core.channel.util.ChannelUtil

abstract class BaseActivity : AppCompatActivity(), PermissionManager.PermissionCallback {
    private val allPermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE
    )
    private val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    fun requestAppPermissions() {
        // Channel "qq", in any letter case, asks only for the two storage permissions; every other
        // channel also asks for READ_PHONE_STATE. Both paths use request code 11.
        if (ChannelUtil.getChannel(applicationContext)
                .equals("qq", ignoreCase = true)
        ) {
            PermissionManager.getInstance()
                .request(this, "运行程序需要权限", 11, *storagePermissions)
        } else {
            PermissionManager.getInstance()
                .request(this, "运行程序需要权限", 11, *allPermissions)
        }
    }

    protected fun getAllPermissions(): Array<String> {
        return allPermissions
    }

    protected fun getStoragePermissions(): Array<String> {
        return storagePermissions
    }

    // 固定字体缩放比例，不跟随系统字体大小
    override fun getResources(): Resources {
        val resources = super.getResources()
        // The configuration is rewritten only when the scale differs, so with a user setting of
        // 1.3 text is laid out as if it were 1.0.
        if (resources != null && resources.configuration.fontScale != 1.0f) {
            val newConfig = resources.configuration
            newConfig.fontScale = 1.0f
            resources.updateConfiguration(newConfig, resources.displayMetrics)
        }
        return resources
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before initViews so that subclasses can look up views there.
        setContentView(getLayoutId())
        initViews()
    }

    /**
     * Empty defaults; subclasses override these to react to a request's outcome.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {}

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {}

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the system result to PermissionManager together with this activity, which
        // implements PermissionCallback.
        PermissionManager.getInstance()
            .handleResult(this, requestCode, permissions, grantResults)
    }

    protected abstract fun getLayoutId(): Int

    protected abstract fun initViews()
}
