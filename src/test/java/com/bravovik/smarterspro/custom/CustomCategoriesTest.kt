/*
 * Tests custom movie categories of an account imported from the dashboard panel. The add screen's
 * dialogs create, rename and delete them, the picker activity fills them, and the results are read
 * back from the database handler and the Movies tab. The picker is either reached through the same
 * taps a user makes, via the row's popup of real categories, or built directly with the intent
 * extras. Each step reports its result as a toast, so dialog returns the latest toast text and
 * save resets the toasts after waiting.
 */
package com.bravovik.smarterspro.custom

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravovik.smarterspro.AppTest
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.activity.AddCustomCategoriesActivity
import com.bravovik.smarterspro.activity.AddIntoCustomCategoriesActivity
import com.bravovik.smarterspro.dashboard.closeDashboards
import com.bravovik.smarterspro.dashboard.dashboardPanel
import com.bravovik.smarterspro.dashboard.items
import com.bravovik.smarterspro.dashboard.openDashboard
import com.bravovik.smarterspro.dashboard.rows
import com.bravovik.smarterspro.dashboard.tab
import com.bravovik.smarterspro.dashboard.text
import com.bravovik.smarterspro.fragment.MoviesFragment
import com.bravovik.smarterspro.loginAndImport
import com.bravovik.smarterspro.utils.Common
import com.bravovik.smarterspro.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J18: custom categories of an imported account, created, filled, renamed and deleted. */
@Config(qualifiers = "w420dp-h4000dp")
class CustomCategoriesTest : AppTest() {
    private val panel = dashboardPanel()

    @After
    fun stopPanel() {
        closeDashboards()
        panel.close()
    }

    private fun openScreen(): AddCustomCategoriesActivity {
        val screen = Robolectric.buildActivity(AddCustomCategoriesActivity::class.java).setup().get()
        // The movies section becomes visible once the screen has loaded, so the tests wait for it
        // before reading rows.
        waitUntil { screen.findViewById<View>(R.id.cl_movies_categories)!!.visibility == View.VISIBLE }
        return screen
    }

    /** Taps the button, fills the dialog's name and presses its positive button: the toast it gives. */
    private fun AddCustomCategoriesActivity.dialog(button: View, name: String? = null): String {
        button.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // A null name leaves the field untouched, which the delete dialog needs.
        name?.let { dialog.findViewById<EditText>(R.id.et_add_custom_category)!!.setText(it) }
        dialog.findViewById<View>(R.id.btn_exit)!!.performClick()
        return ShadowToast.getTextOfLatestToast()
    }

    private fun AddCustomCategoriesActivity.add(name: String) = dialog(findViewById(R.id.ll_add_custom_category_movies)!!, name)

    /**
     * A hidden list counts as having no rows, which the delete test's empty check relies on.
     */
    private fun AddCustomCategoriesActivity.shownMovies(): List<View> =
        findViewById<RecyclerView>(R.id.rv_movies_categories)!!.let { if (it.visibility == View.VISIBLE) items(it) else emptyList() }

    private fun customMovies() = Common.liveStreamDBHandler!!.getCustomCategories("movies")

    /**
     * Opens the picker straight onto a panel category, with that category's stream count as
     * counter, to fill the custom category whose id is given.
     */
    private fun picker(category: String, name: String, counter: Int, custom: String) =
        Robolectric.buildActivity(AddIntoCustomCategoriesActivity::class.java, Intent().putExtra("category_id", category)
            .putExtra("category_name", name).putExtra("counter", counter).putExtra("type", "movies")
            .putExtra("openedCustomCategoryID", custom)).setup().get()

