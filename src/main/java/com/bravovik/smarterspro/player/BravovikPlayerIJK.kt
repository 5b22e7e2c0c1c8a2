package com.bravovik.smarterspro.player

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.activity.BaseActivity
import com.bravovik.smarterspro.adapter.FontSizeAdapterPlayer
import com.bravovik.smarterspro.interfaces.OnFontSizeSelectionListener
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common

import java.io.File
import java.util.Locale

/**
 * The player: plays VIDEO_PATH (a stream URL, or a local file when type is "devicedata") through
 * the platform's VideoView and shows VIDEO_TITLE, or the file's name. A movie or an episode (type
 * AppConst.CHILD_PATH_MOVIES or CHILD_PATH_SERIES) is kept in the current user's continue-watching
 * store under the extra streamID (the movie's stream id, the episode's series id), and played from a
 * continue-watching row it goes on from the position kept there. The subtitles of
 * the stream show in the font size picked from the font size list, kept in the settings prefs.
 */
class BravovikPlayerIJK : BaseActivity(), OnFontSizeSelectionListener {
    private var videoView: VideoView? = null
    private var subtitles: TextView? = null
    private var recentlyWatched: DatabaseReference? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bravovik_player_ijk_vod_series)
        val path = intent.getStringExtra("VIDEO_PATH") ?: ""
        findViewById<TextView>(R.id.tv_title)!!.text = intent.getStringExtra("VIDEO_TITLE") ?: File(path).name
        subtitles = findViewById(R.id.tv_subtitle_track)
        applyFontSize(fontSize())
        findViewById<View>(R.id.tv_subtitle_font_size)!!.setOnClickListener { showFontSizeDialog() }
        val videoView = findViewById<VideoView>(R.id.mVideoView)!!
        this.videoView = videoView
        videoView.setMediaController(MediaController(this))
        videoView.setOnErrorListener { _, _, _ ->
            Common.showToast(this, getString(R.string.play_back_error))
            true
        }
        videoView.setOnPreparedListener { player ->
            val track = player.trackInfo.indexOfFirst { it.trackType == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT }
            if (track >= 0) player.selectTrack(track)
            player.setOnTimedTextListener { _, text -> subtitles?.text = text?.text }
            videoView.start()
        }
        videoView.setVideoPath(path)
        val type = intent.getStringExtra("type")
        val streamID = intent.getStringExtra("streamID")
        if ((type == AppConst.CHILD_PATH_MOVIES || type == AppConst.CHILD_PATH_SERIES) && !streamID.isNullOrEmpty()) {
            recentlyWatched = FirebaseDatabase.getInstance().reference
                .child(Common.getFirebaseRootNodeAddress(this, AppConst.useMD5forFirebaseEncryption))
                .child(AppConst.PARENT_PATH_RECENT).child(type).child(streamID)
            if (!AppConst.notPlayedFromContinueWatching) resumeWhereLeft()
            rememberPlayed()
        }
    }

    /** Played from a continue-watching row: the video goes on from the position kept for it. */
    private fun resumeWhereLeft() {
        recentlyWatched?.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                recentlyWatched?.removeEventListener(this)
                ((snapshot.value as? Map<*, *>)?.get("position") as? Long)?.let { videoView?.seekTo(it.toInt()) }
            }

            override fun onCancelled(error: DatabaseError) {
            }
        })
    }

    override fun onPause() {
        super.onPause()
        rememberPlayed()
    }

    /** Writes when the item was played last and, once the video has a length, how far it got. */
    private fun rememberPlayed() {
        val values = hashMapOf<String, Any>("time" to System.currentTimeMillis() / 1000)
        videoView?.takeIf { it.duration > 0 }?.let {
            values["position"] = it.currentPosition.toLong()
            values["duration"] = it.duration.toLong()
        }
        recentlyWatched?.updateChildren(values, null)
    }

    private fun fontSize(): String =
        getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .getString(AppConst.LOGIN_PREF_SUBTITLE_FONT_SIZE, DEFAULT_FONT_SIZE) ?: DEFAULT_FONT_SIZE

    private fun applyFontSize(size: String) {
        subtitles?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
    }

    private fun showFontSizeDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.custom_layout_player_font_size)
        dialog.findViewById<RecyclerView>(R.id.rv_font_size)!!.apply {
            layoutManager = LinearLayoutManager(this@BravovikPlayerIJK)
            adapter = FontSizeAdapterPlayer(this@BravovikPlayerIJK, FONT_SIZES, fontSize(), this@BravovikPlayerIJK)
        }
        dialog.show()
    }

    /** Keeps the size in the settings prefs and shows the subtitles in it. */
    override fun onSelectedFontSize(size: String) {
        getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE).edit()
            .putString(AppConst.LOGIN_PREF_SUBTITLE_FONT_SIZE, size).apply()
        applyFontSize(size)
    }

    companion object {
        private const val DEFAULT_FONT_SIZE = "20"
        private val FONT_SIZES = arrayListOf("12", "16", "20", "24", "28", "32")

        /**
         * Plays a movie (type AppConst.CHILD_PATH_MOVIES), an episode (CHILD_PATH_SERIES) or a live
         * channel (CHILD_PATH_LIVE) of the current Xtream Codes account,
         * <server>/movie|series|live/<user>/<pass>/<id>.<extension>; a movie or an episode is kept
         * in the continue-watching store under streamID.
         */
        fun playXtream(context: Context, type: String, id: String?, extension: String?, title: String?, streamID: String?) {
            val url = xtreamURL(context, type, id, extension)
            context.startActivity(Intent(context, BravovikPlayerIJK::class.java).putExtra("type", type)
                .putExtra("VIDEO_TITLE", title).putExtra("VIDEO_NUM", 0).putExtra("VIDEO_PATH", url)
                .putExtra("STREAM_TYPE_AUDIO_VIDEO", "video").putExtra("streamID", streamID))
        }

        /** The URL playXtream plays (the Live tab plays it in its own player). */
        fun xtreamURL(context: Context, type: String, id: String?, extension: String?): String {
            val prefs = context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            var server = (prefs.getString(AppConst.LOGIN_PREF_SERVER_URL_MAG, "") ?: "").lowercase(Locale.getDefault())
            if (!server.startsWith("http://") && !server.startsWith("https://")) server = "http://$server"
            val path = if (type == AppConst.CHILD_PATH_SERIES || type == AppConst.CHILD_PATH_LIVE) type else "movie"
            return server.trimEnd('/') + "/$path/" + prefs.getString(AppConst.LOGIN_PREF_USERNAME, "") + "/" +
                prefs.getString(AppConst.LOGIN_PREF_PASSWORD, "") + "/$id.$extension"
        }
    }
}
