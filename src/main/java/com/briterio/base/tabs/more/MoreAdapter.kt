/*
 * Lists an optional header row followed by one row per TabbarItem in a RecyclerView. When
 * headerImage is non-null, position 0 is the header and every later position maps to the item one
 * index lower. getItemViewType, getItem, getItemCount and getGroupInfo all apply this same offset.
 */
package com.briterio.base.tabs.more

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.novemberfive.android.orm.type.ImageSet
import com.briterio.base.decorator.GroupItemDecoration
import com.briterio.base.tabs.TabbarItem
import com.briterio.base.tabs.more.viewholder.MoreHeaderViewHolder
import com.briterio.base.tabs.more.viewholder.MoreItemViewHolder
import com.briterio.edition.model.database.entity.ItemLink

class MoreAdapter(
    private val items: List<TabbarItem>,
    private val headerImage: ImageSet?,
    private val headerImageLink: ItemLink?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), GroupItemDecoration.GroupableAdapter {
    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_ITEM = 1
    }

    override fun getItemViewType(position: Int): Int =
        if (headerImage != null && position == 0) VIEW_TYPE_HEADER
        else VIEW_TYPE_ITEM

    /**
     * With a header and three items, positions 1–3 map to items 0–2 and position 0 returns null.
     */
    fun getItem(position: Int): TabbarItem? = if (headerImage != null && position == 0) null else items[position - if (headerImage != null) 1 else 0]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_HEADER -> MoreHeaderViewHolder.create(parent)
            VIEW_TYPE_ITEM -> MoreItemViewHolder.create(parent)
            else -> throw IllegalArgumentException("Invalid view type")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header holders exist only when headerImage is non-null, and item positions never hit the
        // header slot, so both !! hold.
        if (holder is MoreHeaderViewHolder) holder.bind(headerImage!!, headerImageLink)
        else if (holder is MoreItemViewHolder) holder.bind(getItem(position)!!)
    }

    override fun getItemCount(): Int = items.size + if (headerImage != null) 1 else 0

    /**
     * The type at position 0 shows whether a header exists. With a header and three items,
     * position 0 gets GroupInfo(0, 0) and positions 1–3 get GroupInfo(1, 3).
     */
    override fun getGroupInfo(position: Int): GroupItemDecoration.GroupInfo = when (getItemViewType(0)) {
        VIEW_TYPE_HEADER -> if (position == 0) GroupItemDecoration.GroupInfo(0, 0) else GroupItemDecoration.GroupInfo(1, itemCount - 1)
        else -> GroupItemDecoration.GroupInfo(0, itemCount - 1)
    }
}
