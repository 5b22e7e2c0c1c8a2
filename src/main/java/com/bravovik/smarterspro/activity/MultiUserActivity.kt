/*
 * Shows the saved users as a centered, wrapping grid of tiles and handles leaving the app. On
 * create, the activity inflates the view binding, sets a fade exit transition and opens the login
 * and settings preferences. It then builds the adapter from the users loaded through Common's
 * shared MultiUserDBHandler, plus one trailing add-playlist entry, and registers a back handler.
 * Back shows a shadow view and opens the shared exit dialog, which calls back here either to end
 * every activity and the process or to hide the shadow again.
 */
package com.bravovik.smarterspro.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.transition.Fade
import android.transition.Transition
import android.view.View
import android.window.OnBackInvokedDispatcher

import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.DefaultItemAnimator

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.bravovik.smarterspro.adapter.MultiUserAdapter
import com.bravovik.smarterspro.callback.OnBackClickListenerFromDialog
import com.bravovik.smarterspro.database.LiveStreamDBHandler
import com.bravovik.smarterspro.database.MultiUserDBHandler
import com.bravovik.smarterspro.databinding.ActivityMultiuserBinding
import com.bravovik.smarterspro.model.MultiUserDBModel
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common

import java.util.ArrayList

import kotlin.system.exitProcess

class MultiUserActivity : BaseActivity(), OnBackClickListenerFromDialog {
    var binding: ActivityMultiuserBinding? = null
    private var liveStreamDBHandler: LiveStreamDBHandler? = null
    private var multiUserList: ArrayList<MultiUserDBModel>? = null
    private var multiUserDBHandler: MultiUserDBHandler? = null
    var adapterMultiUser: MultiUserAdapter? = null
    /**
     * Assigned in onCreate; being lateinit, reading it before then throws.
     */
    private lateinit var context: Context
    var temp: Boolean = true
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var settingsPreferencesSharedPref: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMultiuserBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        val fade: Transition = Fade()
        fade.duration = 500L
        this.window.exitTransition = fade
        // Stops the list from passing nested scroll events to a scrolling parent.
        binding?.rvMultiuser?.isNestedScrollingEnabled = false
        loginPreferencesSharedPref = this.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
        settingsPreferencesSharedPref = this.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, MODE_PRIVATE)
        // Must run after both preferences are loaded, because the adapter receives them.
        setMultiUserAdapter()
        handleBackPress()
    }
    /**
     * The try exists because binding!! throws while binding is still null before onCreate; the
     * exception is swallowed, so the call then does nothing.
     */
    fun blockLayoutOnProgress() {
        try {
            binding!!.vLayerPreventClick?.visibility = View.VISIBLE
        } catch (ignored: Exception) {
        }
    }

    fun unBlockLayoutOnProgress() {
        try {
            binding!!.vLayerPreventClick?.visibility = View.GONE
        } catch (ignored: Exception) {
        }
    }
    fun showProgress() {
        try {
            binding!!.progressBar?.visibility = View.VISIBLE
        } catch (ignored: Exception) {
        }
    }
    fun dismissProgress() {
        try {
            binding!!.progressBar?.visibility = View.GONE
        } catch (ignored: Exception) {
        }
    }

    /**
     * From API 33 the platform OnBackInvokedDispatcher is used; below it, an always-enabled
     * androidx callback tied to this activity's lifecycle. Both routes lead to the same exit
     * dialog.
     */
    private fun handleBackPress() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT) {
            showAppExitDialog()
        }
    } else {

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showAppExitDialog()
                }
            }
        )

    }

    private fun showAppExitDialog() {
        // The shadow is hidden again only by onCancelButtonClickedFromDialog or
        // hideShadowBehindDialog.
        binding?.viewDialogShadow?.visibility = View.VISIBLE
        Common.showAppExitDialog(this,this)
    }


    private fun setMultiUserAdapter() {

        // Clearing the old list also empties it for any adapter still holding it, before the field
        // points at a fresh list.
        if (multiUserList != null) {
            if (multiUserList != null) {
                multiUserList!!.clear()
            }
        }

        // Throws NullPointerException if Common's handler or its user list is null.
        multiUserList = Common.multiUserDBHandler?.allUsers!!

        // Extra trailing entry shown as the "add playlist" tile
        val multiUserDBModelAdd = MultiUserDBModel(
            "", "", "", "",
            "add_playlist", "", "", "", "box_add_playlist",
            "", ""
        )

        // Appended last so it is shown after every user: with 3 stored users the adapter gets 4
        // items and index 3 is the add tile.
        multiUserList?.add(multiUserDBModelAdd)


        adapterMultiUser = MultiUserAdapter(
            this,
            multiUserList!!,
            binding!!.clMainContainer,
            binding?.ivLogo,
            loginPreferencesSharedPref,
            settingsPreferencesSharedPref
        )
        // Lays items out in rows that wrap onto new lines, with each row and each item centered.
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.setJustifyContent(JustifyContent.CENTER)
        layoutManager.setAlignItems(AlignItems.CENTER)
        layoutManager.setFlexDirection(FlexDirection.ROW)
        layoutManager.setFlexWrap(FlexWrap.WRAP)
        binding?.rvMultiuser?.layoutManager = layoutManager
        binding?.rvMultiuser?.itemAnimator = DefaultItemAnimator()
        binding?.rvMultiuser?.adapter = adapterMultiUser
    }

    fun showShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }

    fun hideShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE

    }
    override fun onPositiveButtonClickedFromDialog() {
        // finishAffinity closes this activity's task stack, then exitProcess(0) ends the whole
        // process.
        finishAffinity()
        exitProcess(0)
    }

    /**
     * Cancelling only removes the shadow; the activity stays open.
     */
    override fun onCancelButtonClickedFromDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }
}
