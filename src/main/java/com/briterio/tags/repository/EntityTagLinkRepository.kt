/*
 * Stores the links between items and tags, keyed by linkId, and deletes them for one item or for
 * every item of one kind.
 */
package com.briterio.tags.repository

import android.database.sqlite.SQLiteDatabase
import co.novemberfive.android.orm.base.BaseRepository
import com.briterio.tags.entity.EntityTagLink

class EntityTagLinkRepository(db: SQLiteDatabase) : BaseRepository<EntityTagLink>(db, EntityTagLink::class.java, "linkId") {

    fun deleteTagLinks(itemType: String, itemId: String) {
        // vendor_id holds the item's id whatever its kind.
        db.delete(tableName, "itemType = ? AND vendor_id = ?", arrayOf(itemType, itemId))
    }

    fun deleteAllTagLinks(itemType: String) {
        db.delete(tableName, "itemType = ?", arrayOf(itemType))
    }
}
