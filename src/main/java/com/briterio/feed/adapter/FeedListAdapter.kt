/*
 * Fills a RecyclerView with one placeholder widget row followed by every card from
 * CardDataProvider, and picks a view holder from each card's numeric card_type. reloadData builds
 * that list and hands it to ListAdapter, which diffs it in the background against the previous
 * list using CardDiffCallback. The widget row is filled by CoreApp.getWidget only while its
 * container is still empty. Card rows go through CardViewHolder: bind on bind, start on attach,
 * and stop on both detach and recycle. Each attach also sends a visibility analytics event.
 */
package com.briterio.feed.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.briterio.base.CoreApp
import com.briterio.base.analytics.Analytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.cards.model.database.entity.Card
import com.briterio.cards.model.provider.CardDataProvider
import com.briterio.edition.model.database.entity.Edition
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.feed.R
import com.briterio.feed.viewholder.CardViewHolder
import com.briterio.feed.viewholder.CarouselCardViewHolder
import com.briterio.feed.viewholder.CountdownCardViewHolder
import com.briterio.feed.viewholder.FavReminderCardViewHolder
import com.briterio.feed.viewholder.InfoCardViewHolder
import com.briterio.feed.viewholder.InstagramCardViewHolder
import com.briterio.feed.viewholder.LoginCardViewHolder
import com.briterio.feed.viewholder.NewsCardViewHolder
import com.briterio.feed.viewholder.PlaylistCardViewHolder
import com.briterio.feed.viewholder.PromoCardViewHolder
import com.briterio.feed.viewholder.WidgetViewHolder

/**
 * Rows are diffed with CardDiffCallback, so a reload only rebinds cards whose server id,
 * modified_at or id_2 changed.
 */
class FeedListAdapter(private val mContext: Context) : ListAdapter<Card, RecyclerView.ViewHolder>(CardDiffCallback()) {
    private var edition: Edition? = null
    private val cardDataProvider = DataProviders.from(mContext).get(CardDataProvider::class.java)

    init {
        // Property initializers above run before this init block, so cardDataProvider is already
        // set when reloadData reads it.
        reloadData()
    }

    fun reloadData() {
        Log.d("Card", "FeedListAdapter.reloadData()")
        // The placeholder is prepended, so it always sits at position 0 and real cards start at
        // position 1, in provider order.
        submitList(listOf(Card.generatePlaceholderWidgetCard()) + cardDataProvider.all)
        edition = DataProviders.from(mContext).get(EditionDataProvider::class.java).edition
    }

    /**
     * A card with no card_type maps to -1, the widget view type. For example, card_type 14 gives
     * 14, which selects NewsCardViewHolder.
     */
    override fun getItemViewType(position: Int) = getCard(position)?.card_type?.toInt() ?: -1

    /**
     * The last digit tags which source the id came from, so the two schemes cannot collide.
     * serverId "1234" gives 12341, and artist_id 56 with no numeric server id gives 562. A server
     * id such as "-5" fails isDigitsOnly and falls back to the artist id.
     */
    override fun getItemId(position: Int): Long {
        getCard(position)?.let { card ->
            // Prefer the numeric server id when there is one
            if (!TextUtils.isEmpty(card.serverId) && TextUtils.isDigitsOnly(card.serverId)) {
                return card.serverId!!.toLong() * 10L + 1L
            }
            // Otherwise fall back on the artist id
            return card.artist_id * 10L + 2L
        }

        return super.getItemId(position)
    }

    private fun getCard(position: Int) = getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any card_type without a branch here throws, so a new card type needs its holder added
        // here before such cards reach the list.
        return when (viewType.toLong()) {
            -1L -> WidgetViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.feed_item_widget, parent, false))

            10L -> FavReminderCardViewHolder.from(parent)

            1L -> InfoCardViewHolder.from(parent)

            8L -> CountdownCardViewHolder.from(parent)

            12L -> LoginCardViewHolder.from(parent)

            13L -> InstagramCardViewHolder.from(parent)

            14L -> NewsCardViewHolder.from(parent)

            16L -> PromoCardViewHolder.from(parent)

            37L -> PlaylistCardViewHolder.from(parent)

            39L -> CarouselCardViewHolder.from(parent)

            else -> throw IllegalStateException("No ViewHolder Found")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WidgetViewHolder) {
            // A rebound widget row that already holds the widget is left alone, so the widget is
            // never added a second time.
            if ((holder.itemView as ViewGroup).childCount == 0) {
                CoreApp.from(mContext).getWidget(mContext, "com.briterio.performers", "feedwidget", holder.itemView as ViewGroup, null)
                // The row collapses to GONE when getWidget added no child, so an empty widget
                // takes no space.
                holder.itemView.visibility = (if (holder.itemView is ViewGroup)
                    if ((holder.itemView as ViewGroup).childCount != 0) View.VISIBLE else View.GONE
                else
                    View.GONE)
            }
        } else {
            val card = getCard(position)
            card?.let {
                // Holders that are not CardViewHolder get nothing bound.
                if (holder is CardViewHolder) {
                    holder.bind(it)
                }
            }
        }
    }

    /**
     * Recycling stops the holder as well as detaching, so a holder reused for another card starts
     * again only when it is next attached.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is CardViewHolder) {
            holder.stop()
        }
    }

    /**
     * This runs on every attach, so scrolling a card off and back on screen sends trackCardVisible
     * again. It is sent only when the card has both a title and a server id.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is CardViewHolder) {
            holder.start()
            // RecyclerView binds a holder before attaching it, so bind has normally set card by
            // this point.
            val card = holder.card!!

            if (card.title != null && card.serverId != null) {
                Analytics.getAnalytics().trackCardVisible(card.serverId!!, card.title!!, card.card_type.toString())
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is CardViewHolder) {
            holder.stop()
        }
    }

    class CardDiffCallback : DiffUtil.ItemCallback<Card>() {
        /**
         * Identity is the server id alone, so two cards whose serverId is null count as the same
         * item.
         */
        override fun areItemsTheSame(oldItem: Card, newItem: Card) = oldItem.serverId == newItem.serverId

        /**
         * Contents match when serverId and modified_at are equal and either id_2 is unchanged or
         * the new card has a non-null but empty items list. So a changed id_2 with empty new items
         * causes no rebind, while the same change with null items does.
         */
        override fun areContentsTheSame(oldItem: Card, newItem: Card): Boolean {
            val areNewSubItemsEmpty = (newItem.items != null && newItem.items!!.size == 0)
            val isModelTimeSame = newItem.id_2 == oldItem.id_2
            return (oldItem.serverId == newItem.serverId
                    && oldItem.modified_at == newItem.modified_at
                    && (isModelTimeSame || areNewSubItemsEmpty))
        }
    }
}
