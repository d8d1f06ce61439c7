/*
 * Keeps a local database of vendors in step with a paged remote API and answers queries against
 * it. sync() builds a PagedCall whose per-item callback either stores a live vendor with its tag
 * links or removes a deleted or unpublished one. When paging completes, it broadcasts ACTION
 * locally so receivers registered through subscribe() can refresh. The query methods read through
 * repositories fetched from the base provider on each access. onCreate must run before sync or any
 * query, because it sets the lateinit service and favorites provider.
 */
package com.briterio.vendor.model.provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import co.novemberfive.android.collections.collections.observable.CursorCollection
import co.novemberfive.android.orm.base.BaseRepository
import co.novemberfive.android.orm.query.filter.AndFilter
import co.novemberfive.android.orm.query.filter.InFilter
import co.novemberfive.android.orm.util.Order
import co.novemberfive.android.orm.util.OrderBy
import co.novemberfive.android.serviceprovider.core.ServiceProvider
import co.novemberfive.android.serviceprovider.core.crashlogging.CrashLoggingService

import com.briterio.base.model.api.Api
import com.briterio.base.model.api.ApiResult
import com.briterio.base.model.api.PagedCall
import com.briterio.base.model.database.DatabaseUtils
import com.briterio.base.model.provider.DBDataProvider
import com.briterio.base.model.provider.DataProviders
import com.briterio.edition.model.database.entity.asDbTag
import com.briterio.performers.model.provider.FavoritesDataProvider
import com.briterio.tags.entity.EntityTagLink
import com.briterio.tags.entity.Tag
import com.briterio.tags.repository.EntityTagLinkRepository
import com.briterio.vendor.model.api.VendorService
import com.briterio.vendor.model.entity.Vendor
import com.briterio.vendor.model.repository.VendorRepository

import java.util.Calendar

import retrofit2.Call

class VendorDataProvider : DBDataProvider() {

    /* PROPERTIES */
    internal lateinit var mVendorService: VendorService

    internal val vendorRepository: VendorRepository
        get() = getRepository(Vendor::class.java) as VendorRepository

    internal val tagRepo: BaseRepository<Tag>
        get() = getRepository(Tag::class.java)

    internal val tagLinkRepo: EntityTagLinkRepository
        get() = getRepository(EntityTagLink::class.java) as EntityTagLinkRepository

    private lateinit var favoritesDataProvider: FavoritesDataProvider

    /* METHODS */
    override fun onCreate(context: Context) {
        super.onCreate(context)

        // mVendorService is lateinit, so calling sync before onCreate throws
        // UninitializedPropertyAccessException.
        this.mVendorService = Api.get(this.context).create(VendorService::class.java)

        this.favoritesDataProvider = DataProviders.from(context).get(FavoritesDataProvider::class.java)

        // The three getters are read only for their side effect, so getRepository runs for Vendor,
        // Tag and EntityTagLink during creation rather than on the first query; the values are
        // discarded.
        vendorRepository
        tagRepo
        tagLinkRepo
    }


    // ----------------------------------------------------------------------------
    // Data syncing
    // ----------------------------------------------------------------------------
    fun sync() {
        val festival: String = Api.festival(context)
        val edition: String = Api.edition(context)
        val childEdition = Api.childEdition(context)

        // Function to sync vendor data
        val pagedCall: PagedCall<Vendor> = object : PagedCall<Vendor>(context) {
            override fun getFirstPageCall(): Call<ApiResult<Vendor>> {
                return mVendorService.getVendors(festival, edition, childEdition, 50)
            }

            // A vendor is kept only when deleted_at is null and published is not false, so a null
            // published counts as published; published=false removes the vendor even without a
            // deletion date.
            override fun onReceivedObject(vendor: Vendor, latestLocalChangeDate: Calendar?): Boolean {
                if (vendor.deleted_at == null && vendor.published != false) {
                    announceModificationDate(vendor.modified_at)
                    if (vendor.links != null) {
                        val website = vendor.links!!.website
                        // Removes every newline and then trims characters up to space from both
                        // ends, e.g. " site\n " becomes "site".
                        if (website != null) vendor.links!!.website = website.replace("\n", "").trim { it <= ' ' }
                    }

                    // Delete existing tag links
                    tagLinkRepo.deleteTagLinks("vendor", vendor.getId())

                    // Save association for tags to categorize the vendor
                    vendor.apiTags?.forEach { apiTag ->

                        val tag = asDbTag(apiTag)
                        // Old links were removed just above, so tags dropped on the server stop
                        // linking to the vendor; each tag is upserted before the link that points
                        // to it.
                        tagRepo.addOrReplace(tag)

                        val link = EntityTagLink()
                        link.vendor_id = vendor.getId()
                        link.itemType = "vendor"
                        link.tag_id = tag.getId()
                        // For tag "t1" and vendor "v9" this gives "t1-vendor-v9", so a repeated
                        // sync replaces the same link row instead of adding a duplicate.
                        link.linkId = link.tag_id + "-" + link.itemType + "-" + link.vendor_id
                        tagLinkRepo.addOrReplace(link)
                    }


                    vendorRepository.addOrUpdate(vendor)
                } else {
                    // Unpublished vendors usually carry no deleted_at, so only deleted ones
                    // announce a date here; both cases still remove the row and its "vendor" tag
                    // links.
                    if (vendor.deleted_at != null) {
                        announceModificationDate(vendor.deleted_at)
                    }
                    vendorRepository.deleteById(vendor.getId())
                    tagLinkRepo.deleteTagLinks("vendor", vendor.getId())
                }


                // Uses deleted_at when it is non-empty and modified_at otherwise. An empty-string
                // deleted_at takes the delete branch above but still reports modified_at here.
                val modifiedDate = if (TextUtils.isEmpty(vendor.deleted_at)) vendor.modified_at else vendor.deleted_at!!
                // The Boolean from comparing this date with latestLocalChangeDate is returned to
                // PagedCall.
                return isDateBeforeModifiedDate(modifiedDate, latestLocalChangeDate)
            }

            override fun onFailure(page: Int, error: Exception) {
                super.onFailure(page, error)
                // The base failure handling runs first, then the exception is also sent to the
                // crash logging service.
                ServiceProvider.get(CrashLoggingService::class.java).logException(error)
            }

            override fun onCompleted() {
                super.onCompleted()
                // The intent uses ACTION, so only receivers registered with INTENT_FILTER through
                // subscribe() get it.
                LocalBroadcastManager.getInstance(this@VendorDataProvider.context).sendBroadcast(Intent(ACTION))
            }
        }
        pagedCall.start(context, Vendor::class.java, "vendors")
    }

