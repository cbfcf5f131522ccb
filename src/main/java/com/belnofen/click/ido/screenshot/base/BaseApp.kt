/*
 * Makes the Application a ViewModelStoreOwner, so ViewModels fetched through
 * getAppViewModelProvider live as long as the process and are shared across screens.
 */
package com.belnofen.click.ido.screenshot.base

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 继承框架提供的BaseApp类，之后使用框架自带的getAppViewModel方法时，ViewModel的作用域为整个Application，
 * 整个应用任何地方通过同一个ViewModel实例就能共享数据。
 */
@Suppress("unused")
open class BaseApp : Application(), ViewModelStoreOwner {
    private lateinit var mAppViewModelStore: ViewModelStore
    private var viewModelFactory: ViewModelProvider.Factory? = null

    override fun onCreate() {
        super.onCreate()
        // The store exists only after onCreate. Calling getViewModelStore before then throws
        // UninitializedPropertyAccessException from the lateinit field.
        mAppViewModelStore = ViewModelStore()
    }

    override fun getViewModelStore(): ViewModelStore {
        return mAppViewModelStore
    }

    private fun getViewModelFactory(): ViewModelProvider.Factory {
        if (viewModelFactory == null) {
            viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        }
        return viewModelFactory as ViewModelProvider.Factory
    }

    fun getAppViewModelProvider(): ViewModelProvider {
        // Each call builds a new provider, but over the same store and cached factory, so one
        // class maps to one instance.
        return ViewModelProvider(this, getViewModelFactory())
    }
}
