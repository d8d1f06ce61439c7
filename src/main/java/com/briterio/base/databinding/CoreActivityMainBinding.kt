package com.briterio.base.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.briterio.base.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * View binding of layout core_activity_main.
 */
class CoreActivityMainBinding private constructor(
    val root: View,
    val bottomNavigationView: BottomNavigationView,
    val bottomNavigationViewContainer: ViewGroup,
    val content: ViewGroup,
    val overlayBackground: View,
    val overlayContainerViewGroup: ViewGroup,
    val playerContainer: ViewGroup
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CoreActivityMainBinding =
            bind(inflater.inflate(R.layout.core_activity_main, null, false))

        @JvmStatic
        fun bind(view: View): CoreActivityMainBinding = CoreActivityMainBinding(
            view,
            ViewCompat.requireViewById(view, R.id.bottomNavigationView),
            ViewCompat.requireViewById(view, R.id.bottomNavigationViewContainer),
            ViewCompat.requireViewById(view, R.id.content),
            ViewCompat.requireViewById(view, R.id.overlayBackground),
            ViewCompat.requireViewById(view, R.id.overlayContainerViewGroup),
            ViewCompat.requireViewById(view, R.id.playerContainer)
        )
    }
}
