// Stand-in for the maker's service provider library (co.novemberfive.android.serviceprovider): one shared instance per service class.
package co.novemberfive.android.serviceprovider.core

object ServiceProvider {

    private val services = HashMap<Class<*>, Any>()

    /** Returns the instance of the service class, created with its no-arg constructor on first use. */
    @Synchronized
    fun <T> get(cls: Class<T>): T = cls.cast(services.getOrPut(cls) { cls.getDeclaredConstructor().newInstance() as Any })
}
