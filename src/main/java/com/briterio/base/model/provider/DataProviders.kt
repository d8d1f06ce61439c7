package com.briterio.base.model.provider

import android.content.Context
import androidx.fragment.app.Fragment
import com.briterio.base.CoreApp

/**
 * Hands out one provider per class per app, created and onCreate'd on first use.
 */
class DataProviders private constructor(private val app: CoreApp) {

    fun <T : DataProvider> get(type: Class<T>): T = synchronized(app.dataProviders) {
        type.cast(app.dataProviders[type] ?: type.getDeclaredConstructor().newInstance().also {
            it.onCreate(app)
            app.dataProviders[type] = it
        })!!
    }

    companion object {
        @JvmStatic
        fun from(context: Context) = DataProviders(CoreApp.from(context))

        @JvmStatic
        fun from(fragment: Fragment) = from(fragment.requireContext())
    }
}
