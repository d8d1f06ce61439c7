// Stand-in for the maker's crash logging service (co.novemberfive.android.serviceprovider.core.crashlogging): reports to Logcat.
package co.novemberfive.android.serviceprovider.core.crashlogging

import android.util.Log

open class CrashLoggingService {

    open fun logException(throwable: Throwable) {
        Log.e("CrashLoggingService", throwable.message, throwable)
    }
}
