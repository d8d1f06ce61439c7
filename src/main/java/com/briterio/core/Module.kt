/*
 * Maps a module URI to a fragment by its host, and offers a language settings row. `open` gives
 * `MoreFragment` for "more" and `SearchFragment` for "search", copying the `context` and `term`
 * query values into the arguments; any other host goes to the `IModule` default. `getSettingItems`
 * adds a row only on Android 13+ when more than one locale is configured; tapping it opens the
 * system's per-app language screen.
 */
package com.briterio.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.widget.TextView
import co.novemberfive.android.ui.util.onClick
import com.briterio.base.CoreApp
import com.briterio.base.IModule
import com.briterio.base.R
import com.briterio.base.tabs.more.MoreFragment
import com.briterio.base.view.CoreFragment
import com.briterio.search.view.SearchFragment
import com.briterio.settings.SettingsItem
import java.util.Locale

class Module: IModule {
	override fun open(context: Context, uri: Uri, options: Bundle?): CoreFragment = when {
		uri.host == HOST_MORE ->
			MoreFragment().also {
				it.arguments = options
			}
		uri.host == SEARCH ->
			SearchFragment().also {
				// Falling back to a new `Bundle` keeps `arguments` non-null, so the `putString`
				// calls below are never skipped.
				it.arguments = options ?: Bundle()
				uri.getQueryParameter("context")?.let { ctx -> it.arguments?.putString("context", ctx) }
				uri.getQueryParameter("term")?.let { term -> it.arguments?.putString("term", term) }
			}

		else -> super.open(context, uri, options)
	}

	/**
	 * Splits only on ", " exactly, so "en, fr" gives two locales and shows the row, while "en" or
	 * a blank string yields no items.
	 */
	override fun getSettingItems(context: Context) = (context.getString(R.string.supportedLocales)
		.takeIf { it.isNotBlank() }
		?.split(", ")
		?: emptyList())
		// The per-app language screen only exists from Android 13 on
		.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && it.size > 1 }
		?.let {
			val view = LayoutInflater.from(context).inflate(R.layout.core_li_language_settings, null, false)
			val locale = CoreApp.from(context).currentLocale
			view.findViewById<TextView>(R.id.txtCurrentLocale).text = locale.uppercase(Locale.ROOT)

			view.onClick {
				// Create intent to open app-specific language settings
				val intent = Intent(Settings.ACTION_APP_LOCALE_SETTINGS).apply {
					data = Uri.parse("package:${it.context.packageName}")
					// Needed because `context` may not be an Activity, which cannot start an
					// activity without a new task.
					addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				}

				// Launch the settings screen
				context.startActivity(intent)
			}

			listOf(SettingsItem(5, context.getString(R.string.settings_section_systemsettings_title), view))
		}
		?: emptyList()

	companion object {
		const val HOST_MORE = "more"
		const val SEARCH = "search"
	}
}
