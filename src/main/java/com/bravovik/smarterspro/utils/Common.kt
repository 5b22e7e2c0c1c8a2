package com.bravovik.smarterspro.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.work.Configuration
import androidx.work.WorkManager

import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.callback.CustomKeyboardCallbackListener
import com.bravovik.smarterspro.callback.OnBackClickListenerFromDialog

import com.bravovik.smarterspro.database.LiveStreamDBHandler
import com.bravovik.smarterspro.database.MultiUserDBHandler
import com.bravovik.smarterspro.fragment.MoviesFragment
import com.bravovik.smarterspro.fragment.SeriesFragment
import com.bravovik.smarterspro.interfaces.PlayerLiveInterface
import com.bravovik.smarterspro.model.LiveStreamsDBModel

import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.random.Random

/**
 * State and helpers that the screens share: the two database handlers, the current user and
 * app type, toasts, loaders and dialogs.
 */
object Common {
    var multiUserDBHandler: MultiUserDBHandler? = null
    var liveStreamDBHandler: LiveStreamDBHandler? = null

    private const val PREF_USER_ID = "userID"
    private const val PREF_CURRENT_APP_TYPE = "currentAppType"

    /** Opens the users database unless it is open already. */
    fun initMultiUserDBHandler(context: Context) {
        if (multiUserDBHandler == null) multiUserDBHandler = MultiUserDBHandler(context)
    }

    /** Opens the streams database unless it is open already. */
    fun initLiveStreamDBHandler(context: Context) {
        if (liveStreamDBHandler == null) liveStreamDBHandler = LiveStreamDBHandler(context)
    }

