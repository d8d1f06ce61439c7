/*
 * Shows one card in full. newInstance stores the card's server id in the arguments, and
 * onViewCreated looks the card up through CardDataProvider and fills the title, a date and author
 * subtitle, the body, the tags, an optional header image and a more-info button that runs the
 * card's link action. When the header image view stays visible, the fragment listens to scrolling
 * and fades the toolbar background and toolbar title in once the scroll passes the image height
 * less the toolbar height, then fades them out again on the way back. Without an image, the
 * content is padded down below the toolbar title. Window insets pad the toolbar top and the
 * container bottom.
 */
package com.briterio.feed.presentation

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import co.novemberfive.android.application.util.ScreenUtils
import co.novemberfive.android.ui.util.afterLayout
import co.novemberfive.android.ui.widget.NoveScrollView
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.util.getContentDescription
import com.briterio.base.view.CoreFragment
import com.briterio.cards.model.provider.CardDataProvider
import com.briterio.core.date.DateRes
import com.briterio.core.date.formatter.format
import com.briterio.core.date.isoStringToCalendar
import com.briterio.feed.R
import com.briterio.feed.databinding.CardDetailFragmentBinding
import com.briterio.tags.entity.asTagList
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.ViewState
import com.briterio.cards.model.database.entity.Card

class CardDetailFragment : CoreFragment(R.layout.card_detail_fragment), NoveScrollView.OnScrollChangedListener {

    private lateinit var binding: CardDetailFragmentBinding
    private var mCard: Card? = null

    /**
     * 0 means not measured yet, and it is computed on a scroll event while it is still 0. An image
     * 600 px high under a 150 px toolbar gives 450.
     */
    private var mToolbarAlphaThreshold: Int = 0

    /**
     * Records the current toolbar state, so fades start only when the scroll crosses the threshold
     * and not on every scroll event.
     */
    private var mToolbarTransparent = true
    /**
     * This is assigned only in the branch that also registers the scroll listener, and that
     * listener is its only reader.
     */
    private lateinit var mActionBarBackgroundDrawable: Drawable

