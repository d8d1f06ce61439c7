/*
 * Checks the card detail screen opened from a feed link. It covers which parts show for a card
 * with every field and for bare cards, how the toolbar background fades with scrolling, and that
 * Read more runs the card's link. launchWithCards starts the app with the given cards. openDetail
 * opens the feed link for a server id, idles, and binds the shown CardDetailFragment's view so
 * fields are read by their binding names.
 */
package com.briterio.feed

import android.net.Uri
import android.view.View
import co.novemberfive.android.orm.type.ImageSet
import com.briterio.base.CoreApp
import com.briterio.base.tabs.MainActivity
import com.briterio.cards.model.database.entity.Card
import com.briterio.edition.model.database.entity.ItemLink
import com.briterio.feed.databinding.CardDetailFragmentBinding
import com.briterio.feed.presentation.CardDetailFragment
import com.briterio.idle
import com.briterio.shownFragment
import com.briterio.tags.entity.EntityTagLink
import com.briterio.tags.entity.Tag
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardDetailFragmentTest {

    /**
     * A card with an image, an HTML body, an author, one tag and a link to card 202, so every
     * optional part shows.
     */
    private val full = Card(14, "201", title = "Full", author = "Crew", start_date = "2026-06-15T10:00:00+02:00",
        body = "Short", article_body = "<p>The <b>long</b> text</p>",
        link = ItemLink("internal_link", "briterio://feed/202"),
        card_detail_image = ImageSet().apply { put("640", "http://127.0.0.1:9/none.png") },
        tagLinks = listOf(EntityTagLink().apply { tag = Tag("t1", "Line-up", "card") }))

    private fun MainActivity.openDetail(id: String): CardDetailFragmentBinding {
        // The card is chosen by the server id in the link path.
        CoreApp.from(this).open(this, Uri.parse("briterio://feed/$id"))
        idle()
        return CardDetailFragmentBinding.bind((shownFragment as CardDetailFragment).requireView())
    }

    @Test
    fun cardWithEverythingShowsImageBodyTagsAndReadMore() {
        val binding = launchWithCards(full, Card(14, "202", title = "Bare")).openDetail("201")
        with(binding) {
            assertEquals(View.VISIBLE, detailImg.visibility)
            // With an image the separate title group is hidden, and the title shows in the header
            // instead.
            assertEquals(View.GONE, titleGroup.visibility)
            assertEquals("Full", txtHeaderTitle.text.toString())
            assertEquals(true, txtHeaderSubtitle.text.endsWith(" - by Crew"))
            // The HTML body shows as styled text, so no tags remain in the plain string.
            assertEquals("The long text", detailBody.text.toString().trim())
            assertEquals(1, tagsFlowLayout.childCount)
            assertEquals(View.VISIBLE, moreInfoSeparator.visibility)
            assertEquals("Read more", btnMoreInfo.text.toString())
        }

        // Scrolling past the image turns the toolbar opaque, and back
        val activity = binding.root.context as MainActivity
        val fragment = activity.shownFragment as CardDetailFragment
        // Alpha 0 means the toolbar is fully transparent over the image. A scroll to 2000 passes
        // the image and sets 255, fully opaque.
        assertEquals(0, binding.toolbar.background.alpha)
        fragment.onScrollChanged(binding.container, 0, 2000, 0, 0)
        idle()
        assertEquals(255, binding.toolbar.background.alpha)
        // Scrolling back to the top makes it transparent again.
        fragment.onScrollChanged(binding.container, 0, 0, 0, 2000)
        idle()
        assertEquals(0, binding.toolbar.background.alpha)

        // Read more runs the link: here the detail of the other card, whose toolbar stays opaque
        binding.btnMoreInfo.performClick()
        idle()
        val next = activity.shownFragment as CardDetailFragment
        assertEquals("202", next.requireArguments().getString("id"))
        // A card without an image opens with the toolbar already opaque.
        assertEquals(255, CardDetailFragmentBinding.bind(next.requireView()).toolbar.background.alpha)
    }

    @Test
    fun cardWithNothingShowsTitleGroupOnly() {
        // Card 202 has only a title. Card 203 has only an action_tag and a link.
        val activity = launchWithCards(Card(14, "202", title = "Bare"), Card(14, "203", action_tag = "Go", link = ItemLink(url = "https://example.org")))
        with(activity.openDetail("202")) {
            assertEquals(View.GONE, detailImg.visibility)
            assertEquals(View.VISIBLE, titleGroup.visibility)
            assertEquals("Bare", txtTitle.text.toString())
            assertEquals(View.GONE, tagsFlowLayout.visibility)
            // Without a link, the whole Read more group is gone.
            assertEquals(View.GONE, moreInfoGroup.visibility)
        }
        // A link without any body: the button, without separator
        with(activity.openDetail("203")) {
            assertEquals(View.VISIBLE, moreInfoGroup.visibility)
            assertEquals(View.GONE, moreInfoSeparator.visibility)
            // The action_tag text replaces the Read more label.
            assertEquals("Go", btnMoreInfo.text.toString())
        }
    }
}
