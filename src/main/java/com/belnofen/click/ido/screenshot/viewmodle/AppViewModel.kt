/*
 * Holds the screenshot list state as LiveData: file paths, decoded bitmaps and the current bitmap.
 * loadImages raises the shared loading flag, lists captured images on the IO dispatcher, posts the
 * paths and then clears the flag. loadImagesDelayed defers that work through a Handler, and
 * clearBitmaps recycles and empties the bitmap list.
 */
package com.belnofen.click.ido.screenshot.viewmodle

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belnofen.click.ido.screenshot.base.StateViewModel
import com.belnofen.click.ido.screenshot.util.ScreenshotFileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppViewModel : StateViewModel() {
    val paths = MutableLiveData<ArrayList<String>>()
    val bitmaps = MutableLiveData<ArrayList<Bitmap>>()
    val currentBitmap = MutableLiveData<Bitmap>()

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view model,
     * and delayed loads run on that thread.
     */
    private val handler = Handler()

    fun loadImagesDelayed(context: Context,delay: Long) {
        handler.postDelayed({
            loadImages(context)
        }, delay)
    }

    fun clearBitmaps() {
        val list = bitmaps.value
        // Null or empty lists are left untouched. Otherwise the same list object stays in the
        // LiveData, emptied, and observers are not notified.
        if (list == null || list.isEmpty()) return
        for (bitmap in list) bitmap.recycle()
        list.clear()
    }

    fun loadImages(context: Context) {
        // setValue requires the main thread, so loadImages must be called from it; the IO block
        // below uses postValue instead.
        getFlags().getLiveData().value = true
        viewModelScope.launch(Dispatchers.IO) {
            val files = ScreenshotFileUtils.listCapturedImages(context)
            // postValue keeps only the latest value if several posts land before the main thread
            // delivers them.
            paths.postValue(files)
            getFlags().getLiveData().postValue(false)
        }
    }
}
