/*
 * A ViewModel holding one lazily built FlagStore. Its Boolean LiveData starts empty, so observers
 * receive nothing until a value is set.
 */
package com.belnofen.click.ido.screenshot.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class StateViewModel : ViewModel() {
    private val flagStore by lazy { FlagStore() }

    fun getFlags(): FlagStore {
        return flagStore
    }

    class FlagStore {
        private val booleanLiveData by lazy { MutableLiveData<Boolean>() }
        fun getLiveData(): MutableLiveData<Boolean> {
            return booleanLiveData
        }
    }
}
