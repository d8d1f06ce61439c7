/*
 * Checks how the stored edition's enabled menu items become MainActivity's bottom tab bar, and
 * which settings item the core Module offers. MainScreen waits for the app's launch syncs and then
 * writes an Edition into the global database. Each test stores its edition before calling
 * launchMain. It then reads the bar's titles and selection, and reads the shown fragment's WebView
 * URL through Robolectric's shadow.
 */
package com.briterio.base.tabs

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.os.Looper
import android.provider.Settings
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import co.novemberfive.android.orm.type.ImageSet
import com.briterio.bar
import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.base.model.database.DatabaseStorage
import com.briterio.base.tabs.MainScreen.TAB1
import com.briterio.base.tabs.MainScreen.menuItem
import com.briterio.base.tabs.MainScreen.storeEdition
import com.briterio.base.tabs.MainScreen.threeTabs
import com.briterio.base.tabs.MainScreen.url
import com.briterio.base.tabs.more.MoreFragment
import com.briterio.core.Module
import com.briterio.edition.model.database.entity.Edition
import com.briterio.edition.model.database.entity.EditionMenuItem
import com.briterio.edition.model.database.entity.ItemLink
import com.briterio.idle
import com.briterio.launchMain
import com.briterio.shownFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Stores editions and launches MainActivity for the main screen tests. */
object MainScreen {
    /**
     * Tab links shared with other tests. TAB3 uses the app scheme, so menuItem turns it into an
     * internal link instead of a webview link.
     */
    const val TAB1 = "https://example.org/tab1"
    const val TAB2 = "https://example.org/tab2"
    const val TAB3 = "briterio://search?term=c"

    /**
     * Priority defaults to the id. A url starting with "briterio" becomes an internal_link
     * carrying internal_url, and any other url becomes a webview link carrying url.
     */
    fun menuItem(id: Int, name: String, url: String, position: Int = id) = EditionMenuItem(
        id = id, name = name, priority = position, icon_name = "newsfeed",
        link = if (url.startsWith("briterio")) ItemLink("internal_link", internal_url = url) else ItemLink("webview", url = url)
    )

    /** Stores the festival edition (after the launch sync is done, so it cannot overwrite it). */
    fun storeEdition(items: List<EditionMenuItem>, header: ImageSet? = null, headerLink: ItemLink? = null) {
        val app = RuntimeEnvironment.getApplication()
        // get() blocks the test thread until the syncs complete, which puts the write below after
        // them.
        CoreApp.from(app).syncs.get()
        // The edition carries the items plus an optional More header image and header link, both
        // null unless a test passes them.
        DatabaseStorage.getDatabase(app, "global", null).getRepository(Edition::class.java).addOrReplace(
            Edition(id = "2026", enabled_menu_items = items, more_header_image = header, more_header_link = headerLink)
        )
    }

    /**
     * Stored with priorities in the order 3, 1, 2, so the News, Line-up, Search order on the bar
     * can only come from sorting by priority.
     */
    fun threeTabs() = storeEdition(listOf(menuItem(3, "Search", TAB3), menuItem(1, "News", TAB1), menuItem(2, "Line-up", TAB2)))

    /**
     * Returns the last URL loaded into the fragment's WebView, read from its Robolectric shadow.
     * It is null if nothing was loaded, and requireView throws if the fragment has no view.
     */
    val Fragment.url: String? get() = shadowOf(requireView().findViewById<WebView>(R.id.webview)).lastLoadedUrl
}

@RunWith(RobolectricTestRunner::class)
class MainMenuTest {

    @Test
    fun threeItemsAreThreeTabsByPosition() {
        threeTabs()
        val activity = launchMain()
        assertTrue(activity.bar.isShown)
        assertEquals(listOf("News", "Line-up", "Search"), activity.bar.menu.children.map { it.title.toString() }.toList())
        // Bar item ids are positions, not menu item ids: 0 is the first tab.
        assertEquals(0, activity.bar.selectedItemId)
        assertEquals(TAB1, activity.shownFragment!!.url)
    }

