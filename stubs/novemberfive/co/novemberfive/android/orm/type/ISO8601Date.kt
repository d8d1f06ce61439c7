// Stand-in for the maker's ORM library (co.novemberfive.android.orm): ISO 8601 date conversion.
package co.novemberfive.android.orm.type

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.GregorianCalendar

object ISO8601Date {

    object ISO8601 {

        /** Parses e.g. "2026-07-03T18:00:00+02:00" or "2026-07-03T16:00:00Z", keeping the offset as time zone. */
        fun toCalendar(iso8601string: String): Calendar =
            GregorianCalendar.from(OffsetDateTime.parse(iso8601string).toZonedDateTime())

        /** Formats the calendar in its own time zone, e.g. "2026-07-03T18:00:00+02:00". */
        fun fromCalendar(calendar: Calendar): String =
            calendar.toInstant().atZone(calendar.timeZone.toZoneId()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }
}
