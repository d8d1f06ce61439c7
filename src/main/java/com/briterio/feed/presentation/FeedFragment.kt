/*
 * Builds the feed list in code as a RecyclerView filled by FeedListAdapter. It subscribes to card
 * syncs once the view exists and unsubscribes when the view is destroyed, and each finished sync
 * makes the adapter reload. The system bar insets become the list's padding.
 */
package com.briterio.feed.presentation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.cards.model.provider.CardDataProvider
import com.briterio.feed.R
import com.briterio.feed.adapter.FeedListAdapter
import dev.chrisbanes.insetter.Insetter

/**
 * The feed: the widget row and the stored cards, reloaded after every card sync.
 */
class FeedFragment : CoreFragment() {

    /**
     * Set in onCreateView. The receiver reads it, and the receiver is subscribed only after it is
     * set.
     */
    private lateinit var adapter: FeedListAdapter

    /**
     * One receiver per fragment, so the object given to subscribe is the same one given to
     * unsubscribe.
     */
    private val cardSyncReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            adapter.reloadData()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Stable ids tell the RecyclerView that getItemId identifies each row across reloads.
        adapter = FeedListAdapter(inflater.context).also { it.setHasStableIds(true) }
        return RecyclerView(inflater.context).also {
            // Gives the list an id, which a view needs for its state, such as the scroll position,
            // to be saved and restored.
            it.id = com.briterio.base.R.id.recyclerview
            it.setBackgroundResource(R.color.feed_background)
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
            // Without clipping, rows scroll through the inset padding instead of being cut off at
            // its edge.
            it.clipToPadding = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pairs with onDestroyView, so a fragment whose view is recreated subscribes once per
        // view.
        DataProviders.from(view.context).get(CardDataProvider::class.java).subscribe(cardSyncReceiver)
        // The cards scroll clear of the status bar and of the tab bar, whose height comes with the
        // bottom inset.
        Insetter.setOnApplyInsetsListener(view) { _, insets, _ ->
            view.updatePadding(top = insets.systemWindowInsetTop, bottom = insets.systemWindowInsetBottom)
        }
    }

    override fun onDestroyView() {
        // Ends the subscription made in onViewCreated. Without it the broadcast manager would keep
        // the receiver, and through it this fragment, after the view is gone.
        DataProviders.from(requireContext()).get(CardDataProvider::class.java).unsubscribe(cardSyncReceiver)
        super.onDestroyView()
    }
}
