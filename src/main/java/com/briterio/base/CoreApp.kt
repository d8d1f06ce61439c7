package com.briterio.base

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import co.novemberfive.android.serviceprovider.core.ServiceProvider
import co.novemberfive.android.serviceprovider.core.logging.LoggingService
import com.briterio.base.model.database.Database
import com.briterio.base.model.provider.DataProvider
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.tabs.MainActivity
import com.briterio.cards.model.provider.CardDataProvider
import com.briterio.core.Module
import com.briterio.core.date.DateFormatHelper
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.feed.FeedModule
import com.briterio.interests.provider.InterestsDataProvider
import com.briterio.vendor.model.provider.VendorDataProvider
import java.util.concurrent.Future
import java.util.concurrent.FutureTask

open class CoreApp : Application() {

    private val coreModule = Module()
    private val feedModule = FeedModule()

    /**
     * The modules by id, and by the link hosts they open.
     */
    private val modules: Map<String, IModule> = mapOf("com.briterio.core" to coreModule, "com.briterio.feed" to feedModule)
    private val modulesByHost: Map<String, IModule> =
        mapOf(Module.HOST_MORE to coreModule, Module.SEARCH to coreModule, FeedModule.HOST_FEED to feedModule)

    internal val dataProviders = HashMap<Class<*>, DataProvider>()
    internal val databases = HashMap<String, Database>()

    /**
     * The syncs started at launch, run one after the other on a background thread.
     */
    lateinit var syncs: Future<Unit>
        private set

    val urlScheme: String
        get() = DataProviders.from(this).get(ConfigurationProvider::class.java).configuration.urlScheme

    /**
     * Language code of the locale the app's resources use, e.g. "en".
     */
    val currentLocale: String
        get() = resources.configuration.locales[0].language

    /**
     * A new builder on every access, for links such as "briterio://artists/12?tracking=calendar".
     */
    val uriBuilder: UriBuilder
        get() = UriBuilder(urlScheme)

    override fun onCreate() {
        super.onCreate()
        DateFormatHelper.load(this)
        val task = FutureTask {
            val providers = DataProviders.from(this)
            listOf(
                { providers.get(EditionDataProvider::class.java).sync() },
                { providers.get(CardDataProvider::class.java).sync() },
                { providers.get(InterestsDataProvider::class.java).sync() },
                { providers.get(VendorDataProvider::class.java).sync() }
            ).forEach { sync ->
                // One failing sync does not keep the others from running.
                try {
                    sync()
                } catch (e: Exception) {
                    ServiceProvider.get(LoggingService::class.java).log(this, e)
                }
            }
        }
        syncs = task
        Thread(task, "CoreApp.sync").apply { isDaemon = true }.start()
    }

    /**
     * Opens the uri in the module that serves its host. A web link on the app's own host
     * opens like the app link with the same path. Returns false when no module serves it.
     */
    open fun open(context: Context, uri: Uri, options: Bundle? = null): Boolean {
        val link = if (uri.scheme == "http" || uri.scheme == "https") {
            Uri.parse(urlScheme + uri.encodedPath.orEmpty().trimStart('/') + (uri.encodedQuery?.let { "?$it" } ?: ""))
        } else {
            uri
        }
        val module = modulesByHost[link.host] ?: return false

        if (context is MainActivity) {
            context.open(module.open(context, link, options), link)
        } else {
            context.startActivity(
                Intent(context, MainActivity::class.java)
                    .setData(link)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        return true
    }

    fun getWidget(context: Context, moduleId: String, widgetId: String, container: ViewGroup, options: Bundle?): View? =
        modules[moduleId]?.getWidget(context, widgetId, container, options)

    fun <T> getModuleFeature(moduleId: String, feature: Class<T>): T? =
        modules[moduleId]?.takeIf { feature.isInstance(it) }?.let { feature.cast(it) }

    class UriBuilder(private val scheme: String) {
        private var path = ""
        private val params = mutableListOf<Pair<String, String>>()

        fun setPath(path: String) = apply { this.path = path }

        fun setParam(key: String, value: String) = apply { params += key to value }

        fun build(): Uri = Uri.parse(scheme + path).buildUpon()
            .apply { params.forEach { (key, value) -> appendQueryParameter(key, value) } }
            .build()
    }

    companion object {
        @JvmStatic
        fun from(context: Context): CoreApp = context.applicationContext as CoreApp
    }
}
