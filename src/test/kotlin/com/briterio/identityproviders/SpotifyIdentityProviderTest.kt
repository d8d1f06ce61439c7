/*
 * Checks SpotifyIdentityProvider on a Robolectric activity. With an internet-capable network, it
 * expects the settings texts, priority and visibility, and a sign-in whose callback reports
 * success with no message. A provider created later from the application must see the same
 * signed-in state, and sign-out must show on both instances. With no active network, sign-in must
 * report failure at once and leave the user signed out.
 */
package com.briterio.identityproviders

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.briterio.base.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class SpotifyIdentityProviderTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val connectivity = activity.getSystemService(ConnectivityManager::class.java)
    /**
     * JUnit builds a new test object for each test, so every test gets its own activity and a
     * provider initialized on it before any call.
     */
    private val provider = SpotifyIdentityProvider().apply { initialize(activity) }

    @Test
    fun signsInWithNetworkAndOut() {
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Marks the active network as reaching the internet, the case in which the test expects
        // sign-in to succeed.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)

        assertEquals(activity.getString(R.string.settings_spotify_login_title), provider.title)
        assertEquals(activity.getString(R.string.settings_spotify_login_body), provider.description)
        assertEquals(40, provider.getPriority())
        assertTrue(provider.getShowInSettings())
        assertFalse(provider.authenticated)

        // Stays null unless the callback runs, so the check below also proves it ran before
        // authenticate returned.
        var result: Pair<Boolean, String?>? = null
        provider.authenticate(activity) { success, message -> result = success to message }
        assertEquals(true to null, result)
        assertTrue(provider.authenticated)
        // The token is kept: a provider created later finds the user signed in, and there is no identity.
        val later = SpotifyIdentityProvider().apply { initialize(activity.application) }
        assertTrue(later.authenticated)
        assertNull(later.getIdentity())

        provider.unauthenticate()
        assertFalse(provider.authenticated)
        // The later instance reads false too, so the signed-in state is shared rather than fixed
        // when a provider is initialized.
        assertFalse(later.authenticated)
    }

    @Test
    fun offlineSignInFailsAtOnce() {
        shadowOf(connectivity).setActiveNetworkInfo(null)
        var result: Pair<Boolean, String?>? = null

        provider.authenticate(activity) { success, message -> result = success to message }

        assertEquals(false to null, result)
        // The stand-in sign-in answers at once with a token, so not being signed in shows it was not started.
        assertFalse(provider.authenticated)
    }
}
