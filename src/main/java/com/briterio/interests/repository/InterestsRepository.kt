/*
 * Gives ORM access to stored Interest rows through the base repository, with no queries of its
 * own.
 */
package com.briterio.interests.repository

import android.database.sqlite.SQLiteDatabase
import co.novemberfive.android.orm.base.BaseRepository
import com.briterio.interests.model.Interest

class InterestsRepository(db: SQLiteDatabase) : BaseRepository<Interest>(db, Interest::class.java)
