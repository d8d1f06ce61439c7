package com.briterio.core.date.formatter

import android.content.Context
import com.briterio.core.date.DateFormatHelper
import com.briterio.core.date.DateRes
import com.briterio.core.date.isoStringToCalendar
import com.briterio.edition.model.database.entity.EditionDate
import com.briterio.performers.model.database.entity.Performance
import java.util.Calendar

/**
 * The performance's times in the edition day's time zone. Without an end date only the start
 * time is shown, without a start date the day itself.
 */
fun DateRes.format(context: Context, performance: Performance, editionDate: EditionDate?): String {
	val start = isoStringToCalendar(performance.start_date)?.time
	val end = isoStringToCalendar(performance.end_date)?.time
	return with(DateFormatHelper) {
		// No start gives noTimes and a start without an end gives dynamic. Both give fixed. An end
		// without a start still gives noTimes. A missing edition date becomes an empty one, so its
		// placeholders are still replaced.
		var text = context.getString(if (start == null) noTimes else if (end == null) dynamic else fixed)
			.replaceEditionDatePlaceholders(editionDate ?: EditionDate())
		if (start != null) {
			// The date placeholders come from the start, so without a start only the edition-date
			// placeholders are filled.
			text = text.replace("{performance_start_time}", formatTime(start, editionDate))
				.replaceFormatDatePlaceholders(start, editionDate)
		}
		if (end != null) {
			text = text.replace("{performance_end_time}", formatTime(end, editionDate))
		}
		text
	}
}

/**
 * The date without its year when it falls in the current year. No context or no date gives an
 * empty string.
 */
fun format(dateRes: DateRes, context: Context?, calendar: Calendar?): String {
	if (context == null || calendar == null) return ""
	// The current year is read in the device's default zone. A date in that year gives the
	// sameYear text.
	val sameYear = calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)
	return with(DateFormatHelper) {
		context.getString(if (sameYear) dateRes.sameYear else dateRes.otherYear)
			.replaceFormatDatePlaceholders(calendar.time)
	}
}
