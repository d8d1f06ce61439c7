package com.briterio.feed.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The feed's first row, an empty container that the adapter fills with a module's widget.
 */
class WidgetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
