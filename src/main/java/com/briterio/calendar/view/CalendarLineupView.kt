/*
 * Shows performances in a vertical list. Each row gets artist data plus date text formatted
 * against the given edition day. Tapping a CalendarPerformanceView row opens that artist's page
 * through the core app's URI routing, passing the performance id. Bottom padding is worked out
 * again after every layout, from the view height and the window insets. The first visible position
 * is saved and scrolled back to when restored.
 */
package com.briterio.calendar.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import co.novemberfive.android.application.util.ScreenUtils
import co.novemberfive.android.collections.bindable.adapters.BindableRecycleViewAdapter
import co.novemberfive.android.collections.bindable.view.IBindableView
import co.novemberfive.android.collections.collections.observable.ArrayListObservable
import com.briterio.base.Configuration
import com.briterio.base.ConfigurationProvider
import com.briterio.base.CoreApp
import com.briterio.base.decorator.GroupItemDecoration
import com.briterio.base.model.provider.DataProviders
import com.briterio.calendar.R
import com.briterio.core.date.DateRes
import com.briterio.core.date.formatter.format
import com.briterio.edition.model.database.entity.EditionDate
import com.briterio.performers.model.database.entity.Performance
import com.briterio.performers.view.ArtistViewData
import com.briterio.performers.view.ArtistViewPerformanceData
import dev.chrisbanes.insetter.Insetter
import jp.wasabeef.recyclerview.animators.SlideInDownAnimator

/**
 * The rows' click listeners send taps to this view's onItemClicked.
 */
class CalendarLineupView: RecyclerView, BindableRecycleViewAdapter.ItemClickListener {


    private val smoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
    }

    val config: Configuration = DataProviders.from(context).get(ConfigurationProvider::class.java).configuration
    /**
     * Indexed by adapter position in onItemClicked; the list is replaced on each setCollection.
     */
    var collection: List<Performance>? = null
        private set

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        clipToPadding = false

        layoutManager = LinearLayoutManager(context)

        itemAnimator = SlideInDownAnimator()

        val decoration = GroupItemDecoration(context)
        addItemDecoration(decoration)

        Insetter.setOnApplyInsetsListener(this) { view, insets, initialState ->
            val bottomPadding = (measuredHeight - (ScreenUtils.getWidthPx(context) / 2) - decoration.padding).coerceAtLeast(insets.systemWindowInsetBottom + initialState.paddings.bottom)
            this.setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
        }
        requestApplyInsets()

    }

    /**
     * SNAP_TO_START scrolls until the target row's top meets the top padding edge.
     */
    override fun smoothScrollToPosition(position: Int) {
        smoothScroller.targetPosition = position
        layoutManager?.startSmoothScroll(smoothScroller)
    }
    override fun onSaveInstanceState() = Bundle().apply {
        val manager = layoutManager as? LinearLayoutManager
        // Stores -1 when the layout manager is not a LinearLayoutManager.
        putInt("firstVisiblePos", manager?.findFirstVisibleItemPosition() ?: -1)
        putParcelable("super", super.onSaveInstanceState())
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as? Bundle
        super.onRestoreInstanceState(bundle?.getParcelable("super"))
        val firstVisiblePos = bundle?.getInt("firstVisiblePos", -1)
        // Position 0 and the -1 fallback need no scroll, so only positive values are restored.
        if (firstVisiblePos != null && firstVisiblePos > 0) {
            layoutManager?.scrollToPosition(firstVisiblePos)
        }
    }

    fun setCollection(collection: List<Performance>, editionDay: EditionDate?) {
        this.collection = collection

        val items = ArrayListObservable(collection)
        // Builds a new adapter on each call; editionDay is captured for the date text.
        adapter = object : BindableRecycleViewAdapter<Performance>(context, R.layout.calendar_view_performance, items) {
            override fun onBindViewHolder(
                holder: ViewHolder,
                position: Int
            ) {
                // Read from the captured list, while the artist data comes from the adapter's own
                // copy of the same items.
                val performance = collection[position]
                val bindableView = holder.itemView as IBindableView<ArtistViewData>
                getItem(position)?.let { bindableView.bind(ArtistViewPerformanceData(it)) }
                performance.also {
                    val text = DateRes.PerformanceCalendar.format(context, performance, editionDay)
                    // Rows without txt_info skip the date text.
                    holder.itemView.findViewById<TextView?>(R.id.txt_info)?.text = text
                }
                // The position is looked up when the tap happens, so a recycled row reports its
                // current position.
                holder.itemView.setOnClickListener { view ->
                    this@CalendarLineupView.onItemClicked(view, getChildAdapterPosition(view))
                }
            }
        }

    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Runs the inset listener again so the bottom padding follows the current measured height.
        requestApplyInsets()
    }

    override fun onItemClicked(`object`: Any, position: Int) {
        // Taps on other view types are ignored.
        if (`object` is CalendarPerformanceView) {
            val core = CoreApp.from(context)
            core.open(
                context,
                core.uriBuilder
                    .setPath("artists/${collection!![position].artist_id}")
                    .setParam("performanceId", collection!![position].id.toString())
                    .setParam("tracking", "calendar")
                    .setParam("keep_current_menu_selection", "true")
                    .build(),
                null
            )
        }
    }

}
