/*
 * Shows the screenshot pieces held in the shared appViewModel.bitmaps as a reorderable list, has
 * StitchViewModel build the stitched pieces, and saves the result as one image. initViews
 * registers every LiveData observer first and then calls loadStitchSource, so progress, list and
 * toast updates already have listeners when initBitmap runs. Row callbacks from StitchAdapter
 * reorder pieces, delete them, or open StitchTrimActivity for two neighbouring pieces. That
 * screen's answer comes back through onActivityResult under request code 155 and is written into
 * the view model. The adjustTopIndex, adjustBottomIndex and savePath fields carry state from a
 * launch or click to the callback that later needs it.
 */
package com.belnofen.click.ido.screenshot.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dotools.umlibrary.UMPostUtils
import com.belnofen.click.ido.screenshot.adapter.ItemTouchHelperCallback
import com.belnofen.click.ido.screenshot.adapter.StitchAdapter
import com.belnofen.click.ido.screenshot.base.BindingActivity
import com.belnofen.click.ido.screenshot.base.appViewModel
import com.belnofen.click.ido.screenshot.databinding.ActivityStitchBinding
import com.belnofen.click.ido.screenshot.entity.StitchBitmapData
import com.belnofen.click.ido.screenshot.util.CommonDialogs
import com.belnofen.click.ido.screenshot.util.ScreenMetrics
import com.belnofen.click.ido.screenshot.util.ScreenshotFileUtils
import com.belnofen.click.ido.screenshot.viewmodle.StitchViewModel
import java.util.Collections

/**
 * 长截屏编辑界面
 *
 * 主要功能：
 * 1. 显示分割的截图片段列表（支持拖拽排序）
 * 2. 微调每个图片片段的边界
 * 3. 保存拼接后的图片
 */
class StitchActivity : BindingActivity<ActivityStitchBinding>() {

    /**
     * Holds the bar of the current progress dialog. The load step and the save step each replace
     * it, and both progress observers write into it.
     */
    private var loadingBar: ProgressBar? = null

    // 当前微调的图片片段索引
    private var adjustTopIndex = -1
    /**
     * Both stay -1 except between onMoveButtonClick and the matching onActivityResult, which
     * resets them after use.
     */
    private var adjustBottomIndex = -1

    // 保存路径
    private var savePath: String = ""

    // ==================== ViewModel 懒加载 ====================
    private val stitchViewModel: StitchViewModel by lazy { ViewModelProvider(this)[StitchViewModel::class.java] }

    /**
     * RecyclerView 列表项交互监听器
     */
    private val itemListener = object : StitchAdapter.Listener {

        /**
         * 删除指定位置的图片片段
         */
        override fun onDelete(view: View, position: Int) {
            stitchViewModel.removeBitmap(position)
        }

        /**
         * 拖拽排序时交换图片片段，展示列表与数据列表同时交换
         */
        override fun onItemMoved(fromPosition: Int, toPosition: Int) {
            // Swaps the same two positions in both lists, so each source bitmap stays paired with
            // its StitchBitmapData entry. If the source list is null or empty, the move does
            // nothing here.
            if (!stitchViewModel.srcBitmapList.value.isNullOrEmpty()) {
                Collections.swap(stitchViewModel.srcBitmapList.value!!, fromPosition, toPosition)
                Collections.swap(stitchViewModel.stitchBitmapDataList.value!!, fromPosition, toPosition)
            }
        }

        /**
         * 点击移动按钮，进入图片边界微调界面
         */
        override fun onMoveButtonClick(view: View, topPosition: Int, bottomPosition: Int) {
            if (!stitchViewModel.stitchedBitmapList.value.isNullOrEmpty()) {
                val intent = Intent(this@StitchActivity.applicationContext, StitchTrimActivity::class.java)

                // 记录当前正在调整的图片片段索引
                adjustTopIndex = topPosition
                // These indices must survive until onActivityResult, because the result carries
                // only the two adjusted StitchBitmapData entries and not their positions.
                adjustBottomIndex = bottomPosition

                // 传递正在调整的图片片段索引
                val indexArr = intArrayOf(adjustTopIndex, adjustBottomIndex)

                // 传递需要操作的单位图片片段
                val list = ArrayList<StitchBitmapData>()
                val dataList = stitchViewModel.stitchBitmapDataList.value!!
                // Entry 0 is the upper piece and entry 1 the lower one. StitchTrimActivity and
                // onActivityResult both read them in that order.
                list.add(dataList[adjustTopIndex])
                list.add(dataList[adjustBottomIndex])

                intent.putExtra("image_adjustment_index", indexArr)
                intent.putParcelableArrayListExtra("image_adjustment_height", list)

                // Request code 155 is the only one onActivityResult acts on.
                this@StitchActivity.startActivityForResult(intent, 155)
            }
        }
    }

    /**
     * 加载拼接源数据
     */
    private fun loadStitchSource() {
        // A null or empty shared list leaves nothing to stitch, so the screen closes at once.
        if (!appViewModel.bitmaps.value.isNullOrEmpty()) {
            startStitching(appViewModel.bitmaps.value!!)
        } else {
            finish()
        }
    }

    /**
     * 开始拼接图片片段
     */
    private fun startStitching(list: ArrayList<Bitmap>) {
        // When the launching intent has no "top_index", the default is the status bar height plus
        // 56 dp in pixels. For example, a 72 px status bar and 56 dp converting to 168 px give
        // 240. The value is passed to initBitmap unchanged.
        val topIndex = intent.getIntExtra("top_index",
            ScreenMetrics.getStatusBarHeight() + ScreenMetrics.dp2px(applicationContext, 56f))

        // The dialog is created before initBitmap so that initProgress updates have a bar to move.
        loadingBar = CommonDialogs.showProgressDialog(this, "正在合成图片...")
        stitchViewModel.initBitmap(applicationContext, topIndex, list)
    }

