/*
 * Holds a row of screenshots, joins each adjacent pair on a background coroutine, lets the UI drop
 * or re-crop single pieces, and finally paints all pieces top to bottom into one JPEG. initBitmap
 * must run first: it stores the source list that removeBitmap and the crop methods read, and fills
 * stitchedBitmapList, which saveBitmap draws. The three bitmap and data lists are addressed by the
 * same position index. Progress and messages go out through LiveData so the UI can observe them.
 */
package com.belnofen.click.ido.screenshot.viewmodle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belnofen.click.ido.screenshot.base.BaseViewModel
import com.belnofen.click.ido.screenshot.entity.StitchBitmapData
import com.belnofen.click.ido.screenshot.util.BitmapSaver
import com.belnofen.click.ido.screenshot.util.BitmapStitcher
import com.belnofen.click.ido.screenshot.util.ScreenMetrics
import com.belnofen.click.ido.screenshot.util.ScreenshotFileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StitchViewModel : BaseViewModel() {

    private val TAG = "StitchViewModel"

    /**
     * Input screenshots in order; the crop methods cut from these full images, not from the
     * stitched pieces.
     */
    val srcBitmapList = MutableLiveData<ArrayList<Bitmap>>()
    /**
     * One trimmed piece per source image; saveBitmap stacks exactly this list.
     */
    val stitchedBitmapList = MutableLiveData<ArrayList<Bitmap>>()
    /**
     * Top offset and height, in pixels, of each piece within its source bitmap.
     */
    val stitchBitmapDataList = MutableLiveData<ArrayList<StitchBitmapData>>()

    /**
     * Percentage of pairs stitched, forced to 100 when a pair fails so the UI can stop waiting.
     */
    val initProgress = MutableLiveData<Int>()
    /**
     * Runs 0 to 90 while drawing, 100 once the file is written, and 0 on any failure.
     */
    val saveProgress = MutableLiveData<Int>()
    val toastMessage = MutableLiveData<String>() // 用于向 UI 发送消息


    /**
     * 接收 Bitmap 列表，在后台依次两两拼接，结果发布到 stitchedBitmapList 和 stitchBitmapDataList。
     */
    fun initBitmap(
        context: Context,
        direction: Int,
        list: ArrayList<Bitmap>
    ) {
        // 0. 检查列表是否为空
        if (list.isEmpty()) {
            // With no images, none of the LiveData values change.
            return
        }

        // Assigned with value, which needs the main thread, before launching so the coroutine
        // below already sees the list.
        this.srcBitmapList.value = list
        // 在后台线程进行计算
        viewModelScope.launch(Dispatchers.Default) {
            val targetBitmapList = ArrayList<Bitmap>()
            val targetStitchBitmapDataList = ArrayList<StitchBitmapData>()

            // 循环次数为 (总图片数 - 1)
            var i = 0
            // Runs size - 1 times, once per adjacent pair; a single image gives no iterations and
            // publishes empty lists.
            while (i < srcBitmapList.value!!.size - 1) {
                // For the first pair the left side is the raw source image; afterwards it is the
                // previous pair's second result, so trimming carries along the chain.
                val first = if (targetBitmapList.isEmpty()) srcBitmapList.value!![i] else targetBitmapList[targetBitmapList.size - 1]
                i++
                val second = srcBitmapList.value!![i]

                // 2. 调用 BitmapStitcher 进行拼接
                val marginPx = ScreenMetrics.dp2px(context, 16f)
                val stitchResult = BitmapStitcher.stitch(direction, marginPx, first, second)

                // 检查拼接结果
                if (stitchResult == null) {
                    initProgress.postValue(100)
                    // A null result stops the chain, but the pieces built so far are still
                    // published, so the lists can be shorter than the source list.
                    break
                }

                // 3. 更新 UI 数据列表 和 最终的Bitmap列表
                if (targetBitmapList.isEmpty()) {
                    // 第一次拼接，将处理结果放入目标列表
                    targetBitmapList.add(stitchResult[0])
                    // The first piece keeps top 0; only its height reflects the stitch.
                    targetStitchBitmapDataList.add(StitchBitmapData(0, stitchResult[0].height))
                } else {
                    // 后续拼接，用处理结果覆盖列表中最后一张图
                    targetBitmapList[targetBitmapList.size - 1] = stitchResult[0]
                    // Only the height of the previous entry changes; its top stays as recorded
                    // when it was added.
                    targetStitchBitmapDataList[targetStitchBitmapDataList.size - 1].height = stitchResult[0].height
                }
                // 将第二张图的处理结果追加到列表
                targetStitchBitmapDataList.add(StitchBitmapData(second.height - stitchResult[1].height, stitchResult[1].height))
                targetBitmapList.add(stitchResult[1])

                // 4. 更新进度
                val progressValue = (i.toDouble() / (srcBitmapList.value!!.size - 1.0)) * 100
                // Example: with 5 images, after the second pair i is 2, giving 2 / 4 * 100 = 50.
                initProgress.postValue(progressValue.toInt())
            }
            // 5. 在后台计算完成后，统一发布结果到 LiveData
            stitchBitmapDataList.postValue(targetStitchBitmapDataList)
            // postValue is used because this runs on Dispatchers.Default; the data list is posted
            // before the bitmap list.
            stitchedBitmapList.postValue(targetBitmapList) // 这同时也是最终用于显示和保存的列表
        }
    }

    /**
     * 删除 LiveData 中的一个 Bitmap，并通知 UI 更新。
     * @param position 要删除的索引。
     */
    fun removeBitmap(position: Int) {
        // position must exist in all three lists, since removeAt throws otherwise.
        if (srcBitmapList.value.isNullOrEmpty()) {
            return
        }
        // 从数据列表中移除该项
        srcBitmapList.value?.removeAt(position)
        stitchedBitmapList.value?.removeAt(position)
        stitchBitmapDataList.value?.removeAt(position)

        // 通知 LiveData 数据已变化，这将触发 Activity 中的 Observer
        stitchedBitmapList.value = stitchedBitmapList.value
    }

    /**
     * 将 LiveData 中的所有 Bitmap 按顺序、不错位地拼接并保存到外部存储。
     */
    fun saveBitmap(context: Context, path: String) {
        viewModelScope.launch(Dispatchers.Default) {
            val bitmapsToSave = stitchedBitmapList.value

            // 0. 检查列表是否为空
            if (bitmapsToSave.isNullOrEmpty()) {
                toastMessage.postValue("没有图片可保存")
                return@launch // 直接结束协程
            }

            // 1. 计算总尺寸
            var totalHeight = 0
            // Pieces are stacked vertically, so heights add up and the canvas takes the widest
            // width, with each piece drawn at x 0.
            var maxWidth = 0
            bitmapsToSave.forEach { bitmap ->
                totalHeight += bitmap.height
                if (bitmap.width > maxWidth) {
                    maxWidth = bitmap.width
                }
            }

            // 检查总高度
            if (totalHeight > 65535) {
                // 如果总高度超过上限，直接返回错误提示
                Log.e(TAG, "保存失败：图片总高度 $totalHeight 超出程序设定上限 65535。")
                // Checked before allocating, so an oversized result is refused without attempting
                // the allocation.
                toastMessage.postValue("拼接图片过长，已超出设备处理能力，请减少图片数量或分段保存。")
                saveProgress.postValue(0)
                return@launch // 直接结束保存流程
            }

            // Declared outside try so finally can recycle it whichever step failed.
            var stitchedBitmap: Bitmap? = null
            try {
                // 2. 创建一个新的、足够大的 Bitmap 初始化
                stitchedBitmap = Bitmap.createBitmap(maxWidth, totalHeight, Bitmap.Config.ARGB_8888)
                // 3. 使用 Canvas 将所有小 Bitmap 画到大 Bitmap 上
                val canvas = Canvas(stitchedBitmap)
                var currentTop = 0f
                bitmapsToSave.forEachIndexed { i, bitmap ->
                    canvas.drawBitmap(bitmap, 0f, currentTop, null)
                    currentTop += bitmap.height
                    // Drawing carries progress up to 90; piece 2 of 4 posts 45, and the last 10
                    // waits for the file write.
                    saveProgress.postValue(((i.toDouble() + 1.0) / bitmapsToSave.size * 90).toInt())
                }

                Log.d(TAG, "开始将合成后的Bitmap通过MediaStore写入文件...")
                // Creates the screenshot directory before writing; path is handed to BitmapSaver
                // unchanged.
                ScreenshotFileUtils.createDir(ScreenshotFileUtils.getScreenshotDir())
                BitmapSaver.saveBitmap(stitchedBitmap, path, Bitmap.CompressFormat.JPEG)
                saveProgress.postValue(100)

            } catch (e: OutOfMemoryError) {
                // 捕获内存不足
                Log.e(TAG, "保存失败：内存溢出！图片尺寸过大。", e)
                // Caught on its own because OutOfMemoryError is an Error, not an Exception, so the
                // next catch would not take it.
                toastMessage.postValue("保存失败：图片总尺寸过大，导致内存不足。")
                saveProgress.postValue(0)
            } catch (e: Exception) {
                // 捕获其他所有保存过程中的异常
                Log.e(TAG, "保存失败，发生未知异常", e)
                toastMessage.postValue("保存失败，请重试")
                saveProgress.postValue(0)
            } finally {
                // 无论成功还是异常，都回收资源
                stitchedBitmap?.recycle()
            }
        }
    }

    /**
     * 裁剪 Bitmap
     */
    fun cropBitmapItem(position: Int, stitchBitmapData: StitchBitmapData) {
        // Rebuilds the piece from the full source image, so a crop can grow a piece back as well
        // as shrink it; no LiveData is reassigned, so observers are not notified by this call.
        if (stitchedBitmapList.value != null) {
            stitchBitmapDataList.value!![position] = stitchBitmapData
            val originalBitmap = srcBitmapList.value!![position]
            // The last argument is a height, used as the row count. For example, top
            // 200 and height 800 take rows 200 to 999 of the source bitmap.
            stitchedBitmapList.value!![position] = Bitmap.createBitmap(originalBitmap, 0, stitchBitmapData.top, originalBitmap.width, stitchBitmapData.height)
        }
    }

    /**
     * Same steps as cropBitmapItem.
     */
    fun cropBitmapItemCopy(position: Int, stitchBitmapData: StitchBitmapData) {
        if (stitchedBitmapList.value != null) {
            stitchBitmapDataList.value!![position] = stitchBitmapData
            val originalBitmap = srcBitmapList.value!![position]
            stitchedBitmapList.value!![position] = Bitmap.createBitmap(originalBitmap, 0, stitchBitmapData.top, originalBitmap.width, stitchBitmapData.height)
        }
    }
}
