package com.briterio.feed.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import co.novemberfive.android.application.util.ScreenUtils
import co.novemberfive.android.orm.type.ImageSet
import co.novemberfive.android.ui.util.onClick
import com.briterio.base.util.a11yFadeInCheck
import com.briterio.base.util.getContentDescription
import com.briterio.cards.model.database.entity.Card
import com.briterio.feed.R
import com.squareup.picasso.Picasso

/**
 * A feed row. Rows on the card layout (feed_item_card) show the card's image, title, body and a
 * button that runs its link; the holders of each type change what differs.
 */
abstract class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var card: Card? = null

    protected val context: Context get() = itemView.context

    /**
     * Each view may be missing from a row layout, and the ?. calls then skip that part.
     */
    protected val imgCard: ImageView? = itemView.findViewById(R.id.img_card)
    protected val txtTitle: TextView? = itemView.findViewById(R.id.txt_title)
    protected val txtBody: TextView? = itemView.findViewById(R.id.txt_body)
    protected val btnCard: Button? = itemView.findViewById(R.id.btn_card)

    open fun bind(card: Card) {
        // Kept so subclasses can read the card again after bind, as the countdown does on each
        // tick.
        this.card = card
        txtTitle?.text = card.title
        showBody(card.body)
        imgCard?.let { loadImage(it, card.image) }

        // The button runs the card's link, and is shown only when there is one
        btnCard?.isVisible = card.link != null
        // action_tag replaces the default read-more text when it is set.
        btnCard?.text = card.action_tag ?: context.getString(com.briterio.base.R.string.news_card_news_btn_readmore)
        // The listener is set again on every bind, so a reused row runs the current card's link.
        btnCard?.onClick { card.link?.executeAction(it.context) }
    }

    /**
     * Called when the row comes on screen.
     */
    open fun start() {}

    /**
     * Called when the row leaves the screen or is recycled.
     */
    open fun stop() {}

    protected fun showBody(text: CharSequence?) {
        txtBody?.text = text
        // A null or empty body hides the view instead of leaving an empty gap.
        txtBody?.isVisible = !text.isNullOrEmpty()
    }

    /**
     * The holders' companions: XxxCardViewHolder.from(parent) inflates the row and makes its holder.
     */
    open class Factory<T : CardViewHolder>(private val create: (View) -> T, private val layoutRes: Int = R.layout.feed_item_card) {
        /**
         * attachToRoot is false because the RecyclerView adds the row itself. The parent is passed
         * only for layout params.
         */
        fun from(parent: ViewGroup): T = create(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))
    }

    companion object {
        /**
         * Shows the image at screen width, or hides the view when there is none.
         */
        fun loadImage(view: ImageView, image: ImageSet?) {
            // Without an image the view is hidden, and the old drawable is not cleared.
            view.isVisible = !image.isNullOrEmpty()
            if (image.isNullOrEmpty()) return
            view.contentDescription = image.getContentDescription()
            // The URL is picked for the screen width in pixels.
            Picasso.get()
                .load(image.getUrl(view.context, ScreenUtils.getWidthPx(view.context)))
                .a11yFadeInCheck(view.context)
                .into(view)
        }
    }
}
