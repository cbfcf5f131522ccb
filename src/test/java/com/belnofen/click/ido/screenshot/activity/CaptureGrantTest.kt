/*
 * Checks how GetMediaProjectionActivity obtains a screen-capture grant. Each test grants or denies
 * the two storage permissions, then opens the activity with the extras used when no grant is held.
 * It then drives the consent request and its result through the activity's shadow. On success the
 * result must reach FloatButtonService as its "intent_data" and "intent_code" extras, and the
 * activity must finish. On cancel or denied permissions the activity finishes and no service is
 * started.
 */
package com.belnofen.click.ido.screenshot.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import com.belnofen.click.ido.screenshot.R
import com.belnofen.click.ido.screenshot.service.FloatButtonService
import com.belnofen.click.ido.screenshot.util.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CaptureGrantTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This pair is granted so a flow goes straight to the consent request, and denied so the
     * activity asks for permissions first.
     */
    private val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Opened as FloatButtonService opens it when no grant is held. */
    private fun open(isLong: Boolean) = Robolectric.buildActivity(
        GetMediaProjectionActivity::class.java,
        Intent(app, GetMediaProjectionActivity::class.java).putExtra("is_long", isLong).putExtra("has_media", false)
    ).setup().get()

    @Test
    fun longShotShowsTheGuideOnceThenHandsTheGrantToTheService() {
        shadowOf(app).grantPermissions(*storage)
        // With the setting off, a long shot shows the guide dialog before anything else.
        AppSettings.setShowLongGuideOn(app, false)
        val activity = open(true)
        // While the guide is up, no consent request may have been started yet.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        // Dismissing the guide turns the setting on, and only then is the consent request started.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_big_image_cancel).performClick()
        assertTrue(AppSettings.isShowLongGuideOn(app))
        val consent = shadowOf(activity).nextStartedActivityForResult
        assertEquals(0x2C, consent.requestCode)
        // The data intent's action "granted" serves as a marker, so the test can find it again
        // among the service intent's extras.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, Intent("granted"))
        val service = shadowOf(app).nextStartedService
        assertEquals(FloatButtonService::class.java.name, service.component!!.className)
        assertEquals("granted", service.getParcelableExtra<Intent>("intent_data")!!.action)
        assertEquals(Activity.RESULT_OK, service.getIntExtra("intent_code", 0))
        assertTrue(activity.isFinishing)
        // The setting is now on, so a second long-shot open asks for consent at once, with no
        // guide.
        assertEquals(0x2C, shadowOf(open(true)).nextStartedActivityForResult.requestCode)
    }

    @Test
    fun cancelledOrDeniedFinishesWithoutAGrant() {
        shadowOf(app).grantPermissions(*storage)
        val activity = open(false)
        val consent = shadowOf(activity).nextStartedActivityForResult
        // Cancel with null data must finish the activity without starting any service.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_CANCELED, null)
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(app).nextStartedService)

        // With storage denied, the activity's first step is a permission request rather than the
        // consent screen.
        shadowOf(app).denyPermissions(*storage)
        val asking = open(false)
        val request = shadowOf(asking).lastRequestedPermission
        // Every permission is answered as denied, which must end in the expected toast and a
        // finish.
        asking.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        )
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast())
        assertTrue(asking.isFinishing)
    }
}