    companion object {

        /**
         * The "id" key must match the key onViewCreated reads the card's server id from.
         */
        fun newInstance(id: String): CardDetailFragment {
            val fragment = CardDetailFragment()
            val args = Bundle()
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = CardDetailFragmentBinding.bind(view)

        val context: Context = view.context

        // Bottom padding builds on the initial padding, not the current one, so repeated inset
        // dispatches do not stack up.
        Insetter.setOnApplyInsetsListener(view) { _: View, windowInsetsCompat: WindowInsetsCompat, initialInsets: ViewState ->
            binding.toolbar.updatePadding(top = windowInsetsCompat.systemWindowInsetTop)
            binding.container.updatePadding(bottom = initialInsets.paddings.bottom + windowInsetsCompat.systemWindowInsetBottom)
        }

        // Setup the card model
        arguments?.getString("id")?.let {
            mCard = DataProviders.from(context).get(CardDataProvider::class.java).findCardByServerId(it)
        }
        // With no matching card the layout is left unfilled. Every mCard!! below relies on this
        // return.
        if (mCard == null) return

        // Make sure there is an URL to navigate to
        if (mCard!!.link == null) {
            binding.moreInfoGroup.visibility = View.GONE
        } else {
            // The separator above the button is hidden when the card has neither body nor
            // article_body.
            if (mCard!!.body.isNullOrEmpty() && mCard!!.article_body.isNullOrEmpty()) {
                binding.moreInfoSeparator.visibility = View.GONE
            }

            // A null action_tag falls back to the generic read-more label.
            binding.btnMoreInfo.text = mCard!!.action_tag ?: getString(com.briterio.base.R.string.news_card_news_btn_readmore)

            binding.btnMoreInfo.setOnClickListener { openUri(context, mCard!!) }
        }

        if (mCard!!.card_detail_image.isNullOrEmpty()) {
            binding.detailImg.visibility = View.GONE
        } else {
            binding.detailImg.contentDescription = mCard!!.card_detail_image?.getContentDescription()
            // The image is requested at the screen width in pixels. DetailImageCallback then pads
            // the content below it once it has loaded.
            Picasso.get()
                    .load(mCard!!.card_detail_image!!.getUrl(context, ScreenUtils.getWidthPx(context)))
                    .into(binding.detailImg, DetailImageCallback(binding))
        }

        // A visible header image replaces the title group, whose text is shown in the header
        // instead.
        if (binding.detailImg.isVisible) {
            binding.titleGroup.visibility = View.GONE
        }

        binding.txtHeaderTitle.text = mCard!!.title
        binding.txtTitle.text = mCard!!.title
        // The subtitle is start_date formatted with the NewsCard pattern, followed by " - ", the
        // by-author label and the author when an author is set.
        val subTitle = format(DateRes.NewsCard, context, isoStringToCalendar(mCard!!.start_date))

        if (mCard!!.author.isNullOrEmpty()) {
            binding.txtSubtitle.text = subTitle
        } else {
            binding.txtSubtitle.text = subTitle + " - " + getString(com.briterio.base.R.string.news_card_detail_by_author) + " " + mCard!!.author
        }
        // The header copies the final subtitle, including the author part.
        binding.txtHeaderSubtitle.text = binding.txtSubtitle.text
        // article_body wins over body, and an empty string is bound when both are null.
        binding.detailBody.bind(mCard!!.article_body ?: mCard!!.body ?: "")

        binding.tagsFlowLayout.bind(mCard!!.tagLinks.asTagList(), false)

        // The toolbar starts fully transparent over the image, and onScrollChanged raises its
        // alpha later.
        if (binding.detailImg.isVisible) {
            mActionBarBackgroundDrawable = binding.toolbar.background
            mActionBarBackgroundDrawable.alpha = 0
            binding.container.setOnScrollChangedListener(this)
            binding.txtToolbarTitle.alpha = 0f
        } else {
            binding.txtToolbarTitle.afterLayout {
                // Content starts below the toolbar title. For example, a title 56 px high at y 24
                // gives a top padding of 80.
                binding.container.updatePadding(top = (binding.txtToolbarTitle.height + binding.txtToolbarTitle.y).toInt())
            }
        }
    }

    private class DetailImageCallback(val binding: CardDetailFragmentBinding) : Callback {

        override fun onSuccess() {
            binding.detailImg.afterLayout {
                // Padding waits for layout after the load, so the image's real height and position
                // are used.
                binding.container.updatePadding(top = (binding.detailImg.height + binding.detailImg.y).toInt())
            }
        }

        override fun onError(e: Exception?) {
        }
    }

    override fun onScrollChanged(who: ScrollView, l: Int, t: Int, oldl: Int, oldt: Int) {
        if (mToolbarAlphaThreshold == 0) {
            mToolbarAlphaThreshold = binding.detailImg.height - binding.toolbar.height
        }

        // This is true only when t has crossed the threshold since the last change. With a
        // threshold of 450 and t at 460 while transparent, the toolbar fades to opaque over 250
        // ms. Scrolling back below 450 fades it out again.
        if ((t >= mToolbarAlphaThreshold && mToolbarTransparent) || (t < mToolbarAlphaThreshold && !mToolbarTransparent)) {
            if (t >= mToolbarAlphaThreshold) { // Toolbar becomes opaque
                // The image's transition name is cleared while the toolbar is opaque and set back
                // to "imageview" when it turns transparent.
                ViewCompat.setTransitionName(binding.detailImg, null)
                binding.txtToolbarTitle.animate().alpha(1f).duration = 250
                ObjectAnimator.ofPropertyValuesHolder(mActionBarBackgroundDrawable, PropertyValuesHolder.ofInt("alpha", 255)).setDuration(250).start()
                mToolbarTransparent = false
            } else { // Toolbar becomes transparent
                ViewCompat.setTransitionName(binding.detailImg, "imageview")
                binding.txtToolbarTitle.animate().alpha(0f).duration = 250
                ObjectAnimator.ofPropertyValuesHolder(mActionBarBackgroundDrawable, PropertyValuesHolder.ofInt("alpha", 0)).setDuration(250).start()
                mToolbarTransparent = true
            }
        }
    }

    private fun openUri(context: Context, card: Card) {
        // The button is wired only when link is non-null, so the null check here only matters for
        // other callers.
        card.link?.executeAction(context, null)
    }
}
