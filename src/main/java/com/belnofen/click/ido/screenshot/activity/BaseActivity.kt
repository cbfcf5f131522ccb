/*
 * An abstract base activity that loads the subclass's layout and calls its view setup. It sends
 * runtime permission results through PermissionManager, which calls back into this activity, and
 * passes the granted and denied lists to abstract handlers. It also holds text at font scale 1
 * whatever the system font-size setting is.
 */
package com.belnofen.click.ido.screenshot.activity

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tools.permissions.library.PermissionManager

@SuppressLint("Registered")
abstract class BaseActivity : AppCompatActivity(), PermissionManager.PermissionCallback {

    /**
     * These are the permissions asked for by requestStoragePermissions. getPermissions returns
     * this same array.
     */
    private val permissions = arrayOf(
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_PHONE_STATE"
    )


    protected abstract fun getLayoutId(): Int

    protected abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before initViews so subclasses can find their views there.
        setContentView(getLayoutId())
        initViews()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the results to PermissionManager with this activity as the callbacks target.
        PermissionManager.getInstance().handleResult(
            this,
            requestCode,
            permissions,
            grantResults
        )
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        handlePermissionsDenied(requestCode, perms)
    }

    protected abstract fun handlePermissionsDenied(requestCode: Int, perms: List<String>)

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        handlePermissionsGranted(requestCode, perms)
    }

    protected abstract fun handlePermissionsGranted(requestCode: Int, perms: List<String>)


    fun requestStoragePermissions() {
        // The text is the rationale message. Code 11 comes back as requestCode in the grant and
        // deny handlers.
        PermissionManager.getInstance()
            .request(this, "运行程序需要权限", 11, *permissions)
    }

    protected fun getPermissions(): Array<String> {
        return permissions
    }

    /**
     * Any non-default scale, such as 1.3, is reset to 1.0 on every call.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        if (null != res && res.configuration.fontScale != 1f) {//非默认值
            val newConfig = res.configuration
            newConfig.fontScale = 1.0f
            res.updateConfiguration(newConfig, res.displayMetrics)
        }
        return res
    }
}
