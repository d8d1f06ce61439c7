package com.briterio.base.tabs.more.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import co.novemberfive.android.application.util.ScreenUtils
import co.novemberfive.android.orm.type.ImageSet
import co.novemberfive.android.ui.util.getActivity
import co.novemberfive.android.ui.util.onClick
import com.briterio.base.R
import com.briterio.base.util.a11yFadeInCheck
import com.briterio.base.util.getContentDescription
import com.briterio.edition.model.database.entity.ItemLink
import com.squareup.picasso.Picasso

class MoreHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(parent: ViewGroup): MoreHeaderViewHolder {
            return MoreHeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.main_view_more_header, parent, false)
            )
        }
    }

    private val imgHeader: ImageView = itemView.findViewById(R.id.img_header)

    fun bind(image: ImageSet, link: ItemLink?) {
        val context = itemView.context
        imgHeader.contentDescription = image.getContentDescription()

        // The image is as wide as the screen
        Picasso.get().cancelRequest(imgHeader)
        image.getUrl(ScreenUtils.getWidthPx(context))?.let { url ->
            Picasso
                .get()
                .load(url)
                .a11yFadeInCheck(context)
                .into(imgHeader)
        }

        // Without a link the header is just an image
        if (link != null) {
            itemView.onClick { link.executeAction(itemView.getActivity() ?: context) }
        } else {
            itemView.setOnClickListener(null)
            itemView.isClickable = false
        }
    }
}
