package com.briterio.core.date

import androidx.annotation.StringRes
import com.briterio.base.R

/**
 * The texts one kind of date is written with. A performance picks fixed (start and end time),
 * dynamic (start time only) or noTimes (no start time); a date picks sameYear or otherYear.
 */
enum class DateRes(
	@StringRes val fixed: Int = 0,
	@StringRes val dynamic: Int = 0,
	@StringRes val noTimes: Int = 0,
	@StringRes val sameYear: Int = 0,
	@StringRes val otherYear: Int = 0
) {
	/**
	 * PerformanceCalendar sets no year texts and NewsCard sets no time texts. An unset text stays
	 * 0, which no string resource has, so getString on it throws.
	 */
	PerformanceCalendar(
		fixed = R.string.date_day_performance_calendar_item_fixed,
		dynamic = R.string.date_day_performance_calendar_item_dynamic,
		noTimes = R.string.date_day_performance_calendar_item_notimes
	),
	NewsCard(
		sameYear = R.string.date_day_card_newspost_sameyear,
		otherYear = R.string.date_day_card_newspost_otheryear
	)
}
