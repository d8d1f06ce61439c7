/*
 * Shows a carousel card: the base row binding plus a horizontal RecyclerView with its own small
 * adapter. bind filters and sorts the card's items and redraws the inner list. Each item uses the
 * card row layout at 80 percent of the screen width and runs its link on tap.
 */
package com.briterio.feed.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.novemberfive.android.application.util.ScreenUtils
import co.novemberfive.android.ui.util.onClick
import com.briterio.cards.model.database.entity.Card
import com.briterio.edition.model.database.entity.EditionCarouselItem
import com.briterio.feed.R

/**
 * Type 39: the card's title over its items in a horizontal list; a tap on an item runs its link.
 */
class CarouselCardViewHolder(itemView: View) : CardViewHolder(itemView) {

    /**
     * One adapter per holder, kept across binds so a reused row reuses it.
     */
    private val adapter = ItemAdapter()

    init {
        // The inner list is set up once, when the holder is created. requireViewById throws if the
        // layout lacks recycler_carousel.
        ViewCompat.requireViewById<RecyclerView>(itemView, R.id.recycler_carousel).let {
            it.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = adapter
        }
    }

    override fun bind(card: Card) {
        super.bind(card)
        // Items with androidEnabled false are dropped, and a null value counts as enabled.
        // sortedBy is stable, so priorities 2, 1, 2 give the second item, then the first, then the
        // third.
        adapter.items = card.items.orEmpty().filter { it.androidEnabled != false }.sortedBy { it.priority }
        // The item list is replaced wholesale with no diff, so the whole inner list is redrawn.
        adapter.notifyDataSetChanged()
    }

    /**
     * Each item is a card row (feed_item_card) showing the item's image and name.
     */
    private class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<EditionCarouselItem> = emptyList()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.feed_item_card, parent, false)
            // The next item peeks in at the edge
            view.layoutParams.width = (ScreenUtils.getWidthPx(parent.context) * 0.8f).toInt()
            // A plain holder, so onBindViewHolder looks up the views by id on every bind.
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            ViewCompat.requireViewById<TextView>(holder.itemView, R.id.txt_title).text = item.name
            // loadImage hides the image view when the item has no image.
            loadImage(ViewCompat.requireViewById(holder.itemView, R.id.img_card), item.image)
            // An item without a link still takes the tap but does nothing.
            holder.itemView.onClick { item.link?.executeAction(it.context) }
        }
    }

    /**
     * CarouselCardViewHolder.from(parent) inflates feed_item_carousel instead of the default card
     * row.
     */
    companion object : Factory<CarouselCardViewHolder>(::CarouselCardViewHolder, R.layout.feed_item_carousel)
}
