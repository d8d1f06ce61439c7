/*
 * Signs in to Spotify and stores the returned token in the "spotify_authentication" preferences;
 * being signed in means only that a token is stored, and signing out removes it. from returns the
 * instance that DataProviders keeps for the context.
 */
package com.briterio.spotify.authentication

import android.app.Activity
import android.content.Context
import androidx.core.content.edit
import com.briterio.base.model.provider.DataProvider
import com.briterio.base.model.provider.DataProviders
import spotify.signin.SpotifySignIn

/**
 * Signs the user in to Spotify and keeps the access token until sign-out.
 */
class SpotifyAuthenticatorV2 : DataProvider() {

    /**
     * A getter, so the preferences are looked up from the provider's context on each use instead
     * of once.
     */
    private val preferences get() = context.getSharedPreferences("spotify_authentication", Context.MODE_PRIVATE)

    fun isAuthenticated() = preferences.getString(KEY_TOKEN, null) != null

    fun authenticate(activity: Activity) {
        val token = SpotifySignIn.signIn(activity)
        preferences.edit { putString(KEY_TOKEN, token) }
    }

    fun unauthenticate() = preferences.edit { remove(KEY_TOKEN) }

    companion object {
        private const val KEY_TOKEN = "token"

        fun from(context: Context) = DataProviders.from(context).get(SpotifyAuthenticatorV2::class.java)
    }
}
