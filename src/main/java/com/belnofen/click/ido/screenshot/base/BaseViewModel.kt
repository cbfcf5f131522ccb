/*
 * Gives each view model one lazily built loading state, whose Boolean live data its users can
 * observe.
 */
package com.belnofen.click.ido.screenshot.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
    class LoadingState {
        val loading: MutableLiveData<Boolean> by lazy {
            MutableLiveData()
        }
    }

    val loadingState: LoadingState by lazy {
        LoadingState()
    }
}
