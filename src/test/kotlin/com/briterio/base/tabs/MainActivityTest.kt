/*
 * Launches MainActivity with no edition available and expects a single, hidden News tab while the
 * feed fragment fills the content.
 */
package com.briterio.base.tabs

import android.view.View
import com.briterio.bar
import com.briterio.feed.presentation.FeedFragment
import com.briterio.launchMain
import com.briterio.shownFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun withoutAnEditionShowsTheNewsFeedAlone() {
        val activity = launchMain()

        assertEquals(1, activity.bar.menu.size())
        assertEquals("News", activity.bar.menu.getItem(0).title)
        // With one tab the bar is expected to be gone altogether, not merely shown with a single
        // item.
        assertEquals(View.GONE, activity.bar.visibility)
        assertTrue(activity.shownFragment is FeedFragment)
    }
}