    private fun AddIntoCustomCategoriesActivity.save() {
        findViewById<View>(R.id.btn_save)!!.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == getString(R.string.saved_successfully) }
        // Clearing the toast means a later save waits for its own success message, not this one.
        ShadowToast.reset()
    }

    @Test
    fun aCategoryCreatedAndFilledWithTwoMoviesShowsInTheMoviesTab() {
        val dashboardIntent = loginAndImport(panel)
        val screen = openScreen()
        assertEquals(screen.getString(R.string.category_added_successfully), screen.add("Picks"))
        val row = screen.shownMovies().single()
        assertEquals("Picks (0)", row.text(R.id.tv_categories_name))
        row.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { app.latestPopupWindow != null }
        val popup = app.latestPopupWindow
        val categories = popup.contentView.findViewById<RecyclerView>(R.id.rv_categories)!!
        // The popup fills its list of the panel's movie categories after opening, so the test
        // waits for all three.
        waitUntil { categories.childCount == 3 }
        val action = (0 until 3).map { categories.getChildAt(it) }.single { it.text(R.id.tv_categories_name) == "Action (12)" }
        action.findViewById<View>(R.id.cl_categories_adapter)!!.performClick()
        // Tapping Action starts the picker, and that intent is then built here as a new activity.
        val picking = shadowOf(screen).nextStartedActivity
        val picker = Robolectric.buildActivity(AddIntoCustomCategoriesActivity::class.java, picking).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.mainRecyclerView)!!
        // Movies are chosen by their secondary name and selected by clicking their outer layout.
        items(grid).filter { it.text(R.id.tv_movie_name_secondary) in setOf("Action 3", "Action 5") }
            .forEach { it.findViewById<View>(R.id.rl_outer)!!.performClick() }
        assertEquals(picker.getString(R.string.total_selected_items, "2"), picker.findViewById<TextView>(R.id.tv_selected_items)!!.text.toString())
        picker.save()

        // A new dashboard, opened from the import's intent, reads the custom category from the
        // database.
        val movies = openDashboard(panel, dashboardIntent).tab<MoviesFragment>()
        waitUntil { rows(movies).size == 3 }
        // The custom category comes last, after the panel's categories, holding the two picked
        // movies.
        assertEquals("Picks (2)" to listOf("Action 3", "Action 5"), rows(movies).last())
    }

    @Test
    fun selectAllSavesEveryStreamOfTheCategoryAndUnselectAllNone() {
        loginAndImport(panel)
        // "custom_7" is never created on the add screen; the picker saves to it anyway, and the
        // test reads it back by that id below.
        val picker = picker("10", "Action", 12, "custom_7")
        // The wait ends when the picker reports every stream selected.
        picker.findViewById<View>(R.id.ll_select_unselect)!!.performClick()
        waitUntil { picker.areAllStreamsSelected }
        picker.save()
        val saved = { Common.liveStreamDBHandler!!.getAllLiveStreasWithCategoryId("custom_7", "movie", "").map { it.name } }
        // All twelve Action movies are saved, in their numbered order.
        assertEquals((1..12).map { "Action $it" }, saved())

        // The same toggle now unselects everything, and saving then leaves the category empty.
        picker.findViewById<View>(R.id.ll_select_unselect)!!.performClick()
        waitUntil { !picker.areAllStreamsSelected }
        picker.save()
        assertEquals(emptyList<String>(), saved())
    }

    @Test
    fun aBlankOrExistingNameIsRefused() {
        loginAndImport(panel)
        val screen = openScreen()
        screen.add("Picks")
        assertEquals(screen.getString(R.string.enter_category_name), screen.add(""))
        assertEquals(screen.getString(R.string.category_already_exists), screen.add("Picks"))
        // After a refusal, the dialog stays open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(listOf("Picks"), customMovies().map { it.liveStreamCategoryName })
    }

    @Test
    fun renameAndDeleteTakeEffect() {
        loginAndImport(panel)
        openScreen().add("Picks")
        // The id is taken from the database, since the add screen never shows it.
        val id = customMovies().single().liveStreamCategoryID!!
        // Fills the new category with both Comedy movies, so its row reads "(2)".
        picker("11", "Comedy", 2, id).apply {
            findViewById<View>(R.id.ll_select_unselect)!!.performClick()
            waitUntil { areAllStreamsSelected }
        }.save()

        val screen = openScreen()
        var row = screen.shownMovies().single()
        assertEquals("Picks (2)", row.text(R.id.tv_categories_name))
        // The edit icon opens the same name dialog, here given the new name.
        assertEquals(screen.getString(R.string.custom_category_renamed), screen.dialog(row.findViewById(R.id.iv_edit_category)!!, "Best"))
        row = screen.shownMovies().single()
        assertEquals("Best (2)", row.text(R.id.tv_categories_name))

        // The delete dialog is confirmed without a name.
        assertEquals(screen.getString(R.string.custom_category_deleted), screen.dialog(row.findViewById(R.id.iv_delete_category)!!))
        assertEquals(emptyList<View>(), screen.shownMovies())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.container_no_content_movies)!!.visibility)
        assertEquals(0, customMovies().size)
        // Deleting the category also leaves no Comedy streams selected under its id.
        assertEquals(0, Common.liveStreamDBHandler!!.getAllSelectedStreamsOfCustomCategories("11", id, "movies"))
    }
}
