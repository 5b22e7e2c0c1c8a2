/*
 * Imports the current user's M3U playlist into the local live-stream database, then opens the M3U
 * category list or closes the activity. onCreate makes sure an "all" import-status row exists and
 * empties the M3U tables before initialize reads the user's saved source. A local file path goes
 * straight to loadFile. A URL is first downloaded by downloadFileFromURL into data_temp.txt in app
 * storage, and that copy is then passed to loadFile. File and network work runs on Dispatchers.IO,
 * while status updates, toasts and navigation happen back on the main thread.
 */
package com.bravovik.smarterspro.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.databinding.ActivityImportM3uBinding
import com.bravovik.smarterspro.model.ImportStatusModel
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImportM3uActivity : BaseActivity() {

    /**
     * initialization variables
     */
    private var binding: ActivityImportM3uBinding? = null

    /**
     * Read in loadFile once a parse has succeeded.
     */
    private var loginSharedPrefs: SharedPreferences? = null
    private var settingsPreferencesSharedPref: SharedPreferences? = null
    lateinit var context: Context

    /**
     * M3U related variables
     */
    var m3uParser: M3UParser = M3UParser()
    /**
     * Set by loadFile to a stream over the file being parsed and handed to the parser on the IO
     * dispatcher.
     */
    var inputStream: InputStream? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImportM3uBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        context = this
        loginSharedPrefs = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
        settingsPreferencesSharedPref = this.getSharedPreferences(
            AppConst.SETTINGS_SHARED_PREFERENCE,
            MODE_PRIVATE
        )

        // A count of 0 means there are no M3U status rows yet. In that case a single "all" row is
        // seeded with not-downloaded status and an empty date, using the same "all" key that later
        // updateImportStatus calls use. If the handler is null, count is null and nothing is
        // seeded.
        val count = Common.liveStreamDBHandler?.getImportTableCount(AppConst.TYPE_M3U)
        if (count == 0) {
            val arrayList = ArrayList<ImportStatusModel>()
            val singleStatusModel = ImportStatusModel()
            singleStatusModel.type = "all"
            singleStatusModel.status = AppConst.NOT_DOWNLOADED_STATUS
            singleStatusModel.date = ""
            arrayList.add(0, singleStatusModel)
            Common.liveStreamDBHandler?.importDataStatusArrayList(arrayList, AppConst.TYPE_M3U)
        }

        // Runs before initialize so that parsing always starts from empty M3U tables.
        deleteTables()

        initialize()
    }

    /**
     * Only the first user-details row for the current user ID is used. Its magportal value holds
     * either the file path or the URL, and m3uFileOrUrl picks which one it is. A missing row or an
     * empty value shows a toast and finishes the activity.
     */
    private fun initialize() {
        val userDetails =
            Common.multiUserDBHandler?.getUserDetails(Common.getUserID(context))
        if (userDetails != null && userDetails.size > 0) {
            val m3uLine: String = userDetails[0].magportal ?: ""
            // Kotlin's nullable String equals returns false for a null m3uFileOrUrl, so a null
            // type takes the URL branch.
            if (userDetails[0].m3uFileOrUrl.equals(AppConst.TYPE_M3U_FILE)) {
                if (m3uLine != "") {
                    loadFile(m3uLine)
                } else {
                    val string = context.resources.getString(R.string.m3u_file_not_found)
                    Common.showToast(context, string)
                    finish()
                }
            } else {
                if (m3uLine != "") {
                    downloadFileFromURL(m3uLine)
                } else {
                    val string = context.resources.getString(R.string.m3u_file_not_found)
                    Common.showToast(context, string)
                    finish()
                }
            }
        } else {
            val string = getString(R.string.playlist_not_found)
            Common.showToast(context, string)
            finish()
        }

    }

    /**
     * Downloads the playlist text into data_temp.txt. On success it passes that file to loadFile;
     * on failure it marks the "all" row as failed, shows a toast and finishes.
     */
    private fun downloadFileFromURL(m3uLine: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            var isOperationSuccess = false
            withContext(Dispatchers.IO) {
                try {
                    val list = File(
                        filesDir.toString() + "/" + "data_temp.txt"
                    )
                    // Removes any leftover temp file from an earlier import, then waits one second
                    // before downloading.
                    if (list.exists()) {
                        list.delete()
                    }
                    delay(1000)
                } catch (e: Exception) {
                    BravovikLog.e(
                        "m3u", "file write operation success fully"
                    )
                    return@withContext
                }

                var ins: BufferedReader? = null
                var fs: BufferedWriter? = null
                try {
                    val url = URL(m3uLine)
                    val mFile = File(
                        filesDir.toString() + "/" + "data_temp.txt"
                    )
                    if (!mFile.exists()) {
                        mFile.createNewFile()
                    }
                    ins = BufferedReader(
                        InputStreamReader(url.openStream())
                    )
                    fs = BufferedWriter(
                        OutputStreamWriter(
                            FileOutputStream(mFile.toString())
                        )
                    )
                    // Both branches below collect every line from the stream, each followed by
                    // "\n", into dataIs.
                    var line: String? = " "
                    var dataIs: String? = ""
                    if (mFile.length() > 50) {
                        while (ins.readLine()
                                .also { line = it } != null
                        ) {
                            dataIs += line + "\n"
                        }
                    } else {
                        val sb = java.lang.StringBuilder()
                        while (ins.readLine()
                                .also { line = it } != null
                        ) {
                            sb.append(line).append('\n')
                        }
                        dataIs = sb.toString()
                    }
                    // The whole text is written in one call. isOperationSuccess becomes true only
                    // after this write and close finish, so a malformed URL, network error or I/O
                    // error leaves it false.
                    fs.write(dataIs)
                    fs.flush()
                    fs.close()
                    isOperationSuccess = true
                } catch (e: Exception) {
                } finally {
                    // Closes the reader and the writer whether or not the download succeeded.
                    ins?.close()
                    fs?.close()
                }
                BravovikLog.e("m3u", "file write operation success fully")
            }
            // Runs on the main thread after the IO block returns, so isOperationSuccess already
            // holds its final value here.
            if (isOperationSuccess) {
                loadFile(filesDir.toString() + "/" + "data_temp.txt")
            } else {
                Common.liveStreamDBHandler?.updateImportStatus(
                    "all",
                    AppConst.FAILED_STATUS
                )
                try {
                    Common.showToast(
                        this@ImportM3uActivity,
                        "Incorrect File/URL"
                    )
                } catch (ex: Exception) {
                }
                finish()
            }
        }
    }

    /**
     * Parses the file at m3uLine into the database. While parsing, the "all" row is marked
     * processing; afterwards it becomes downloaded or failed, and the activity finishes either
     * way.
     */
    private fun loadFile(m3uLine: String) {
        // Written inside the IO block and read only after withContext returns, so the read always
        // sees the parse result.
        var status = false
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                Common.liveStreamDBHandler?.updateImportStatus(
                    "all",
                    AppConst.PROCESSING_STATUS
                )
                try {
                    val targetFile = File(m3uLine)
                    inputStream = FileInputStream(targetFile)
                    // When parseFileNew returns true, duplicate M3U rows are removed from channel
                    // history and favourites, and the import counts as successful. A false return
                    // leaves status false and leads to the failed branch.
                    if (m3uParser.parseFileNew(inputStream!!, context)) {
                        Common.liveStreamDBHandler?.deleteChannelsHistoryDuplicateM3U()
                        Common.liveStreamDBHandler?.deleteFavDuplicateM3U()
                        status = true
                    }
                } catch (mEx: OutOfMemoryError) {
                    status = false
                    BravovikLog.e("m3u", mEx.message.toString())
                } catch (ex: Exception) {
                    status = false
                    BravovikLog.e("m3u", ex.message.toString())
                }

            }
            // Always deletes only data_temp.txt. For a local-file import, the user's own file is
            // never touched.
            try {
                val list = File(
                    context.filesDir.toString() + "/" + "data_temp.txt"
                )
                if (list.exists()) {
                    list.delete()
                }
            } catch (ex: java.lang.Exception) {
            }

            // On success, the app type is set to M3U and AllM3UListActivity is opened.
            if (status) {
                Common.liveStreamDBHandler?.updateImportStatus(
                    "all",
                    AppConst.DOWNLOADED_STATUS
                )
                val m3uUsername =
                    loginSharedPrefs?.getString(AppConst.LOGIN_PREF_USERNAME, "")
                val m3uPassword =
                    loginSharedPrefs?.getString(AppConst.LOGIN_PREF_PASSWORD, "")
                val serverUrl = loginSharedPrefs?.getString(
                    AppConst.LOGIN_PREF_SERVER_URL, ""
                )
                val m3uLiveURL = loginSharedPrefs?.getString(
                    AppConst.LOGIN_PREF_SERVER_M3U_LINE, ""
                )
                val playlistName = loginSharedPrefs?.getString(
                    AppConst.LOGIN_PREF_PLAYLIST_NAME, "M3ULine"
                )

                if (serverUrl != null && !serverUrl.startsWith("http://")) {
                    serverUrl.startsWith("https://")
                }
                val type = AppConst.TYPE_M3U
                Common.setCurrentAPPType(type, context)

                /**
                 * open all categories activity
                 */
                val intent =
                    Intent(context, AllM3UListActivity::class.java)

                startActivity(intent)

            } else {
                Common.liveStreamDBHandler?.updateImportStatus(
                    "all",
                    AppConst.FAILED_STATUS
                )
                Common.showLongToast(
                    context,
                    "Could not download data"
                )
            }
            // Runs after both outcomes, so the back button does not return to this screen.
            finish()
        }
    }

    /**
     * Empties every M3U record table through the shared live-stream handler. It does nothing if
     * the handler is null.
     */
    fun deleteTables() {
        Common.liveStreamDBHandler?.makeEmptyAllTablesRecordsM3U()
    }
}
