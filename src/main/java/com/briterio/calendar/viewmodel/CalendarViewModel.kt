package com.briterio.calendar.viewmodel

/**
 * View data of the calendar.
 */
class CalendarViewModel {

    /**
     * One day of the day picker: the texts above, on and below the day.
     */
    data class CalendarFilterItem(
        val header: String?,
        val title: String?,
        val footer: String?
    )
}
