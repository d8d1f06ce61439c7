/*
 * Holds the calendar filter item's root and its three text views. bind finds each once, so callers
 * use typed fields instead of repeated id lookups.
 */
package com.briterio.calendar.databinding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.briterio.calendar.R
import com.briterio.calendar.view.CalendarFilterItemView

/**
 * View binding of layout calendar_filter_item_view.
 */
class CalendarFilterItemViewBinding private constructor(
    val root: CalendarFilterItemView,
    val txtFooter: TextView,
    val txtHeader: TextView,
    val txtTitle: TextView
) {
    /**
     * bind casts the root to CalendarFilterItemView, so any other root throws ClassCastException.
     * requireViewById throws if an id is missing.
     */
    companion object {
        @JvmStatic
        fun bind(view: View): CalendarFilterItemViewBinding = CalendarFilterItemViewBinding(
            view as CalendarFilterItemView,
            ViewCompat.requireViewById(view, R.id.txtFooter),
            ViewCompat.requireViewById(view, R.id.txtHeader),
            ViewCompat.requireViewById(view, R.id.txtTitle)
        )
    }
}
