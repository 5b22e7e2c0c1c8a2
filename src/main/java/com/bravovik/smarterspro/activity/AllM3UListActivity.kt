/*
 * Shows every M3U stream from the local stream database in a searchable vertical list and opens a
 * chosen stream in the player activity. onCreate configures the RecyclerView once, then starts a
 * coroutine that reads streams on the IO dispatcher and updates the UI on Main, creating the
 * adapter only when streams exist. Search input is debounced through a main-thread Handler and
 * handed to the adapter's filter, or to its reset method when the text is blank. Back presses,
 * from the dispatcher callbacks and from onKeyDown, dim the screen and show an exit dialog whose
 * positive button ends the whole process.
 */
package com.bravovik.smarterspro.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.adapter.AllM3UListAdapter
import com.bravovik.smarterspro.callback.OnBackClickListenerFromDialog
import com.bravovik.smarterspro.databinding.ActivityAllM3UlistBinding
import com.bravovik.smarterspro.model.LiveStreamsDBModel
import com.bravovik.smarterspro.player.BravovikPlayerIJK
import com.bravovik.smarterspro.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.system.exitProcess

class AllM3UListActivity : BaseActivity(), OnBackClickListenerFromDialog {
    private lateinit var context: Context
    private var binding: ActivityAllM3UlistBinding? = null
    private var allM3UListAdapter: AllM3UListAdapter? = null
    var currentlyFocusedPosition: Int = 0
    /**
     * Time in milliseconds of the last accepted DPAD up or down press, which onKeyDown compares
     * against to drop rapid repeats.
     */
    private var DPADLastPressTimeVOD: Long = 0
    /**
     * Minimum gap in milliseconds between two accepted DPAD up or down presses.
     */
    private val DpadPauseTime = 100
    /**
     * Cleared and refilled by fetchAllM3uContent and passed to the adapter, so the adapter works
     * on this same list instance.
     */
    var allM3uStreamsList: ArrayList<LiveStreamsDBModel> = ArrayList()
    /**
     * Bound to the main looper so the delayed search runnable can touch views directly.
     */
    private var searchHandler: Handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAllM3UlistBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        context = this  // Assigning the context

