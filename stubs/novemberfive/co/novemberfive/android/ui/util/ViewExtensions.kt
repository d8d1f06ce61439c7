// Stand-in for the maker's UI library (co.novemberfive.android.ui.util): view extensions.
package co.novemberfive.android.ui.util

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }

/** The activity the view is shown in, found through the context wrappers, or null. */
fun View.getActivity(): Activity? {
    var context = context
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/** Runs the action once, after the next layout pass of the view's tree. */
fun View.afterLayout(action: View.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action()
        }
    })
}

fun ViewGroup.children(): List<View> = (0 until childCount).map { getChildAt(it) }
