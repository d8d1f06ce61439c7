/*
 * Keeps the locally stored interests in step with the festival API. onCreate must run first, since
 * it builds the Retrofit service and the repository in the global database that every other member
 * uses. sync pages through the remote interests and deletes or upserts each one. It gives
 * interests that are new to this device their default favorite state and can ask the interests
 * module to reset onboarding. When paging completes, it broadcasts ACTION_INTAKE_STEPS_UPDATED if
 * the stored count changed.
 */
package com.briterio.interests.provider

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.novemberfive.android.orm.util.Order
import co.novemberfive.android.orm.util.OrderBy
import co.novemberfive.android.serviceprovider.core.ServiceProvider
import co.novemberfive.android.serviceprovider.core.logging.LoggingService
import com.briterio.base.CoreApp
import com.briterio.base.IModule
import com.briterio.base.model.api.Api
import com.briterio.base.model.api.ApiResult
import com.briterio.base.model.api.PagedCall
import com.briterio.base.model.database.DatabaseStorage
import com.briterio.base.model.provider.DBDataProvider
import com.briterio.base.model.provider.DataProviders
import com.briterio.interests.api.ApiInterest
import com.briterio.interests.api.InterestsService
import com.briterio.interests.api.toInterest
import com.briterio.interests.model.Interest
import com.briterio.interests.repository.InterestsRepository
import com.briterio.performers.model.provider.FavoritesDataProvider
import retrofit2.Call
import java.util.Calendar

class InterestsDataProvider : DBDataProvider() {

    lateinit var interestsService: InterestsService
    lateinit var interestsRepository: InterestsRepository

    /** Overridden methods **/

    override fun onCreate(context: Context) {
        super.onCreate(context)

        this.interestsService = Api.createRestAdapterBuilder(context).build().create(InterestsService::class.java)

        val database = DatabaseStorage.getDatabase(context, "global", null)
        // If the repository registered for Interest is not an InterestsRepository, this cast
        // throws and onCreate fails.
        this.interestsRepository = database.getRepository(Interest::class.java) as InterestsRepository
    }

    /** Exposable methods **/
    val interests: List<Interest>
        get() = interestsRepository
                .select()
                .orderBy(OrderBy.create("priority", Order.ASC), OrderBy.create("name", Order.ASC))
                .all()

    /** Sync methods **/

    fun sync() {
        val festival = Api.festival(context)
        val edition = Api.edition(context)
        val favoritesDataProvider = DataProviders.from(context).get(FavoritesDataProvider::class.java)
        // These ids are captured before any page is applied, so later checks can tell new
        // interests from known ones and compare counts once paging completes.
        val interestIds = interests.map { it.id }

        try {
            val pagedCall = object : PagedCall<ApiInterest>(context) {
                override fun onReceivedObject(apiInterest: ApiInterest, latestLocalChangeDate: Calendar): Boolean {
                    // An interest with a deletion date, or one whose published flag is explicitly
                    // false, is removed. A null published flag counts as published.
                    if (apiInterest.deletedAt != null || apiInterest.published == false) {
                        // When there is no deletion date, as for an unpublished item, its
                        // modification date is announced instead.
                        announceModificationDate(apiInterest.deletedAt ?: apiInterest.modifiedAt)
                        interestsRepository.deleteById(apiInterest.id)
                    }
                    else {
                        announceModificationDate(apiInterest.modifiedAt)
                        val interest = apiInterest.toInterest()
                        interestsRepository.addOrReplace(interest)

                        // Interest not known before this sync: apply its default state and reset onboarding if requested
                        if (!interestIds.contains(apiInterest.id)) {
                            if (interest.defaultState) {
                                favoritesDataProvider.addFavoriteInterest(interest.id)
                            }
                            if (apiInterest.resetOnboarding == true) {
                                CoreApp.from(context).getModuleFeature("com.briterio.interests", IModule::class.java)?.handleData(context, "reset_onboarding", emptyMap())
                            }
                        }
                    }
                    // The date compared is the deletion date when it is non-empty and the
                    // modification date otherwise, and the result goes back to PagedCall.
                    return isDateBeforeModifiedDate(if (apiInterest.deletedAt.isNullOrEmpty()) apiInterest.modifiedAt else apiInterest.deletedAt, latestLocalChangeDate)
                }

                override fun getFirstPageCall(): Call<ApiResult<ApiInterest>> {
                    return interestsService.getInterests(festival, edition, 50)
                }

                override fun onCompleted() {
                    super.onCompleted()

                    val impactedInterests = interestsRepository.select().all()
                    val impactedIds = impactedInterests.map { it.id }

                    // Only the counts are compared. Going from 10 to 11 sends the broadcast, but
                    // one interest removed and another added in the same sync leaves 10 and sends
                    // nothing.
                    if (impactedIds.size != interestIds.size) {
                        LocalBroadcastManager.getInstance(context)
                                .sendBroadcast(Intent(ACTION_INTAKE_STEPS_UPDATED))
                    }
                }
            }

            pagedCall.start(context, ApiInterest::class.java, "interests")
        } catch (e: Exception) {
            // Failures while building or starting the paged call are logged and not rethrown. The
            // lookups before the try are not covered.
            ServiceProvider.get(LoggingService::class.java).log(this, e)
        }
    }

    companion object {
        const val ACTION_INTAKE_STEPS_UPDATED = "InterestsDataProvider.IntakeStepsUpdated"
    }
}
