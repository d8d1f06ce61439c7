/*
 * Binds a news card: after the shared card binding, the body is replaced by the card's formatted
 * start date, the link button is hidden, and a tap anywhere on the row opens the item's detail
 * page.
 */
package com.briterio.feed.viewholder

import android.view.View
import co.novemberfive.android.ui.util.onClick
import com.briterio.base.CoreApp
import com.briterio.cards.model.database.entity.Card
import com.briterio.core.date.DateRes
import com.briterio.core.date.formatter.format
import com.briterio.core.date.isoStringToCalendar

/**
 * Type 14: a news item with image, title and date; a tap opens its detail.
 */
class NewsCardViewHolder(itemView: View) : CardViewHolder(itemView) {

    override fun bind(card: Card) {
        super.bind(card)
        // The ISO start_date is parsed to a calendar, then formatted in the NewsCard date style.
        showBody(format(DateRes.NewsCard, context, isoStringToCalendar(card.start_date)))
        btnCard?.visibility = View.GONE

        itemView.onClick {
            val app = CoreApp.from(it.context)
            // The detail is addressed by server id, so serverId 42 opens path "feed/42".
            app.open(it.context, app.uriBuilder.setPath("feed/${card.serverId}").build())
        }
    }

    companion object : Factory<NewsCardViewHolder>(::NewsCardViewHolder)
}
