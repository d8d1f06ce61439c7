package com.briterio.base.decorator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.annotation.StyleRes
import androidx.recyclerview.widget.RecyclerView
import co.novemberfive.android.application.util.ScreenUtils
import co.novemberfive.android.ui.util.children
import com.briterio.base.R
import com.briterio.base.util.StyleUtil

/**
 * Draws a separator between the rows of one group and leaves [padding] between groups. The
 * adapter tells the groups through [GroupableAdapter]; any other adapter forms one group.
 */
class GroupItemDecoration(
    context: Context,
    @StyleRes separatorStyle: Int = R.style.separator_listitem_artistlist
) : RecyclerView.ItemDecoration() {

    /** Space between two groups, in px. */
    val padding: Int = ScreenUtils.dp2px(context, 16f).toInt()

    // The separator is the style's background; a shape with a size gives its own height, else 1dp.
    private val separator = StyleUtil.getDrawableFromStyle(context, separatorStyle, android.R.attr.background)
    private val separatorHeight = separator?.intrinsicHeight?.takeIf { it > 0 }
        ?: ScreenUtils.dp2px(context, 1f).toInt().coerceAtLeast(1)

    private fun getGroupInfo(parent: RecyclerView, position: Int): GroupInfo? {
        val adapter = parent.adapter ?: return null
        return (adapter as? GroupableAdapter)?.getGroupInfo(position) ?: GroupInfo(0, adapter.itemCount - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val group = getGroupInfo(parent, position) ?: return
        outRect.bottom = when {
            position < group.lastPosition -> separatorHeight
            // No space below the last row of the list
            position < state.itemCount - 1 -> padding
            else -> 0
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val separator = separator ?: return
        parent.children().forEach { child ->
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) return@forEach
            val group = getGroupInfo(parent, position) ?: return
            if (position < group.lastPosition) {
                val top = child.bottom + child.translationY.toInt()
                separator.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + separatorHeight)
                separator.draw(canvas)
            }
        }
    }

    interface GroupableAdapter {
        fun getGroupInfo(position: Int): GroupInfo
    }

    /**
     * The adapter positions of the first and last row of the group a row belongs to.
     */
    class GroupInfo(val firstPosition: Int, val lastPosition: Int)
}
