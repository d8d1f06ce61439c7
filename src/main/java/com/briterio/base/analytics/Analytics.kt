package com.briterio.base.analytics

import android.util.Log

/**
 * Tracks what the user does in the app; each event is written to Logcat.
 */
class Analytics private constructor() {

    fun trackMenuItemSelected(id: String, title: String) = track("menu_item_selected", "id" to id, "title" to title)

    fun trackMenuMoreView() = track("menu_more_view")

    fun trackMenuMoreItemSelected(id: String, title: String) = track("menu_more_item_selected", "id" to id, "title" to title)

    fun trackCardVisible(serverId: String, title: String, type: String) =
        track("card_visible", "id" to serverId, "title" to title, "type" to type)

    private fun track(event: String, vararg parameters: Pair<String, String>) {
        Log.i(TAG, "$event ${parameters.joinToString { "${it.first}=${it.second}" }}".trim())
    }

    companion object {
        private const val TAG = "Analytics"
        private val analytics = Analytics()

        @JvmStatic
        fun getAnalytics(): Analytics = analytics
    }
}