    /** The current user: its row id in MultiUserDBHandler, kept in the login preferences. */
    fun setUserID(userID: Int, context: Context) {
        context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE).edit()
            .putInt(PREF_USER_ID, userID).apply()
    }

    fun getUserID(context: Context): Int =
        context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .getInt(PREF_USER_ID, -1)

    /** The current app type, AppConst.TYPE_API or AppConst.TYPE_M3U. */
    fun setCurrentAPPType(type: String, context: Context) {
        context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE).edit()
            .putString(PREF_CURRENT_APP_TYPE, type).apply()
    }

    fun getCurrentAPPType(context: Context): String? =
        context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .getString(PREF_CURRENT_APP_TYPE, "")

    fun showToast(context: Context?, message: String) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showLongToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    private var progressLoader: Dialog? = null

    /** Shows a modal spinner with a message until dismissProgressLoader. */
    fun showProgressLoader(context: Context, message: String) {
        dismissProgressLoader()
        progressLoader = Dialog(context).apply {
            setContentView(R.layout.custom_progress_loader)
            findViewById<TextView>(R.id.progress_message)!!.text = message
            setCancelable(false)
            show()
        }
    }

    fun dismissProgressLoader() {
        try {
            progressLoader?.dismiss()
        } catch (_: Exception) {
        }
        progressLoader = null
    }

    /** The colour that a theme attribute (e.g. R.attr.blackAndWhiteText) has in the context's theme. */
    fun getColorAccordingToTheme(context: Context?, attr: Int): Int {
        val value = TypedValue()
        context?.theme?.resolveAttribute(attr, value, true)
        return value.data
    }

    fun getTextSequenceFromHTML(html: String): CharSequence =
        HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** Asks whether to leave the app; exit calls the listener's positive choice, cancel or back its cancel. */
    fun showAppExitDialog(activity: Activity, listener: OnBackClickListenerFromDialog) {
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.custom_layout_exit_app)
        dialog.findViewById<View>(R.id.btn_exit)!!.setOnClickListener {
            dialog.dismiss()
            listener.onPositiveButtonClickedFromDialog()
        }
        dialog.findViewById<View>(R.id.btn_cancel)!!.setOnClickListener { dialog.cancel() }
        dialog.setOnCancelListener { listener.onCancelButtonClickedFromDialog() }
        dialog.show()
    }

    /** The guide source that XMLHelper's programmes are stored under ("0": the panel's own guide). */
    var sourceRefEPG: String = "0"

    /**
     * For an Xtream Codes account, downloads the panel's guide into the EPG table in the
     * background, unless a download is running already.
     */
    fun installEPGIfRequired(context: Context) {
        if (getCurrentAPPType(context) != AppConst.TYPE_API || AppConst.XML_Process_running) return
        AppConst.XML_Process_running = true
        val appContext = context.applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            initLiveStreamDBHandler(appContext)
            val handler = liveStreamDBHandler
            sourceRefEPG = "0"
            try {
                val helper = XMLHelper()
                helper.get(appContext)
                val programmes = helper.postsList
                if (programmes.isNullOrEmpty()) {
                    handler?.updateImportStatus("epg", AppConst.FAILED_STATUS, sourceRefEPG)
                } else {
                    handler?.makeEmptyEPGWithSourceRef(sourceRefEPG)
                    handler?.addEPGProgrammes(programmes)
                    handler?.updateImportStatus("epg", AppConst.DOWNLOADED_STATUS, sourceRefEPG)
                }
            } catch (e: Exception) {
                handler?.updateImportStatus("epg", AppConst.FAILED_STATUS, sourceRefEPG)
            }
            AppConst.XML_Process_running = false
        }
    }

    /** The number in a string, or 0 when it holds none. */
    fun parseIntZero(value: String): Int = value.trim().toIntOrNull() ?: 0

    /** a / b rounded up: the number of pages of b items that a items fill. */
    fun ceilDiv(a: Int, b: Int): Int = (a + b - 1) / b

    /** The list the movie details screen pages through (its indexPosition extra points into it). */
    var vodList = ArrayList<LiveStreamsDBModel>()

    /** Refreshed by refreshRandomNumber: the id part of a new custom category. */
    var randomNumber: Long = 0

    fun refreshRandomNumber() {
        randomNumber = System.currentTimeMillis() * 1000 + Random.nextInt(1000)
    }

    /** Comma-separated words: a category whose name holds one of them is an adult category. */
    val adultBlockCategoryNamesToBlock = "adult,xxx,18+"

    /**
     * The current user's node in the realtime database: its server URL and username, as an MD5 hex
     * digest when md5 is set (a key holds none of the characters the database forbids), else with
     * those characters replaced.
     */
    fun getFirebaseRootNodeAddress(context: Context?, md5: Boolean): String {
        val prefs = context!!.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        val identity = prefs.getString(AppConst.LOGIN_PREF_SERVER_URL, "") + "|" +
            prefs.getString(AppConst.LOGIN_PREF_USERNAME, "")
        return if (md5) {
            MessageDigest.getInstance("MD5").digest(identity.toByteArray())
                .joinToString("") { "%02x".format(it) }
        } else {
            identity.replace(Regex("[.#$\\[\\]/]"), "_")
        }
    }

    /** The movies of the favourite ids, in their order (ids no longer in the database are left out). */
    fun addFavouriteMovies(favouriteIDs: ArrayList<String?>, fragment: MoviesFragment) {
        for (id in favouriteIDs) {
            fragment.liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(id ?: continue, "movie")
                ?.let { AppConst.movieFavouritesList.add(it) }
        }
    }

    /** The series of the favourite ids, in their order (ids no longer in the database are left out). */
    fun fillFavouritesList(favouriteIDs: ArrayList<String?>, fragment: SeriesFragment) {
        for (id in favouriteIDs) {
            fragment.liveStreamDBHandler?.getSeriesStreamsWithSeriesId(id ?: continue)
                ?.let { AppConst.seriesFavouritesList.add(it) }
        }
    }

    /**
     * The parental PIN dialog in front of a locked item: the four digits are checked as CheckPin
     * does (the user's PIN, or 1234 before one is set); the right PIN closes it and calls
     * onSubmitButtonPressed, a wrong one shakes the digits and says so, cancel calls
     * onCancelButtonPressed.
     */
    fun showPasswordDialog(context: Context?, listener: CustomKeyboardCallbackListener, scope: LifecycleCoroutineScope) {
        if (context == null) return
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.custom_layout_settings)
        dialog.findViewById<TextView>(R.id.container_top)!!.setText(R.string.enter_your_pin_code)
        dialog.findViewById<TextView>(R.id.tv_positive_button)!!.setText(R.string.submit)
        dialog.findViewById<View>(R.id.container_pincode)!!.visibility = View.VISIBLE
        val digits = listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4).map { dialog.findViewById<EditText>(it)!! }
        dialog.findViewById<View>(R.id.btn_exit)!!.setOnClickListener {
            val pinEntered = digits.joinToString("") { it.text.toString() }
            scope.launch {
                val username = context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
                    .getString(AppConst.LOGIN_PREF_USERNAME, "") ?: ""
                val pin = withContext(Dispatchers.IO) {
                    liveStreamDBHandler?.getParentalPinCode(username, getUserID(context)) ?: "1234"
                }
                if (pinEntered == pin) {
                    dialog.dismiss()
                    listener.onSubmitButtonPressed()
                } else {
                    dialog.findViewById<View>(R.id.container_pincode)!!
                        .startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
                    digits.forEach { it.text.clear() }
                    showToast(context, context.getString(R.string.incorrect_pin))
                }
            }
        }
        dialog.findViewById<View>(R.id.btn_cancel)!!.setOnClickListener { dialog.cancel() }
        dialog.setOnCancelListener { listener.onCancelButtonPressed() }
        dialog.show()
    }

    /** The live tab's player (LiveFragment): the channel tiles play through it. */
    lateinit var liveFragment: PlayerLiveInterface

    /** An XMLTV time ("20240101193000 +0000") in epoch milliseconds; 0 when it is not one. */
    fun epgTimeConverter(time: String?, context: Context?): Long = try {
        SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US).parse(time ?: "")?.time ?: 0L
    } catch (e: Exception) {
        0L
    }

    /** The part of a programme from start to end still to run now, in percent (0 once it ended). */
    fun getPercentageLeft(startMs: Long, endMs: Long, context: Context?): Int {
        if (endMs <= startMs) return 0
        return ((endMs - System.currentTimeMillis()) * 100 / (endMs - startMs)).coerceIn(0, 100).toInt()
    }
    /** The quality a video of this width is shown as. */
    fun getVideoQualityName(width: Int): String = when {
        width >= 3840 -> "4K"
        width >= 1920 -> "FHD"
        width >= 1280 -> "HD"
        else -> "SD"
    }

    /** Starts WorkManager with its default configuration (no manifest provider starts it) unless it runs already. */
    fun initWorkManager(context: Context) {
        try {
            WorkManager.getInstance(context)
        } catch (e: IllegalStateException) {
            WorkManager.initialize(context.applicationContext, Configuration.Builder().build())
        }
    }

    /** The guide install that Settings started (SettingsActivityInstallEpg): it runs while this job is active. */
    var globalScopeJob: Job? = null
}
