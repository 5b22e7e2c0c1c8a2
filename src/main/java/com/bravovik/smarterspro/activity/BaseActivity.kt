package com.bravovik.smarterspro.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bravovik.smarterspro.utils.Common

/**
 * The activity every screen extends: it opens the two databases on Common before the screen
 * reads them, and starts WorkManager for the screens that queue work.
 */
open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        Common.initMultiUserDBHandler(applicationContext)
        Common.initLiveStreamDBHandler(applicationContext)
        Common.initWorkManager(applicationContext)
        super.onCreate(savedInstanceState)
    }
}
