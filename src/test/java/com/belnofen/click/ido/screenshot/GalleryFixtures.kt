package com.belnofen.click.ido.screenshot

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import com.belnofen.click.ido.screenshot.activity.MainActivity
import com.belnofen.click.ido.screenshot.activity.SplashActivity
import com.belnofen.click.ido.screenshot.base.BaseApp
import com.belnofen.click.ido.screenshot.util.ScreenshotFileUtils
import com.belnofen.click.ido.screenshot.viewmodle.AppViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.util.Random

/** Input for the tests: the first launch, the media store, screenshots, long-screenshot pages. */
object GalleryFixtures {
    /** Starts the launcher as the home screen does, and answers the consent dialog. */
    fun launch(button: Int? = DialogInterface.BUTTON_POSITIVE): ActivityController<SplashActivity> {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        if (button != null) {
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals(app.getString(2131755178), shadowOf(dialog).message.toString())
            dialog.getButton(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        return splash
    }

    /** The system's permission screen covers the splash, then hands back the user's answer. */
    fun answer(splash: ActivityController<SplashActivity>, result: Int): Intent {
        val app = RuntimeEnvironment.getApplication()
        val request = shadowOf(splash.get()).lastRequestedPermission
        assertEquals(11, request.requestCode)
        splash.pause()
        splash.get().onRequestPermissionsResult(11, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        splash.resume()
        val main = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(main.getBooleanExtra("isSplash", false))
        assertTrue(splash.get().isFinishing)
        return main
    }

    /**
     * Test stand-in for the system media provider, which Robolectric does not host: the scanner's
     * table of files, filled by its "scan_file" call (MediaScannerConnection, MediaStore.scanFile).
     */
    class MediaStoreFake : ContentProvider() {
        private val db by lazy {
            SQLiteDatabase.create(null).apply {
                execSQL("CREATE TABLE files(_id INTEGER PRIMARY KEY, _data TEXT UNIQUE, _display_name TEXT, date_modified INTEGER, mime_type TEXT, _size INTEGER, duration INTEGER, media_type INTEGER)")
            }
        }

        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) = db.query("files", projection, selection, selectionArgs, null, null, sortOrder)
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun getType(uri: Uri): String? = null

        /** Files the path as the scanner does: type by extension, size and time from disk. */
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
            val file = File(arg!!)
            val mime = mapOf("jpg" to "image/jpeg", "png" to "image/png", "gif" to "image/gif", "mp4" to "video/mp4")[file.extension]!!
            val row = ContentValues().apply {
                put("_data", file.path); put("_display_name", file.name); put("mime_type", mime)
                put("_size", file.length()); put("date_modified", file.lastModified() / 1000)
                put("media_type", if (mime.startsWith("video")) MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO else MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
            }
            val id = db.insertWithOnConflict("files", null, row, SQLiteDatabase.CONFLICT_REPLACE)
            return Bundle().apply { putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id)) }
        }
    }

    fun installMediaStore() = Robolectric.setupContentProvider(MediaStoreFake::class.java, MediaStore.AUTHORITY)!!

    /** The app-wide view model, as the capture service fills it. */
    fun appViewModel() = (RuntimeEnvironment.getApplication() as BaseApp).getAppViewModelProvider().get(AppViewModel::class.java)

    /** A w x h noise image (large enough for the gallery's size floor) written and scanned in the screenshot folder. */
    fun shot(name: String, w: Int, h: Int, secondsAgo: Int): String {
        val pixels = Random(name.hashCode().toLong()).let { r -> IntArray(w * h) { r.nextInt() or (0xFF shl 24) } }
        val file = File(ScreenshotFileUtils.getScreenshotDir(), name).apply { parentFile!!.mkdirs() }
        file.outputStream().use { Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return scan(file, secondsAgo)
    }

    fun scan(file: File, secondsAgo: Int): String {
        file.setLastModified(System.currentTimeMillis() - secondsAgo * 1000L)
        RuntimeEnvironment.getApplication().contentResolver.call(MediaStore.AUTHORITY, "scan_file", file.path, null)
        return file.path
    }

    /**
     * A 60 px wide page of a scrolling document as a long screenshot captures it: a fixed 40-row title
     * bar, document rows from [docTop], a fixed 40-row bottom bar. Every row is unique and non-uniform.
     */
    fun page(docTop: Int, h: Int = 300): Bitmap = Bitmap.createBitmap(IntArray(60 * h) { k ->
        val x = k % 60; val y = k / 60
        when {
            y < 40 -> Color.rgb(x * 4, y, 200)
            y >= h - 40 -> Color.rgb(x * 4, y - h + 40, 100)
            else -> (docTop + y - 40).let { Color.rgb(x * 4, it % 256, 10 + it / 256 * 60) }
        }
    }, 60, h, Bitmap.Config.ARGB_8888)

    /** Checks the share chooser that [a] started for [requestCode]; the file behind the content URI it carries. */
    fun sharedFile(a: Activity, requestCode: Int): String {
        waitFor { shadowOf(a).peekNextStartedActivityForResult() != null }
        val share = shadowOf(a).nextStartedActivityForResult.also { shadowOf(a.application).clearNextStartedActivities() }
        assertEquals(Intent.ACTION_CHOOSER to requestCode, share.intent.action to share.requestCode)
        val uri = share.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        a.contentResolver.query(uri, arrayOf("_data"), "_id=?", arrayOf(uri.lastPathSegment), null)!!.use { it.moveToFirst(); return it.getString(0) }
    }

    /** Runs the main looper until the condition holds (work on IO threads and AsyncTasks included). */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