    @Test
    fun fiveItemsAreFiveTabsAndTheLastOneOpensAsATab() {
        // Five items give five tabs and no More entry.
        storeEdition((1..5).map { menuItem(it, "Item $it", "https://example.org/item$it") })
        val activity = launchMain()
        assertEquals(5, activity.bar.menu.size())

        // Id 4 is the fifth position, which holds item5 because priorities equal the ids 1 to 5.
        activity.bar.selectedItemId = 4
        idle()
        assertEquals("https://example.org/item5", activity.shownFragment!!.url)
        // A tab opens without a back button and adds nothing to the back stack.
        assertFalse(activity.shownFragment!!.requireArguments().getBoolean("CoreFragment.ShowBackButton"))
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun sevenItemsAreFourTabsAndMoreListingTheRestByTitle() {
        // The "alt" entry becomes the content description of the header row in the More list.
        val header = ImageSet().apply { put("640", "http://127.0.0.1:9/header.png"); put("alt", "Festival") }
        // With seven items, the first four by priority become tabs and a fifth tab, More, lists
        // the rest.
        val names = listOf("News", "Line-up", "Food", "Tickets", "Zebra", "Apple", "Mango")
        storeEdition(
            names.mapIndexed { i, name -> menuItem(i + 1, name, "https://example.org/" + name.lowercase()) },
            header, ItemLink("webview", url = "https://example.org/header")
        )
        val activity = launchMain()
        assertEquals(names.take(4) + "More", activity.bar.menu.children.map { it.title.toString() }.toList())

        activity.bar.selectedItemId = 4
        idle()
        val list = (activity.shownFragment as MoreFragment).requireView().findViewById<RecyclerView>(R.id.recyclerview)
        // One header row plus the three items left over.
        assertEquals(4, list.childCount)
        assertEquals("Festival", list.getChildAt(0).contentDescription)
        val rows = (1..3).map { list.getChildAt(it).findViewById<TextView>(R.id.txtTitle).text.toString() }
        // Overflow rows sort by title, not by priority: Zebra, Apple and Mango have priorities 5,
        // 6 and 7 but list as Apple, Mango, Zebra.
        assertEquals(listOf("Apple", "Mango", "Zebra"), rows)

        // A row opens its link over the More screen, which back returns to
        list.getChildAt(1).performClick()
        idle()
        // The row's page shows with a back button, and the bar keeps More at position 4 selected.
        assertEquals("https://example.org/apple", activity.shownFragment!!.url)
        assertTrue(activity.shownFragment!!.requireArguments().getBoolean("CoreFragment.ShowBackButton"))
        assertEquals(4, activity.bar.selectedItemId)
    }

    @Test
    fun languageSettingOnlyWithSeveralLocales() {
        val app = RuntimeEnvironment.getApplication()
        // single() fails unless the default resources yield exactly one setting item.
        val item = Module().getSettingItems(app).single()
        assertEquals(5, item.position)
        assertEquals(app.getString(R.string.settings_section_systemsettings_title), item.title)
        assertEquals("EN", item.view.findViewById<TextView>(R.id.txtCurrentLocale).text.toString())
        item.view.performClick()
        // Tapping the item starts the system's per-app language settings.
        assertEquals(Settings.ACTION_APP_LOCALE_SETTINGS, shadowOf(app).nextStartedActivity.action)

        // One locale, or a blank list, yields no setting item at all.
        assertEquals(emptyList<Any>(), Module().getSettingItems(withLocales(app, "en")))
        assertEquals(emptyList<Any>(), Module().getSettingItems(withLocales(app, " ")))
    }

    /**
     * Wraps a context whose Resources answers R.string.supportedLocales with the given text and
     * passes every other string id to the real resources.
     */
    private fun withLocales(base: Context, locales: String) = object : ContextWrapper(base) {
        // This Resources constructor is deprecated, hence the suppression. It is built from the
        // base assets, display metrics and configuration.
        @Suppress("DEPRECATION")
        private val res = object : Resources(base.assets, base.resources.displayMetrics, base.resources.configuration) {
            override fun getString(id: Int) = if (id == R.string.supportedLocales) locales else super.getString(id)
        }

        override fun getResources() = res
    }
}
