// Stand-in for the maker's collections library (co.novemberfive.android.collections.bindable.adapters): a RecyclerView adapter over bindable row views.
package co.novemberfive.android.collections.bindable.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import co.novemberfive.android.collections.bindable.view.IBindableView

/**
 * Inflates [layoutRes] for every row and binds the row's item into it when the row view is an
 * [IBindableView].
 */
open class BindableRecycleViewAdapter<T>(
    protected val context: Context,
    @param:LayoutRes private val layoutRes: Int,
    private val items: List<T>
) : RecyclerView.Adapter<BindableRecycleViewAdapter.ViewHolder>() {

    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun interface ItemClickListener {
        fun onItemClicked(`object`: Any, position: Int)
    }

    private var itemClickListener: ItemClickListener? = null

    fun setItemClickListener(listener: ItemClickListener?) {
        itemClickListener = listener
    }

    fun getItem(position: Int): T? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false))

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) (holder.itemView as? IBindableView<T>)?.bind(item)
        holder.itemView.setOnClickListener { view -> itemClickListener?.onItemClicked(view, position) }
    }
}
