// Stand-in for Spotify's sign-in screen and service (Spotify's auth SDK, which no registry serves).
package spotify.signin

import android.app.Activity
import java.util.UUID

/**
 * Shows nothing over [Activity] and uses no network: every sign-in succeeds at once with a new access token.
 */
object SpotifySignIn {

    /**
     * Unlike Spotify's auth SDK, which returns the token later to the calling activity, this
     * returns one at once.
     */
    @Suppress("UNUSED_PARAMETER")
    fun signIn(activity: Activity): String = UUID.randomUUID().toString()
}
