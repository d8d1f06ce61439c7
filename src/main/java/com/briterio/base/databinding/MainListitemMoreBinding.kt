package com.briterio.base.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.briterio.base.R

/**
 * View binding of layout main_listitem_more.
 */
class MainListitemMoreBinding private constructor(
    val root: View,
    val imgIcon: ImageView,
    val txtTitle: TextView
) {
    companion object {
        @JvmStatic
        fun bind(view: View): MainListitemMoreBinding = MainListitemMoreBinding(
            view,
            ViewCompat.requireViewById(view, R.id.imgIcon),
            ViewCompat.requireViewById(view, R.id.txtTitle)
        )
    }
}
