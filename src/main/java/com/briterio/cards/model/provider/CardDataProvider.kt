/*
 * Keeps the stored cards in step with the server. sync pages through the card endpoint with a
 * PagedCall, storing each live, published card and deleting each deleted or unpublished one by
 * server id. When paging completes it broadcasts ACTION locally to the receivers registered
 * through subscribe, and all reads the stored result. onCreate must run before sync, since it sets
 * the service the first page call uses.
 */
package com.briterio.cards.model.provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.novemberfive.android.orm.base.BaseRepository
import co.novemberfive.android.orm.util.Order
import co.novemberfive.android.orm.util.OrderBy
import co.novemberfive.android.serviceprovider.core.ServiceProvider
import co.novemberfive.android.serviceprovider.core.crashlogging.CrashLoggingService
import com.briterio.base.model.api.Api
import com.briterio.base.model.api.ApiResult
import com.briterio.base.model.api.PagedCall
import com.briterio.base.model.provider.DBDataProvider
import com.briterio.cards.model.api.CardService
import com.briterio.cards.model.database.entity.Card
import retrofit2.Call
import java.util.Calendar

class CardDataProvider : DBDataProvider() {

    /* PROPERTIES */
    internal lateinit var mCardService: CardService

    /**
     * A getter, so the repository is looked up on each access rather than cached.
     */
    internal val cardRepository: BaseRepository<Card>
        get() = getRepository(Card::class.java)

    /**
     * The stored cards, newest change first (by instant, whatever the dates' offsets), the order the
     * server sends them in.
     */
    val all: List<Card>
        get() = cardRepository.select().orderBy(OrderBy.create("julianday(modified_at)", Order.DESC)).all()

    /* METHODS */
    override fun onCreate(context: Context) {
        super.onCreate(context)

        // mCardService is lateinit, so using it before this line throws
        // UninitializedPropertyAccessException.
        this.mCardService = Api.get(this.context).create(CardService::class.java)
    }

    /**
     * The repository id is serverId, so this takes the server's id. It returns null when no card
     * is stored under that id.
     */
    fun findCardByServerId(id: String): Card? = cardRepository.findById(id)

    // ----------------------------------------------------------------------------
    // Data syncing
    // ----------------------------------------------------------------------------
    fun sync() {
        // Read once per sync and captured by the page call below.
        val festival: String = Api.festival(context)
        val edition: String = Api.edition(context)

        // The first page asks for 50 cards.
        val pagedCall: PagedCall<Card> = object : PagedCall<Card>(context) {
            override fun getFirstPageCall(): Call<ApiResult<Card>> = mCardService.getCards(festival, edition, 50)

            // Returns isDateBeforeModifiedDate's result for the card's latest change: deleted_at
            // when it is set, else modified_at.
            override fun onReceivedObject(card: Card, latestLocalChangeDate: Calendar?): Boolean {
                // Same rules as the vendors: only live, published cards are kept.
                if (card.deleted_at == null && card.published != false) {
                    // Each stored card reports its modified_at through announceModificationDate.
                    announceModificationDate(card.modified_at)
                    cardRepository.addOrReplace(card)
                } else {
                    // A card that is unpublished but not deleted is removed without announcing any
                    // date.
                    if (card.deleted_at != null) {
                        announceModificationDate(card.deleted_at)
                    }
                    // A card with no serverId cannot be looked up, so nothing is deleted for it.
                    card.serverId?.let { cardRepository.deleteById(it) }
                }

                // isEmpty treats an empty deleted_at as unset. For deleted_at = "" the card was
                // removed above, since "" is not null, but here it is dated by modified_at.
                val modifiedDate = if (TextUtils.isEmpty(card.deleted_at)) card.modified_at else card.deleted_at!!
                return isDateBeforeModifiedDate(modifiedDate, latestLocalChangeDate)
            }

            override fun onFailure(page: Int, error: Exception) {
                super.onFailure(page, error)
                // After the base handling, the error also goes to the crash logging service.
                ServiceProvider.get(CrashLoggingService::class.java).logException(error)
            }

            override fun onCompleted() {
                super.onCompleted()
                // Sent once, on completion, so subscribers reload once per sync rather than once
                // per card.
                LocalBroadcastManager.getInstance(this@CardDataProvider.context).sendBroadcast(Intent(ACTION))
            }
        }
        pagedCall.start(context, Card::class.java, "cards")
    }

    /**
     * Subscribe to changes on the list
     * @param receiver The receiver to call when a sync completes
     */
    fun subscribe(receiver: BroadcastReceiver) {
        // Every subscriber shares INTENT_FILTER, which matches ACTION only.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, INTENT_FILTER)
    }

    fun unsubscribe(receiver: BroadcastReceiver) {
        // Takes the same receiver object that was given to subscribe.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    companion object {
        /**
         * The class name serves as the broadcast action.
         */
        val ACTION: String = CardDataProvider::class.java.name
        val INTENT_FILTER = IntentFilter(ACTION)
    }
}
