package com.briterio.edition.model.database.entity

/**
 * A day of the edition; start_date is an ISO 8601 date.
 */
data class EditionDate(
    var title: String? = null,
    var subtitle: String? = null,
    var start_date: String? = null,
    var time_zone: String? = null
)
