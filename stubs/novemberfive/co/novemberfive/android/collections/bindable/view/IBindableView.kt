// Stand-in for the maker's collections library (co.novemberfive.android.collections.bindable.view): a view that shows one item.
package co.novemberfive.android.collections.bindable.view

interface IBindableView<T> {
    fun bind(item: T)
}