    /**
     * Get all Vendors
     *
     * @return Vendors
     */
    fun getAll(): List<Vendor> {
        return vendorRepository.findAll()
    }

    /**
     * Find a Vendor by its ID
     *
     * @param id
     * @return the Vendor, or null if not found
     */
    fun find(id: String): Vendor? {
        return this.vendorRepository.findById(id)
    }

    /**
     * Checks if a Vendors with this ID is on the device.
     *
     * @param id
     * @return true if Vendors is found.
     */
    fun has(id: String): Boolean {
        return this.vendorRepository.exists(id)
    }

    /**
     * Subscribe to changes on the list
     * @param receiver The receiver to call when the list changes
     */
    fun subscribe(receiver: BroadcastReceiver) {
        // Each receiver registered here should later be passed to unsubscribe so that
        // LocalBroadcastManager stops holding it.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, INTENT_FILTER)
    }

    fun unsubscribe(receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    /**
     * Get all Vendors
     *
     * @return Vendors Cursor
     */
    fun getVendors(): CursorCollection<Vendor> {
        // The empty map applies no field filter, so this returns all vendors sorted by name
        // ascending.
        return CursorCollection(this.vendorRepository, this.vendorRepository.cursorFindBy(HashMap<String, String>(), OrderBy.create("name", Order.ASC)))
    }

    fun getLineupVendor(tagsFilter: String?,
                        filterMode: String?, favoritesOnly: Boolean): List<Vendor> {
        // ordering
        val orderByPriority = OrderBy.create("priority", Order.ASC)
        val orderByName = OrderBy.create("name", Order.ASC)
        // Vendors are sorted by priority first, and name breaks ties between equal priorities.
        val orders = arrayOf(orderByPriority, orderByName)

        var filter = DatabaseUtils.getTagsFilter(tagsFilter, filterMode)
        if (favoritesOnly) {
            val favoritesDataProvider = DataProviders.from(context).get(FavoritesDataProvider::class.java)
            // Narrows the tag filter with an AND that keeps only rows whose "_id" is among the
            // favorite artist ids. This looks the favorites provider up again instead of using the
            // field.
            filter = AndFilter(filter, InFilter("_id", favoritesDataProvider.getFavoriteArtistIds().toList()))
        }

        // query with order
        val query = vendorRepository.select().where(filter).orderBy(*orders)

        return query.all()
    }

    /**
     * Search vendors
     *
     * @param query String
     * @return Matching vendors
     */
    fun search(query: String): List<Vendor> {
        // When the search yields no cursor, the method returns an empty list.
        val cursor = vendorRepository.cursorSearch(query) ?: return emptyList()
        return vendorRepository.getObjectListFromCursor(cursor)
    }

    fun deleteAll() {
        vendorRepository.deleteAll()
        // Clears the "vendor" tag links together with the vendors; the Tag rows themselves are
        // left in place.
        tagLinkRepo.deleteAllTagLinks("vendor")
    }

    fun getVendor(vendorId: String): Vendor? {
        return vendorRepository.select(vendorId)
    }

    companion object {
        /**
         * The class name serves as the action string, shared by the sync broadcast and
         * INTENT_FILTER.
         */
        val ACTION: String = VendorDataProvider::class.java.name
        val INTENT_FILTER = IntentFilter(ACTION)
    }
}
