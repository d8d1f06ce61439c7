package com.briterio.base.databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.briterio.base.R

/**
 * View binding of layout main_fragment_menu.
 */
class MainFragmentMenuBinding private constructor(
    val root: View,
    val recyclerview: RecyclerView,
    val toolbar: Toolbar,
    val txtToolbarTitle: TextView
) {
    companion object {
        @JvmStatic
        fun bind(view: View): MainFragmentMenuBinding = MainFragmentMenuBinding(
            view,
            ViewCompat.requireViewById(view, R.id.recyclerview),
            ViewCompat.requireViewById(view, R.id.toolbar),
            ViewCompat.requireViewById(view, R.id.txt_toolbar_title)
        )
    }
}
