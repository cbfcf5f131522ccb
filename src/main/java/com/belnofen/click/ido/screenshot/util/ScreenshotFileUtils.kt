/*
 * Screenshot file helpers: listing captured images through MediaStore, naming new screenshots by
 * timestamp, and deleting files while informing the media scanner. listCapturedImages queries the
 * external files table, then narrows the rows to existing, non-GIF still images of at least 30000
 * bytes. getScreenshotDir and createDir give and create a fixed DCIM/Screenshots path under the
 * external storage root. deleteAndNotify chains deleteFile with scanFile, which goes through
 * scanFileWithListener, and then broadcasts a scan intent for the removed path.
 */
package com.belnofen.click.ido.screenshot.util

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

object ScreenshotFileUtils {
    /**
     * Computed once when the object initializes; it ends with a separator, so a name from
     * newScreenshotName can be appended directly, giving root + /DCIM/Screenshots/ + name.
     */
    private val screenshotDir: String =
            Environment.getExternalStorageDirectory().path + File.separator + "DCIM" + File.separator + "Screenshots" + File.separator
    private val screenshotPrefix: String = "Screenshot"
    private val longScreenshotPrefix: String = "Long_Screenshot"

    /**
     * Returns absolute paths from the DATA column; a row contributes only if it passes every check
     * below, so the list can be shorter than the cursor.
     */
    fun listCapturedImages(context: Context): ArrayList<String> {
        val files = ArrayList<String>()
        // Only MediaStore's image and video media types are listed. Empty files are excluded,
        // and the newest rows come first, so the returned list keeps that order.
        val fileCursor = context.contentResolver
            .query(
                    MediaStore.Files.getContentUri("external"),
                    arrayOf(
                            MediaStore.Files.FileColumns._ID,  // 0
                            MediaStore.Files.FileColumns.DATA,  // 1
                            MediaStore.Files.FileColumns.DISPLAY_NAME,  // 2
                            MediaStore.Files.FileColumns.DATE_MODIFIED,  // 3
                            MediaStore.Files.FileColumns.MIME_TYPE,  // 4
                            MediaStore.Files.FileColumns.SIZE,  // 5
                            MediaStore.Video.VideoColumns.DURATION,  // 6
                    ),
                    "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=? OR ${MediaStore.Files.FileColumns.MEDIA_TYPE}=?) AND ${MediaStore.Files.FileColumns.SIZE}>0",
                    arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(), MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()), "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC"
            )

        // 如果查询结果为空，直接返回
        if (fileCursor == null || !fileCursor.moveToFirst()) {
            fileCursor?.close()
            return files
        }
        // Indices are looked up by name with the Images column constants, which name the same
        // columns as the Files projection above.
        val columnDataPosition =
            fileCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
        val columnTypePosition =
            fileCursor.getColumnIndex(MediaStore.Images.ImageColumns.MIME_TYPE)
        val columnSizePosition =
            fileCursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE)
        // A do-while is used because moveToFirst already placed the cursor on the first row; in
        // Kotlin each continue jumps to the moveToNext condition, so skipped rows still advance
        // the cursor.
        do {
            val filePath = fileCursor.getString(columnDataPosition)
            val fileType = fileCursor.getString(columnTypePosition)
            val fileSize = fileCursor.getLong(columnSizePosition)

            if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileType)) {
                continue
            }
            // Videos pass the query's media-type filter, so they are removed here by MIME type,
            // for example video/mp4.
            if (fileType.contains("video")) {
                continue
            }

            // 过滤gif的图片
            if (filePath.endsWith("gif") || fileType.endsWith("gif")) {
                // Both tests are plain suffix checks, so a path a.gif or a MIME type image/gif
                // skips the row, as does any name merely ending in those letters.
                continue
            }

            // 过滤掉小于30000字节的文件
            if (fileSize < 30000) {
                // Compares the SIZE column in bytes: a 29999-byte image is dropped while one of
                // exactly 30000 is kept.
                continue
            }
            val file = File(filePath)
            // MediaStore rows can name paths that are gone from disk or are not regular files;
            // such rows are skipped.
            if (!file.exists() || !file.isFile) {
                continue
            }

            files.add(filePath)
        } while (fileCursor.moveToNext())

        fileCursor.close()

        return files
    }

    fun getScreenshotDir(): String {
        return screenshotDir
    }

    /**
     * mkdirs also creates missing parent directories; its boolean result is not checked.
     */
    fun createDir(dirFilePath: String) {
        val dirFile = File(dirFilePath)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
    }

    fun fileExists(fileName: String): Boolean {
        return File(fileName).exists()
    }

    /**
     * Produces Screenshot_yyyy-MM-dd-HH-mm-ss.jpg from the current time in the default time zone,
     * so two calls within the same second return the same name.
     */
    fun newScreenshotName(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
        val date = dateFormat.format(Date())
        val buffer = StringBuffer()
        buffer.append(screenshotPrefix).append("_").append(date).append(".jpg")
        return buffer.toString()
    }

    /**
     * Same format as newScreenshotName, only with the Long_Screenshot prefix.
     */
    fun newLongScreenshotName(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
        val date = dateFormat.format(Date())
        val buffer = StringBuffer()
        buffer.append(longScreenshotPrefix).append("_").append(date).append(".jpg")
        return buffer.toString()
    }

    /**
     * delete the file and notify UI refresh
     *
     * @param fileName the file path
     * @param context  context
     */
    fun deleteAndNotify(fileName: String, context: Context): Boolean {
        // Returns false if the path is not an existing regular file, is not deleted, or an
        // exception is thrown. The scan and broadcast run only after deleteFile returns true.
        var isOk = false
        try {
            // After a successful delete, the media scanner is asked about the now-missing path and
            // a scan intent for the same file URI is also broadcast.
            if (deleteFile(fileName)) {
                scanFile(context, fileName)
                val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                scanIntent.data = Uri.fromFile(File(fileName))
                context.sendBroadcast(scanIntent)
                isOk = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isOk
    }

    /**
     * delete the file
     *
     * @param fileName the file path
     * @return true or false
     */
    fun deleteFile(fileName: String): Boolean {
        // isFile is false for directories and missing paths, so only an existing regular file
        // reaches delete; exceptions raised here are caught and give false.
        val file = File(fileName)
        var isOk = false
        try {
            if (file.isFile && file.exists()) {
                isOk = file.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isOk
    }

    /**
     * scan the file to let UI refresh
     *
     * @param context  context
     * @param fileName the file path
     */
    fun scanFile(context: Context, fileName: String) {
        scanFileWithListener(context, fileName, null)
    }

    /**
     * Wraps the single path in an array with null MIME types for MediaScannerConnection.scanFile;
     * when no listener is given, a lambda forwarding to onScanCompleted is passed instead.
     */
    fun scanFileWithListener(
        context: Context, fileName: String,
        listener: MediaScannerConnection.OnScanCompletedListener?
    ) {
        val arrayList = ArrayList<String>()
        arrayList.add(fileName)
        if (listener != null) {
            MediaScannerConnection
                .scanFile(context, arrayList.toTypedArray(), null, listener)
        } else {
            MediaScannerConnection.scanFile(
                context, arrayList
                    .toTypedArray(), null
            ) { path: String?, uri: Uri? ->
                onScanCompleted(
                    path,
                    uri
                )
            }
        }
    }

    private fun onScanCompleted(path: String?, uri: Uri?) {

    }
}
