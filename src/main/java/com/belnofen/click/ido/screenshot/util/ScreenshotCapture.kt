/*
 * Turns the latest ImageReader frame into a Bitmap and, for a normal shot, writes it to a new JPEG
 * file, reporting each stage to a listener. setup must run first. takeScreenshot then grabs a
 * frame on the calling thread and hands it to an AsyncTask, which converts it in the background
 * and reports back through its progress and post-execute steps. The isSaving flag lets only one
 * shot run at a time. isLongShot changes only while no task runs, and it decides whether the frame
 * is saved or only returned.
 */
package com.belnofen.click.ido.screenshot.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.media.Image
import android.media.ImageReader
import android.os.AsyncTask

class ScreenshotCapture {
    
    private var imageReader: ImageReader? = null
    private var shotListener: ScreenshotListener? = null
    private var isSaving = false
    private var isLongShot = false
    private var retryCount = 0
    
    fun setup(context: Context, reader: ImageReader, listener: ScreenshotListener) {
        imageReader = reader
        shotListener = listener
    }
    
    fun takeScreenshot(isLong: Boolean) {
        // A call made while a task is still running is dropped without any callback.
        if (!isSaving) {
            isSaving = true
            isLongShot = isLong
            val image = acquireImage()
            if (image != null) {
                ImageSaveTask().execute(image)
            } else {
                shotListener?.onError()
                // Cleared here because no task will run to clear it in onPostExecute.
                isSaving = false
            }
        }
    }
    
    // Retries up to three times when no frame is available yet
    private fun acquireImage(): Image? {
        val image = imageReader!!.acquireLatestImage()
        // Retries are immediate recursive calls with no wait, so at most four reads happen: at
        // retryCount 0, 1 and 2 a null frame retries, and at 3 it gives up. Both exits reset the
        // counter, so the next shot starts from zero.
        return if (image == null && retryCount < 3) {
            retryCount++
            acquireImage()
        } else if (image == null) {
            retryCount = 0
            null
        } else {
            retryCount = 0
            image
        }
    }
    
    @SuppressLint("StaticFieldLeak")
    private inner class ImageSaveTask : AsyncTask<Image, Bitmap?, Boolean>() {
        
        /**
         * Computed when takeScreenshot creates the task, before the directory is made, so the name
         * stays fixed for the whole task.
         */
        private val fileName = ScreenshotFileUtils.getScreenshotDir() + ScreenshotFileUtils.newScreenshotName()
        
        override fun onPreExecute() {
            super.onPreExecute()
            if (!isLongShot) {
                // Runs on the main thread before doInBackground, so the directory exists before
                // saveBitmap writes into it.
                ScreenshotFileUtils.createDir(ScreenshotFileUtils.getScreenshotDir())
            }
        }
        
        override fun doInBackground(vararg params: Image?): Boolean {
            return try {
                if (params.isEmpty()) return false
                val image = params[0]
                val width = image!!.width
                val height = image.height
                val plane = image.planes[0]
                // Buffer rows can be wider than the image. For example, width 1080, pixelStride 4
                // and rowStride 4352 give rowPadding 32, so the bitmap is 32/4 + 1080 = 1088
                // pixels wide and the copy consumes whole padded rows; the crop below cuts it back
                // to 1080.
                val rowPadding = plane.rowStride - plane.pixelStride * width
                val bitmap = Bitmap.createBitmap(rowPadding / plane.pixelStride + width, height, Bitmap.Config.ARGB_8888)
                bitmap.copyPixelsFromBuffer(plane.buffer)
                val cropBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height)
                // Closed once its pixels are copied and before the slower save, which frees the
                // reader's slot for the next frame.
                image.close()
                // Delivered on the main thread before saving starts, so a normal shot's listener
                // gets the bitmap and path before the file is written.
                publishProgress(cropBitmap)
                if (!isLongShot) {
                    BitmapSaver.saveBitmap(cropBitmap, fileName, Bitmap.CompressFormat.JPEG)
                }
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
        
        override fun onProgressUpdate(vararg values: Bitmap?) {
            super.onProgressUpdate(*values)
            if (values[0] != null) {
                if (!isLongShot) {
                    shotListener?.onScreenshotFinish(values[0]!!, fileName)
                } else {
                    shotListener?.onLongScreenshotFinish(values[0]!!)
                }
            } else {
                shotListener?.onError()
            }
        }
        
        override fun onPostExecute(result: Boolean) {
            super.onPostExecute(result)
            isSaving = false
            // Long shots get no callback here, even on failure. A normal shot whose save threw
            // sees onScreenshotFinish first and then onError.
            if (!isLongShot) {
                if (result) {
                    shotListener?.onScreenshotSaveFinish(fileName)
                } else {
                    shotListener?.onError()
                }
            }
        }
    }
    
    /**
     * Task callbacks arrive on the main thread. onError can also come from takeScreenshot itself,
     * on its calling thread, when no frame was acquired.
     */
    interface ScreenshotListener {
        fun onScreenshotFinish(bitmap: Bitmap, path: String)
        fun onScreenshotSaveFinish(path: String)
        fun onError()
        fun onLongScreenshotFinish(bitmap: Bitmap)
    }
}
