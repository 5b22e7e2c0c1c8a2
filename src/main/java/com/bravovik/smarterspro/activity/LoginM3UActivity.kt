/*
 * Adds an M3U playlist to the app from either a local file or a web URL, checks it with M3UParser,
 * registers it as a user in the multi-user database and stores the login preferences that mark it
 * as the active playlist. Pressing Add in file mode goes straight to loadM3UFile, while URL mode
 * first runs downloadFileFromURL, which writes a one-line temp file and then calls loadM3UFile. A
 * successful parse then leads to afterM3UValidation. Browsing for a file goes through
 * checkStoragePermissions, the permission launchers, FilesChooserDialog and back through
 * onM3uFileSelectedFromDialog. These steps share mutable fields (mode, file path, URL text,
 * playlist name), which must be set before the load chain starts.
 */
package com.bravovik.smarterspro.activity

import android.Manifest.permission
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.databinding.ActivityLoginM3uActivityBinding
import com.bravovik.smarterspro.interfaces.M3uFileSelectionListenerFromDialog
import com.bravovik.smarterspro.model.ImportStatusModel
import com.bravovik.smarterspro.model.MultiUserDBModel
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import com.bravovik.smarterspro.utils.FilesChooserDialog
import com.bravovik.smarterspro.utils.M3UParser
import com.bravovik.smarterspro.utils.BravovikLog
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the dialog listener so FilesChooserDialog, which gets this activity as its callback,
 * can hand back the chosen file path.
 */
class LoginM3UActivity : BaseActivity(), M3uFileSelectionListenerFromDialog {
    /**
     * Holds the stream that loadM3UFile opens on the selected file and passes to the parser.
     */
    var inputStream: InputStream? = null
    /**
     * URL text, trimmed, read from the URL field when Add is pressed in URL mode;
     * downloadFileFromURL fetches it and afterM3UValidation stores it as the server URL.
     */
    var m3uline: String? = null
    /**
     * Path that loadM3UFile opens: set by the chooser callback in file mode, or replaced by the
     * temp file path after a URL download succeeds.
     */
    var selectedM3uFilePath: String? = null
    private var binding: ActivityLoginM3uActivityBinding? = null
    private var loginSharedPrefs: SharedPreferences? = null
    private var settingsPreferencesSharedPref: SharedPreferences? = null
    private var playlistName: String? = null
    private var m3uURLGlobal: String? = null
    /**
     * Current source mode, compared against AppConst.TYPE_M3U_FILE and TYPE_M3U_URL; onCreate
     * resets it to the file type and the two option handlers switch it.
     */
    private var selectedM3UFileOrUrl: String = "file"
    var m3uParser = M3UParser()

    /**
     * Filled with the strings "0" to "10" by arrangePlaylistImagesArray;
     * getPlaylistIconForCurrentUser picks an entry by a single digit.
     */
    private var playlistImagesList = ArrayList<String>()

    /**
     * Result handler for Android 13 and later, where the file chooser opens only if both media
     * permissions are granted.
     */
    private val requestPermissionLauncherTiramisu =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { isGranted ->
            var videosPermissionGranted = false
            var audioPermissionGranted = false
            try {
                // A permission missing from the result map counts as not granted.
                videosPermissionGranted =
                    isGranted[permission.READ_MEDIA_VIDEO] ?: false
                audioPermissionGranted =
                    isGranted[permission.READ_MEDIA_AUDIO] ?: false
            } catch (e: Exception) {
                audioPermissionGranted = false
            }

            if (videosPermissionGranted && audioPermissionGranted) {
                showFilesChooserDialog()
            } else {
                val permissionText = arrayListOf<String>()

                // The rationale check is true after an ordinary denial and false once the system
                // will no longer show the prompt, so the dialog lists only permissions the user
                // can still grant; if neither qualifies, a toast is shown and no dialog appears.
                if (shouldShowRequestPermissionRationale(permission.READ_MEDIA_VIDEO) &&
                    shouldShowRequestPermissionRationale(permission.READ_MEDIA_AUDIO)
                ) {
                    permissionText.add(getString(R.string.photos_and_videos))
                    permissionText.add(getString(R.string.music_and_audio))
                } else if (shouldShowRequestPermissionRationale(permission.READ_MEDIA_VIDEO)) {
                    permissionText.add(getString(R.string.photos_and_videos))
                } else if (shouldShowRequestPermissionRationale(permission.READ_MEDIA_AUDIO)) {
                    permissionText.add(getString(R.string.music_and_audio))
                } else {
                    Common.showLongToast(
                        this,
                        getString(R.string.storage_permissions_required)
                    )
                    return@registerForActivityResult
                }
                showPermissionsJustificationDialog(permissionText)
            }
        }

