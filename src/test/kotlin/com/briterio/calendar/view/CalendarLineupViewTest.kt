/*
 * Checks the rows of CalendarLineupView for one festival day: the time text in the day's zone, in
 * 12 or 24 hour style, and the link a row tap opens. showLineup writes the clock setting and
 * reloads DateFormatHelper, then binds the performances with the day and idles the looper.
 * OpeningApp replaces the application and records each Uri passed to open.
 */
package com.briterio.calendar.view

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import co.novemberfive.android.ui.util.children
import com.briterio.base.CoreApp
import com.briterio.calendar.R
import com.briterio.core.date.DateFormatHelper
import com.briterio.edition.model.database.entity.EditionDate
import com.briterio.performers.model.database.entity.Performance
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class CalendarLineupViewTest {

    /**
     * A day in the Europe/Brussels zone, two hours ahead of UTC on that day.
     */
    private val day = EditionDate("Friday", null, "2026-07-03T00:00:00+02:00", "Europe/Brussels")
    /**
     * One performance with a start and an end, one with only a start, and one with neither.
     */
    private val performances = listOf(
        Performance(1, 11, "Alpha", "2026-07-03T16:00:00Z", "2026-07-03T17:30:00Z"),
        Performance(2, 12, "Beta", "2026-07-03T19:00:00Z"),
        Performance(3, 13, "Gamma")
    )

    private fun showLineup(activity: Activity, clock: String) = CalendarLineupView(activity).apply {
        // Written before load() so the formatter loads with this clock style.
        Settings.System.putString(activity.contentResolver, Settings.System.TIME_12_24, clock)
        DateFormatHelper.load(activity)
        activity.setContentView(this)
        setCollection(performances, day)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun CalendarLineupView.infoTexts() = children().map { it.findViewById<TextView>(R.id.txt_info).text.toString() }

    @Test
    fun rowsShowTimesInTheDayZoneInTheClockStyle() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // 16:00 and 17:30 UTC show as 18:00 – 19:30 in the day's zone. A start alone shows as From
        // 21:00, and a row without times shows the day title.
        assertEquals(listOf("18:00 – 19:30", "From 21:00", "Friday"), showLineup(activity, "24").infoTexts())
        assertEquals(listOf("6:00 PM – 7:30 PM", "From 9:00 PM", "Friday"), showLineup(activity, "12").infoTexts())
    }

    /**
     * Runs with OpeningApp as the application, so CoreApp.from returns it.
     */
    @Test
    @Config(application = OpeningApp::class)
    fun tapOpensTheArtistOfThePerformance() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val lineup = showLineup(activity, "24")
        assertEquals("Beta", lineup.children()[1].findViewById<TextView>(R.id.txt_name).text.toString())

        lineup.children()[1].performClick()
        val app = CoreApp.from(activity) as OpeningApp
        // The link targets artist 12, not performance 2. The performance id rides along as a query
        // parameter, with the calendar tracking value and keep_current_menu_selection.
        assertEquals(
            listOf("${app.urlScheme}artists/12?performanceId=2&tracking=calendar&keep_current_menu_selection=true"),
            app.opened.map { it.toString() }
        )
    }

    /** The app, noting the links it is asked to open (no module of the app serves artists). */
    class OpeningApp : CoreApp() {
        val opened = mutableListOf<Uri>()

        /**
         * Records the uri, then still lets CoreApp handle it.
         */
        override fun open(context: Context, uri: Uri, options: Bundle?): Boolean {
            opened += uri
            return super.open(context, uri, options)
        }
    }
}
