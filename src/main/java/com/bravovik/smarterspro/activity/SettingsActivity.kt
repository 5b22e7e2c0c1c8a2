package com.bravovik.smarterspro.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.databinding.ActivitySettingsBinding
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener


import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Settings, opened from the dashboard: parental control (on and off behind the PIN, and the PIN
 * itself), the order of the tabs' categories (behind the PIN while control is on), the custom
 * categories, the guide and the watching history. A row's job runs in its CustomDialogBox.
 */
class SettingsActivity : BaseActivity() {
    lateinit var context: Context
    var binding: ActivitySettingsBinding? = null
    var slideUpAnim: Animation? = null
    var shakeAnim: Animation? = null
    private var username = ""
    private var dialogBox: CustomDialogBox? = null

    // How many movies and series the user has played (getContinueWatchingCount)
    private var moviesWatched = 0
    private var seriesWatched = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        context = this
        username = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
            .getString(AppConst.LOGIN_PREF_USERNAME, "") ?: ""
        slideUpAnim = AnimationUtils.loadAnimation(this, R.anim.episodes_box_slide_up)
        shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake)
        binding?.apply {
            for (row in listOf(clTurnOff, clSetupChangeYourPin, clEpg, clWatchingHistory)) {
                row.setOnClickListener { showDialogBox(it.id, true) }
            }
            clCustomize.setOnClickListener {
                lifecycleScope.launch { loadParentalPasswordStatus(username) }
            }
            clAddCustomCategories.setOnClickListener {
                startActivity(Intent(context, AddCustomCategoriesActivity::class.java))
            }
        }
        lifecycleScope.launch {
            val on = withContext(Dispatchers.IO) {
                Common.liveStreamDBHandler?.getParentalPasswordStatus(username, Common.getUserID(context))
                    ?.passwordStatus == "true"
            }
            binding?.switchTurnOff?.isChecked = on
            if (on) showChangeYourPinCode()
        }
        showEpgStatus()
        getContinueWatchingCount()
    }

    /** Opens the dialog of a row (its view id), over the dialog shadow when showShadow is set. */
    fun showDialogBox(id: Int?, showShadow: Boolean) {
        if (showShadow) binding?.viewDialogShadow?.visibility = View.VISIBLE
        dialogBox = CustomDialogBox(this, id).also { it.show() }
    }

    fun proceedToDragAndDropActivity() = startActivity(Intent(this, DragAndDropActivity::class.java))

    fun showChangeYourPinCode() {
        binding?.clSetupChangeYourPin?.visibility = View.VISIBLE
    }

    fun hideChangeYourPinCode() {
        binding?.clSetupChangeYourPin?.visibility = View.GONE
    }

    /** The guide row: its import status and the number of channels it has programmes for. */
    private fun showEpgStatus() {
        lifecycleScope.launch {
            val handler = Common.liveStreamDBHandler
            val (status, channels) = withContext(Dispatchers.IO) {
                handler?.getdateDBStatus("epg")?.status to (handler?.getEPGChannelCountWithSourceRef(Common.sourceRefEPG) ?: 0)
            }
            binding?.tvEpgStatus?.setText(
                when (status) {
                    AppConst.DOWNLOADED_STATUS -> R.string.downloaded
                    AppConst.FAILED_STATUS -> R.string.d_failed
                    AppConst.PROCESSING_STATUS -> R.string.please_wait
                    else -> R.string.not_downloaded
                }
            )
            binding?.tvEpgChannelCount?.text = getString(R.string.epg_found_for_channels, channels)
        }
    }

    /** What the user has played, kept beside the favourites (AppConst.PARENT_PATH_RECENT). */
    private fun recentlyWatched(): DatabaseReference = FirebaseDatabase.getInstance().reference
        .child(Common.getFirebaseRootNodeAddress(this, AppConst.useMD5forFirebaseEncryption))
        .child(AppConst.PARENT_PATH_RECENT)

    /** Counts the movies and series the user has played; an open watching history dialog shows them. */
    fun getContinueWatchingCount() {
        val recent = recentlyWatched()
        recent.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                recent.removeEventListener(this)
                val counts = snapshot.children.associate { it.key to it.children.count() }
                moviesWatched = counts[AppConst.CHILD_PATH_MOVIES] ?: 0
                seriesWatched = counts[AppConst.CHILD_PATH_SERIES] ?: 0
                dialogBox?.bindLiveMovieSeriesCount()
            }

            override fun onCancelled(error: DatabaseError) {
            }
        })
    }

    /**
     * The dialog of a settings row (its view id): the PIN that turns parental control on or off,
     * or opens customize (checkPin); the PIN change; the guide install; the watching history to
     * delete. Closing it takes the dialog shadow away.
     */
    inner class CustomDialogBox(val c: Activity, private val selectedID: Int?) : Dialog(c) {
        var et1: EditText? = null
        var btnCancel: View? = null
        var containerPincode: View? = null
        var cbMovies: CheckBox? = null
        var cbSeries: CheckBox? = null

        // Whether parental control was on when the dialog opened: the right PIN turns it off then
        var parentalTurnOffStatus: Boolean? = null
        private var tvMessage: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_settings)
            val title = findViewById<TextView>(R.id.container_top)!!
            val positiveButton = findViewById<TextView>(R.id.tv_positive_button)!!
            tvMessage = findViewById(R.id.tv_message)
            et1 = findViewById(R.id.et1)
            btnCancel = findViewById(R.id.btn_cancel)
            containerPincode = findViewById(R.id.container_pincode)
            cbMovies = findViewById(R.id.cb_movies)
            cbSeries = findViewById(R.id.cb_series)
            parentalTurnOffStatus = binding?.switchTurnOff?.isChecked
            positiveButton.setText(R.string.submit)
            when (selectedID) {
                binding?.clEpg?.id -> {
                    title.setText(R.string.epg)
                    showMessage(R.string.inbuilt_epg_source)
                    positiveButton.setText(R.string.refresh_source)
                }

                binding?.clWatchingHistory?.id -> {
                    title.setText(R.string.watching_history)
                    cbMovies?.visibility = View.VISIBLE
                    cbSeries?.visibility = View.VISIBLE
                    bindLiveMovieSeriesCount()
                    positiveButton.setText(R.string.clear)
                }

                binding?.clSetupChangeYourPin?.id -> {
                    title.setText(R.string.change_your_pin_code)
                    showMessage(R.string.enter_your_old_pin_code)
                    for (id in listOf(R.id.container_pincode, R.id.container_new_pincode, R.id.container_confirm_pincode)) {
                        findViewById<View>(id)!!.visibility = View.VISIBLE
                    }
                }

                else -> {
                    title.setText(R.string.enter_your_pin_code)
                    containerPincode?.visibility = View.VISIBLE
                }
            }
            findViewById<View>(R.id.btn_exit)!!.setOnClickListener {
                when (selectedID) {
                    binding?.clEpg?.id -> installGuide()
                    binding?.clWatchingHistory?.id -> deleteWatchingHistory()
                    binding?.clSetupChangeYourPin?.id -> lifecycleScope.launch { changePin() }
                    else -> lifecycleScope.launch {
                        checkPin(digits(R.id.et1, R.id.et2, R.id.et3, R.id.et4), this@CustomDialogBox, selectedID,
                            this@SettingsActivity, username)
                    }
                }
            }
            btnCancel?.setOnClickListener { dismiss() }
            setOnDismissListener { binding?.viewDialogShadow?.visibility = View.GONE }
        }

        private fun showMessage(text: Int) {
            tvMessage?.setText(text)
            tvMessage?.visibility = View.VISIBLE
        }

        private fun digits(vararg ids: Int) = ids.joinToString("") { findViewById<EditText>(it)!!.text.toString() }

        /** A new PIN in place of the old one, once the old one is right and the new one confirmed. */
        private suspend fun changePin() {
            val userID = Common.getUserID(c)
            val oldPin = withContext(Dispatchers.IO) {
                Common.liveStreamDBHandler?.getParentalPinCode(username, userID) ?: "1234"
            }
            val newPin = digits(R.id.et1_new, R.id.et2_new, R.id.et3_new, R.id.et4_new)
            if (digits(R.id.et1, R.id.et2, R.id.et3, R.id.et4) != oldPin) {
                containerPincode?.startAnimation(shakeAnim)
                Common.showToast(c, getString(R.string.incorrect_pin))
            } else if (newPin.length != 4 || newPin != digits(R.id.et1_confirm, R.id.et2_confirm, R.id.et3_confirm, R.id.et4_confirm)) {
                findViewById<View>(R.id.container_confirm_pincode)?.startAnimation(shakeAnim)
                Common.showToast(c, getString(R.string.pin_confirm_should_be_same))
            } else {
                withContext(Dispatchers.IO) { Common.liveStreamDBHandler?.setParentalPinCode(username, newPin, userID) }
                Common.showToast(c, getString(R.string.pin_code_updated_successfully))
                dismiss()
            }
        }

        /** Installs the account panel's guide (source "0") in the background; installEpgDone follows. */
        private fun installGuide() {
            showMessage(R.string.please_wait)
            findViewById<View>(R.id.btn_exit)!!.isEnabled = false
            val job = CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.LAZY) {
                installEpg("0")
            }
            Common.globalScopeJob = job
            job.start()
        }

        /** The guide install ended: the guide row shows its status and channels again, and the Live tab reloads. */
        fun installEpgDone(dialog: CustomDialogBox) {
            AppConst.shouldNotifyLiveSectionForSorting = true
            showEpgStatus()
            dialog.dismiss()
        }

        /** Deletes the ticked history: the movies first (RecentlyWatchedDeleteCallback goes on), or the series. */
        private fun deleteWatchingHistory() {
            if (cbMovies?.isChecked == true) {
                recentlyWatched().child(AppConst.CHILD_PATH_MOVIES).removeValue()
                    .addOnSuccessListener { RecentlyWatchedDeleteCallback(this, this@SettingsActivity)(it) }
            } else if (cbSeries?.isChecked == true) {
                deleteSeriesRecentlyWatchedFromFirebase()
            }
        }

        /** Deletes the series the user has played; then the counts are read again and the dialog closes. */
        fun deleteSeriesRecentlyWatchedFromFirebase() {
            recentlyWatched().child(AppConst.CHILD_PATH_SERIES).removeValue().addOnSuccessListener {
                bindLiveMovieSeriesCount()
                getContinueWatchingCount()
                dismiss()
                Common.showToast(c, getString(R.string.watching_history_cleared_successfully))
            }
        }

        /** The number of movies and series the user has played, on their boxes. */
        fun bindLiveMovieSeriesCount() {
            cbMovies?.text = getString(R.string.movies) + " ($moviesWatched)"
            cbSeries?.text = getString(R.string.series) + " ($seriesWatched)"
        }
    }
}
