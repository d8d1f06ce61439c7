package com.briterio.base

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.briterio.base.view.CoreFragment
import com.briterio.settings.SettingsItem

/**
 * A feature of the app: it opens the links of its hosts and may offer widgets, settings and data
 * handling to the rest of the app.
 */
interface IModule {

    fun open(context: Context, uri: Uri, options: Bundle?): CoreFragment =
        throw IllegalArgumentException("${javaClass.name} does not open $uri")

    fun getSettingItems(context: Context): List<SettingsItem> = emptyList()

    fun handleData(context: Context, key: String, data: Map<String, Any?>) {}

    fun getWidget(context: Context, widgetId: String, container: ViewGroup, options: Bundle?): View? = null
}
