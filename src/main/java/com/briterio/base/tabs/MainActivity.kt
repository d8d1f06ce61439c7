/*
 * Hosts the app's tabbed shell: a bottom navigation bar built from the current edition's menu
 * items, one content container where fragments replace each other, an optional mini player and an
 * overlay layer. onCreate styles the bar and builds the menu through updateMenu. It then routes
 * the launch intent to a notification link, a deep link, a web page or the first tab, and installs
 * an insets listener that reserves room for the bar and player. The menu is rebuilt whenever the
 * edition provider broadcasts between onStart and onStop. open is the entry point for showing a
 * fragment: it matches the URI against listItems and the menu state to either reset the back stack
 * and select a tab, or stack the fragment on top with a back button.
 */
package com.briterio.base.tabs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.size
import androidx.fragment.app.FragmentManager
import co.novemberfive.android.application.util.ScreenUtils
import co.novemberfive.android.serviceprovider.core.ServiceProvider
import co.novemberfive.android.serviceprovider.core.crashlogging.CrashLoggingService
import co.novemberfive.android.ui.util.onClick
import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.base.analytics.Analytics
import com.briterio.base.databinding.CoreActivityMainBinding
import com.briterio.base.model.api.Api
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.tabs.more.MoreFragment
import com.briterio.base.util.StyleUtil
import com.briterio.base.util.UriUtils
import com.briterio.base.util.equalBundles
import com.briterio.base.util.getNavBottomCompat
import com.briterio.base.view.CoreActivity
import com.briterio.base.view.CoreFragment
import com.briterio.edition.model.database.entity.Edition
import com.briterio.edition.model.database.entity.ItemLink
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.webview.view.WebviewFragment
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import dev.chrisbanes.insetter.doOnApplyWindowInsets
import kotlin.math.min

class MainActivity : CoreActivity() {

    /**
     * Menu items last applied to the bar, sorted by position; null until updateMenu first runs.
     * For the visible tabs, an item's index here is also its menu item id and order, which open
     * and findCorrespondingMenuItemIndex rely on.
     */
    private var listItems: List<TabbarItem>? = null
    private lateinit var binding: CoreActivityMainBinding
    /**
     * Icon loads in flight are held here so the targets stay strongly referenced while Picasso
     * loads; each target removes itself on success or failure.
     */
    private val picassoTargets: MutableList<Target> = mutableListOf()

    private val editionDataProvider by lazy {
        DataProviders.from(this).get(EditionDataProvider::class.java)
    }

