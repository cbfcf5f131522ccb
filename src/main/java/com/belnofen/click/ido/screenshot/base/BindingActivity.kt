package com.belnofen.click.ido.screenshot.base

import androidx.viewbinding.ViewBinding

/**
 * BaseActivity whose content is a view binding: mBinding is inflated where BaseActivity sets its
 * layout, so initViews can use it.
 */
abstract class BindingActivity<VB : ViewBinding> : BaseActivity() {
    protected lateinit var mBinding: VB

    protected abstract fun inflateBinding(): VB

    override fun getLayoutId() = 0

    override fun setContentView(layoutResID: Int) {
        mBinding = inflateBinding()
        setContentView(mBinding.root)
    }
}
