package com.briterio.performers.model.database.entity

/**
 * One performance of an artist; start_date and end_date are ISO 8601 dates.
 */
data class Performance(
    var id: Long = 0,
    var artist_id: Long = 0,
    var artist_name: String? = null,
    var start_date: String? = null,
    var end_date: String? = null
)
