package com.briterio.base.tabs

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import co.novemberfive.android.orm.type.ImageSet
import com.briterio.edition.model.database.entity.EditionMenuItem
import com.briterio.edition.model.database.entity.ItemLink

/**
 * One entry of the edition's menu: a tab of the bottom bar or a row of the More screen.
 */
data class TabbarItem(
    val id: Int,
    val title: String,
    val iconName: String?,
    val iconUrl: ImageSet?,
    val position: Int,
    val link: ItemLink?
) {

    /**
     * The app's own icon for [iconName], the drawable "icon_menu_<iconName>", or null when the app
     * has none.
     */
    fun getIconDrawable(context: Context): Drawable? {
        val resId = iconName?.let { context.resources.getIdentifier("icon_menu_$it", "drawable", context.packageName) } ?: 0
        return if (resId != 0) ContextCompat.getDrawable(context, resId) else null
    }

    fun executeAction(context: Context) {
        link?.executeAction(context)
    }

    companion object {
        /**
         * Null when the item is disabled on Android or the app's version is outside its
         * android_min_version..android_max_version (a missing bound leaves that side open).
         */
        fun fromEditionMenuItem(context: Context, item: EditionMenuItem): TabbarItem? {
            val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "0"
            if (!item.android_enabled ||
                item.android_min_version?.let { compareVersions(version, it) < 0 } == true ||
                item.android_max_version?.let { compareVersions(version, it) > 0 } == true
            ) {
                return null
            }
            return TabbarItem(item.id ?: 0, item.name ?: "", item.icon_name, item.icon_image, item.priority ?: 0, item.link)
        }

        /**
         * Compares dotted versions number by number, e.g. "1.10" is after "1.9" and "1.0" equals "1".
         */
        private fun compareVersions(a: String, b: String): Int {
            val left = a.split('.').map { it.trim().toIntOrNull() ?: 0 }
            val right = b.split('.').map { it.trim().toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(left.size, right.size)) {
                val result = left.getOrElse(i) { 0 }.compareTo(right.getOrElse(i) { 0 })
                if (result != 0) return result
            }
            return 0
        }
    }
}
