package com.briterio.base.model.api

import android.content.Context
import com.briterio.base.Configuration
import com.briterio.base.ConfigurationProvider
import com.briterio.base.model.provider.DataProviders
import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Access to the festival's API, with the settings of the app's Configuration.
 */
object Api {
    private val gson = Gson()

    @JvmStatic
    fun getGson(): Gson = gson

    @JvmStatic
    fun createRestAdapterBuilder(context: Context): Retrofit.Builder = Retrofit.Builder()
        .baseUrl(configuration(context).apiBaseUrl)
        .addConverterFactory(GsonConverterFactory.create(gson))

    @JvmStatic
    fun get(context: Context): Retrofit = createRestAdapterBuilder(context).build()

    @JvmStatic
    fun festival(context: Context): String = configuration(context).festival

    @JvmStatic
    fun edition(context: Context): String = configuration(context).edition

    @JvmStatic
    fun childEdition(context: Context): String? = configuration(context).childEdition

    private fun configuration(context: Context): Configuration =
        DataProviders.from(context).get(ConfigurationProvider::class.java).configuration
}
