/*
 * Turns dates into text with pattern strings from app resources, all built by load for the app
 * locale and the parent edition's time zone. Later calls share these formatters: formatTime picks
 * the 12- or 24-hour one and briefly swaps its zone, and two String extensions replace brace
 * placeholders with edition-day text or formatted dates. load must run before any other call,
 * because the formatters are lateinit.
 */
package com.briterio.core.date

import android.content.Context
import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import android.text.format.DateFormat
import co.novemberfive.android.orm.type.ISO8601Date
import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.base.model.provider.DataProviders
import com.briterio.edition.model.database.entity.EditionDate
import com.briterio.edition.model.provider.EditionDataProvider
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateFormatHelper {

	/**
	 * Set only by load, so reading any of them earlier throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var formatDayMonthShort: SimpleDateFormat
	private lateinit var formatDayMonthLong: SimpleDateFormat
	private lateinit var formatDayMonthYearShort: SimpleDateFormat
	private lateinit var formatDayMonthYearLong: SimpleDateFormat

	private lateinit var _formatHourMinute12: SimpleDateFormat
	private lateinit var _formatHourMinute24: SimpleDateFormat

	/**
	 * Stays true until load reads the device 12/24-hour setting.
	 */
	private var is24HourFormat = true
	/**
	 * Holds -1 until load stores the calendar year.
	 */
	private var currentYear = -1

	private lateinit var locale: Locale

	/**
	 * Re-evaluated on each access, so a later load that changes is24HourFormat switches formatter
	 * without other changes.
	 */
	private val formatHourMinute: SimpleDateFormat
		get() = if (is24HourFormat) _formatHourMinute24 else _formatHourMinute12

	/**
	 * Calling it again rebuilds every formatter from the current locale, edition and settings.
	 */
	fun load(context: Context) {
		val lang = CoreApp.from(context).currentLocale
		locale = Locale(lang)

		// With no parent edition or no zone on it, timeZone is null and the device default zone id
		// is used below.
		val edition = DataProviders.from(context).get(EditionDataProvider::class.java).parentEdition
		val timeZone = edition?.time_zone

		formatDayMonthShort = SimpleDateFormat(context.getString(R.string.date_format_day_month_short), locale)
		formatDayMonthLong = SimpleDateFormat(context.getString(R.string.date_format_day_month_long), locale)
		formatDayMonthYearShort = SimpleDateFormat(context.getString(R.string.date_format_day_month_year_short), locale)
		formatDayMonthYearLong = SimpleDateFormat(context.getString(R.string.date_format_day_month_year_long), locale)
		_formatHourMinute12 = SimpleDateFormat(context.getString(R.string.date_format_hour_minute_12), locale)
		_formatHourMinute24 = SimpleDateFormat(context.getString(R.string.date_format_hour_minute_24), locale)

		// One zone for all six formatters, so a date shows the same wall-clock time in every
		// pattern.
		listOf(formatDayMonthShort, formatDayMonthLong, formatDayMonthYearShort, formatDayMonthYearLong, _formatHourMinute12, _formatHourMinute24).forEach {
			it.timeZone = TimeZone.getTimeZone(timeZone ?: TimeZone.getDefault().id)
		}

		is24HourFormat = DateFormat.is24HourFormat(context)

		val calendar = Calendar.getInstance()
		currentYear = calendar.get(Calendar.YEAR)
	}

	fun formatTime(date: Date, editionDate: EditionDate? = null): String {
		// Saved so the shared formatter goes back to the load-time zone afterwards and a later
		// call without an edition date is not left in the previous edition date's zone.
		val originalTimeZone = formatHourMinute.timeZone

		// Update timezone for this edition date
		editionDate?.time_zone?.let {
			formatHourMinute.timeZone = TimeZone.getTimeZone(it)
		}

		val formattedText = formatHourMinute.format(date)
		formatHourMinute.timeZone = originalTimeZone

		return formattedText
	}

	internal fun String.replaceEditionDatePlaceholders(date: EditionDate): String {
		// Null when start_date is missing or the ISO 8601 parse throws; that null still goes to
		// each formatter call below.
		val calendar =
			try {
				date.start_date?.let { ISO8601Date.ISO8601.toCalendar(it) }
			} catch (ex: Exception) { null }

		// Each lambda runs only when its placeholder matches, so unused patterns are never
		// formatted and a missing title or subtitle becomes empty text.
		return this
			.replace(Regex("\\{day_title\\}")) { date.title ?: "" }
			.replace(Regex("\\{day_subtitle\\}")) { date.subtitle ?: "" }
			.replace(Regex("\\{day_start_day_month_short\\}")) { formatDayMonthShort.format(calendar, date) }
			.replace(Regex("\\{day_start_day_month_long\\}")) { formatDayMonthLong.format(calendar, date) }
			.replace(Regex("\\{day_start_day_month_year_short\\}")) { formatDayMonthYearShort.format(calendar, date) }
			.replace(Regex("\\{day_start_day_month_year_long\\}")) { formatDayMonthYearLong.format(calendar, date) }
	}

	/**
	 * Every prefix maps to the same four patterns on the same date; page has no long forms, so its
	 * long placeholders are left as written.
	 */
	internal fun String.replaceFormatDatePlaceholders(date: Date, editionDate: EditionDate? = null): String {
		return this
			.replace(Regex("\\{card_start_day_month_short\\}")) { formatDayMonthShort.format(date, editionDate) }
			.replace(Regex("\\{card_start_day_month_long\\}")) { formatDayMonthLong.format(date, editionDate) }
			.replace(Regex("\\{card_start_day_month_year_short\\}")) { formatDayMonthYearShort.format(date, editionDate) }
			.replace(Regex("\\{card_start_day_month_year_long\\}")) { formatDayMonthYearLong.format(date, editionDate) }
			.replace(Regex("\\{notification_sent_day_month_short\\}")) { formatDayMonthShort.format(date, editionDate) }
			.replace(Regex("\\{notification_sent_day_month_long\\}")) { formatDayMonthLong.format(date, editionDate) }
			.replace(Regex("\\{notification_sent_day_month_year_short\\}")) { formatDayMonthYearShort.format(date, editionDate) }
			.replace(Regex("\\{notification_sent_day_month_year_long\\}")) { formatDayMonthYearLong.format(date, editionDate) }
			.replace(Regex("\\{performance_start_day_month_short\\}")) { formatDayMonthShort.format(date, editionDate) }
			.replace(Regex("\\{performance_start_day_month_long\\}")) { formatDayMonthLong.format(date, editionDate) }
			.replace(Regex("\\{performance_start_day_month_year_short\\}")) { formatDayMonthYearShort.format(date, editionDate) }
			.replace(Regex("\\{performance_start_day_month_year_long\\}")) { formatDayMonthYearLong.format(date, editionDate) }
			.replace(Regex("\\{page_start_day_month_short\\}")) { formatDayMonthShort.format(date, editionDate) }
			.replace(Regex("\\{page_start_day_month_year_short\\}")) { formatDayMonthYearShort.format(date, editionDate) }
	}

}
