/*
 * Checks the feed tab end to end: what an empty feed holds, how stored cards are ordered and
 * typed, the carousel order, the reload when the card sync broadcasts, the countdown timer, and
 * opening a card's detail. feed() asserts that a FeedFragment is shown and returns its list. title
 * reads a row's title through the holder at an adapter position, so that row must be laid out.
 * Rows are read only after the looper is idled.
 */
package com.briterio.feed

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.briterio.bar
import com.briterio.base.R
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.tabs.MainActivity
import com.briterio.base.tabs.MainScreen.TAB2
import com.briterio.base.tabs.MainScreen.menuItem
import com.briterio.base.tabs.MainScreen.storeEdition
import com.briterio.cards.model.database.entity.Card
import com.briterio.cards.model.provider.CardDataProvider
import com.briterio.edition.model.database.entity.EditionCarouselItem
import com.briterio.feed.adapter.FeedListAdapter
import com.briterio.feed.presentation.CardDetailFragment
import com.briterio.feed.presentation.FeedFragment
import com.briterio.feed.viewholder.CountdownCardViewHolder
import com.briterio.idle
import com.briterio.idleUntil
import com.briterio.shownFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FeedTest {

    private fun MainActivity.feed(): RecyclerView {
        // Fails here with an assertion if another screen is shown.
        assertTrue(shownFragment is FeedFragment)
        return findViewById(R.id.recyclerview)
    }

    private fun RecyclerView.title(position: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.txt_title).text.toString()

    @Test
    fun emptyFeedHoldsOnlyTheHiddenWidgetRow() {
        val list = launchWithCards().feed()
        // Even with no cards, position 0 holds a row, kept GONE.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0)!!.itemView.visibility)
    }

    @Test
    fun storedCardsShowByTypeNewestFirstAndReloadAfterSync() {
        // The News tab links to the feed, which makes the feed the first tab.
        storeEdition(listOf(menuItem(1, "News", "briterio://feed"), menuItem(2, "Line-up", TAB2)))
        // Late is 11:00 UTC and Early is 10:00 UTC once its +02:00 offset is applied, so the order
        // must come from instants, not from string order.
        val activity = launchWithCards(
            Card(14, "1", title = "News", start_date = "2026-06-15T10:00:00+02:00", modified_at = "2026-06-15T10:00:00+02:00"),
            Card(39, "2", title = "Carousel", modified_at = "2026-06-14T10:00:00+02:00",
                items = listOf(EditionCarouselItem(1, "B", priority = 2), EditionCarouselItem(2, "A", priority = 1))),
            Card(1, "3", title = "Info", body = "Hello", modified_at = "2026-06-16T10:00:00+02:00"),
            // An hour later in time than "Early", although its text sorts before it
            Card(1, "5", title = "Late", modified_at = "2026-06-13T11:00:00Z"),
            Card(1, "6", title = "Early", modified_at = "2026-06-13T12:00:00+02:00"))
        val list = activity.feed()
        val adapter = list.adapter as FeedListAdapter
        // Position 0 is the type -1 row, followed by each card's own type in feed order.
        assertEquals(listOf(-1, 1, 14, 39, 1, 1), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
        // After the leading row, cards are ordered by modified_at, newest first.
        assertEquals(listOf("Info", "News", "Carousel", "Late", "Early"), adapter.currentList.drop(1).map { it.title })

        // The last cards scroll clear of the tab bar
        assertEquals(View.VISIBLE, activity.bar.visibility)
        // The bottom padding equals the height of the tab bar.
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen.core_bottom_height), list.paddingBottom)

        // The carousel lists its items by priority
        val items = list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<RecyclerView>(com.briterio.feed.R.id.recycler_carousel)
        // The nested list is measured and laid out by hand so its holders exist before they are
        // read.
        items.measure(0, 0); items.layout(0, 0, 1000, 1000)
        // A has priority 1, so it comes first although it is stored second.
        assertEquals("A", items.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.txt_title).text)

        // A new card shows once the card sync reports
        DataProviders.from(activity).get(CardDataProvider::class.java).getRepository(Card::class.java)
            .addOrReplace(Card(8, "4", title = "Countdown", start_date = "2100-01-01T00:00:00Z", modified_at = "2026-06-17T10:00:00+02:00"))
        // A local broadcast of CardDataProvider.ACTION is what the feed reloads on.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent(CardDataProvider.ACTION))
        // Waits for the leading row plus six cards.
        idleUntil { adapter.itemCount == 7 }
        assertEquals(7, adapter.itemCount)
        // Countdown has the newest modified_at, so it lands at position 1.
        list.scrollToPosition(0)
        idle()
        assertEquals("Countdown", list.title(1))

        // The countdown ticks while it is on screen, and not after stop()
        val countdown = list.findViewHolderForAdapterPosition(1) as CountdownCardViewHolder
        val text = countdown.itemView.findViewById<TextView>(R.id.txt_body)
        // A start far in the future gives a running count. The optional "s" accepts singular
        // hours, minutes and seconds.
        assertTrue(text.text.matches(Regex("\\d+ days \\d+ hours? \\d+ minutes? \\d+ seconds?")))
        // Moving the start into the past makes the next tick show all zeros.
        countdown.card!!.start_date = "2000-01-01T00:00:00Z"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("0 days 0 hours 0 minutes 0 seconds", text.text)
        // After stop(), a future start is no longer picked up: two more seconds leave the zeros in
        // place.
        countdown.stop()
        countdown.card!!.start_date = "2100-01-01T00:00:00Z"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("0 days 0 hours 0 minutes 0 seconds", text.text)
    }

    @Test
    fun tappingANewsCardOpensItsDetail() {
        val activity = launchWithCards(Card(14, "7", title = "News"))
        // Position 1 is the first card, after the leading row.
        activity.feed().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertEquals("7", (activity.shownFragment as CardDetailFragment).requireArguments().getString("id"))
    }
}
