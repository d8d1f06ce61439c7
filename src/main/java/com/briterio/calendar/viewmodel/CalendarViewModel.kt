package com.briterio.calendar.viewmodel

import com.briterio.edition.model.database.entity.EditionDate

/**
 * View data of the calendar.
 */
class CalendarViewModel {

    /**
     * One day of the day picker: the texts above, on and below the day, and the edition day it
     * stands for.
     */
    data class CalendarFilterItem(
        val header: String?,
        val title: String?,
        val footer: String?,
        val editionDate: EditionDate? = null
    )
}
