/*
 * Shows each stored user as a tile and switches the app to a user when its tile is tapped. A tap
 * sets the user id and app type in Common and copies the user's login fields into
 * loginPreferences. It then reads the import statuses that LiveStreamDBHandler keeps for the
 * now-current user, to choose between the content screen and the import screen. A long press opens
 * a popup whose delete entry removes the user from the user database, the list and the
 * RecyclerView together. An entry typed "add_playlist" is drawn as the tile that adds a playlist.
 */
package com.bravovik.smarterspro.adapter

import android.content.Intent
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.activity.AllM3UListActivity
import com.bravovik.smarterspro.activity.DashboardActivity
import com.bravovik.smarterspro.activity.ImportDataActivity
import com.bravovik.smarterspro.activity.ImportM3uActivity
import com.bravovik.smarterspro.activity.MultiUserActivity
import com.bravovik.smarterspro.activity.RoutingActivity
import com.bravovik.smarterspro.databinding.MultiUserAdapterBinding
import com.bravovik.smarterspro.model.MultiUserDBModel
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common

/**
 * The saved users as tiles, the "add playlist" tile last. A tap makes the user current and opens
 * its content (an M3U playlist's channels, an Xtream Codes account's import when not yet
 * imported); a long press opens the user menu (delete). The add tile opens RoutingActivity.
 */
