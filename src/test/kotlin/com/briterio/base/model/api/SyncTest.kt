package com.briterio.base.model.api

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.briterio.ApiStandIn
import com.briterio.bar
import com.briterio.base.ConfigurationProvider
import com.briterio.base.CoreApp
import com.briterio.base.model.provider.DataProviders
import com.briterio.cards.model.provider.CardDataProvider
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.idle
import com.briterio.interests.api.ApiInterest
import com.briterio.interests.provider.InterestsDataProvider
import com.briterio.launchMain
import com.briterio.tags.entity.EntityTagLink
import com.briterio.vendor.model.provider.VendorDataProvider
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Call
import java.io.File
import java.util.Calendar

/**
 * The syncs against the API stand-in: CoreApp starts them at launch, a test may run them again.
 */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    /**
     * Robolectric gives each test a fresh application, so app and providers belong to the running
     * test.
     */
    private val app = RuntimeEnvironment.getApplication() as CoreApp
    private val providers = DataProviders.from(app)
    private val vendors by lazy { providers.get(VendorDataProvider::class.java) }
    private val interests by lazy { providers.get(InterestsDataProvider::class.java) }
    /**
     * Actions of the sync broadcasts received after the launch syncs ended, in arrival order.
     */
    private val broadcasts = mutableListOf<String>()

    @Before
    fun waitForLaunchSyncs() {
        // Blocking until the launch syncs finish keeps their broadcasts out of the list, so only a
        // test's own syncs are recorded.
        app.syncs.get()
        val filter = IntentFilter(InterestsDataProvider.ACTION_INTAKE_STEPS_UPDATED)
        // One filter covers the interest steps, edition, card and vendor broadcasts.
        listOf(EditionDataProvider.ACTION, CardDataProvider.ACTION, VendorDataProvider.ACTION).forEach { filter.addAction(it) }
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                broadcasts += intent.action!!
            }
        }, filter)
    }

    @After
    fun restoreData() {
        File("stubs/api/data").copyRecursively(api.data, overwrite = true)
    }

    @Test
    fun launchSyncsStoreEveryLiveItem() {
        val edition = providers.get(EditionDataProvider::class.java).edition
        // These values come from the stub data: the edition's time zone and eight enabled menu
        // items.
        assertEquals("Europe/Brussels", edition?.time_zone)
        assertEquals(8, edition?.enabled_menu_items?.size)

        val cards = providers.get(CardDataProvider::class.java).all.map { it.serverId }
        assertEquals(10, cards.size)
        // The ten stored cards must leave out 111 and 112.
        assertFalse("111" in cards || "112" in cards)

        assertEquals(7, interests.interests.size)
        assertEquals(setOf("7"), favoriteInterests())

        assertEquals(8, vendors.getAll().size)
        // Eight vendors are stored while v9 and v10 must be absent.
        assertFalse(vendors.has("v9") || vendors.has("v10"))
        assertEquals("https://example.org/frituur", vendors.find("v1")?.links?.website)
        // v3 carries two tag links, which the vendor resync test expects to vanish with it.
        assertEquals(2, tagLinks("v3"))

        // The bar shows the synced menu: 7 enabled items give 4 tabs and More
        val bar = launchMain().bar
        assertEquals(listOf("News", "Line-up", "Food & drinks", "Tickets", "More"), (0 until bar.menu.size()).map { bar.menu.getItem(it).title.toString() })
    }

    @Test
    fun interestResyncKeepsUserChoicesAndAnnouncesNewSteps() {
        interests.sync()
        idle()
        // A resync of unchanged interests sends no broadcast.
        assertTrue(broadcasts.isEmpty())

        // The user drops the default favourite; a resync keeps that, and a new default interest becomes one
        app.getSharedPreferences("favorites", Context.MODE_PRIVATE).edit().putStringSet("interests", emptySet()).commit()
        val file = api.file("2026/interests.json")
        // Interest 20 is put at the front of the served array as a published default with a later
        // change date.
        file.writeText(file.readText().replaceFirst("[", """[{"id": 20, "name": "Jazz", "priority": 9, "default_state": true, "published": true, "modified_at": "2026-07-01T10:00:00+02:00"},"""))
        interests.sync()
        idle()

        // Only 20 is a favourite: the emptied set does not get 7 back, while the new default is
        // added.
        assertEquals(setOf("20"), favoriteInterests())
        assertEquals(8, interests.interests.size)
        // The new interest brings exactly one steps broadcast.
        assertEquals(listOf(InterestsDataProvider.ACTION_INTAKE_STEPS_UPDATED), broadcasts)
    }

    @Test
    fun vendorResyncAppliesOnlyNewerChanges() {
        // v3 is deleted; v1 is renamed without a newer change date, so paging stops before it
        val file = api.file("2026/vendors.json")
        // The deletion date is set by matching v3's change date followed by its null deleted_at,
        // so this edit relies on the stub's exact text and spacing.
        file.writeText(
            file.readText()
                .replace("\"Frituur Briterio\"", "\"Renamed\"")
                .replace("\"2026-06-03T10:00:00+02:00\", \"deleted_at\": null", "\"2026-06-03T10:00:00+02:00\", \"deleted_at\": \"2026-07-01T10:00:00+02:00\"")
        )
        vendors.sync()
        idle()

        assertFalse(vendors.has("v3"))
        assertEquals(0, tagLinks("v3"))
        // v1 keeps its old name because its change date is not newer than the stored one.
        assertEquals("Frituur Briterio", vendors.find("v1")?.name)
        // Eight vendors minus the deleted v3 leave seven.
        assertEquals(7, vendors.getAll().size)
        assertEquals(listOf(VendorDataProvider.ACTION), broadcasts)
    }

    @Test
    fun failedPageKeepsStoredDataAndDate() {
        // The vendors' latest change date as PagedCall keeps it, read before the failing sync.
        val date = pagedCallDate("vendors")
        // Both files become invalid JSON, so the vendor page and the edition call fail to parse.
        api.file("2026/vendors.json").writeText("[{\"id\": ")
        api.file("2026.json").writeText("{")

        vendors.sync()
        providers.get(EditionDataProvider::class.java).sync()
        idle()

        assertEquals(8, vendors.getAll().size)
        assertEquals(date, pagedCallDate("vendors"))
        assertEquals(8, providers.get(EditionDataProvider::class.java).edition?.enabled_menu_items?.size)
        // Stored vendors, their paging date and the edition menu stay as they were, and no
        // broadcast goes out.
        assertTrue(broadcasts.isEmpty())
    }

    @Test
    fun pagedCallFollowsNextPagesUntilToldToStop() {
        val service = Api.get(app).create(com.briterio.interests.api.InterestsService::class.java)
        val received = mutableListOf<Int>()
        object : PagedCall<ApiInterest>(app) {
            override fun getFirstPageCall(): Call<ApiResult<ApiInterest>> = service.getInterests("briterio-fest", "2026", 2)

            override fun onReceivedObject(apiInterest: ApiInterest, latestLocalChangeDate: Calendar): Boolean {
                received += apiInterest.id
                // Returning false for id 3 ends the paging once that item has been received.
                return apiInterest.id != 3
            }
        }.start(app, ApiInterest::class.java, "paging")

        // Newest change first, over pages of two, up to and with the item that stopped it
        assertEquals(listOf(8, 7, 6, 5, 4, 3), received)
    }

    /**
     * The change date PagedCall stored under key, or null if none was stored.
     */
    private fun pagedCallDate(key: String) = app.getSharedPreferences("PagedCall", Context.MODE_PRIVATE).getString(key, null)

    private fun favoriteInterests() = app.getSharedPreferences("favorites", Context.MODE_PRIVATE).getStringSet("interests", emptySet())

    /**
     * Counts the stored tag links whose vendor_id is the given vendor.
     */
    private fun tagLinks(vendorId: String) = vendors.getRepository(EntityTagLink::class.java).findAll().count { it.vendor_id == vendorId }

    companion object {
        private lateinit var api: ApiStandIn

        /**
         * Runs before each test's CoreApp exists, so its launch syncs read from the stand-in.
         */
        @BeforeClass
        @JvmStatic
        fun startApi() {
            api = ApiStandIn()
            System.setProperty(ConfigurationProvider.API_URL_PROPERTY, api.url)
        }

        @AfterClass
        @JvmStatic
        fun stopApi() {
            System.clearProperty(ConfigurationProvider.API_URL_PROPERTY)
            api.close()
        }
    }
}
