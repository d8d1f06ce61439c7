/*
 * Fetches the festival's edition and, when one is configured, the child edition. sync stores them,
 * reloads DateFormatHelper and broadcasts ACTION, and edition and parentEdition then read from the
 * store. onCreate must run first, because it creates the service that sync calls.
 */
package com.briterio.edition.model.provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.novemberfive.android.serviceprovider.core.ServiceProvider
import co.novemberfive.android.serviceprovider.core.logging.LoggingService
import com.briterio.base.model.api.Api
import com.briterio.base.model.provider.DBDataProvider
import com.briterio.core.date.DateFormatHelper
import com.briterio.edition.model.database.entity.Edition
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

class EditionDataProvider : DBDataProvider() {

    private lateinit var editionService: EditionService

    /**
     * A getter, so the repository is looked up on each use.
     */
    private val repository
        get() = getRepository(Edition::class.java)

    override fun onCreate(context: Context) {
        super.onCreate(context)
        editionService = Api.get(context).create(EditionService::class.java)
    }

    /**
     * The child edition when the app has one and it is stored, else the festival's edition.
     */
    val edition: Edition?
        get() = Api.childEdition(context)?.let { repository.findById(it) } ?: parentEdition

    /**
     * The festival's own edition, or null while it has not been stored.
     */
    val parentEdition: Edition?
        get() = repository.findById(Api.edition(context))

    /**
     * Stores the edition and the child edition, then tells the subscribers. A failed sync is
     * logged and keeps what was stored.
     */
    fun sync() {
        try {
            val festival = Api.festival(context)
            // listOfNotNull drops a missing child edition, so one or two requests run, the parent
            // first.
            listOfNotNull(Api.edition(context), Api.childEdition(context)).forEach { id ->
                val response = editionService.getEdition(festival, id).execute()
                // Any unsuccessful response ends the whole sync. No later edition is fetched and
                // no broadcast is sent, but an edition already stored in this run stays.
                if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code()} for edition $id")
                // An empty body stores nothing and is not treated as a failure.
                response.body()?.let { repository.addOrReplace(it) }
            }
            // The dates are written in the edition's time zone
            DateFormatHelper.load(context)
            // Subscribers hear only of a sync in which every request succeeded.
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION))
        } catch (e: Exception) {
            // Any exception, network errors included, is logged instead of thrown.
            ServiceProvider.get(LoggingService::class.java).log(this, e)
        }
    }

    fun subscribe(receiver: BroadcastReceiver) {
        // A new filter on each call, matching ACTION only.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(ACTION))
    }

    fun unsubscribe(receiver: BroadcastReceiver) {
        // Takes the same receiver object that was given to subscribe.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    interface EditionService {
        @GET("festivals/{festival}/editions/{edition}")
        fun getEdition(@Path("festival") festival: String, @Path("edition") edition: String): Call<Edition>
    }

    companion object {
        val ACTION: String = EditionDataProvider::class.java.name
    }
}
