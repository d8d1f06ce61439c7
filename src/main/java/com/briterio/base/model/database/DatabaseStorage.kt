package com.briterio.base.model.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import co.novemberfive.android.orm.base.BaseRepository
import com.briterio.base.CoreApp
import com.briterio.cards.model.database.entity.Card
import com.briterio.interests.model.Interest
import com.briterio.interests.repository.InterestsRepository
import com.briterio.tags.entity.EntityTagLink
import com.briterio.tags.repository.EntityTagLinkRepository
import com.briterio.vendor.model.entity.Vendor
import com.briterio.vendor.model.repository.VendorRepository

object DatabaseStorage {

    /**
     * The app's database of that name, opened once per app.
     */
    @JvmStatic
    fun getDatabase(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?): Database {
        val app = CoreApp.from(context)
        return synchronized(app.databases) {
            app.databases.getOrPut(name) { Database(app, name, factory) }
        }
    }
}

/**
 * Each entity class has its own table, created by its repository.
 */
class Database(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?) :
    SQLiteOpenHelper(context, name, factory, 1) {

    private val repositories = HashMap<Class<*>, BaseRepository<*>>()

    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> getRepository(type: Class<T>): BaseRepository<T> = repositories.getOrPut(type) {
        when (type) {
            Vendor::class.java -> VendorRepository(writableDatabase)
            Interest::class.java -> InterestsRepository(writableDatabase)
            EntityTagLink::class.java -> EntityTagLinkRepository(writableDatabase)
            Card::class.java -> BaseRepository(writableDatabase, Card::class.java, "serverId")
            else -> BaseRepository(writableDatabase, type)
        }
    } as BaseRepository<T>
}
