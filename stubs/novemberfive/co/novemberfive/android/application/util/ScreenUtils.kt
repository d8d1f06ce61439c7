// Stand-in for the maker's application library (co.novemberfive.android.application): screen size helpers.
package co.novemberfive.android.application.util

import android.content.Context

object ScreenUtils {

    /** Converts density independent pixels to pixels for the screen of the context. */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    /** Width of the screen in pixels. */
    @JvmStatic
    fun getWidthPx(context: Context): Int = context.resources.displayMetrics.widthPixels
}
