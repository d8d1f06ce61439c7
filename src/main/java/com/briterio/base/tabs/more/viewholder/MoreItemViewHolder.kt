/*
 * Displays one menu entry as a tinted icon and a title, and tapping it runs the entry's action.
 * The tint is read from a style once, when the holder is built. bind sets the local drawable if
 * there is one; when the item has an icon URL, it pads the icon and loads the remote image with
 * Picasso. Holders are recycled, so each bind clears the old image, padding and pending request
 * first.
 */
package com.briterio.base.tabs.more.viewholder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.novemberfive.android.application.util.ScreenUtils
import co.novemberfive.android.ui.util.getActivity
import com.briterio.base.R
import com.briterio.base.analytics.Analytics
import com.briterio.base.databinding.MainListitemMoreBinding
import com.briterio.base.tabs.TabbarItem
import com.briterio.base.util.a11yFadeInCheck
import com.briterio.base.util.StyleUtil
import com.squareup.picasso.Picasso
import kotlin.math.roundToInt

class MoreItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(parent: ViewGroup): MoreItemViewHolder {
            return MoreItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.main_listitem_more, parent, false)
            )
        }
    }

    private val binding = MainListitemMoreBinding.bind(itemView)

    init {
        val tintColor = StyleUtil.getColorFromStyle(
            itemView.context,
            R.style.more_icon_item,
            android.R.attr.background,
            Color.WHITE
        )
        binding.imgIcon.setColorFilter(tintColor)
    }

    fun bind(model: TabbarItem) {
        val context = itemView.context
        binding.txtTitle.setText(model.title)

        //icon
        binding.imgIcon.setImageResource(0);
        val drawable = model.getIconDrawable(itemView.context);
        if (drawable != null) {
            binding.imgIcon.setImageDrawable(drawable);
        }
        binding.imgIcon.setPadding(0, 0, 0, 0);

        Picasso.get().cancelRequest(binding.imgIcon);
        // The image is requested at 40dp in pixels and shown inside 14dp of padding on each side.
        // On a 2x screen that is an 80px request with 28px padding.
        model.iconUrl?.getUrl(ScreenUtils.dp2px(context, 40f).toInt())?.let { url ->
            val size = ScreenUtils.dp2px(context, 14f).roundToInt()
            binding.imgIcon.setPadding(size, size, size, size);

            Picasso
                .get()
                .load(url)
                .a11yFadeInCheck(context)
                .into(binding.imgIcon)
        }

        binding.root.setOnClickListener {
            // The hosting activity is used as the context when one is found; otherwise the view's
            // own context is used.
            model.executeAction(itemView.getActivity() ?: context)
            Analytics.getAnalytics().trackMenuMoreItemSelected(model.id.toString(), model.title)
        }
    }
}
