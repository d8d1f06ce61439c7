package com.briterio

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import com.briterio.base.R
import com.briterio.base.tabs.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Launches MainActivity as the OS would, Picasso's provider created from the manifest first.
 */
fun launchMain(intent: Intent? = null): MainActivity {
    // Robolectric creates no content providers from the manifest by itself, so Picasso's provider
    // is set up before the activity loads any image.
    Robolectric.setupContentProvider(PicassoProvider::class.java, "com.briterio.base.com.squareup.picasso")
    // setup() takes the activity through create, start and resume; idle then lets the first frames
    // lay out.
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
}

/** Runs the main looper past the next frames, so lists lay out their new rows and short animations end. */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

/** Runs the main looper until [done] holds, for work that ends on a background thread, such as a list's diff. */
fun idleUntil(done: () -> Boolean) {
    // Gives up after 10 seconds and returns anyway; the caller's later checks then fail.
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        // The sleep gives the background thread time to post its result before the looper is
        // drained.
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
    idle()
}

val MainActivity.shownFragment: Fragment? get() = supportFragmentManager.findFragmentById(R.id.content)

val MainActivity.bar: BottomNavigationView get() = findViewById(R.id.bottomNavigationView)
