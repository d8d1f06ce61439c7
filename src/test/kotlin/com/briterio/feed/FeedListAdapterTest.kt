/*
 * Checks FeedListAdapter: its item ids, when its diff callback treats two cards as the same item
 * or as having the same content, and which view holder each view type gets.
 */
package com.briterio.feed

import android.widget.FrameLayout
import com.briterio.cards.model.database.entity.Card
import com.briterio.edition.model.database.entity.EditionCarouselItem
import com.briterio.feed.adapter.FeedListAdapter
import com.briterio.feed.viewholder.NewsCardViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FeedListAdapterTest {
    private val diff = FeedListAdapter.CardDiffCallback()

    @Test
    fun itemIdsTellServerIdsFromArtistIds() {
        // One card has server id "42". The other has a non-numeric server id but artist_id 42.
        launchWithCards(Card(14, "42", modified_at = "2"), Card(14, "x", artist_id = 42, modified_at = "1"))
        val adapter = FeedListAdapter(RuntimeEnvironment.getApplication())
        // Three rows, and the two cards get 421 and 422, so a server id 42 and an artist id 42
        // still get different ids.
        assertEquals(listOf(2L, 421L, 422L), (0..2).map { adapter.getItemId(it) })
    }

    @Test
    fun cardsDifferByServerIdModificationAndId2() {
        val card = Card(14, "1", modified_at = "a", id_2 = "x")
        // The same server id means the same item, whatever the title.
        assertTrue(diff.areItemsTheSame(card, card.copy(title = "other")))
        assertFalse(diff.areItemsTheSame(card, card.copy(serverId = "2")))
        assertTrue(diff.areContentsTheSame(card, card.copy(title = "other")))
        // A change in modified_at or id_2 counts as new content. With items set to an empty list,
        // a different id_2 no longer does.
        assertFalse(diff.areContentsTheSame(card, card.copy(modified_at = "b")))
        assertFalse(diff.areContentsTheSame(card, card.copy(id_2 = "y")))
        assertTrue(diff.areContentsTheSame(card, card.copy(id_2 = "y", items = emptyList<EditionCarouselItem>())))
    }

    @Test
    fun everyTypeHasItsHolderAndAnUnknownTypeThrows() {
        launchWithCards()
        val adapter = FeedListAdapter(RuntimeEnvironment.getApplication())
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // Each listed type creates a holder without throwing.
        listOf(-1, 1, 8, 10, 12, 13, 14, 16, 37, 39).forEach { adapter.onCreateViewHolder(parent, it) }
        assertTrue(adapter.onCreateViewHolder(parent, 14) is NewsCardViewHolder)
        // Type 2 has no holder, so onCreateViewHolder throws IllegalStateException with this
        // message.
        val error = runCatching { adapter.onCreateViewHolder(parent, 2) }.exceptionOrNull()
        assertEquals("No ViewHolder Found", (error as IllegalStateException).message)
    }
}
