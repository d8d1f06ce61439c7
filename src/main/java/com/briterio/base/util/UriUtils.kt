package com.briterio.base.util

import android.content.Context
import android.net.Uri
import com.briterio.base.R

object UriUtils {

    /**
     * True for a web link on the app's own web host (e.g. "https://www.briterio.com/feed"), which
     * the app opens itself instead of showing the page.
     */
    @JvmStatic
    fun isDeeplinkUri(uri: Uri, context: Context): Boolean =
        (uri.scheme == "http" || uri.scheme == "https") &&
                uri.host.equals(context.getString(R.string.webHost), ignoreCase = true)
}
