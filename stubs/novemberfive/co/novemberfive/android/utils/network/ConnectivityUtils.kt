// Stand-in for the maker's utils library (co.novemberfive.android.utils.network): network state checks.
package co.novemberfive.android.utils.network

import android.content.Context
import android.net.ConnectivityManager

object ConnectivityUtils {

    /** True when the device has an active (default) network. */
    @JvmStatic
    fun hasNetworkConnection(context: Context): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val network = manager.activeNetwork ?: return false
        return manager.getNetworkCapabilities(network) != null
    }
}
