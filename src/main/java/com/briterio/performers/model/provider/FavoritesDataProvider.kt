/*
 * Keeps favourite interest and artist ids as string sets in the "favorites" preferences; onCreate
 * must run before any other call, because preferences is set only there.
 */
package com.briterio.performers.model.provider

import android.content.Context
import android.content.SharedPreferences
import com.briterio.base.model.provider.DataProvider

/**
 * The user's favourite interests and artists, kept across restarts.
 */
class FavoritesDataProvider : DataProvider() {

    private lateinit var preferences: SharedPreferences

    override fun onCreate(context: Context) {
        super.onCreate(context)
        preferences = context.getSharedPreferences("favorites", Context.MODE_PRIVATE)
    }

    fun addFavoriteInterest(id: Int) {
        // A new set is built and stored, as the set getStringSet returns must not be changed in
        // place; an id already present leaves the set as it was.
        val interests = preferences.getStringSet(INTERESTS, emptySet())!! + id.toString()
        preferences.edit().putStringSet(INTERESTS, interests).apply()
    }

    fun getFavoriteArtistIds(): Set<String> = preferences.getStringSet(ARTISTS, emptySet())!!

    companion object {
        private const val INTERESTS = "interests"
        private const val ARTISTS = "artists"
    }
}
