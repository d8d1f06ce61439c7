// Stand-in for the maker's ORM library (co.novemberfive.android.orm): image URLs by width.
package co.novemberfive.android.orm.type

import android.content.Context

/** Image URLs keyed by their width in pixels, e.g. {"320": "https://…/small.png", "1080": "https://…/large.png"}. */
class ImageSet : HashMap<String, String>() {

    /** URL of the smallest image at least [width] pixels wide, else of the largest one. */
    fun getUrl(width: Int): String? {
        val sizes = entries.mapNotNull { (key, url) -> key.toIntOrNull()?.let { it to url } }.sortedBy { it.first }
        return (sizes.firstOrNull { it.first >= width } ?: sizes.lastOrNull())?.second
    }

    fun getUrl(context: Context, width: Int): String? = getUrl(width)
}
