/*
 * Shows one CalendarFilterItem as three texts: header, title and footer. The collections library
 * calls bind with each item, and the binding is looked up lazily on first use.
 */
package com.briterio.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import co.novemberfive.android.collections.bindable.view.IBindableView
import com.briterio.calendar.databinding.CalendarFilterItemViewBinding
import com.briterio.calendar.viewmodel.CalendarViewModel.CalendarFilterItem

/**
 * One day of the CalendarFilterView; the root of layout calendar_filter_item_view.
 */
class CalendarFilterItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IBindableView<CalendarFilterItem> {

    /**
     * Lazy, so the children are found once, on the first access, rather than on every bind.
     * Accessing it before the layout's children are added would throw.
     */
    val binding by lazy { CalendarFilterItemViewBinding.bind(this) }

    /**
     * A null text leaves that view empty, so a reused view keeps nothing of its last item.
     */
    override fun bind(item: CalendarFilterItem) {
        binding.txtHeader.text = item.header
        binding.txtTitle.text = item.title
        binding.txtFooter.text = item.footer
    }
}
