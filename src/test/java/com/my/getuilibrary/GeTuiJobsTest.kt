package com.my.getuilibrary

import android.app.Application
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.database.Cursor
import android.net.Uri
import com.igexin.sdk.GTIntentService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class GeTuiJobsTest {
    /** Stands in for WeChat's side of the OpenSDK: records the requests that reach its provider. */
    class WeChatProvider : ContentProvider() {
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor? {
            requests += uri.lastPathSegment!! to args!!.toList()
            return null
        }
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    companion object { val requests = mutableListOf<Pair<String, List<String>>>() }

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** Delivers an intent to the declared service the way the push client starts it. */
    private fun deliver(action: String, extras: Intent.() -> Unit = {}) {
        val intent = Intent(app, GeTuiIntentService::class.java).setAction(action).apply(extras)
        Robolectric.buildService(GeTuiIntentService::class.java, intent).create().startCommand(0, 1)
    }

    private fun message(json: String?) = deliver(GTIntentService.ACTION_MESSAGE_DATA) {
        putExtra(GTIntentService.EXTRA_TASK_ID, "t1")
        if (json != null) putExtra(GTIntentService.EXTRA_PAYLOAD, json.toByteArray())
    }

    private fun installActivity(pkg: String, flags: Int, filter: IntentFilter) {
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg; this.flags = flags } })
        pm.addActivityIfNotPresent(ComponentName(pkg, "$pkg.Main"))
        pm.addIntentFilterForActivity(ComponentName(pkg, "$pkg.Main"), filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    @Test
    fun appModeOpensTheUriElseTheUrlInTheSystemBrowser() {
        shadowOf(app).checkActivities(true)
        for ((pkg, flags) in listOf("com.other.browser" to 0, "org.system.browser" to ApplicationInfo.FLAG_SYSTEM)) {
            installActivity(pkg, flags, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http") })
        }
        val json = """{"openMode":"app","uri":"demo://page/1","url":" http://example.com/p "}"""
        message(json)
        val browser = shadowOf(app).nextStartedActivity
        assertEquals("org.system.browser", browser.component!!.packageName)
        assertEquals(Uri.parse("http://example.com/p"), browser.data)
        // No app link at all: the page opens
        message("""{"openMode":"app","uri":"","url":"http://example.com/q"}""")
        assertEquals(Uri.parse("http://example.com/q"), shadowOf(app).nextStartedActivity.data)

        installActivity("org.demo", 0, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("demo") })
        message(json)
        assertEquals(Uri.parse("demo://page/1"), shadowOf(app).nextStartedActivity.data)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun wxModeAsksWeChatToLaunchTheMiniProgram() {
        val wxSignature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
            .getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"; signatures = arrayOf(Signature(wxSignature))
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
        })
        Robolectric.buildContentProvider(WeChatProvider::class.java).create("com.tencent.mm.sdk.comm.provider")
        requests.clear()

        message("""{"openMode":"wx","wxUserName":"gh_123","wxPath":"pages/a?x=1"}""")
        message("""{"openMode":"wx","wxUserName":"gh_456","wxPath":" \n"}""")
        assertEquals(listOf("launchWXMiniprogram", "launchWXMiniprogram"), requests.map { it.first })
        assertEquals(listOf("WX_APPID_PLACEHOLDER", "gh_123", "pages/a?x=1", "0"), requests[0].second.take(4))
        assertEquals(listOf("gh_456", ""), requests[1].second.subList(1, 3))
    }

    @Test
    fun badPayloadsAreLoggedAndCommandResultsAreRead() {
        shadowOf(app).checkActivities(true)
        message(null)
        message("not json")
        assertNull(shadowOf(app).nextStartedActivity)
        val logs = ShadowLog.getLogsForTag("GETUI").map { it.msg }
        assertTrue(logs.containsAll(listOf("receiver payload = null", "JSONObject Error")))

        deliver(GTIntentService.ACTION_COMMAND_RESULT) {
            putExtra(GTIntentService.EXTRA_ACTION, GTIntentService.SET_TAG_RESULT); putExtra(GTIntentService.EXTRA_SN, "s1"); putExtra(GTIntentService.EXTRA_CODE, "0")
        }
        deliver(GTIntentService.ACTION_COMMAND_RESULT) {
            putExtra(GTIntentService.EXTRA_ACTION, GTIntentService.FEEDBACK_RESULT); putExtra(GTIntentService.EXTRA_ACTION_ID, "90001")
        }
    }
}
