// Stand-in for the vendor's app-wall screen (not rebuilt): a plain page that says what it is.
package com.sydo.appwall

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

class AppWallActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "应用推荐"
            gravity = Gravity.CENTER
        })
    }
}
