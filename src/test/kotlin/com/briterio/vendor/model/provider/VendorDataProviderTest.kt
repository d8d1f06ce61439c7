/*
 * Tests VendorDataProvider against four vendors stored before each test. Each vendor has a name, a
 * priority, and tags kept as Tag rows plus vendor links. The tests check lookups by id, the name
 * order of getVendors, the lineup order by priority then name, and name search. They also check
 * tag filtering with "or" and "and", and limiting to favorites read from the "favorites"
 * preferences. Finally, deleteAll must remove vendors and links but leave tags, and an
 * unsubscribed receiver must get no broadcasts.
 */
package com.briterio.vendor.model.provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.briterio.base.model.provider.DataProviders
import com.briterio.tags.entity.EntityTagLink
import com.briterio.tags.entity.Tag
import com.briterio.vendor.model.entity.Vendor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VendorDataProviderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val vendors = DataProviders.from(app).get(VendorDataProvider::class.java)

    @Before
    fun storeVendors() {
        // name, priority, tags
        listOf(
            Triple("v1", "Pizza" to 2, listOf("food")),
            Triple("v2", "Bar" to 1, listOf("drinks")),
            Triple("v3", "Bowl" to 2, listOf("food", "veggie")),
            Triple("v4", "Coffee" to 3, listOf("drinks", "veggie"))
        ).forEach { (id, nameAndPriority, tags) ->
            vendors.vendorRepository.addOrUpdate(Vendor(id, nameAndPriority.first, nameAndPriority.second))
            tags.forEach { tag ->
                vendors.tagRepo.addOrReplace(Tag(tag, tag))
                vendors.tagLinkRepo.addOrReplace(EntityTagLink().apply {
                    vendor_id = id
                    itemType = "vendor"
                    tag_id = tag
                    // One link per tag and vendor pair, so the link id differs for each.
                    linkId = "$tag-vendor-$id"
                })
            }
        }
    }

    private fun List<Vendor>.ids() = map { it.getId() }

    @Test
    fun queriesTheStoredVendors() {
        assertEquals(4, vendors.getAll().size)
        assertEquals("Bowl", vendors.find("v3")?.name)
        assertEquals("Bowl", vendors.getVendor("v3")?.name)
        assertNull(vendors.find("v9"))
        assertTrue(vendors.has("v1"))
        assertFalse(vendors.has("v9"))
        vendors.getVendors().let { byName ->
            assertEquals(listOf("Bar", "Bowl", "Coffee", "Pizza"), byName.map { it.name })
            // The list reads its rows through a cursor, which the test closes once it has read
            // them.
            byName.cursor.close()
        }
        // No tags and no favorites filter: all vendors, Bar (1), then Bowl and Pizza (2) by name,
        // then Coffee (3).
        assertEquals(listOf("v2", "v3", "v1", "v4"), vendors.getLineupVendor(null, null, false).ids())
        // Only Bowl and Coffee contain "o"; they keep the priority order.
        assertEquals(listOf("v3", "v4"), vendors.search("o").ids())
        assertTrue(vendors.search("xyz").isEmpty())
    }

    @Test
    fun lineupFiltersOnTagsInBothModesAndOnFavorites() {
        // Either tag matches: v1 and v3 have food, and v4 has veggie. The space after the comma
        // does not matter.
        assertEquals(listOf("v3", "v1", "v4"), vendors.getLineupVendor("food, veggie", "or", false).ids())
        assertEquals(listOf("v3"), vendors.getLineupVendor("food,veggie", "and", false).ids())
        assertEquals(listOf("v2", "v4"), vendors.getLineupVendor("drinks", "and", false).ids())

        // commit writes at once, so the next query sees the favorites v1 and v4.
        app.getSharedPreferences("favorites", Context.MODE_PRIVATE).edit().putStringSet("artists", setOf("v4", "v1")).commit()
        assertEquals(listOf("v1", "v4"), vendors.getLineupVendor(null, null, true).ids())
        // The tag filter and the favorites apply together: only v4 is both veggie and a favorite.
        assertEquals(listOf("v4"), vendors.getLineupVendor("veggie", "or", true).ids())
    }

    @Test
    fun deleteAllDropsVendorsAndTheirLinksButKeepsTags() {
        val received = mutableListOf<String>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received += intent.action!!
            }
        }
        vendors.subscribe(receiver)
        vendors.deleteAll()
        // The broadcast is sent by hand, and LocalBroadcastManager delivers through the main
        // looper, so idling delivers it. The second broadcast, sent after unsubscribing, must not
        // arrive.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(VendorDataProvider.ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        vendors.unsubscribe(receiver)
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(VendorDataProvider.ACTION))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(vendors.getAll().isEmpty())
        assertTrue(vendors.tagLinkRepo.findAll().isEmpty())
        assertEquals(3, vendors.tagRepo.findAll().size)
        assertEquals(listOf(VendorDataProvider.ACTION), received)
    }
}
