/*
 * Shows filter items in a horizontal snapping list and treats the item the snap helper picks as
 * the selected one. Each selection is sent to onItemSelected with the item, the title's bounds and
 * a scroll flag. Selection can come from the scroll listener (when idle, or while a drag is
 * active), from taps, from smoothScrollToPosition or from rebinding the selected row. Every path
 * goes through selectPosition, which skips a repeat of oldSelectedPosition. bind must run first to
 * install the layout manager and adapter. The side padding is measured once from the first bound
 * item.
 */
package com.briterio.calendar.view

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import co.novemberfive.android.application.util.ScreenUtils
import co.novemberfive.android.collections.bindable.adapters.BindableRecycleViewAdapter
import co.novemberfive.android.collections.collections.observable.ArrayListObservable
import co.novemberfive.android.ui.util.afterLayout
import co.novemberfive.android.ui.util.children
import com.briterio.calendar.R
import com.briterio.calendar.viewmodel.CalendarViewModel.CalendarFilterItem

class CalendarFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val snapHelper = LinearSnapHelper()
    /**
     * SNAP_TO_START lines the target item up with the start padding edge, so with the padding from
     * bind the item lands in the middle.
     */
    private val smoothScroller = object : LinearSmoothScroller(context) {
        override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
    }

    /**
     * Maps adapter positions to items in selectPosition; getOrNull means an out-of-range position
     * restyles rows but sends no callback.
     */
    private var filterItems: List<CalendarFilterItem> = emptyList()

    /**
     * Arguments: the selected item, the title's rect in the item view's parent coordinates, and
     * true for drags and taps or false for layout-driven selections.
     */
    var onItemSelected: ((CalendarFilterItem, Rect, Boolean) -> Unit)? = null

    private fun updateScrollState(doScroll: Boolean = true) {
        // Returns without selecting when the snap helper finds no view, for example when nothing
        // is laid out.
        val view = snapHelper.findSnapView(layoutManager) ?: return
        val pos = getChildAdapterPosition(view)
        selectPosition(pos, view, doScroll)
    }

    /**
     * Last selected adapter position; NO_POSITION means nothing is selected, so the next
     * selectPosition always goes through.
     */
    private var oldSelectedPosition: Int = NO_POSITION
    /**
     * Set on the first bound holder so the padding is measured only once; it is saved so a
     * restored view keeps its saved padding instead of measuring again.
     */
    private var isFetchingItemWidth = false

    init {
        snapHelper.attachToRecyclerView(this)
        // Lets items draw inside the wide side padding instead of being clipped at the padding
        // edge.
        clipToPadding = false

        addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Only the IDLE state clears this, so it stays true through SETTLING after a fling and
            // selection keeps following the motion.
            private var isDragging = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    SCROLL_STATE_IDLE -> {
                        isDragging = false
                        // The settled snap view becomes the final selection, reported with
                        // doScroll true.
                        updateScrollState()
                    }
                    SCROLL_STATE_DRAGGING -> isDragging = true
                    else -> {
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isDragging) {
                    // Scrolls that never start with a drag, such as smoothScrollToPosition, do not
                    // update selection here; they rely on the IDLE branch.
                    updateScrollState()
                }
            }
        })
    }

    fun bind(filterItems: List<CalendarFilterItem>) {
        this.filterItems = filterItems

        // Each bind replaces the layout manager and adapter, so the whole list is rebuilt.
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        val items = ArrayListObservable(filterItems)
        val adapter = object : BindableRecycleViewAdapter<CalendarFilterItem>(
            context,
            R.layout.calendar_filter_item_view,
            items
        ) {
            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                if (!isFetchingItemWidth) {
                    isFetchingItemWidth = true
                    holder.itemView.afterLayout {
                        val itemWidth = width
                        // Example: screen 1080 px and item 200 px give 440 px on each side, so an
                        // item at the start padding sits in the middle of the screen.
                        val padding = (ScreenUtils.getWidthPx(context) - itemWidth) / 2
                        with(this@CalendarFilterView) {
                            setPadding(padding, paddingTop, padding, paddingBottom)
                            // Scrolls back by the new padding so the first item shows at the
                            // padded start; the selection is then made with doScroll false.
                            scrollBy(-padding, 0)
                            updateScrollState(false)
                        }
                    }
                } else if (oldSelectedPosition == position) {
                    // If we were previously selected at this position, update selection view
                    holder.itemView.afterLayout {
                        // Clear the old position so selectPosition doesn't skip this one
                        oldSelectedPosition = NO_POSITION
                        selectPosition(position, holder.itemView, false)
                    }
                }
            }
        }
        // Selects and reports the tapped row with doScroll true before the position is cleared for
        // the scroll below.
        adapter.setItemClickListener { view, position ->
            selectPosition(position, view as View, true)
            // unset position so it will always scroll (we might try scrolling to the exact cached same position on a fresh bind)
            oldSelectedPosition = NO_POSITION
            smoothScrollToPosition(position)
        }
        this.adapter = adapter
    }

    /**
     * Skips positions that are already selected. Otherwise it starts the snap-to-start scroll and,
     * if the target row is attached, selects it at once with doScroll false. If the row is not
     * attached, the IDLE listener selects it when the scroll ends.
     */
    override fun smoothScrollToPosition(position: Int) {

        if (position == oldSelectedPosition) {
            // Already selected
            return
        }

        smoothScroller.targetPosition = position
        layoutManager?.startSmoothScroll(smoothScroller)

        // Select the child currently showing this position
        val view = children().find { child -> getChildAdapterPosition(child) == position }
            ?: return
        selectPosition(position, view, false)
    }

    private fun updateSelectionState(position: Int) {
        // Restyles only the attached children; each one is cast to CalendarFilterItemView.
        children().forEach { child ->
            child as CalendarFilterItemView

            val pos = getChildAdapterPosition(child)
            if (pos == position) {
                child.binding.txtTitle.setTextAppearance(com.briterio.base.R.style.calendar_day_selected_value)
                child.binding.txtHeader.setTextAppearance(com.briterio.base.R.style.calendar_day_selected_item)
                child.binding.txtFooter.setTextAppearance(com.briterio.base.R.style.calendar_day_selected_item)
            } else {
                child.binding.txtTitle.setTextAppearance(com.briterio.base.R.style.calendar_day_value)
                child.binding.txtHeader.setTextAppearance(com.briterio.base.R.style.calendar_day_item)
                child.binding.txtFooter.setTextAppearance(com.briterio.base.R.style.calendar_day_item)
            }
        }
    }

    private fun selectPosition(position: Int, view: View, doScroll: Boolean) {
        if (position == oldSelectedPosition) {
            // No change required.
            return
        }

        view as CalendarFilterItemView
        val bounds = Rect()
        // Example: the title sits 40 px down in its parent and 30 px of it is visible, so the
        // bounds become top 40 and bottom 70. Left and right keep the title's local visible
        // values.
        view.binding.txtTitle.getLocalVisibleRect(bounds)
        // Move the rect to the title's top position, keeping its visible height
        val visibleHeight = bounds.height()
        bounds.top = view.binding.txtTitle.top
        bounds.bottom = bounds.top + visibleHeight

        // Stored before the callback, so a callback that selects the same position again returns
        // early.
        oldSelectedPosition = position

        filterItems.getOrNull(position)?.let { item ->
            onItemSelected?.invoke(item, bounds, doScroll)
        }

        updateSelectionState(position)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putInt("selectedPos", oldSelectedPosition)
        bundle.putBoolean("isFetchingItemWidth", isFetchingItemWidth)
        bundle.putInt("paddingStart", paddingStart)
        bundle.putInt("paddingEnd", paddingEnd)
        // The super state goes inside the bundle, which is why onRestoreInstanceState unwraps it
        // from "super".
        bundle.putParcelable("super", super.onSaveInstanceState())
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as? Bundle
        super.onRestoreInstanceState(bundle?.getParcelable("super"))
        val selectedPos = bundle?.getInt("selectedPos", NO_POSITION)
        isFetchingItemWidth = bundle?.getBoolean("isFetchingItemWidth") == true
        // getInt returns 0 for a missing key, so any non-null bundle applies both calls. The
        // second call keeps the start value that the first call set.
        bundle?.getInt("paddingStart")?.let { paddingStart ->
            setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
        }
        bundle?.getInt("paddingEnd")?.let { paddingEnd ->
            setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
        }

        // Only restore a valid selected position
        if (selectedPos != null && selectedPos >= 0) {
            oldSelectedPosition = selectedPos
        }
    }

}