    /**
     * 显示放弃编辑确认对话框
     */
    private fun showDiscardDialog() {
        CommonDialogs.showConfirmDialog(this, "提示", "是否确定放弃编辑？",
            "确认", "取消", false,
            object : CommonDialogs.DialogClickListener {
                override fun onConfirm() {
                    CommonDialogs.dismissDialog()
                    finish()
                }

                override fun onCancel() {
                    CommonDialogs.dismissDialog()
                }
            })
    }

    // ==================== ViewBinding ====================
    override fun inflateBinding(): ActivityStitchBinding {
        return ActivityStitchBinding.inflate(layoutInflater)
    }

    // ==================== 生命周期 ====================

    override fun initViews() {
        mBinding.toolbar.title = ""
        setSupportActionBar(mBinding.toolbar)

        // 返回按钮
        mBinding.toolbar.setNavigationOnClickListener {
            showDiscardDialog()
        }

        // 初始化进度监听
        stitchViewModel.initProgress.observe(this) {
            // A value of 100 or more closes the dialog. Lower values only move the bar, so the
            // dialog stays open until 100 arrives or a toastMessage closes it.
            if (it >= 100) {
                CommonDialogs.dismissDialog()
            } else {
                loadingBar?.progress = it
            }
        }

        // 保存进度监听
        stitchViewModel.saveProgress.observe(this) {
            if (it >= 100) {
                // savePath is the same path that was passed to saveBitmap. After the scan, a
                // one-second delay runs before the dialog closes and the preview opens, and finish
                // then leaves only the preview screen.
                ScreenshotFileUtils.scanFile(applicationContext, savePath)
                Handler().postDelayed({
                    CommonDialogs.dismissDialog()
                    val intent = Intent(application, LongScreenShotPreActivity::class.java)
                    intent.putExtra("preview_path", savePath)
                    startActivity(intent)
                    finish()
                }, 1000)
            } else {
                loadingBar?.progress = it
            }
        }

        // 保存按钮
        mBinding.saveButton.setOnClickListener {
            loadingBar = CommonDialogs.showProgressDialog(this, "保存中...")
            // Assigned before saveBitmap is called, so the saveProgress observer, which reads this
            // field, sees the same path.
            savePath = ScreenshotFileUtils.getScreenshotDir() + ScreenshotFileUtils.newLongScreenshotName()
            stitchViewModel.saveBitmap(this, savePath)
        }

        // 图片片段列表
        stitchViewModel.stitchedBitmapList.observe(this) { list: ArrayList<Bitmap>? ->
            setupRecycler(mBinding.recyclerView, list, itemListener)
        }

        // Toast 消息
        stitchViewModel.toastMessage.observe(this) { msg: String? ->
            runOnUiThread {
                // Any open progress dialog is closed first, so a message also ends a load or save
                // wait.
                CommonDialogs.dismissDialog()
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
            }
        }

        // 加载拼接源数据
        loadStitchSource()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Acts on any returned intent that carries the list. If StitchTrimActivity finishes
        // without setResult, data is null, so leaving that screen by its back arrow changes
        // nothing here.
        if (requestCode == 155 && data != null) {
            val list = data.getParcelableArrayListExtra<StitchBitmapData>("image_adjustment_request")

            if (list != null) {
                // list[0] belongs to the upper piece and list[1] to the lower, matching the order
                // sent in onMoveButtonClick. The upper one goes through cropBitmapItemCopy and the
                // lower one through cropBitmapItem.
                stitchViewModel.cropBitmapItemCopy(adjustTopIndex, list[0])
                stitchViewModel.cropBitmapItem(adjustBottomIndex, list[1])
                // Assigning the LiveData its own value notifies its observers again, so
                // setupRecycler runs and the adapter receives the list as it stands after the
                // crops.
                stitchViewModel.stitchedBitmapList.value = stitchViewModel.stitchedBitmapList.value
                adjustTopIndex = -1
                adjustBottomIndex = -1
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the shared list that both this screen and StitchTrimActivity index into. A later
        // loadStitchSource would find it empty and finish right away.
        appViewModel.bitmaps.value?.clear()
        CommonDialogs.dismissDialog()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returns false without calling super, so the back key opens the discard dialog.
            showDiscardDialog()
            false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            // Reloads from the shared list. setIntent is not called, so startStitching still reads
            // "top_index" from the intent that first started the screen.
            loadStitchSource()
        }
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onActivityPause(this)
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onActivityResume(this)
    }

    /**
     * 配置 RecyclerView
     */
    fun setupRecycler(
        rvStitch: RecyclerView,
        bitmapList: ArrayList<Bitmap>?,
        clickListener: StitchAdapter.Listener?
    ) {
        bitmapList?.let {
            // The layout manager and adapter are built only on the first call. Later emissions
            // just hand the new list to the existing StitchAdapter, and a null list is ignored.
            if (rvStitch.adapter != null && rvStitch.layoutManager != null) {
                (rvStitch.adapter as StitchAdapter).setBitmaps(bitmapList)
            } else {
                val context = rvStitch.context
                rvStitch.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                rvStitch.setHasFixedSize(true)
                rvStitch.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

                val stitchAdapter = StitchAdapter()
                rvStitch.adapter = stitchAdapter
                clickListener?.let { stitchAdapter.setListener(it) }

                // 支持拖拽排序
                val callback = ItemTouchHelperCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, stitchAdapter)
                val itemTouchHelper = ItemTouchHelper(callback)
                itemTouchHelper.attachToRecyclerView(rvStitch)
                stitchAdapter.setBitmaps(bitmapList)
            }
        }
    }
}
