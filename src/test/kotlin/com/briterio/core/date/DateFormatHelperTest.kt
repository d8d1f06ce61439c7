/*
 * Checks DateFormatHelper: times are formatted in the edition's zone unless a call passes an
 * EditionDate zone, and {…} date placeholders in text are replaced. Before each test an Edition
 * with zone UTC is stored under the current edition id, the clock is set to 24 hours, and load
 * picks both up. The fixed instant is 23:30 UTC, already the next day in Tokyo, so each assertion
 * shows which zone was used.
 */
package com.briterio.core.date

import android.provider.Settings
import com.briterio.base.model.api.Api
import com.briterio.base.model.provider.DataProviders
import com.briterio.core.date.formatter.format
import com.briterio.edition.model.database.entity.Edition
import com.briterio.edition.model.database.entity.EditionDate
import com.briterio.edition.model.provider.EditionDataProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DateFormatHelperTest {

    private val context = RuntimeEnvironment.getApplication()
    // 23:30 in UTC, already the next day in Tokyo
    private val date = isoStringToCalendar("2026-07-03T23:30:00Z")!!.time
    /**
     * An EditionDate that holds only a zone.
     */
    private val tokyo = EditionDate(time_zone = "Asia/Tokyo")

    @Before
    fun loadInTheEditionZone() {
        // Stored before load() so the helper takes UTC as the edition zone.
        DataProviders.from(context).get(EditionDataProvider::class.java).getRepository(Edition::class.java)
            .addOrReplace(Edition(id = Api.edition(context), time_zone = "UTC"))
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "24")
        DateFormatHelper.load(context)
    }

    @Test
    fun formatsTimesInTheEditionZoneOrTheDayZoneForOneCall() {
        assertEquals("23:30", DateFormatHelper.formatTime(date))
        // 23:30 UTC plus nine hours is 08:30 in Tokyo.
        assertEquals("08:30", DateFormatHelper.formatTime(date, tokyo))
        // An EditionDate without a zone falls back to the edition zone.
        assertEquals("23:30", DateFormatHelper.formatTime(date, EditionDate()))
        // A zone passed for one call does not stick: the next plain call is back in UTC.
        assertEquals("23:30", DateFormatHelper.formatTime(date))
    }

    @Test
    fun replacesEveryDayPlaceholder() = with(DateFormatHelper) {
        // The start is 23:30 UTC, so in Tokyo every day_start placeholder reads the next day.
        val day = EditionDate("Friday", "Day one", "2026-07-03T23:30:00Z", "Asia/Tokyo")
        assertEquals(
            "Friday/Day one/4 Jul/4 July/4 Jul 2026/4 July 2026",
            "{day_title}/{day_subtitle}/{day_start_day_month_short}/{day_start_day_month_long}/{day_start_day_month_year_short}/{day_start_day_month_year_long}"
                .replaceEditionDatePlaceholders(day)
        )
        // Without a start date (or with one that does not parse) the date placeholders become empty
        assertEquals("Friday//", "{day_title}/{day_subtitle}/{day_start_day_month_long}".replaceEditionDatePlaceholders(EditionDate("Friday")))
        assertEquals("", "{day_start_day_month_short}".replaceEditionDatePlaceholders(EditionDate(start_date = "soon")))
    }

    @Test
    fun replacesEveryDatePlaceholderInTheGivenZone() = with(DateFormatHelper) {
        // Each of the four kinds gets short and year-short forms. Only the first three also get
        // the long forms, as the text is built here.
        val kinds = listOf("card_start", "notification_sent", "performance_start", "page_start")
        val text = kinds.joinToString("/") { "{${it}_day_month_short}/{${it}_day_month_year_short}" } +
            kinds.take(3).joinToString("") { "/{${it}_day_month_long}/{${it}_day_month_year_long}" }
        // In the UTC edition zone every placeholder reads the same day.
        assertEquals(
            List(4) { "3 Jul/3 Jul 2026" }.joinToString("/") + "/3 July/3 July 2026".repeat(3),
            text.replaceFormatDatePlaceholders(date)
        )
        // Passing tokyo moves the same instant to the next day.
        assertEquals("4 July 2026", "{card_start_day_month_year_long}".replaceFormatDatePlaceholders(date, tokyo))
    }

    @Test
    fun newsCardDatesShowTheYearOnlyForAnotherYear() {
        // The current year, so the news card date leaves the year out.
        val thisYear = Calendar.getInstance().apply { set(Calendar.MONTH, Calendar.MARCH); set(Calendar.DAY_OF_MONTH, 5) }
        val otherYear = isoStringToCalendar("2020-07-03T12:00:00Z")
        assertEquals("5 March", format(DateRes.NewsCard, context, thisYear))
        assertEquals("3 July 2020", format(DateRes.NewsCard, context, otherYear))
        // The null that isoStringToCalendar(null) returns formats as empty text.
        assertEquals("", format(DateRes.NewsCard, context, isoStringToCalendar(null)))
    }
}
