/*
 * Shows the current edition's enabled menu items past the first four as a grouped list under a
 * toolbar. When the view is created, it converts those items, drops the ones that fail conversion
 * and sorts the rest by title. If none are left, it navigates back; otherwise it hands them to
 * MoreAdapter with the edition's header image and link. Window insets pad the toolbar and the
 * list, and every start records an analytics view.
 */
package com.briterio.base.tabs.more

import android.os.Bundle
import android.view.View
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import com.briterio.base.R
import com.briterio.base.analytics.Analytics
import com.briterio.base.databinding.MainFragmentMenuBinding
import com.briterio.base.decorator.GroupItemDecoration
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.tabs.TabbarItem
import com.briterio.base.view.CoreFragment
import com.briterio.core.viewBinding
import com.briterio.edition.model.provider.EditionDataProvider
import dev.chrisbanes.insetter.Insetter

class MoreFragment : CoreFragment(R.layout.main_fragment_menu) {
    private val editionDataProvider by lazy { DataProviders.from(this).get(EditionDataProvider::class.java) }
    private val binding by viewBinding { MainFragmentMenuBinding.bind(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.txtToolbarTitle.setText(R.string.more_title);
        val edition = editionDataProvider.edition
        // Only the menu items past the first four are listed here
        val moreItems = edition?.enabled_menu_items
            ?.map { TabbarItem.fromEditionMenuItem(view.context, it) }
            ?.filterNotNull()
            ?.takeIf { it.size > 4 }
            ?.let { it.subList(4, it.size) }
            ?.sortedBy { it.title }

        // This is null for a missing edition and also when four or fewer items convert. In both
        // cases the screen goes back instead of showing an empty list.
        if (moreItems == null) {
            activity?.onBackPressedDispatcher?.onBackPressed();
            return;
        }
        binding.recyclerview.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerview.addItemDecoration(
            GroupItemDecoration(
                view.context,
                separatorStyle = R.style.separator_listitem_more
            )
        )
        // edition is non-null here, since a null edition would have made moreItems null and returned
        // above.
        binding.recyclerview.adapter = with(edition) {
            MoreAdapter(
                moreItems,
                more_header_image,
                more_header_link,
            )
        }
        // The top inset pads the toolbar and the bottom inset pads the list, so the last row can
        // scroll clear of the bottom inset.
        Insetter.setOnApplyInsetsListener(view) { _, insets, _ ->
            binding.toolbar.updatePadding(top = insets.systemWindowInsetTop)
            binding.recyclerview.updatePadding(bottom = insets.systemWindowInsetBottom)
        }
    }

    override fun onStart() {
        super.onStart()
        Analytics.getAnalytics().trackMenuMoreView()
    }
}
