/*
 * Maps "feed" URIs to screens: the feed itself or one card's detail. Any other host goes to
 * IModule's default open.
 */
package com.briterio.feed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.briterio.base.IModule
import com.briterio.base.view.CoreFragment
import com.briterio.feed.presentation.CardDetailFragment
import com.briterio.feed.presentation.FeedFragment

class FeedModule : IModule {
    /**
     * "feed" opens the feed, "feed/<serverId>" the detail of that card.
     */
    override fun open(context: Context, uri: Uri, options: Bundle?): CoreFragment = when {
        uri.host != HOST_FEED -> super.open(context, uri, options)
        // The options become the feed's arguments, so a flag such as CoreFragment.ShowBackButton
        // reaches it.
        uri.pathSegments.isEmpty() -> FeedFragment().also { it.arguments = options }
        else -> CardDetailFragment.newInstance(uri.pathSegments[0])
    }

    companion object {
        const val HOST_FEED = "feed"
    }
}