    /**
     * Result handler for the single READ_EXTERNAL_STORAGE request used below Android 13.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                showFilesChooserDialog()
            } else {

                // If the system would still show a rationale, the dialog names "Files and Media";
                // otherwise a toast is shown and the handler returns without a dialog.
                val permissionText = if (shouldShowRequestPermissionRationale(
                        permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    arrayListOf("Files and Media")
                } else if (!shouldShowRequestPermissionRationale(permission.READ_EXTERNAL_STORAGE)) {
                    Common.showLongToast(this, "Storage Permissions required!")
                    return@registerForActivityResult
                } else {
                    arrayListOf("Files and Media")
                }

                showPermissionsJustificationDialog(permissionText)
            }
        }


    /**
     * Inflates the binding first, because every later step, including the listeners, reaches views
     * through it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginM3uActivityBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        loginSharedPrefs =
            getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)

        settingsPreferencesSharedPref =
            getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)

        // Starts in file mode: the browse button is shown and the URL field is hidden, matching
        // the radio buttons below.
        binding?.btnBrowseM3uFile?.visibility = View.VISIBLE
        binding?.etM3uUrl?.visibility = View.GONE

        binding?.rbM3uUrl?.isChecked = false
        binding?.rbM3uFile?.isChecked = true
        selectedM3UFileOrUrl = AppConst.TYPE_M3U_FILE

        // The path field only displays the chosen file, so it stays hidden until a file is picked
        // and is disabled so it can't be edited or focused.
        binding?.etM3uFilePath?.visibility = View.GONE
        binding?.etM3uFilePath?.isClickable = false
        binding?.etM3uFilePath?.isEnabled = false
        binding?.etM3uFilePath?.isFocusable = false

        // Must run before any icon lookup, since getPlaylistIconForCurrentUser indexes the list it
        // fills.
        arrangePlaylistImagesArray()
        setupClickListeners()
        setOnFocusChangeAccountListener()
    }


    /**
     * Opens the file chooser for the M3U flow; the picked path returns through
     * onM3uFileSelectedFromDialog, and any exception is swallowed, so Browse then does nothing.
     */
    private fun showFilesChooserDialog() {
        try {
            val localFolder = FilesChooserDialog(this@LoginM3UActivity, this)
            // On Android 11 (API 30) and later the chooser uses chooseDirectoryNew; older versions
            // use chooseDirectory with an empty first argument. Both receive the coroutine scope
            // and an empty MultiUserDBModel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                localFolder.chooseDirectoryNew(localFolder.LAUNCHED_FROM_M3U, lifecycleScope, MultiUserDBModel())
            } else {
                localFolder.chooseDirectory("", localFolder.LAUNCHED_FROM_M3U, lifecycleScope, MultiUserDBModel())
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Rebuilds the icon list as the eleven strings "0" through "10"; clearing first keeps repeated
     * calls from appending duplicates.
     */
    private fun arrangePlaylistImagesArray() {
        playlistImagesList.clear()
        for (a in 0..10) {
            playlistImagesList.add(a.toString())
        }
    }

    /**
     * Runs on the main thread after a successful parse: it writes the login preferences, registers
     * or finds the playlist user, selects it, then decides whether to open the import screen. The
     * whole body is inside one empty catch, so an exception at any step silently ends the method
     * there.
     */
    private fun afterM3UValidation() {
        try {
            // M3U playlists use the fixed credentials "playlist"/"playlist" and an empty port;
            // each put opens its own editor and applies asynchronously.
            loginSharedPrefs?.edit()?.putString(AppConst.LOGIN_PREF_USERNAME, "playlist")?.apply()
            loginSharedPrefs?.edit()?.putString(AppConst.LOGIN_PREF_PASSWORD, "playlist")?.apply()
            loginSharedPrefs?.edit()?.putString(AppConst.LOGIN_PREF_SERVER_PORT, "")?.apply()


            // In URL mode the typed URL is stored as the server URL, not the temp file path that
            // loadM3UFile actually parsed; in file mode the selected path is stored.
            if (selectedM3UFileOrUrl == AppConst.TYPE_M3U_URL) {
                loginSharedPrefs?.edit()
                    ?.putString(AppConst.LOGIN_PREF_SERVER_URL, m3uline)
                    ?.apply()
                loginSharedPrefs?.edit()
                    ?.putString(AppConst.LOGIN_PREF_SERVER_M3U_LINE, m3uline)
                    ?.apply()
            } else {
                loginSharedPrefs?.edit()
                    ?.putString(AppConst.LOGIN_PREF_SERVER_URL, selectedM3uFilePath)
                    ?.apply()
                loginSharedPrefs?.edit()
                    ?.putString(AppConst.LOGIN_PREF_SERVER_M3U_LINE, selectedM3uFilePath)
                    ?.apply()
            }
            loginSharedPrefs?.edit()
                ?.putString(AppConst.LOGIN_PREF_PLAYLIST_NAME, playlistName)
                ?.apply()

            // Writes "ts" only when the stored allowed format is missing or empty, because the
            // default passed here is "".
            if (settingsPreferencesSharedPref?.getString(
                    AppConst.LOGIN_PREF_ALLOWED_FORMAT,
                    ""
                ) == ""
            ) {
                settingsPreferencesSharedPref?.edit()
                    ?.putString(AppConst.LOGIN_PREF_ALLOWED_FORMAT, "ts")
                    ?.apply()
            }
            // The default here is defaultTimeFormat, so a missing key does not equal ""; only an
            // explicitly stored empty string gets replaced.
            if (settingsPreferencesSharedPref?.getString(
                    AppConst.LOGIN_PREF_TIME_FORMAT,
                    AppConst.defaultTimeFormat
                ) == ""
            ) {
                settingsPreferencesSharedPref?.edit()
                    ?.putString(AppConst.LOGIN_PREF_TIME_FORMAT, AppConst.defaultTimeFormat)
                    ?.apply()
            }

            Common.setCurrentAPPType(AppConst.TYPE_M3U, this)

            // The icon is chosen before the registration check, so the icon counter advances even
            // when this playlist already exists.
            val applyIconForPlaylist = getPlaylistIconForCurrentUser()

            val loginURL: String? =
                if (selectedM3UFileOrUrl == AppConst.TYPE_M3U_URL) m3uline else selectedM3uFilePath
            // Looks the playlist up by name, the fixed credentials, the login URL, the M3U type
            // and an empty last argument; the same tuple is used below to fetch its id.
            val isUserAlreadyAdded = Common.multiUserDBHandler?.checkregistration(
                playlistName,
                "playlist",
                "playlist",
                loginURL,
                AppConst.TYPE_M3U,
                ""
            )
            // The non-null assertion throws if the handler is absent; the outer catch then ends
            // the method before the user is added or selected.
            if (!isUserAlreadyAdded!!) {
                Common.multiUserDBHandler?.addmultiusersM3U(
                    playlistName,
                    "playlist",
                    "playlist",
                    loginURL,
                    selectedM3UFileOrUrl,
                    AppConst.TYPE_M3U,
                    applyIconForPlaylist
                )
                Common.showToast(
                    this,
                    resources.getString(R.string.user_added)
                )
            }
            // After adding or finding the user, the name and credentials are written again and the
            // URL is also stored under the MAG server key.
            loginSharedPrefs?.edit()?.putString(AppConst.LOGIN_PREF_PLAYLIST_NAME, playlistName)
                ?.apply()
            loginSharedPrefs?.edit()?.putString(AppConst.LOGIN_PREF_USERNAME, "playlist")?.apply()
            loginSharedPrefs?.edit()?.putString(AppConst.LOGIN_PREF_PASSWORD, "playlist")?.apply()
            loginSharedPrefs?.edit()
                ?.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, loginURL)
                ?.apply()
            // Fetches the auto id of the row matched or inserted above, which becomes the current
            // user id.
            val loggedInUserID = Common.multiUserDBHandler?.getAutoIdLoggedInUser(
                playlistName,
                "playlist",
                "playlist",
                loginURL,
                AppConst.TYPE_M3U,
                ""
            )

            Common.setUserID(loggedInUserID!!, this)
            // The loader shown by loadM3UFile is dismissed only here on the success path; an
            // exception before this point leaves it showing.
            Common.dismissProgressLoader()
            // When the M3U import table is empty, one "all" row with not-downloaded status and an
            // empty date is seeded, so the status check below finds a row.
            val totalCount = Common.liveStreamDBHandler?.getImportTableCount(AppConst.TYPE_M3U)
            if (totalCount != null && totalCount == 0) {
                val importStatusArrayList = ArrayList<ImportStatusModel>()
                val importStatus = ImportStatusModel()
                importStatus.setType("all")
                importStatus.setStatus(AppConst.NOT_DOWNLOADED_STATUS)
                importStatus.setDate("")
                importStatusArrayList.add(0, importStatus)
                Common.liveStreamDBHandler?.importDataStatusArrayList(
                    importStatusArrayList,
                    AppConst.TYPE_M3U
                )
            }
            // Routing by the "all" status (case-sensitive): not-downloaded or failed opens
            // ImportM3uActivity, and so does "processing" (both earlier tests fail, so the else
            // branch runs); downloaded, null or any other status opens nothing.
            val dbModel = Common.liveStreamDBHandler?.getdateDBStatus("all")
            if (dbModel != null) {
                val status: String? = dbModel.status
                if ((status != null && status.equals(AppConst.NOT_DOWNLOADED_STATUS, false)) ||
                    (status != null && status.equals(AppConst.FAILED_STATUS, false))
                ) {
                    val intent = Intent(this, ImportM3uActivity::class.java)
                    startActivity(intent)
                } else if ((status != null && status.equals(
                        AppConst.DOWNLOADED_STATUS,
                        false
                    )) ||
                    (status == null || !status.equals(AppConst.PROCESSING_STATUS, false))
                ) {
                } else {
                    val intent = Intent(this, ImportM3uActivity::class.java)
                    startActivity(intent)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Returns the icon id for a newly added playlist, as a string, from a counter kept in its own
     * preferences file that grows with each call.
     */
    private fun getPlaylistIconForCurrentUser(): String {
        var totalCount = 0

        val iconSharedPreference = getSharedPreferences(
            AppConst.PLAYLIST_ICON_PREFERENCES, Context.MODE_PRIVATE
        )

        // -1 is the sentinel for no counter saved yet.
        val activeIconCount =
            iconSharedPreference?.getInt("playlist_icon_index", -1)

        // First use: the counter is seeded with the current number of users (0 for an empty list)
        // and used as is, without incrementing. The cast requires getAllUsers to return a non-null
        // list.
        if (activeIconCount != null && activeIconCount == -1) {
            val users = Common.multiUserDBHandler?.getAllUsers() as ArrayList<MultiUserDBModel>
            if (users.isNotEmpty()) {
                totalCount = users.size
            }
            iconSharedPreference?.edit()
                ?.putInt("playlist_icon_index", totalCount)
                ?.apply()
        } else {
            // Later calls read the stored counter, add one and save it, so each playlist added
            // gets the next value.
            totalCount =
                iconSharedPreference?.getInt("playlist_icon_index", -1) ?: -1
            totalCount++
            iconSharedPreference?.edit()
                ?.putInt("playlist_icon_index", totalCount)
                ?.apply()
        }

        // Counts of 100 or more map to "1". A two-digit count uses its second digit, so 37 gives
        // index 7 and returns "7", and 12 gives "2". A single-digit count is used directly, so 5
        // gives "5".
        return if (totalCount >= 100) {
            "1"
        } else {
            if (totalCount.toString().length > 1) {
                val chars = totalCount.toString().toCharArray()
                playlistImagesList[Character.digit(chars[1], 10)]
            } else {
                playlistImagesList[totalCount]
            }
        }
    }

    /**
     * Validates the M3U at selectedM3uFilePath; calledVia ("file" or "url") only picks the word
     * used in the failure toast.
     */
    private fun loadM3UFile(calledVia: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            Common.showProgressLoader(this@LoginM3UActivity, "")

            var resultM3uURL: String? = null

            // The file is opened and parsed off the main thread; any exception, such as a null
            // path or a missing file, leaves the result null.
            withContext(Dispatchers.IO) {
                try {
                    inputStream = FileInputStream(selectedM3uFilePath)
                    resultM3uURL =
                        m3uParser.parseFileForM3uFile(inputStream!!, this@LoginM3UActivity)
                } catch (e: Exception) {
                }
            }

            // A null or empty parser result counts as failure: the loader is hidden and the toast
            // names "URL" or "File" to match calledVia.
            if (resultM3uURL.isNullOrEmpty()) {
                try {
                    Common.dismissProgressLoader()
                    val subjectToSelect = if (calledVia == "url") "URL" else "File"
                    Common.showToast(
                        this@LoginM3UActivity,
                        getString(
                            R.string.unable_to_add_playlist_please_make_sure_your_m3u_is_correct,
                            subjectToSelect
                        )
                    )
                } catch (e: Exception) {
                }
            } else {
                // On success the parser result is kept and the login steps run on the main thread.
                m3uURLGlobal = resultM3uURL
                afterM3UValidation()
            }
        }
    }

    /**
     * Chooser callback: stores the path for loadM3UFile and shows it in the read-only path field.
     */
    override fun onM3uFileSelectedFromDialog(selectedM3uFilePath: String?) {
        this.selectedM3uFilePath = selectedM3uFilePath

        binding?.etM3uFilePath?.setText(selectedM3uFilePath)
        binding?.etM3uFilePath?.visibility = View.VISIBLE
    }


    /**
     * Fetches the playlist at m3uline and writes a one-line temp file, then feeds that file to
     * loadM3UFile. The network and file work run on the IO dispatcher and the UI work runs back on
     * Main.
     */
    private fun downloadFileFromURL() {
        lifecycleScope.launch(Dispatchers.Main) {

            var writeSuccess = false
            withContext(Dispatchers.IO) {
                var br: BufferedReader? = null
                var bw: BufferedWriter? = null
                try {
                    // Empty or malformed text makes the URL constructor throw, which leaves
                    // writeSuccess false and leads to the incorrect-URL toast.
                    val uri = URL(m3uline)
                    // The same temp file in the app's private files directory is overwritten on
                    // every download.
                    val file = File(filesDir.toString() + "/data_temp.txt")
                    br = BufferedReader(
                        InputStreamReader(uri.openStream())
                    )
                    bw = BufferedWriter(OutputStreamWriter(FileOutputStream(file.toString())))
                    val sb = StringBuilder()
                    var inputLine: String?
                    var url1 = ""
                    var url2 = ""
                    // Keep only the first stream line that is not a logo link
                    while (br.readLine().also { inputLine = it } != null) {
                        if (inputLine!!.contains("http://") && !inputLine!!.contains("tvg-logo")) {
                            url1 = inputLine!!
                        } else if (inputLine!!.contains("https://") && !inputLine!!.contains("tvg-logo")) {
                            url2 = inputLine!!
                        }
                        if (url1 != "") {
                            sb.append(url1)
                            break
                        } else if (url2 != "") {
                            sb.append(url2)
                            break
                        }
                    }
                    // The file holds at most that single line, with no newline. If no line
                    // matched, an empty file is still written and counted as success, and the
                    // outcome then depends on what the parser returns.
                    bw.write(sb.toString())
                    bw.flush()
                    bw.close()
                    writeSuccess = true
                } catch (e: Exception) {
                } finally {
                    // Closes both streams on every path; closing the writer a second time after
                    // the close above has no further effect.
                    br?.close()
                    bw?.close()
                }
                BravovikLog.e("m3u", "file write operation success")
            }

            // On success the temp file becomes the selected path and loadM3UFile shows the loader
            // and parses it. On failure the loader is dismissed and the incorrect-URL toast is
            // shown.
            if (writeSuccess) {
                selectedM3uFilePath = filesDir.toString() + "/data_temp.txt"
                loadM3UFile("url")
            } else {
                try {
                    Common.dismissProgressLoader()
                    Common.showToast(this@LoginM3UActivity, getString(R.string.incorrect_url))
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Wires the buttons: list playlists, switch mode, browse for a file, and add a playlist.
     */
    private fun setupClickListeners() {
        binding?.btnListPlaylist?.setOnClickListener {
            startActivity(Intent(this, MultiUserActivity::class.java))
        }

        binding?.containerM3uUrl?.setOnClickListener {
            m3uUrlOptionChecked()
        }
        binding?.containerM3uFile?.setOnClickListener {
            m3uFileOptionChecked()
        }
        binding?.btnBrowseM3uFile?.setOnClickListener {
            checkStoragePermissions()
        }
        binding?.btnAddPlaylist?.setOnClickListener {
            // The playlist name is trimmed, so a name made only of spaces counts as empty and is
            // rejected.
            playlistName = binding?.etPlaylistName?.text?.toString()?.trim()
            if (playlistName.isNullOrEmpty()) {
                Common.showToast(
                    this,
                    getString(R.string.please_provide_playlist_name)
                )
            } else {
                // File mode parses the previously chosen path directly; URL mode first reads the
                // URL field and downloads it.
                if (selectedM3UFileOrUrl == AppConst.TYPE_M3U_FILE) {
                    loadM3UFile("file")
                } else {
                    m3uline = binding?.etM3uUrl?.text.toString().trim()

                    downloadFileFromURL()
                }
            }
        }
    }

    /**
     * Chooses the permission path by API level. Below 23 there are no runtime permissions, so the
     * chooser opens at once; 33 and later need both media permissions; 23 to 32 need
     * READ_EXTERNAL_STORAGE. If the permissions are already granted, the chooser opens without a
     * prompt.
     */
    private fun checkStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            permission.READ_MEDIA_VIDEO
                        ) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(
                            this,
                            permission.READ_MEDIA_AUDIO
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        BravovikLog.e("permission status", "requesting Permission >= tiramisu")
                        requestPermissionLauncherTiramisu.launch(
                            arrayOf(
                                permission.READ_MEDIA_VIDEO,
                                permission.READ_MEDIA_AUDIO
                            )
                        )
                    } else {
                        BravovikLog.e("permission status", "Permission already granted >= tiramisu")
                        showFilesChooserDialog()
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            permission.READ_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        BravovikLog.e("permission status", "Permission not granted < tiramisu")
                        requestPermissionLauncher.launch(permission.READ_EXTERNAL_STORAGE)
                    } else {
                        BravovikLog.e("permission status", "Permission already granted < tiramisu")
                        showFilesChooserDialog()
                    }
                }
            } catch (e: Exception) {
            }
        } else {
            BravovikLog.e("permission status", "Permission not required version < 23")
            showFilesChooserDialog()
        }
    }

    /**
     * Switches the UI to file mode.
     */
    private fun m3uFileOptionChecked() {

        binding?.btnBrowseM3uFile?.visibility = View.VISIBLE
        binding?.etM3uUrl?.visibility = View.GONE

        binding?.rbM3uUrl?.isChecked = false
        binding?.rbM3uFile?.isChecked = true
        // A previously chosen path survives switching modes, so the path field is shown again only
        // when a non-empty path exists.
        val selectPath = selectedM3uFilePath
        var shouldRemoveSelectedPath = true
        if (selectPath != null && selectPath.isNotEmpty()) {
            shouldRemoveSelectedPath = false
        }
        if (shouldRemoveSelectedPath) {
            binding?.etM3uFilePath?.visibility = View.GONE
        } else {
            binding?.etM3uFilePath?.visibility = View.VISIBLE
        }
        selectedM3UFileOrUrl = AppConst.TYPE_M3U_FILE
    }


    /**
     * Switches to URL mode, hiding the path field without clearing selectedM3uFilePath.
     */
    private fun m3uUrlOptionChecked() {
        binding?.btnBrowseM3uFile?.visibility = View.GONE
        binding?.etM3uUrl?.visibility = View.VISIBLE

        binding?.rbM3uUrl?.isChecked = true
        binding?.rbM3uFile?.isChecked = false

        binding?.etM3uFilePath?.visibility = View.GONE
        selectedM3UFileOrUrl = AppConst.TYPE_M3U_URL
    }

    /**
     * Each of the five views gets its own listener instance; which view is highlighted depends
     * only on its tag.
     */
    private fun setOnFocusChangeAccountListener() {
        binding?.containerM3uFile?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerM3uUrl?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.btnBrowseM3uFile?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.btnAddPlaylist?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.btnListPlaylist?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    /**
     * Colors the focused option or button white and reverts it to the theme text color when focus
     * leaves. A view whose tag matches none of these strings is left unchanged.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            val tag = v?.tag
            if (hasFocus) {
                val tickColor = ResourcesCompat.getColor(resources, R.color.white, null)
                if (tag != null && tag == "container_m3u_file") {
                    binding?.rbM3uFile?.buttonTintList = ColorStateList.valueOf(tickColor)
                    binding?.tvM3uFile?.setTextColor(tickColor)
                } else if (tag != null && tag == "container_m3u_url") {
                    binding?.rbM3uUrl?.buttonTintList = ColorStateList.valueOf(tickColor)
                    binding?.tvM3uUrl?.setTextColor(tickColor)
                } else if (tag != null && tag == "btn_browse_m3u_file") {
                    binding?.tvBrowse?.setTextColor(tickColor)
                } else if (tag != null && tag == "btn_add_playlist") {
                    binding?.tvAddPlaylist?.setTextColor(tickColor)
                } else if (tag != null && tag == "btn_list_playlist") {
                    binding?.tvListPlaylist?.setTextColor(tickColor)
                }
            } else {
                // The unfocused color comes from the theme attribute, so it follows the current
                // light or dark theme.
                val tickColour =
                    Common.getColorAccordingToTheme(this@LoginM3UActivity, R.attr.blackAndWhiteText)
                if (tag != null && tag == "container_m3u_file") {
                    binding?.rbM3uFile?.buttonTintList = ColorStateList.valueOf(tickColour)
                    binding?.tvM3uFile?.setTextColor(tickColour)
                } else if (tag != null && tag == "container_m3u_url") {
                    binding?.rbM3uUrl?.buttonTintList = ColorStateList.valueOf(tickColour)
                    binding?.tvM3uUrl?.setTextColor(tickColour)
                } else if (tag != null && tag == "btn_browse_m3u_file") {
                    binding?.tvBrowse?.setTextColor(tickColour)
                } else if (tag != null && tag == "btn_add_playlist") {
                    binding?.tvAddPlaylist?.setTextColor(tickColour)
                } else if (tag != null && tag == "btn_list_playlist") {
                    binding?.tvListPlaylist?.setTextColor(tickColour)
                }
            }
        }
    }

    /**
     * Shows the dim overlay placed behind the permissions dialog.
     */
    fun showShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }

    fun hideShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }

    /**
     * Shows the permissions dialog listing permissionList. The dismiss listener hides the overlay
     * again, so the overlay lasts only as long as the dialog.
     */
    private fun showPermissionsJustificationDialog(permissionList: ArrayList<String>) {
        // Custom Dialog
        val dialog: Dialog = CustomDialogPermissionsRequired(this, permissionList)
        dialog.show()

        dialog.setOnDismissListener {
            hideShadowBehindDialog()
        }

        showShadowBehindDialog()
    }

    /**
     * Dialog explaining which permissions are missing and how to enable them in the device
     * settings; it only informs and offers Cancel.
     */
    class CustomDialogPermissionsRequired(
        private val activity: Activity,
        private val permissionList: ArrayList<String>
    ) : Dialog(activity) {
        var btnExit: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null
        var tvTitle: TextView? = null
        var tvMessage: TextView? = null
        var tvInstructions: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_storage_permissions_required)

            btnExit = findViewById(R.id.btn_exit)
            btnCancel = findViewById(R.id.btn_cancel)
            tvPositiveButton = findViewById(R.id.tv_positive_button)
            tvNegativeButton = findViewById(R.id.tv_negative_button)
            tvTitle = findViewById(R.id.tv_title)
            tvMessage = findViewById(R.id.tv_message)
            tvInstructions = findViewById(R.id.tv_instructions)

            tvTitle?.text = context.getString(R.string.permission_s_required)

            // Each name becomes an arrow-prefixed line, so ["A", "B"] yields "-> A\n-> B\n"; an
            // empty list gives an empty string.
            var permissions = ""
            if (!permissionList.isNullOrEmpty()) {
                permissionList.forEach {
                    permissions += "-> $it"
                    permissions += "\n"
                }
            }

            // The permission lines are inserted into the formatted message string.
            val message =
                context.getString(R.string.app_requires_below_permissions_to_play_local_audio_video_data, permissions)

            // The five instruction steps are joined and rendered from HTML, so markup inside them
            // takes effect.
            val instruction = context.getString(R.string._1_open_tv_b_settings_b_br) +
                    context.getString(R.string._2_navigate_to_b_apps_b_br) +
                    context.getString(R.string._3_select_b_bravovik_pro_b_br) +
                    context.getString(R.string._4_navigate_to_b_permissions_b_br) +
                    context.getString(R.string._5_allow_required_permission_s)

            tvMessage?.text = message
            tvInstructions?.text = Common.getTextSequenceFromHTML(instruction)

            // The exit button is hidden, so Cancel is the only visible action and it just
            // dismisses the dialog.
            btnExit?.visibility = View.GONE

            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()
            // Focus starts on Cancel so key navigation lands on the only visible button.
            btnCancel?.requestFocus()
            btnCancel?.setOnClickListener {
                dismiss()
            }
        }

        /**
         * Turns the button text white on focus and back to the theme color on blur, matching
         * buttons by their tags; any exception is swallowed.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    if (hasFocus) {
                        if (v != null && v.tag == "btn_exit") {
                            tvPositiveButton?.setTextColor(
                                ResourcesCompat.getColor(context.resources, R.color.white, null)
                            )
                        } else if (v != null && v.tag == "btn_cancel") {
                            tvNegativeButton?.setTextColor(
                                ResourcesCompat.getColor(context.resources, R.color.white, null)
                            )
                        }
                    } else {
                        val themeColour =
                            Common.getColorAccordingToTheme(
                                context,
                                R.attr.blackAndWhiteText
                            )
                        if (v != null && v.tag == "btn_exit") {
                            tvPositiveButton?.setTextColor(themeColour)
                        } else if (v != null && v.tag == "btn_cancel") {
                            tvNegativeButton?.setTextColor(themeColour)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
