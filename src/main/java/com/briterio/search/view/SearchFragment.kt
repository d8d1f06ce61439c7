package com.briterio.search.view

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.updatePadding
import androidx.core.widget.doAfterTextChanged
import com.briterio.base.R
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.vendor.model.provider.VendorDataProvider
import dev.chrisbanes.insetter.Insetter

/**
 * Searches the vendors by name. Arguments: "term", the search term to start with, and "context",
 * where the search was started from.
 */
class SearchFragment : CoreFragment(R.layout.search_fragment_search) {
    /**
     * Looked up on first use, not when the fragment is constructed.
     */
    private val vendorDataProvider by lazy { DataProviders.from(this).get(VendorDataProvider::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ArrayAdapter<String>(view.context, android.R.layout.simple_list_item_1)
        val list = view.findViewById<ListView>(R.id.list_results)
        list.adapter = adapter
        // As on the More page, the toolbar takes the top inset and the list the bottom one, which
        // holds the tab bar's height.
        Insetter.setOnApplyInsetsListener(view) { _, insets, _ ->
            view.findViewById<Toolbar>(R.id.toolbar).updatePadding(top = insets.systemWindowInsetTop)
            list.updatePadding(bottom = insets.systemWindowInsetBottom)
        }

        val searchField = view.findViewById<EditText>(R.id.search_src_text)
        // Every change of the term searches again; an empty term lists nothing.
        searchField.doAfterTextChanged { text ->
            val term = text?.toString()?.trim().orEmpty()
            adapter.clear()
            if (term.isNotEmpty()) {
                // Vendors without a name show as blank rows.
                adapter.addAll(vendorDataProvider.search(term).map { it.name.orEmpty() })
            }
        }
        // Set after the listener is added, so a start term runs its search at once; with no term
        // the field and the list stay empty.
        searchField.setText(arguments?.getString("term"))
    }
}
