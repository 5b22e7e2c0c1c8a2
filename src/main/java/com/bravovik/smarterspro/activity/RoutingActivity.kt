package com.bravovik.smarterspro.activity

import android.Manifest.permission
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.model.MultiUserDBModel
import com.bravovik.smarterspro.utils.FilesChooserDialog

/**
 * The launcher: the user picks how to add content (Xtream Codes account, M3U playlist, local
 * media) or goes to the saved users.
 */
class RoutingActivity : BaseActivity() {

    /** Local media is listed once the storage permissions are answered. */
    private val mediaPermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { showLocalMedia() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_routing)
        findViewById<View>(R.id.cl_xc_api)?.setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
        }
        findViewById<View>(R.id.cl_m3u)?.setOnClickListener {
            startActivity(Intent(this, LoginM3UActivity::class.java))
        }
        findViewById<View>(R.id.cl_local_media)?.setOnClickListener {
            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(permission.READ_MEDIA_VIDEO, permission.READ_MEDIA_AUDIO)
            } else {
                arrayOf(permission.READ_EXTERNAL_STORAGE)
            }
            if (permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
                showLocalMedia()
            } else {
                mediaPermissionsLauncher.launch(permissions)
            }
        }
        findViewById<View>(R.id.cl_switch_playlist)?.setOnClickListener {
            startActivity(Intent(this, MultiUserActivity::class.java))
        }
    }

    /** FilesChooserDialog in its media mode: a picked audio or video file opens the player. */
    private fun showLocalMedia() {
        val chooser = FilesChooserDialog(this, null)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            chooser.chooseDirectoryNew("local_media", lifecycleScope, MultiUserDBModel())
        } else {
            chooser.chooseDirectory("", "local_media", lifecycleScope, MultiUserDBModel())
        }
    }

    /** Darkens the screen behind a dialog (FilesChooserDialog calls it). */
    fun showShadowBehindDialog() {
        findViewById<View>(R.id.viewDialogShadow)?.visibility = View.VISIBLE
    }

    fun hideShadowBehindDialog() {
        findViewById<View>(R.id.viewDialogShadow)?.visibility = View.GONE
    }
}
