package com.briterio.base.model.provider

import android.content.Context

/**
 * Base of the app's data providers; DataProviders creates one per class and calls onCreate.
 */
open class DataProvider {
    lateinit var context: Context

    open fun onCreate(context: Context) {
        this.context = context
    }
}
