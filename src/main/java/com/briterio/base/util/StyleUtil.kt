package com.briterio.base.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes

/**
 * Reads single attributes from styles, e.g. the android:textColor of a text style.
 */
object StyleUtil {

    @JvmStatic
    @ColorInt
    fun getColorFromStyle(context: Context, @StyleRes styleRes: Int, @AttrRes attr: Int, @ColorInt defaultColor: Int): Int {
        val attributes = context.obtainStyledAttributes(styleRes, intArrayOf(attr))
        try {
            return attributes.getColor(0, defaultColor)
        } finally {
            attributes.recycle()
        }
    }

    /**
     * Null when the style does not set the attribute.
     */
    @JvmStatic
    fun getDrawableFromStyle(context: Context, @StyleRes styleRes: Int, @AttrRes attr: Int): Drawable? {
        val attributes = context.obtainStyledAttributes(styleRes, intArrayOf(attr))
        try {
            return attributes.getDrawable(0)
        } finally {
            attributes.recycle()
        }
    }
}
