package com.briterio.core.date

import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import co.novemberfive.android.orm.type.ISO8601Date
import com.briterio.edition.model.database.entity.EditionDate
import java.util.Calendar
import java.util.Date

/**
 * Null when there is no date or it fails to parse.
 */
fun isoStringToCalendar(date: String?): Calendar? =
	try {
		// Any parse exception becomes null instead of reaching the caller.
		date?.let { ISO8601Date.ISO8601.toCalendar(it) }
	} catch (ex: Exception) { null }

/**
 * A null calendar gives an empty string.
 */
fun SimpleDateFormat.format(calendar: Calendar?, editionDate: EditionDate): String =
	calendar?.let { format(it.time, editionDate) } ?: ""

/**
 * Formats in the edition date's time zone when it has one. The formatter is shared, so its own
 * zone is put back afterwards.
 */
fun SimpleDateFormat.format(date: Date, editionDate: EditionDate?): String {
	// The changed zone lasts only for this one call. Callers sharing the formatter must not format
	// with it at the same time.
	val originalTimeZone = timeZone
	editionDate?.time_zone?.let {
		timeZone = TimeZone.getTimeZone(it)
	}
	// A null edition date or zone formats in the formatter's own zone.
	val formattedText = format(date)
	timeZone = originalTimeZone
	return formattedText
}
