/*
 * Describes where a tapped item leads. executeAction opens it either in the app's own module or as
 * a web page.
 */
package com.briterio.edition.model.database.entity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.briterio.base.CoreApp
import com.briterio.base.tabs.MainActivity
import com.briterio.webview.view.WebviewFragment

data class ItemLink(
    var action: String? = null,
    var internal_url: String? = null,
    var url: String? = null
) {

    /**
     * An internal link opens in its module; any other link with a url opens in the web view.
     */
    fun executeAction(context: Context, options: Bundle? = null) {
        // Copied to locals so the null checks below also smart-cast the values.
        val internalUrl = internal_url
        val url = url
        // The action must be exactly "internal_link" and internal_url must be set. Otherwise a set
        // url is used, and with neither nothing happens.
        if (action == "internal_link" && internalUrl != null) {
            CoreApp.from(context).open(context, Uri.parse(internalUrl), options)
        } else if (url != null) {
            // Inside MainActivity the web view is pushed in place. From any other context
            // MainActivity is started with the url as its data.
            if (context is MainActivity) {
                val fragment = WebviewFragment()
                fragment.arguments = bundleOf(WebviewFragment.URL to url)
                context.open(fragment, Uri.parse(url))
            } else {
                // NEW_TASK lets a context that is not an activity start the screen.
                context.startActivity(
                    Intent(context, MainActivity::class.java)
                        .setData(Uri.parse(url))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
    }
}
