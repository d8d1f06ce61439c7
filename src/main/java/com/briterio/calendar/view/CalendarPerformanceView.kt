package com.briterio.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import co.novemberfive.android.collections.bindable.view.IBindableView
import com.briterio.calendar.R
import com.briterio.performers.view.ArtistViewData

/**
 * A performance row of the CalendarLineupView; the lineup sets the time text (txt_info) itself.
 */
class CalendarPerformanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IBindableView<ArtistViewData> {

    override fun bind(item: ArtistViewData) {
        // Only the name is set here, and the lineup fills txt_info. The child is looked up again
        // on every bind.
        findViewById<TextView>(R.id.txt_name).text = item.name
    }
}
