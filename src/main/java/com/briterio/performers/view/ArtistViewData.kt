package com.briterio.performers.view

import com.briterio.performers.model.database.entity.Performance

/**
 * What an artist row shows.
 */
interface ArtistViewData {
    val name: String?
}

/**
 * The artist row of one performance.
 */
class ArtistViewPerformanceData(val performance: Performance) : ArtistViewData {
    /**
     * Read through on every access, so the row follows changes to the performance.
     */
    override val name: String?
        get() = performance.artist_name
}
