package com.briterio.feed.viewholder

import android.view.View

// The card types that show just the card's own image, title, body and link button.

/** Type 1: an info text. */
class InfoCardViewHolder(itemView: View) : CardViewHolder(itemView) {
    /**
     * No bind override: CardViewHolder's own binding of image, title, body and link button is all
     * these types need, so each one only hands its constructor to Factory.
     */
    companion object : Factory<InfoCardViewHolder>(::InfoCardViewHolder)
}

/** Type 10: a reminder to pick favourites; its link leads to them. */
class FavReminderCardViewHolder(itemView: View) : CardViewHolder(itemView) {
    companion object : Factory<FavReminderCardViewHolder>(::FavReminderCardViewHolder)
}

/** Type 13: an Instagram post, linked to the post. */
class InstagramCardViewHolder(itemView: View) : CardViewHolder(itemView) {
    companion object : Factory<InstagramCardViewHolder>(::InstagramCardViewHolder)
}

/** Type 16: a promotion. */
class PromoCardViewHolder(itemView: View) : CardViewHolder(itemView) {
    companion object : Factory<PromoCardViewHolder>(::PromoCardViewHolder)
}

/** Type 37: a playlist, linked to where it plays. */
class PlaylistCardViewHolder(itemView: View) : CardViewHolder(itemView) {
    companion object : Factory<PlaylistCardViewHolder>(::PlaylistCardViewHolder)
}
