package com.briterio

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.drawToBitmap
import androidx.core.view.isVisible
import com.briterio.base.CoreApp
import com.briterio.base.ConfigurationProvider
import com.briterio.base.tabs.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The app's start on this machine (not a test; the default test run leaves it out): starts the API
 * stand-in, lets CoreApp sync from it, launches MainActivity with the link given by -Dstart.uri,
 * -Dstart.openPage or -Dstart.rawLink, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    /**
     * It runs as a test so Robolectric provides the application and the activity.
     */
    @Test
    fun start() {
        (RuntimeEnvironment.getApplication() as CoreApp).syncs.get(60, TimeUnit.SECONDS)

        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        // Each property is optional; with none set, MainActivity starts as it would from the
        // launcher.
        System.getProperty("start.uri")?.let { intent.data = Uri.parse(it) }
        System.getProperty("start.openPage")?.let { intent.putExtra("openPage", it) }
        System.getProperty("start.rawLink")?.let { intent.putExtra("Notification.Extra.RawLink", it) }
        val activity = launchMain(intent)
        // Picasso delivers the images on the main looper after fetching them in the background.
        idleUntil { !activity.window.decorView.waitsForImage() }

        println("== MainActivity ${intent.data ?: ""}")
        print(activity.window.decorView, "")
        // Absolute path, so the printed location holds whatever the working directory.
        val png = File("target/start/main_activity.png").absoluteFile
        png.parentFile.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect.
        png.outputStream().use { activity.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: $png")
    }

    /** Whether a shown image view has no image yet; the app's image views have no placeholder. */
    private fun View.waitsForImage(): Boolean = isVisible && when (this) {
        is ImageView -> drawable == null
        is ViewGroup -> children.any { it.waitsForImage() }
        else -> false
    }

    private fun print(view: View, indent: String) {
        // A hidden view is skipped together with all its children.
        if (view.visibility != View.VISIBLE) return
        // Views without an id have a non-positive id. An id the resources can't name prints as
        // none instead of throwing.
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }
        // A view with neither an id nor text prints no line, but its children are still printed
        // one level deeper.
        if (id != null || text != null) println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}")
        // The bar's tabs are menu items, not child views, so they are listed from the menu and its
        // children are skipped.
        if (view is BottomNavigationView) {
            for (i in 0 until view.menu.size()) {
                val item = view.menu.getItem(i)
                println("$indent  [tab] ${item.title}${if (item.isChecked) " (selected)" else ""}")
            }
            return
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }

    companion object {
        private lateinit var api: ApiStandIn

        /**
         * Runs before CoreApp is created, so its launch syncs read from the stand-in.
         */
        @BeforeClass
        @JvmStatic
        fun startApi() {
            // -Dstart.data picks another data folder to copy from.
            api = ApiStandIn(File(System.getProperty("start.data", "stubs/api/data")))
            System.setProperty(ConfigurationProvider.API_URL_PROPERTY, api.url)
            println("== API stand-in: ${api.url}")
        }

        @AfterClass
        @JvmStatic
        fun stopApi() {
            api.close()
        }
    }
}
