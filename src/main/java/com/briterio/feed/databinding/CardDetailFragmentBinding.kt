/*
 * Gives the card detail screen typed access to its toolbar, scroll container, image, title and
 * header texts, body, tags and more-info views. bind looks each one up once in the inflated
 * card_detail_fragment view, so the screen reads fields instead of calling findViewById again.
 * root is the view passed in, uncast, so unlike the calendar binding it accepts any View.
 */
package com.briterio.feed.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import co.novemberfive.android.ui.widget.NoveScrollView
import com.briterio.feed.R
import com.briterio.feed.view.CardBodyView
import com.briterio.tags.view.TagsFlowLayout

/**
 * View binding of layout card_detail_fragment.
 */
class CardDetailFragmentBinding private constructor(
    val root: View,
    val toolbar: Toolbar,
    val txtToolbarTitle: TextView,
    val container: NoveScrollView,
    val detailImg: ImageView,
    val titleGroup: LinearLayout,
    val txtTitle: TextView,
    val txtSubtitle: TextView,
    val txtHeaderTitle: TextView,
    val txtHeaderSubtitle: TextView,
    val detailBody: CardBodyView,
    val tagsFlowLayout: TagsFlowLayout,
    val moreInfoGroup: LinearLayout,
    val moreInfoSeparator: View,
    val btnMoreInfo: Button
) {
    /**
     * bind throws when any of the fourteen ids is missing from the view's tree. A layout change
     * that drops or renames a view therefore fails at the first bind rather than later as a null.
     * Each id is searched across the view and all its descendants, not only its direct children.
     */
    companion object {
        @JvmStatic
        fun bind(view: View): CardDetailFragmentBinding = CardDetailFragmentBinding(
            view,
            ViewCompat.requireViewById(view, R.id.toolbar),
            ViewCompat.requireViewById(view, R.id.txt_toolbar_title),
            ViewCompat.requireViewById(view, R.id.container),
            ViewCompat.requireViewById(view, R.id.detail_img),
            ViewCompat.requireViewById(view, R.id.title_group),
            ViewCompat.requireViewById(view, R.id.txt_title),
            ViewCompat.requireViewById(view, R.id.txt_subtitle),
            ViewCompat.requireViewById(view, R.id.txt_header_title),
            ViewCompat.requireViewById(view, R.id.txt_header_subtitle),
            ViewCompat.requireViewById(view, R.id.detail_body),
            ViewCompat.requireViewById(view, R.id.tags_flow_layout),
            ViewCompat.requireViewById(view, R.id.more_info_group),
            ViewCompat.requireViewById(view, R.id.more_info_separator),
            ViewCompat.requireViewById(view, R.id.btn_more_info)
        )
    }
}
