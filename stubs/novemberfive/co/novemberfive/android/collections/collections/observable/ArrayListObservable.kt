// Stand-in for the maker's collections library (co.novemberfive.android.collections.collections.observable): a list handed to bindable adapters.
package co.novemberfive.android.collections.collections.observable

open class ArrayListObservable<T>(items: List<T>) : ArrayList<T>(items)
