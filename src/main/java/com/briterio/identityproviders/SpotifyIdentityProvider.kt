/*
 * Adapts the Spotify authenticator to the IdentityProvider contract: it shows in settings at
 * priority 40 and never supplies a user identity. initialize must run before any other member,
 * because it sets the lateinit context and authenticator that the title, description,
 * authenticated and unauthenticate members read.
 */
package com.briterio.identityproviders

import android.app.Activity
import android.content.Context
import co.novemberfive.android.utils.network.ConnectivityUtils
import com.briterio.base.R
import com.briterio.identityprovider.IdentityProvider
import com.briterio.identityprovider.UserIdentity
import com.briterio.spotify.authentication.SpotifyAuthenticatorV2

class SpotifyIdentityProvider : IdentityProvider() {

  private lateinit var spotifyAuthenticator: SpotifyAuthenticatorV2
  /**
   * Kept until the authenticator reports a result, when its sign-in returns.
   */
  private var loginCallback: ((Boolean, String?) -> Unit)? = null
  private lateinit var context: Context

  override val title: String get() = context.getString(R.string.settings_spotify_login_title)
  override val description: String get() = context.getString(R.string.settings_spotify_login_body)
  override val authenticated: Boolean get() = spotifyAuthenticator.isAuthenticated()

  override fun initialize(context: Context) {
    super.initialize(context)

    this.context = context.applicationContext
    spotifyAuthenticator = SpotifyAuthenticatorV2.from(context)
  }

  override fun authenticate(activity: Activity, callback: (Boolean, String?) -> Unit) {
    loginCallback = callback
    val connected = ConnectivityUtils.hasNetworkConnection(activity)
    if (connected) {
      spotifyAuthenticator.authenticate(activity)
      // The callback runs as soon as the sign-in call returns, with whatever authenticated reports
      // at that moment and no message.
      loginCallback?.invoke(authenticated, null)
    } else {
      // When offline, the authenticator is not called and the callback gets false.
      callback(false, null)
    }
  }

  override fun unauthenticate() = spotifyAuthenticator.unauthenticate()

  override fun getIdentity(): UserIdentity? = null

  override fun getShowInSettings(): Boolean = true

  override fun getPriority() = 40
}
