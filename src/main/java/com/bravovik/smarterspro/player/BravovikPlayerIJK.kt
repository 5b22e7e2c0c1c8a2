package com.bravovik.smarterspro.player

import android.os.Bundle
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView

import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.activity.BaseActivity
import com.bravovik.smarterspro.utils.Common

import java.io.File

/**
 * The player: plays VIDEO_PATH (a stream URL, or a local file when type is "devicedata") through
 * the platform's VideoView and shows VIDEO_TITLE, or the file's name.
 */
class BravovikPlayerIJK : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bravovik_player_ijk_vod_series)
        val path = intent.getStringExtra("VIDEO_PATH") ?: ""
        findViewById<TextView>(R.id.tv_title)!!.text = intent.getStringExtra("VIDEO_TITLE") ?: File(path).name
        val videoView = findViewById<VideoView>(R.id.mVideoView)!!
        videoView.setMediaController(MediaController(this))
        videoView.setOnErrorListener { _, _, _ ->
            Common.showToast(this, getString(R.string.play_back_error))
            true
        }
        videoView.setOnPreparedListener { videoView.start() }
        videoView.setVideoPath(path)
    }
}
