// Stand-in for the maker's logging service (co.novemberfive.android.serviceprovider.core.logging): writes to Logcat.
package co.novemberfive.android.serviceprovider.core.logging

import android.util.Log

open class LoggingService {

    /** Logs the throwable under the class name of the object that reports it. */
    open fun log(source: Any, throwable: Throwable) {
        Log.e(source.javaClass.simpleName, throwable.message, throwable)
    }
}
