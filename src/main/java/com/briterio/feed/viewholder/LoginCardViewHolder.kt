package com.briterio.feed.viewholder

import android.view.View
import co.novemberfive.android.ui.util.getActivity
import co.novemberfive.android.ui.util.onClick
import com.briterio.cards.model.database.entity.Card
import com.briterio.identityproviders.SpotifyIdentityProvider

/**
 * Type 12: asks to sign in with Spotify; the button starts the sign-in.
 */
class LoginCardViewHolder(itemView: View) : CardViewHolder(itemView) {

    /**
     * Each holder gets its own provider, initialized with the item's context before any bind reads
     * its title or its state.
     */
    private val identityProvider = SpotifyIdentityProvider().also { it.initialize(itemView.context) }

    override fun bind(card: Card) {
        super.bind(card)
        val button = btnCard ?: return
        button.visibility = View.VISIBLE
        // The card's action_tag is the label when it is set, else the provider's title.
        button.text = card.action_tag ?: identityProvider.title
        // Nothing left to do once signed in
        button.isEnabled = !identityProvider.authenticated

        button.onClick { view ->
            val activity = view.getActivity() ?: return@onClick
            // Offline, sign-in fails at once and the button stays
            identityProvider.authenticate(activity) { _, _ -> }
            // Read again right after the call, so a sign-in that completes at once disables the
            // button straight away.
            button.isEnabled = !identityProvider.authenticated
        }
    }

    companion object : Factory<LoginCardViewHolder>(::LoginCardViewHolder)
}
