package com.briterio.base

import com.briterio.base.model.provider.DataProvider

/**
 * The app's settings.
 */
data class Configuration(
    val apiBaseUrl: String,
    val festival: String,
    val edition: String,
    val childEdition: String?,
    val urlScheme: String
)

class ConfigurationProvider : DataProvider() {

    /**
     * Read on every access, so the system property "briterio.api.url" can point the API at
     * another server (e.g. the stand-in on this machine) at any time.
     */
    val configuration: Configuration
        get() = Configuration(
            apiBaseUrl = System.getProperty(API_URL_PROPERTY) ?: context.getString(R.string.apiBaseUrl),
            festival = context.getString(R.string.festivalRouteIdentifier),
            edition = context.getString(R.string.editionRouteIdentifier),
            childEdition = context.getString(R.string.childEditionRouteIdentifier).takeIf { it.isNotEmpty() },
            urlScheme = context.getString(R.string.urlScheme)
        )

    companion object {
        const val API_URL_PROPERTY = "briterio.api.url"
    }
}
