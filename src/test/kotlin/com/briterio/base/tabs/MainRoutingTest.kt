/*
 * Checks how MainActivity routes links: a launch intent's data Uri or extras, links run from
 * inside the app, and the replace_current and keep_current_menu_selection query flags. launchWith
 * builds a MainActivity intent and lets each case set data or extras on it. searchTerm reads the
 * text in the shown SearchFragment's search field. After each navigation the tests idle the main
 * looper, then check the shown fragment, the bar selection and the back stack count.
 */
package com.briterio.base.tabs

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.briterio.bar
import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.base.tabs.MainScreen.TAB1
import com.briterio.base.tabs.MainScreen.TAB2
import com.briterio.base.tabs.MainScreen.menuItem
import com.briterio.base.tabs.MainScreen.storeEdition
import com.briterio.base.tabs.MainScreen.threeTabs
import com.briterio.base.tabs.MainScreen.url
import com.briterio.base.tabs.more.MoreFragment
import com.briterio.edition.model.database.entity.ItemLink
import com.briterio.idle
import com.briterio.launchMain
import com.briterio.search.view.SearchFragment
import com.briterio.shownFragment
import com.briterio.webview.view.WebviewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainRoutingTest {

    /**
     * The lambda runs on the intent through apply, so a case sets data or putExtra directly.
     */
    private fun launchWith(build: Intent.() -> Unit) =
        launchMain(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).apply(build))

    /**
     * Casts the shown fragment, so it fails unless a SearchFragment is on screen.
     */
    private fun MainActivity.searchTerm() =
        (shownFragment as SearchFragment).requireView().findViewById<EditText>(R.id.search_src_text).text.toString()

    @Test
    fun launchLinksOpenTheirScreen() {
        storeEdition((1..7).map { menuItem(it, "Item $it", "https://example.org/item$it") })
        assertTrue(launchWith { data = Uri.parse("briterio://more") }.shownFragment is MoreFragment)

        // term fills the search field, and context lands in the fragment arguments.
        val search = launchWith { data = Uri.parse("briterio://search?term=x&context=y") }
        assertEquals("x", search.searchTerm())
        assertEquals("y", search.shownFragment!!.requireArguments().getString("context"))

        // An outside https link opens in a webview.
        assertEquals("https://example.org/page", launchWith { data = Uri.parse("https://example.org/page") }.shownFragment!!.url)
        // A link to the app's own site opens like the app link
        assertEquals("z", launchWith { data = Uri.parse("https://www.briterio.com/search?term=z") }.searchTerm())
        // An unknown app link falls back to the first tab, item1.
        assertEquals("https://example.org/item1", launchWith { data = Uri.parse("briterio://unknown") }.shownFragment!!.url)
        // The openPage extra is routed the same way as a data Uri.
        assertEquals("p", launchWith { putExtra("openPage", "briterio://search?term=p") }.searchTerm())

        val notified = launchWith {
            // A notification link arrives as an ItemLink encoded as JSON in this extra.
            putExtra("Notification.Extra.RawLink", """{"action":"internal_link","internal_url":"briterio://search?term=n"}""")
        }
        assertEquals("n", notified.searchTerm())
        // The extra is removed from the intent after use.
        assertFalse(notified.intent.hasExtra("Notification.Extra.RawLink"))
        // Text that does not parse as JSON leaves the first tab shown.
        val malformed = launchWith { putExtra("Notification.Extra.RawLink", "{not json") }
        assertEquals("https://example.org/item1", malformed.shownFragment!!.url)
    }

    @Test
    fun leafOverTabGetsBackButtonAndBackGoesBackToFirstTab() {
        // Positions 0, 1 and 2 show TAB1, TAB2 and the search link.
        threeTabs()
        val activity = launchMain()
        activity.bar.selectedItemId = 1
        idle()
        assertEquals(TAB2, activity.shownFragment!!.url)

        // A link run from code opens as a leaf: one back stack entry and a toolbar navigation
        // icon.
        ItemLink("webview", url = "https://example.org/leaf").executeAction(activity)
        idle()
        val leaf = activity.shownFragment as WebviewFragment
        assertEquals("https://example.org/leaf", leaf.url)
        assertNotNull(leaf.requireView().findViewById<Toolbar>(R.id.toolbar).navigationIcon)
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)

        // Back closes the leaf, then goes from the tab to the first tab
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(TAB2, activity.shownFragment!!.url)
        // Back from any tab but the first selects the first tab instead of leaving.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(0, activity.bar.selectedItemId)
        assertEquals(TAB1, activity.shownFragment!!.url)
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun replaceCurrentAndKeepCurrentMenuSelection() {
        threeTabs()
        val activity = launchMain()
        // app.open takes the same query flags as launch links.
        val app = CoreApp.from(activity)
        activity.bar.selectedItemId = 1
        idle()
        ItemLink("webview", url = "https://example.org/leaf").executeAction(activity)
        idle()

        // Replaces the leaf in place: no back stack entry, no back button, same tab
        app.open(activity, Uri.parse("briterio://search?term=r&replace_current=true"))
        idle()
        assertEquals("r", activity.searchTerm())
        assertFalse(activity.shownFragment!!.requireArguments().getBoolean("CoreFragment.ShowBackButton"))
        // Still one entry: the search replaced the leaf instead of stacking on top of it.
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
        assertEquals(1, activity.bar.selectedItemId)

        // The third tab's link opens as a leaf over the current tab
        app.open(activity, Uri.parse("briterio://search?term=c&keep_current_menu_selection=true"))
        idle()
        assertTrue(activity.shownFragment!!.requireArguments().getBoolean("CoreFragment.ShowBackButton"))
        assertEquals(1, activity.bar.selectedItemId)

        // Without it the link selects the third tab and drops the leaves
        app.open(activity, Uri.parse("briterio://search?term=c"))
        idle()
        assertEquals(2, activity.bar.selectedItemId)
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        // A tab gets no ShowBackButton argument at all, unlike the replaced leaf, which had it set
        // to false.
        assertFalse(activity.shownFragment!!.requireArguments().containsKey("CoreFragment.ShowBackButton"))
    }
}
