package com.briterio.settings

import android.view.View

/**
 * A row a module adds to the settings screen, placed by [position].
 */
data class SettingsItem(val position: Int, val title: String, val view: View)
