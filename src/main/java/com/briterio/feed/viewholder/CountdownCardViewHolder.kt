/*
 * Turns the card's start date into a countdown written as the body text. bind draws it once, and
 * start posts a tick on the main looper that redraws it and reposts itself every second. The tick
 * runs until stop removes it, so whoever calls start must also call stop.
 */
package com.briterio.feed.viewholder

import android.os.Handler
import android.os.Looper
import android.view.View
import com.briterio.base.R
import com.briterio.cards.model.database.entity.Card
import com.briterio.core.date.isoStringToCalendar
import java.util.concurrent.TimeUnit

/**
 * Type 8: the days, hours, minutes and seconds left until the card's start date, ticking every
 * second between start() and stop().
 */
class CountdownCardViewHolder(itemView: View) : CardViewHolder(itemView) {

    /**
     * Main looper, because the tick writes to views.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val tick = object : Runnable {
        override fun run() {
            showCountdown()
            handler.postDelayed(this, 1000)
        }
    }

    override fun bind(card: Card) {
        super.bind(card)
        showCountdown()
    }

    override fun start() {
        // Removing the tick first keeps a second start from running two ticks at once.
        handler.removeCallbacks(tick)
        handler.post(tick)
    }

    override fun stop() {
        handler.removeCallbacks(tick)
    }

    private fun showCountdown() {
        // With no start date, or one that fails to parse, the body stays as the base bind set it.
        val start = isoStringToCalendar(card?.start_date)?.timeInMillis ?: return
        // Once the start has passed, every unit stays at zero
        val left = TimeUnit.MILLISECONDS.toSeconds(start - System.currentTimeMillis()).coerceAtLeast(0)
        // With 90061 seconds left: 90061 / 86400 = 1 day, 90061 / 3600 % 24 = 25 % 24 = 1 hour,
        // 90061 / 60 % 60 = 1501 % 60 = 1 minute, and 90061 % 60 = 1 second.
        showBody(listOf(
            unit(left / 86400, R.string.news_card_countdown_days_zero, R.string.news_card_countdown_days_one, R.string.news_card_countdown_days_other),
            unit(left / 3600 % 24, R.string.news_card_countdown_hours_zero, R.string.news_card_countdown_hours_one, R.string.news_card_countdown_hours_other),
            unit(left / 60 % 60, R.string.news_card_countdown_minutes_zero, R.string.news_card_countdown_minutes_one, R.string.news_card_countdown_minutes_other),
            unit(left % 60, R.string.news_card_countdown_seconds_zero, R.string.news_card_countdown_seconds_one, R.string.news_card_countdown_seconds_other)
        ).joinToString(" "))
    }

    /**
     * Picks the zero, one or other string by count and passes count as its format argument. Only 0
     * and 1 get their own forms.
     */
    private fun unit(count: Long, zero: Int, one: Int, other: Int) =
        context.getString(when (count) { 0L -> zero; 1L -> one; else -> other }, count)

    /**
     * from(parent) inflates the default card row.
     */
    companion object : Factory<CountdownCardViewHolder>(::CountdownCardViewHolder)
}
