/*
 * Checks an Xtream Codes account typed into four fields and, once the panel accepts it, makes it
 * the current user. login trims the fields and stops at the first empty one with a toast.
 * Otherwise it asks the server on the IO dispatcher and branches on user_info.auth back on the
 * main thread. Only auth 1 reaches afterLoginValidation, which writes the account to the login
 * preferences that the detail screens later read, registers the user if new, stores its id and
 * opens the import.
 */
package com.bravovik.smarterspro.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.EditText

import androidx.lifecycle.lifecycleScope

import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import com.bravovik.smarterspro.webrequest.RetrofitPost

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Adds an Xtream Codes account: any name, username, password and server URL. The panel's
 * player_api.php checks the account; a good one is saved as a user of type API, made current,
 * and imported by ImportDataActivity.
 */
class LoginActivity : BaseActivity() {
    private var loginSharedPrefs: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Set in onCreate, so afterLoginValidation, reached only through the button, finds it
        // ready; MoviesInfoActivity and SeriesInfoActivity read the same file for their server
        // requests.
        loginSharedPrefs = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        findViewById<View>(R.id.cl_login_button)?.setOnClickListener { login() }
    }

    /**
     * Trimmed, so a field holding only spaces counts as empty in login.
     */
    private fun field(id: Int): String = findViewById<EditText>(id)?.text.toString().trim()

    private fun login() {
        val name = field(R.id.cl_playlist_name)
        val username = field(R.id.cl_username)
        val password = field(R.id.cl_password)
        val serverURL = field(R.id.cl_server_url)
        // The first empty field in this order decides the message: with both username and password
        // empty, only the username error shows.
        val error = when {
            name.isEmpty() -> R.string.enter_any_name
            username.isEmpty() -> R.string.enter_username_error
            password.isEmpty() -> R.string.enter_password_error
            serverURL.isEmpty() -> R.string.enter_server_url_error
            else -> null
        }
        if (error != null) {
            Common.showToast(this, getString(error))
            return
        }
        lifecycleScope.launch {
            // user_info.auth: 1 for a good account, 0 for a wrong one; null when the server gives no answer
            val auth = withContext(Dispatchers.IO) {
                // Any exception thrown here, from the request or from reading the JSON, becomes
                // null, which the when below reports as an invalid server response.
                try {
                    RetrofitPost.forServer(serverURL).validateLogin(AppConst.CONTENT_TYPE, username, password)
                        .execute().body()?.asJsonObject?.getAsJsonObject("user_info")?.get("auth")?.asInt
                } catch (e: Exception) {
                    null
                }
            }
            when (auth) {
                1 -> afterLoginValidation(name, username, password, serverURL)
                0 -> Common.showToast(this@LoginActivity, getString(R.string.invalid_playlist_credentials))
                else -> Common.showToast(this@LoginActivity, getString(R.string.invalid_server_response))
            }
        }
    }

    /** Saves the account as a user (once), makes it the current one and starts its import. */
    private fun afterLoginValidation(name: String, username: String, password: String, serverURL: String) {
        // The server URL goes under both keys; the detail screens build their requests from
        // LOGIN_PREF_SERVER_URL_MAG.
        loginSharedPrefs?.edit()
            ?.putString(AppConst.LOGIN_PREF_PLAYLIST_NAME, name)
            ?.putString(AppConst.LOGIN_PREF_USERNAME, username)
            ?.putString(AppConst.LOGIN_PREF_PASSWORD, password)
            ?.putString(AppConst.LOGIN_PREF_SERVER_URL, serverURL)
            ?.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, serverURL)
            ?.apply()
        Common.setCurrentAPPType(AppConst.TYPE_API, this)
        // Without the multi-user database the method stops here: the preferences and app type are
        // already written, but no user id is set and the import does not start.
        val users = Common.multiUserDBHandler ?: return
        // The account is added only when the same name, username, password, URL and type are not
        // registered yet, so a second login adds no duplicate; the id is then looked up by the
        // same values.
        if (!users.checkregistration(name, username, password, serverURL, AppConst.TYPE_API, "")) {
            users.addmultiusersM3U(name, username, password, serverURL, "", AppConst.TYPE_API, "")
        }
        Common.setUserID(users.getAutoIdLoggedInUser(name, username, password, serverURL, AppConst.TYPE_API, ""), this)
        startActivity(Intent(this, ImportDataActivity::class.java))
    }
}