    /**
     * Rebuilds the menu when the edition provider signals a sync; registered only between onStart
     * and onStop.
     */
    private val editionSyncReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            updateMenu()
        }
    }

    /**
     * Single news tab pointing at the app's own "feed" URI, used when the edition is missing or
     * yields no usable items; as the only item it also hides the bar in updateMenu.
     */
    private val fallbackMenu by lazy {
        val title = getString(R.string.general_menu_news_title)
        val link = ItemLink(
            action = "internal_link",
            internal_url = "${CoreApp.from(this).urlScheme}feed"
        )

        listOf(TabbarItem(
            1,
            title,
            "feed",
            null,
            position = 1,
            link = link)
        )
    }

    /**
     * The container around the bar, not the bar itself; animateBottomView slides this view.
     */
    val bottomTabView : ViewGroup
        get() = binding.bottomNavigationViewContainer

    val overlayContainer : ViewGroup
        get() = binding.overlayContainerViewGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CoreActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The callback starts disabled and is only enabled by open while a tab other than the
        // first is checked.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        val activeTextColor = StyleUtil.getColorFromStyle(
            this, R.style.menu_icon_title_active, android.R.attr.textColor, Color.WHITE
        )
        val inactiveTextColor = StyleUtil.getColorFromStyle(
            this, R.style.menu_icon_title_inactive, android.R.attr.textColor, Color.WHITE
        )
        val backgroundDrawable = StyleUtil.getDrawableFromStyle(this, R.style.tabbar_container, android.R.attr.background)
        // The selected state comes first so every other state falls through to the empty set and
        // gets the inactive color.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        )
        val colors = intArrayOf(
            activeTextColor,
            inactiveTextColor
        )
        val colorList = ColorStateList(states, colors)

        binding.bottomNavigationView.background = backgroundDrawable
        binding.bottomNavigationView.itemTextColor = colorList
        binding.bottomNavigationView.itemIconTintList = colorList
        binding.bottomNavigationView.itemTextAppearanceActive = R.style.menu_icon_title_active
        binding.bottomNavigationView.itemTextAppearanceInactive = R.style.menu_icon_title_inactive
        binding.bottomNavigationView.setItemTextAppearanceActiveBoldEnabled(false)

        // The menu has to exist before routing, because the fallbacks below run the first item's
        // action.
        val menuItems = updateMenu()

        // A URI comes from the intent data, or else from the "openPage" string extra.
        var data = intent.data

        if (data == null) {
            data = intent.getStringExtra("openPage")?.let {
                Uri.parse(it)
            }
        }

        // Notification payload carried as JSON for an ItemLink; malformed JSON is logged and
        // treated as absent.
        val rawLink = intent.getStringExtra("Notification.Extra.RawLink")

        val link : ItemLink? = rawLink?.let {
            try {
                Api.getGson().fromJson(rawLink, ItemLink::class.java)
            } catch (e: Exception) {
                ServiceProvider.get(CrashLoggingService::class.java).logException(e)
                null
            }
        }

        // A notification link wins over any URI; the extra is removed so a later relaunch with the
        // same intent does not run it again.
        if (link != null) {
            link.executeAction(this)
            intent.removeExtra("Notification.Extra.RawLink")
        } else if (data != null) {
            // Only plain web URLs that UriUtils does not recognise as app deep links go to the web
            // view; everything else goes to CoreApp.open.
            if ((data.scheme == "http" || data.scheme == "https") && !UriUtils.isDeeplinkUri(data, this)) {
                // When the deeplink is a webpage, open it in a webview
                val fragment = WebviewFragment()
                val parameters = Bundle()
                parameters.putString("WebviewFragment.URL", data.toString())
                fragment.arguments = parameters

                open(fragment, data)
                // Remove the data so it is not used again the next time the activity is launched (via launcher)
                intent.data = null
            } else if (!CoreApp.from(this).open(this, data)) {
                // CoreApp.open returns false when it does not handle the URI, and the first tab's
                // action runs instead.
                menuItems.firstOrNull()?.executeAction(this)
            }

        } else {
            // With neither a link nor a URI, the first tab is shown; menuItems is never empty
            // because of the fallback menu.
            menuItems.firstOrNull()?.executeAction(this)
        }

        // Keeps the bottom navigation view from applying the window insets itself
        binding.bottomNavigationView.doOnApplyWindowInsets { _, _, _ -> }

        // The bar container absorbs the system bottom inset as padding, while the content below
        // gets insets enlarged by the bar and player heights. For example, with a 48px system
        // inset, a visible bar of 147px and no player, content children see a bottom inset of
        // 195px.
        ViewCompat.setOnApplyWindowInsetsListener(binding.content) { _, windowInsets ->

            binding.bottomNavigationViewContainer.setPadding(
                binding.bottomNavigationViewContainer.paddingLeft,
                binding.bottomNavigationViewContainer.paddingTop,
                binding.bottomNavigationViewContainer.paddingRight,
                windowInsets.systemWindowInsetBottom
            )

            // A hidden bar (one menu item) reserves no space.
            val bottomBarHeight = if (binding.bottomNavigationView.visibility == View.VISIBLE) {
                resources.getDimensionPixelSize(R.dimen.core_bottom_height)
            } else {
                0
            }

            // The player height is read at inset time, so the insets are re-requested once the
            // player's visibility is set.
            val playerHeight = if (binding.playerContainer.isVisible) {
                binding.playerContainer.height
            } else {
                0
            }

            val finalBottomInset = bottomBarHeight + playerHeight

            val finalWindowInsetsCompat = WindowInsetsCompat.Builder(
                windowInsets.replaceSystemWindowInsets(
                    windowInsets.systemWindowInsetLeft,
                    windowInsets.systemWindowInsetTop,
                    windowInsets.systemWindowInsetRight,
                    windowInsets.systemWindowInsetBottom + finalBottomInset
                )
            )

            // The navigation bar inset type is raised by the same amount, so children reading
            // either the legacy system inset or navigationBars() get the same bottom value.
            val navigationBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            finalWindowInsetsCompat.setInsets(
                WindowInsetsCompat.Type.navigationBars(),
                Insets.of(
                    navigationBarInsets.left,
                    navigationBarInsets.top,
                    navigationBarInsets.right,
                    navigationBarInsets.bottom + finalBottomInset
                ))

            finalWindowInsetsCompat.build()
        }

        // Check the player state
        val player = CoreApp.from(this).getWidget(this, "com.briterio.musicplayer", "miniplayer", binding.playerContainer, null)
        // getWidget returns null when no mini player is available, and the container is then
        // removed from layout.
        binding.playerContainer.visibility = if (player != null) View.VISIBLE else View.GONE

        // Re-dispatch insets now that bar and player visibility are both known.
        binding.root.requestApplyInsets()
    }

    private fun updateMenu(): List<TabbarItem> {
        // Items TabbarItem cannot build from the edition are dropped; an empty or missing result
        // falls back to the single feed tab.
        val edition: Edition? = editionDataProvider.edition
        val menuItems =
            edition?.enabled_menu_items?.mapNotNull { TabbarItem.fromEditionMenuItem(this, it) }
                ?.sortedBy { it.position }
                ?.takeIf { it.isNotEmpty() } ?: fallbackMenu

        // Worked with maxItemCount 5: exactly 5 items give 5 tabs; 3 items give a count of 4,
        // capped to 3 by the subList below; 7 items give 4 tabs plus the More item added further
        // down.
        var menuItemsCount = menuItems.size
        if (menuItemsCount != binding.bottomNavigationView.maxItemCount) {
            menuItemsCount = binding.bottomNavigationView.maxItemCount - 1
        }

        when {
            binding.bottomNavigationView == null -> return menuItems
            // A single item needs no navigation, so the bar is hidden.
            menuItems.size <= 1 -> binding.bottomNavigationView.visibility = View.GONE
            else -> binding.bottomNavigationView.visibility = View.VISIBLE
        }

        // Bar visibility changes the bottom inset computed in onCreate's listener.
        binding.root.requestApplyInsets()

        // The bar is cleared and rebuilt only when the item list differs by List equality, so
        // repeated sync broadcasts with the same items keep the current selection.
        if (listItems != menuItems) {
            listItems = menuItems

            binding.bottomNavigationView.menu.clear()
            // Each tab uses its list index as both id and order, which lets open compare
            // selectedItemId with an index from listItems.
            menuItems.subList(0, min(menuItemsCount, menuItems.size)).forEachIndexed { index: Int, item: TabbarItem ->
                val menuItem = binding.bottomNavigationView.menu.add(Menu.NONE, index, index, item.title)
                menuItem.icon = item.getIconDrawable(this)

                // The local icon is shown first and replaced by the remote image once Picasso
                // loads it at the pixel size of 40dp; a failed load keeps the local icon.
                item.iconUrl?.getUrl(ScreenUtils.dp2px(this, 40f).toInt())?.let {
                    val picassoTarget = object : Target {
                        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
                            picassoTargets.remove(this)
                            menuItem.icon = BitmapDrawable(resources, bitmap)
                        }

                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                            picassoTargets.remove(this)
                        }

                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                        }
                    }
                    picassoTargets.add(picassoTarget)
                    Picasso.get().load(it).into(picassoTarget)
                }

                // Tapping runs the item's action, which usually reaches open, checks the item and
                // tracks the selection.
                menuItem.setOnMenuItemClickListener { clickedItem ->
                    item.executeAction(this)
                    clickedItem.isChecked = true

                    Analytics.getAnalytics().trackMenuItemSelected(item.id.toString(), item.title)

                    true
                }
            }

            // When items overflow, the last slot (id maxItemCount - 1) becomes More, which opens
            // MoreFragment under the app's "more" URI.
            if (menuItems.size > binding.bottomNavigationView.maxItemCount) {
                val index = binding.bottomNavigationView.maxItemCount - 1
                val menuItem = binding.bottomNavigationView.menu.add(Menu.NONE, index, index, R.string.more_title)
                menuItem.setIcon(R.drawable.icon_menu_more)
                menuItem.setOnMenuItemClickListener { clickedItem ->
                    clickedItem.isChecked = true

                    val fragment: CoreFragment = MoreFragment()
                    val uri = Uri.parse("${CoreApp.from(this).urlScheme}more")
                    open(fragment, uri)

                    true
                }
            }
        }

        return menuItems
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Same URI sources as onCreate, but without the web view branch or a first-tab fallback.
        var data = intent.data

        if (data == null) {
            data = intent.getStringExtra("openPage")?.let {
                Uri.parse(it)
            }
        }

        if (data != null) {
            CoreApp.from(this).open(this, data)
        }

        // The notification link runs whether or not a URI was opened above.
        intent.getStringExtra("Notification.Extra.RawLink")?.let {
            val link: ItemLink? = try {
                Api.getGson().fromJson(it, ItemLink::class.java)
            } catch (e: Exception) {
                ServiceProvider.get(CrashLoggingService::class.java).logException(e)
                null
            }
            link?.executeAction(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so menu rebuilds only happen while the activity is visible.
        editionDataProvider.subscribe(editionSyncReceiver)
    }

    override fun onStop() {
        super.onStop()
        editionDataProvider.unsubscribe(editionSyncReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops references to pending icon loads; their callbacks no longer matter once the
        // activity is gone.
        picassoTargets.clear()
    }

    /**
     * Shows fragment in the content container, using uri to decide between selecting a tab with an
     * empty back stack and pushing the fragment on top of the current one.
     */
    fun open(fragment: CoreFragment, uri: Uri) {

        // The fragment is skipped when one of the same class is already shown with equal
        // arguments, or when both have no arguments; an existing fragment with arguments never
        // matches a new one without them.
        if (supportFragmentManager.findFragmentById(R.id.content)?.let {
                it.javaClass == fragment.javaClass &&
                        (it.arguments?.let { arg ->
                            //Sometimes a fragment is built with no arguments, this argument helps if we need to redo that open action
                            fragment.arguments?.let { args ->
                                arg.equalBundles(args)
                            } ?: false
                        } ?: (fragment.arguments == null))
            } == true) {
            // The corresponding fragment is already opened, nothing to do here.
            return
        }

        // Note: the menu already checks the correct item when the menu item is tapped.
        // but this method can be called programmatically through multiple layers of the app,
        // so the menu might be outdated at some point if the code doesn't keep it in mind.
        val itemIndex: Int = findCorrespondingMenuItemIndex(uri) ?: -1
        // Every slot is a regular tab, but the last one is kept for "More" once there are more
        // items than fit.
        val tabCount = binding.bottomNavigationView.maxItemCount - if ((listItems?.size ?: 0) > binding.bottomNavigationView.maxItemCount) 1 else 0

        // tabCount excludes the More slot on overflow, e.g. 7 items with maxItemCount 5 give 4.
        // isValidItem is true when the matched tab is already checked, or, for an unmatched URI,
        // when the More slot exists and is checked; an index behind More gives false.
        val isValidItem: Boolean =
            when {
                itemIndex in 0 until tabCount -> {
                     binding.bottomNavigationView.menu.getItem(itemIndex).isChecked
                }
                itemIndex == -1 -> {
                    // This could exist but is an exception for the More menu item
                    (binding.bottomNavigationView.menu.size-1) == (binding.bottomNavigationView.maxItemCount - 1) &&
                            binding.bottomNavigationView.menu.getItem(
                                binding.bottomNavigationView.maxItemCount - 1
                            ).isChecked
                }

                else -> {
                    // Indices at or past tabCount belong to items shown inside More, not in the
                    // bar.
                    false // Ensure to return a boolean in any case
                }
            }

        // If assuming the current item is the one by opening the fragment:
        // this is checking if the internal url is set and compares it to the already opened paths,
        // if not set, then it's assuming the fragment was initiated from the regular menu items.
        val isDifferentPathThanMenuItem =
            if ((itemIndex != -1 || fragment !is MoreFragment) && isValidItem) {
                // For an unmatched URI, getOrNull(-1) yields null, so any URI with a path counts
                // as different; a matched tab counts as different when its link path differs from
                // the URI path.
                listItems?.getOrNull(itemIndex)?.link?.let { link ->
                    Uri.parse(link.internal_url ?: link.url ?: "").path
                } != uri.path
            } else {
                false
            }

        // The URI can ask to be stacked without touching the tab selection.
        val keepMenuSelection =
            uri.getQueryParameter("keep_current_menu_selection") == "true"

        // This defines if a leaf is opened on top of another leaf, or if a tab item is selected.
        val shouldOpenInStack =
            ((isValidItem && isDifferentPathThanMenuItem) || keepMenuSelection) || !(((itemIndex < tabCount) && itemIndex != -1) || (fragment is MoreFragment)) /*More exception*/


        // shouldOpenInStack is true for a different path under an already checked tab, for
        // keep_current_menu_selection, or for any fragment that is neither a bar tab nor More;
        // replace_current overrides it to a plain replace that leaves the back stack and selection
        // alone.
        val shouldReplaceCurrent = uri.getQueryParameter("replace_current") == "true"

        var currentShouldOpenInStack = shouldOpenInStack
        if (shouldReplaceCurrent)
            currentShouldOpenInStack = false

        // Opening a tab root discards every stacked fragment.
        if (!currentShouldOpenInStack && !shouldReplaceCurrent) {
            supportFragmentManager.popBackStack(
                null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )

            // Select the tab is needed if the current menu index doesn't exist yet or
            // when it exists and it's different from the selected one.
            if (itemIndex >= 0) {
                // ids equal indices, so comparing selectedItemId with itemIndex tells whether the
                // tab is already selected; min keeps the index inside the menu.
                val menuSize = binding.bottomNavigationView.menu.size
                if (binding.bottomNavigationView.selectedItemId != itemIndex) {
                    binding.bottomNavigationView.menu.getItem(min(itemIndex, menuSize - 1))?.isChecked = true
                }
            }
        }

        // Mark the very first fragment opened in the activity
        if (binding.content.childCount == 0) {
            // An empty content container means this is the first fragment shown in the activity.
            val args = fragment.arguments ?: Bundle()
            args.putBoolean(EXTRA_INITIAL_LAUNCH, true)
            fragment.arguments = args
        }

        // Stacking needs an existing fragment to return to; the very first fragment is never put
        // on the back stack.
        val isFragmentOpen = currentShouldOpenInStack && supportFragmentManager.findFragmentById(R.id.content) != null

        if (isFragmentOpen) {
            // Existing arguments are kept and only the back button flag is added.
            if (fragment.arguments != null) {
                //Ensure to override the specific CoreFragment argument
                fragment.requireArguments().putBoolean("CoreFragment.ShowBackButton", true)
            } else {
                fragment.arguments = bundleOf("CoreFragment.ShowBackButton" to true)
            }
        }

        // Fragments opened on top of another one get added to the back stack
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, fragment)
            .also {
                // Only stacked fragments are added to the back stack, so back pops them before
                // reaching the callback.
                if (isFragmentOpen) {
                    it.addToBackStack(null)
                }
            }
            .commit()

        // Only enable this when the leaf fragment is opened
        // If the tab item (0) is selected we need to disable the back click listener
        onBackPressedCallback.isEnabled = binding.bottomNavigationView.menu.getItem(0)?.let { !it.isChecked } ?: false
    }

    /**
     * Check if the given URI corresponds to a menu item and return its index.
     */
    private fun findCorrespondingMenuItemIndex(uri: Uri): Int? {
        // Items without any link URL are skipped. A match needs equal host, path, fragment and the
        // "filter" and "mode" query values; other query parameters such as replace_current are
        // ignored. The first match wins.
        listItems?.forEachIndexed { i, item ->
            if (item.link?.internal_url ?: item.link?.url == null) return@forEachIndexed

            item.link?.let { link ->
                val url = Uri.parse(link.internal_url ?: link.url)
                if (url.host == uri.host && uri.path == url.path && url.fragment == uri.fragment && url.getQueryParameter("filter") == uri.getQueryParameter("filter") && url.getQueryParameter("mode") == uri.getQueryParameter("mode")) {
                    return i
                }
            }
        }

        return null
    }

    /**
     * Overlays share one container and a dimmed background; tapping the background sends a back
     * press.
     */
    fun addOverlay(view: View) {
        overlayContainer.addView(view)
        binding.overlayBackground.visibility = View.VISIBLE

        binding.overlayBackground.onClick {
            onBackPressedDispatcher.onBackPressed()
        }

        // The overlay is padded by the bottom navigation inset so its content stays above the
        // system bar; without attached insets the padding is left unchanged.
        ViewCompat.getRootWindowInsets(binding.content)?.apply {
            val bottom = getNavBottomCompat(this)
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                bottom
            )
        }
    }

    /**
     * Removes every overlay at once and hides the background.
     */
    fun removeOverlay() {
        binding.overlayBackground.visibility = View.GONE
        overlayContainer.removeAllViews()
    }

    /**
     * Hiding moves the bar down by its own height and the player by bar plus player height, so
     * both leave the screen together; for example a 150px bar and a 100px player move by 150px and
     * 250px. Showing returns both to 0.
     */
    fun animateBottomView(hide: Boolean, duration: Int) {
        bottomTabView.animate()
            .setDuration(duration.toLong())
            .translationY(if (hide) bottomTabView.height.toFloat() else 0f)

        binding.playerContainer.animate()
            .setDuration(duration.toLong())
            .translationY(if (hide) bottomTabView.height.toFloat()+binding.playerContainer.height.toFloat() else 0f)
    }

    /**
     * Enabled by open only while a tab other than the first is checked; back then selects the
     * first tab instead of leaving the activity.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            val homeItem = binding.bottomNavigationView.menu.getItem(0)
            homeItem?.let {
                binding.bottomNavigationView.selectedItemId = it.itemId
            }
        }
    }

    companion object {
        /**
         * Argument key that open sets to true on the fragment shown first in an empty content
         * container.
         */
        const val EXTRA_INITIAL_LAUNCH = "MainActivity.Extra.Initial_LAUNCH"
    }
}
