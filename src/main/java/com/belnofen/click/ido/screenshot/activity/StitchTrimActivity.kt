/*
 * Lets the user trim the boundary between two adjacent screenshot pieces and returns the new
 * values to the caller. It reads two indices and two StitchBitmapData entries from the launching
 * intent. It looks up the bitmaps by those indices in the shared appViewModel.bitmaps and loads
 * them into the two trim views, using each entry's top and height. On confirm it writes the views'
 * remaining bounds back into the same entries and returns them with RESULT_OK. The toolbar arrow
 * closes the screen with no result.
 */
package com.belnofen.click.ido.screenshot.activity

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import com.dotools.umlibrary.UMPostUtils
import com.belnofen.click.ido.screenshot.base.BindingActivity
import com.belnofen.click.ido.screenshot.base.appViewModel
import com.belnofen.click.ido.screenshot.databinding.ActivityStitchTrimBinding
import com.belnofen.click.ido.screenshot.entity.StitchBitmapData

/**
 * 长截屏拼接边界微调界面
 *
 * 主要功能：
 * 1. 显示相邻的两张截图
 * 2. 用户可以调整截图的上下边界
 * 3. 将调整结果返回给编辑界面
 */
class StitchTrimActivity : BindingActivity<ActivityStitchTrimBinding>() {

    // The two hint icons' endless animations, cancelled when the screen is destroyed
    private val shakeAnimators = ArrayList<ValueAnimator>()

    // ==================== ViewBinding ====================

    override fun inflateBinding(): ActivityStitchTrimBinding {
        return ActivityStitchTrimBinding.inflate(layoutInflater)
    }

    // ==================== 生命周期 ====================

    override fun initViews() {
        mBinding.toolbar.title = ""
        setSupportActionBar(mBinding.toolbar)

        // 从Intent获取调整索引、上下两张图的高度信息
        val indexArr = intent.getIntArrayExtra("image_adjustment_index")
        val list = intent.getParcelableArrayListExtra<StitchBitmapData>("image_adjustment_height")

        // 返回按钮
        mBinding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // 初始化图片编辑区域
        mBinding.confirmButton.postDelayed({
            // Setup runs 500 ms after initViews, and until then the confirm button has no
            // listener. Missing extras or an empty shared list close the screen with no result.
            if (indexArr == null || list == null ||
                appViewModel.bitmaps.value.isNullOrEmpty()) {
                finish()
                return@postDelayed
            }

            // 设置上下两张图片
            val bitmapArray = appViewModel.bitmaps.value
            // Index 0 is the upper piece and index 1 the lower, the order in which StitchActivity
            // sent them.
            val topBitmap = bitmapArray!![indexArr[0]]
            val bottomBitmap = bitmapArray[indexArr[1]]

            mBinding.topTrimView.setBitmap(topBitmap, list[0].top, list[0].height)
            mBinding.bottomTrimView.setBitmap(bottomBitmap, list[1].top, list[1].height)

            // 完成按钮点击
            mBinding.confirmButton.setOnClickListener {
                // 保存调整后的高度到list
                list[0].top = mBinding.topTrimView.getRemainTop()
                // Overwrites, in place, the entries read from the intent and returns that same
                // list, so the upper entry stays first.
                list[0].height = mBinding.topTrimView.getRemainBottom()
                list[1].top = mBinding.bottomTrimView.getRemainTop()
                list[1].height = mBinding.bottomTrimView.getRemainBottom()

                val resultIntent = Intent().putParcelableArrayListExtra(
                    "image_adjustment_request", list
                )
                // StitchActivity reads this list under "image_adjustment_request" and applies
                // entry 0 to the upper piece and entry 1 to the lower one.
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }, 500)

        // 启动上下两个提示图标的抖动动画
        startShakeAnimation(mBinding.adjustmentTopImg, true)
        startShakeAnimation(mBinding.adjustmentBottomImg, false)
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onActivityPause(this)
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onActivityResume(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The animators repeat forever, so without this they would keep running and moving the
        // icon views after the screen is gone.
        shakeAnimators.forEach { it.cancel() }
    }

    // ==================== 私有方法 ====================

    /**
     * 启动抖动动画
     *
     * @param view 目标视图
     * @param shakeUp true=上下抖动，false=下上抖动
     */
    private fun startShakeAnimation(view: ImageView, shakeUp: Boolean) {
        // Values are pixels of translationY. The top icon dips 25 up and returns, the bottom icon
        // 25 down. Each 2000 ms cycle restarts until the screen is destroyed.
        val valueAnimator = if (shakeUp) {
            ValueAnimator.ofInt(0, -25, 0)
        } else {
            ValueAnimator.ofInt(0, 25, 0)
        }

        valueAnimator.addUpdateListener { animation: ValueAnimator ->
            val value = animation.animatedValue as Int
            println(value)
            // Each frame sets the offset outright rather than adding to it, so every cycle starts
            // from, and returns to, the icon's laid-out position.
            view.translationY = value.toFloat()
            view.requestLayout()
        }

        valueAnimator.repeatMode = ValueAnimator.RESTART
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.duration = 2000
        valueAnimator.start()
        shakeAnimators.add(valueAnimator)
    }
}
