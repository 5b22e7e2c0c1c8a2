package com.bravovik.smarterspro.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.bravovik.smarterspro.R

/**
 * The launcher: the user picks how to add content (Xtream Codes account, M3U playlist, local
 * media) or goes to the saved users.
 */
class RoutingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_routing)
        findViewById<View>(R.id.cl_xc_api)?.setOnClickListener { startActivity(Intent(this, LoginActivity::class.java)) }
    }

    /** Darkens the screen behind a dialog (FilesChooserDialog calls it). */
    fun showShadowBehindDialog() {
        findViewById<View>(R.id.viewDialogShadow)?.visibility = View.VISIBLE
    }

    fun hideShadowBehindDialog() {
        findViewById<View>(R.id.viewDialogShadow)?.visibility = View.GONE
    }
}