        setupCategoryRecyclerviewForOneTime()
        fetchAllM3uContent()
        setupClickListeners()
        addTextChangeListener()
        handleBackPress()

    }

    private fun addTextChangeListener() {
        binding?.etSearch?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Method is empty as no before text changed logic is needed
            }

            override fun afterTextChanged(s: Editable) {
                // Method is empty as no after text changed logic is needed
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // Remove any ongoing search runnables from the Handler to avoid redundant searches
                try {
                    // Passing null removes every pending runnable, so only the last keystroke
                    // within 500 ms triggers a search; typing "abc" quickly posts three runnables
                    // and only the one for "abc" survives.
                    searchHandler.removeCallbacksAndMessages(null)
                } catch (_: Exception) {
                }
                try {
                    searchHandler.postDelayed({
                        // Whitespace-only text counts as empty and restores the full list instead
                        // of filtering.
                        if (s.trim().isNotEmpty()) {
                            if (allM3UListAdapter != null) {
                                binding?.etSearch?.nextFocusDownId = R.id.rv_content
                                allM3UListAdapter?.filter?.filter(s.toString()) // method from M3U adapter

                            }
                        } else {
                            if (allM3UListAdapter != null) {
                                binding?.etSearch?.nextFocusDownId = R.id.rv_content
                                binding?.rvContent?.visibility = View.VISIBLE
                                allM3UListAdapter?.loadAllCategories() // method from M3U adapter
                            }
                            hideNoCategoryFound()
                        }
                    }, 500) // 500 milliseconds delay
                } catch (_: Exception) {
                }

            }
        })
    }

    private fun fetchAllM3uContent() {
        // Load all streams in the background
        lifecycleScope.launch(Dispatchers.Main) { // Runs on Main Thread (UI Updates)
            // Clearing first keeps a repeated load from duplicating entries.
            allM3uStreamsList.clear()
            // Search stays hidden until loading finishes, so it cannot be used before the adapter
            // exists.
            binding?.etSearch?.visibility = View.GONE
            showContentLoading(true, false)

            // Fetch all streams in the background
            withContext(Dispatchers.IO) { // Runs on Background Thread
                // A null database handler yields an empty list, which leads to the no-channel
                // state below.
                allM3uStreamsList.addAll(Common.liveStreamDBHandler?.allM3UStreams ?: ArrayList())
            }

            // Update the adapter on the main thread
            if (allM3uStreamsList.isNotEmpty()) {
                // The adapter is created only when data exists; otherwise allM3UListAdapter stays
                // null and the search callback skips its adapter calls.
                allM3UListAdapter = AllM3UListAdapter(context, allM3uStreamsList, Common.liveStreamDBHandler, lifecycleScope)
                binding?.rvContent?.adapter = allM3UListAdapter

                binding?.rvContent?.requestFocus()
                showContentLoading(false, true)
                binding?.etSearch?.visibility = View.VISIBLE
                // With content, DPAD down from the switch-playlist button moves to the now visible
                // search field.
                binding?.clSwitchPlaylistButton?.nextFocusDownId = R.id.et_search

            } else {
                showContentLoading(false, false)
                // Without content the search field stays hidden, so DPAD down from the button is
                // pointed back at the button itself.
                binding?.clSwitchPlaylistButton?.nextFocusDownId = R.id.cl_switch_playlist_button

            }
        }
    }

    private fun handleBackPress() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 and later use OnBackInvokedDispatcher; older versions use an
            // OnBackPressedCallback that is enabled from the start.
            onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT) {
                // Back is pressed... asking before leaving the app
                showAppExitDialog()
            }
        } else {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back is pressed... asking before leaving the app
                    showAppExitDialog()
                }
            })
        }
    }

    /**
     * The flags give three states: loading shows the loader and hides the no-channel view; not
     * loading with content hides both; not loading without content shows the no-channel view.
     */
    private fun showContentLoading(isLoading: Boolean, isContentFound: Boolean) {
        if (isLoading) {
            binding?.containerLoadingChannels?.visibility = View.VISIBLE
            binding?.noChannelFound?.visibility = View.GONE
        } else {
            binding?.containerLoadingChannels?.visibility = View.GONE
            if (!isContentFound) {
                binding?.noChannelFound?.visibility = View.VISIBLE
            } else {
                binding?.noChannelFound?.visibility = View.GONE
            }
        }
    }

    fun hideNoCategoryFound() {
        binding?.rvContent?.visibility = View.VISIBLE
        binding?.noChannelFound?.visibility = View.GONE
    }

    fun noContentFound() {
        // Pointing DPAD down from the search field at itself keeps focus from moving into the list
        // that is hidden two lines below.
        binding?.etSearch?.nextFocusDownId = R.id.et_search
        binding?.noChannelFound?.visibility = View.VISIBLE
        binding?.rvContent?.visibility = View.GONE
    }


    private fun setupCategoryRecyclerviewForOneTime() {
        binding?.rvContent?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding?.rvContent?.setHasFixedSize(true)
        // The cast throws if the animator is null or not a SimpleItemAnimator, so these steps are
        // wrapped; the animator is then removed entirely.
        try {
            binding?.rvContent?.itemAnimator?.changeDuration = 0
            (binding?.rvContent?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            binding?.rvContent?.itemAnimator = null
        } catch (_: Exception) {
        }
        binding?.rvContent?.adapter?.setHasStableIds(true)

    }

    private fun setupClickListeners() {
        // Finishing here means backing out of MultiUserActivity does not return to this list.
        binding?.clSwitchPlaylistButton?.setOnClickListener {
            startActivity(Intent(this, MultiUserActivity::class.java))
            finish()
        }
    }

    override fun onCancelButtonClickedFromDialog() {
        hideShadowBehindDialog()
    }

    override fun onPositiveButtonClickedFromDialog() {
        // finishAffinity closes this task's activities and exitProcess(0) then ends the process.
        finishAffinity()
        exitProcess(0)
    }

    fun showShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }

    /**
     * Called from the dialog's cancel callback to undo the dimming done before the dialog was
     * shown.
     */
    fun hideShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }

    private fun showAppExitDialog() {
        // The shadow is shown first and stays until onCancelButtonClickedFromDialog hides it.
        showShadowBehindDialog()
        Common.showAppExitDialog(
            this,
            this
        )

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Example: presses at 1000 ms and 1050 ms are 50 ms apart, under 100, so the second is
            // consumed and ignored; a press at 1120 ms passes and becomes the new timestamp.
            if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) return true
            DPADLastPressTimeVOD = System.currentTimeMillis()
        }
        // Back also arrives here as a key event and opens the same exit dialog; every other key
        // returns false and is reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showAppExitDialog()
            return true
        }
        return false
    }

    fun handleStreamClick(m3uLiveStream: LiveStreamsDBModel?) {

        try {
            // Hide the keyboard
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hiding the keyboard and clearing search focus before launching keeps the keyboard
            // from staying on screen over the player.
            imm.hideSoftInputFromWindow(currentFocus?.applicationWindowToken, 0)
        } catch (_: Exception) {
        }

        // Remove focus from the search bar
        binding?.etSearch?.clearFocus()


        try {
            val streamUrl = m3uLiveStream?.url

            // A null stream, or a null or empty URL, shows an "Invalid URL" toast instead of
            // starting the player.
            if (!streamUrl.isNullOrEmpty()) {
                // Valid media URL found, proceed with loading
                val intent = Intent(context, BravovikPlayerIJK::class.java)
                // These extras are handed to BravovikPlayerIJK under these keys: the stream name
                // as title, the URL as path, index 0, and the media type "video".
                intent.putExtra("type", "loadurl")
                intent.putExtra("VIDEO_TITLE", m3uLiveStream?.name)
                intent.putExtra("VIDEO_NUM", 0)
                intent.putExtra("VIDEO_PATH", m3uLiveStream?.url.toString())
                intent.putExtra("STREAM_TYPE_AUDIO_VIDEO", "video")

                startActivity(intent)
            } else {
                // Invalid URL, display error message
                Common.showToast(this, "Invalid URL")
            }
        } catch (_: Exception) {
        }
    }


}
