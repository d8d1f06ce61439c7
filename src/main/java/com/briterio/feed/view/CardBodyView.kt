package com.briterio.feed.view

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A card's body text: HTML is rendered with its links clickable, plain text is shown as is.
 */
class CardBodyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun bind(body: String) {
        // A single '<' anywhere makes the whole body be parsed as HTML.
        if (body.contains('<')) {
            text = Html.fromHtml(body, Html.FROM_HTML_MODE_COMPACT)
            // Without LinkMovementMethod the link spans show but do not respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        } else {
            text = body
        }
    }
}
