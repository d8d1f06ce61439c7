package com.briterio.webview.view

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.core.view.updatePadding
import com.briterio.base.R
import com.briterio.base.view.CoreFragment
import dev.chrisbanes.insetter.Insetter

/**
 * Shows the web page of argument [URL] inside the app.
 */
class WebviewFragment : CoreFragment(R.layout.webview_fragment) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = view.findViewById<WebView>(R.id.webview)
        // Links on the page open in this web view instead of a browser
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        // Without the URL argument the web view stays blank.
        arguments?.getString(URL)?.let { webView.loadUrl(it) }
        // The toolbar clears the status bar, and the page ends above the tab bar, whose height
        // comes with the bottom inset.
        Insetter.setOnApplyInsetsListener(view) { _, insets, _ ->
            view.findViewById<Toolbar>(R.id.toolbar).updatePadding(top = insets.systemWindowInsetTop)
            // The padding goes on the whole view, so the page ends above the tab bar.
            view.updatePadding(bottom = insets.systemWindowInsetBottom)
        }
    }

    companion object {
        /**
         * The key carries the class name so it cannot clash with other arguments in the bundle.
         */
        const val URL = "WebviewFragment.URL"
    }
}
