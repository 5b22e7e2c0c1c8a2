package com.bravovik.smarterspro.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The activity every screen extends.
 */
open class BaseActivity : AppCompatActivity()
