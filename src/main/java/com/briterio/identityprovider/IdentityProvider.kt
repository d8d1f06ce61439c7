package com.briterio.identityprovider

import android.app.Activity
import android.content.Context

/**
 * A service the user can sign in to from the settings.
 */
abstract class IdentityProvider {

    /**
     * A sign-in card shows this as its button label when the card gives no label of its own.
     */
    abstract val title: String
    abstract val description: String
    abstract val authenticated: Boolean

    /**
     * Does nothing unless a provider needs a context to set up.
     */
    open fun initialize(context: Context) {}

    /**
     * Starts the sign-in; [callback] gets whether it succeeded and an error message, if any.
     */
    abstract fun authenticate(activity: Activity, callback: (Boolean, String?) -> Unit)

    abstract fun unauthenticate()

    abstract fun getIdentity(): UserIdentity?

    abstract fun getShowInSettings(): Boolean

    /**
     * Providers are listed by priority.
     */
    abstract fun getPriority(): Int
}
