package com.briterio.tags.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.view.isVisible
import com.briterio.base.R
import com.briterio.tags.entity.Tag
import com.google.android.material.internal.FlowLayout

/**
 * Tags as labels that wrap onto as many lines as they need; hidden when there are none.
 */
class TagsFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FlowLayout(context, attrs) {

    /**
     * @param active shows the tags in the active (selected) style instead of the default one
     */
    fun bind(tags: List<Tag>, active: Boolean) {
        // Each bind starts over, so a reused layout never keeps the tags of an earlier item.
        removeAllViews()
        tags.forEach { tag ->
            addView(TextView(context, null, 0, if (active) R.style.tag_active_title else R.style.tag_default_title).also {
                it.text = tag.name
            })
        }
        // Turning isVisible off makes the layout GONE, so an empty list takes no space.
        isVisible = tags.isNotEmpty()
    }
}
