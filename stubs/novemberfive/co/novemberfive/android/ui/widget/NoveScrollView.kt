// Stand-in for the maker's UI library (co.novemberfive.android.ui.widget): a ScrollView that reports its scroll changes.
package co.novemberfive.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

open class NoveScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {

    interface OnScrollChangedListener {
        fun onScrollChanged(who: ScrollView, l: Int, t: Int, oldl: Int, oldt: Int)
    }

    private var onScrollChangedListener: OnScrollChangedListener? = null

    fun setOnScrollChangedListener(listener: OnScrollChangedListener?) {
        onScrollChangedListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChangedListener?.onScrollChanged(this, l, t, oldl, oldt)
    }
}
