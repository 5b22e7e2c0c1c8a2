package com.bravovik.smarterspro.dashboard

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.TestPanel
import com.bravovik.smarterspro.activity.DashboardActivity
import com.bravovik.smarterspro.loginAndImport
import com.bravovik.smarterspro.waitUntil
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * A panel whose catalogue fills the dashboard: movie categories Action (12 movies, one more than a
 * row holds) and Comedy (2, without posters), series category Drama (2 series), one live channel.
 */
fun dashboardPanel() = TestPanel().apply {
    categories("live", "1" to "News")
    categories("vod", "10" to "Action", "11" to "Comedy")
    categories("series", "20" to "Drama")
    lists["get_live_streams"] = """[{"num":1,"name":"News One","stream_id":101,"category_id":"1"}]"""
    lists["get_vod_streams"] = ((1..12).map { """{"num":$it,"name":"Action $it","stream_id":${200 + it},"category_id":"10","stream_icon":"","added":"${1000 + it}"}""" } +
        (1..2).map { """{"num":${12 + it},"name":"Comedy $it","stream_id":${300 + it},"category_id":"11","stream_icon":null,"added":"${2000 + it}"}""" })
        .joinToString(",", "[", "]")
    lists["get_series"] = """[{"num":1,"name":"Harbour Lights","series_id":401,"category_id":"20","cover":""},
        {"num":2,"name":"Night Shift","series_id":402,"category_id":"20","cover":""}]"""
}

/** The dashboards a test opened: closeDashboards destroys them, so none hears a later test's broadcast. */
private val dashboards = ArrayList<ActivityController<DashboardActivity>>()

fun closeDashboards() {
    dashboards.forEach { it.pause().stop().destroy() }
    dashboards.clear()
}

/** Logs in to the panel from the launcher, imports (unless given the dashboard's intent), and opens the dashboard until its tabs have their rows. */
fun openDashboard(panel: TestPanel, intent: Intent = loginAndImport(panel)): DashboardActivity {
    val controller = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup()
    dashboards.add(controller)
    val dashboard = controller.get()
    waitUntil { dashboard.findViewById<View>(R.id.progressBar)!!.visibility == View.GONE }
    return dashboard
}

inline fun <reified T : Fragment> DashboardActivity.tab(): T =
    supportFragmentManager.fragments.filterIsInstance<T>().single()

/** Every item of a list as its adapter binds it, on screen or not. */
@Suppress("UNCHECKED_CAST")
fun items(list: RecyclerView): List<View> {
    val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    return (0 until adapter.itemCount).map { position ->
        adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }
}

fun View.text(id: Int): String? = findViewById<TextView>(id)?.text?.toString()

/** The rows a tab shows: each row's title with its posters' names ("See All": the see-all tile). */
fun rows(tab: Fragment, nameID: Int = R.id.tv_movie_name_secondary): List<Pair<String, List<String>>> {
    val main = tab.requireView().findViewById<RecyclerView>(R.id.rv_main_content)!!
    return (0 until main.childCount).mapNotNull { i ->
        val row = main.getChildAt(i)
        val posters = row.findViewById<RecyclerView>(R.id.mainRecyclerView) ?: return@mapNotNull null
        row.text(R.id.category_name)!! to items(posters).map { it.text(nameID)!! }
    }
}

/** The poster of a tab's row (by its title's start) that shows the name. */
fun poster(tab: Fragment, row: String, name: String, nameID: Int = R.id.tv_movie_name_secondary): View {
    val main = tab.requireView().findViewById<RecyclerView>(R.id.rv_main_content)!!
    val posters = (0 until main.childCount).map { main.getChildAt(it) }
        .single { it.text(R.id.category_name)?.startsWith(row) == true }.findViewById<RecyclerView>(R.id.mainRecyclerView)!!
    return items(posters).single { it.text(nameID) == name }.findViewById<View>(R.id.rl_outer)!!
}
