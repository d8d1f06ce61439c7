/*
 * Stores vendors through the base repository and adds a name search.
 */
package com.briterio.vendor.model.repository

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import co.novemberfive.android.orm.base.BaseRepository
import com.briterio.vendor.model.entity.Vendor

/**
 * The query is wrapped in % for SQL LIKE, so "rit" matches "Frituur Briterio"; results come
 * ordered by name.
 */
class VendorRepository(db: SQLiteDatabase) : BaseRepository<Vendor>(db, Vendor::class.java) {

    /**
     * Vendors whose name contains the query, by name.
     */
    fun cursorSearch(query: String): Cursor? =
        db.query(tableName, null, "name LIKE ?", arrayOf("%$query%"), null, null, "name ASC")
}
