/*
 * Gives activities, fragments and services one shared AppViewModel by asking the Application, cast
 * to BaseApp, for a provider over its application-wide store, so all three receiver types get the
 * same instance for the life of the process.
 */
package com.belnofen.click.ido.screenshot.base

import android.app.Service
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.belnofen.click.ido.screenshot.viewmodle.AppViewModel

//获取ApplicationScope作用域的ViewModel
val AppCompatActivity.appViewModel: AppViewModel
    get() {
        val app = application
        // Any Application not extending BaseApp fails here with a NullPointerException instead of
        // returning null.
        if (app is BaseApp)
            return app.getAppViewModelProvider().get(AppViewModel::class.java)
        else {
            throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
        }
    }

//获取ApplicationScope作用域的ViewModel
val Fragment.appViewModel: AppViewModel
    get() {
        // 获取到 Activity 传递过来的 Application，将要求该 Application 必须继承自 BaseApp
        val app = requireActivity().application
        // requireActivity above throws IllegalStateException if the fragment is not attached,
        // before this check runs.
        if (app is BaseApp)
            return app.getAppViewModelProvider().get(AppViewModel::class.java)
        else {
            throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
        }
    }

//获取ApplicationScope作用域的ViewModel
val Service.appViewModel: AppViewModel
    get() {
        val app = application
        if (app is BaseApp)
            return app.getAppViewModelProvider().get(AppViewModel::class.java)
        else {
            throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
        }
    }