class MultiUserAdapter(
    private val activity: MultiUserActivity,
    private val users: ArrayList<MultiUserDBModel>,
    mainContainer: ConstraintLayout,
    logo: ImageView?,
    private val loginPreferences: SharedPreferences?,
    settingsPreferences: SharedPreferences?
) : RecyclerView.Adapter<MultiUserAdapter.ViewHolder>() {

    /**
     * Wraps the generated binding so that bind reaches the views without lookups.
     */
    class ViewHolder(val binding: MultiUserAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(MultiUserAdapterBinding.inflate(LayoutInflater.from(activity), parent, false))

    override fun getItemCount(): Int = users.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = users[position]
        val binding = holder.binding
        // The add tile clears its long-press listener because a recycled user tile would otherwise
        // still open the user menu.
        if (user.type == TYPE_ADD_PLAYLIST) {
            binding.tvProfileName.text = activity.getString(R.string.add_playlist)
            binding.ivPlaylistIcon.setImageResource(R.drawable.icon_m3u_file)
            binding.clContainer.setOnClickListener { activity.startActivity(Intent(activity, RoutingActivity::class.java)) }
            binding.clContainer.setOnLongClickListener(null)
            return
        }
        binding.tvProfileName.text = user.name
        // The typed array is recycled right after use, as TypedArray requires.
        val icons = activity.resources.obtainTypedArray(R.array.profile_icons)
        // A non-numeric icon value falls back to 0, and the modulo wraps larger values: "7" with 5
        // icons shows icon 2.
        binding.ivPlaylistIcon.setImageDrawable(icons.getDrawable((user.playlistIcon.toIntOrNull() ?: 0) % icons.length()))
        icons.recycle()
        // The tap captures this bind's user, while the menu reads the holder's position at the
        // moment an item is picked.
        binding.clContainer.setOnClickListener { openUser(user) }
        binding.clContainer.setOnLongClickListener {
            showUserMenu(holder)
            true
        }
    }

    /**
     * The user's row id in the multi-user database, matched on all of its fields; -1 when there is
     * no handler or no id comes back.
     */
    private fun userID(user: MultiUserDBModel): Int = Common.multiUserDBHandler?.getAutoIdLoggedInUser(
        user.name, user.username, user.password, user.magportal, user.type, user.magportal2) ?: -1

    /** Makes the user current, then opens its content, through its import when not yet imported. */
    private fun openUser(user: MultiUserDBModel) {
        // Blocks input and shows progress until the next screen has been requested below.
        activity.blockLayoutOnProgress()
        activity.showProgress()
        // Must come first, because LiveStreamDBHandler reads Common's user id on every query, so
        // the status checks below see this user's rows.
        Common.setUserID(userID(user), activity)
        if (user.type == AppConst.TYPE_M3U) {
            Common.setCurrentAPPType(AppConst.TYPE_M3U, activity)
            // M3U users keep their playlist URL in magportal; it is written to the server URL, M3U
            // line and mag keys, and the port is cleared.
            loginPreferences?.edit()
                ?.putString(AppConst.LOGIN_PREF_USERNAME, user.username)
                ?.putString(AppConst.LOGIN_PREF_PASSWORD, user.password)
                ?.putString(AppConst.LOGIN_PREF_SERVER_PORT, "")
                ?.putString(AppConst.LOGIN_PREF_SERVER_URL, user.magportal)
                ?.putString(AppConst.LOGIN_PREF_SERVER_M3U_LINE, user.magportal)
                ?.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, user.magportal)
                ?.putString(AppConst.LOGIN_PREF_PLAYLIST_NAME, user.name)
                ?.apply()
            // Reads the status row of type "all"; only DOWNLOADED_STATUS opens the channel list,
            // and a missing row leads to the import.
            val status = Common.liveStreamDBHandler?.getdateDBStatus("all")?.status
            val target = if (status == AppConst.DOWNLOADED_STATUS) AllM3UListActivity::class.java
            else ImportM3uActivity::class.java
            activity.startActivity(Intent(activity, target))
        } else if (user.type == AppConst.TYPE_API) {
            Common.setCurrentAPPType(AppConst.TYPE_API, activity)
            loginPreferences?.edit()
                ?.putString(AppConst.LOGIN_PREF_USERNAME, user.username)
                ?.putString(AppConst.LOGIN_PREF_PASSWORD, user.password)
                ?.putString(AppConst.LOGIN_PREF_SERVER_URL, user.magportal)
                ?.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, user.magportal)
                ?.putString(AppConst.LOGIN_PREF_PLAYLIST_NAME, user.name)
                ?.apply()
            // All three types must be downloaded; a single missing or different status sends the
            // user to the import.
            val imported = listOf("live", "movies", "series").all {
                Common.liveStreamDBHandler?.getdateDBStatus(it)?.status == AppConst.DOWNLOADED_STATUS
            }
            val target = if (imported) DashboardActivity::class.java else ImportDataActivity::class.java
            activity.startActivity(Intent(activity, target))
        }
        // startActivity returns at once, so progress ends as soon as the next screen is requested;
        // a user of any other type reaches this line with nothing opened.
        activity.dismissProgress()
        activity.unBlockLayoutOnProgress()
    }

    /** The user menu, shown over the dialog shadow; delete removes the user and its tile. */
    private fun showUserMenu(holder: ViewHolder) {
        // The popup is anchored to the tile's container.
        val popup = PopupMenu(activity, holder.binding.clContainer)
        popup.menuInflater.inflate(R.menu.menu_card_multiuser, popup.menu)
        popup.setOnMenuItemClickListener { item ->
            val position = holder.bindingAdapterPosition
            // The position is read when the item is picked, not at bind, so earlier deletions
            // cannot shift it onto another user; NO_POSITION means the tile is already gone.
            if (item.itemId == R.id.delete_user && position != RecyclerView.NO_POSITION) {
                // The database row is deleted first, while users[position] still names this user.
                Common.multiUserDBHandler?.deleteUser(userID(users[position]))
                users.removeAt(position)
                // Only this tile is removed; the tiles after it move up by one position.
                notifyItemRemoved(position)
            }
            true
        }
        // Dismissing the popup hides the shadow whether or not an item was picked.
        popup.setOnDismissListener { activity.hideShadowBehindDialog() }
        activity.showShadowBehindDialog()
        popup.show()
    }

    private companion object {
        /**
         * Marks the list entry that is drawn as the add tile rather than a stored user.
         */
        const val TYPE_ADD_PLAYLIST = "add_playlist"
    }
}
