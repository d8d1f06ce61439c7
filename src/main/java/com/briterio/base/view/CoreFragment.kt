package com.briterio.base.view

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.briterio.base.R

/**
 * Base of the app's screens. A screen opened over another one gets a back button in its toolbar
 * (argument "CoreFragment.ShowBackButton").
 */
open class CoreFragment : Fragment {

    constructor() : super()

    constructor(@LayoutRes layoutRes: Int) : super(layoutRes)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments?.getBoolean("CoreFragment.ShowBackButton") == true) {
            // A layout without R.id.toolbar gets no back button and no error, since the lookup may
            // give null.
            view.findViewById<Toolbar>(R.id.toolbar)?.apply {
                setNavigationIcon(R.drawable.icon_btn_back)
                // The tap goes through the activity's back dispatcher, so any registered back
                // callbacks still run first.
                setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
            }
        }
    }
}
