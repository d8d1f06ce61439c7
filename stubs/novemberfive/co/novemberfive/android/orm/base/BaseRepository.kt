// Stand-in for the maker's ORM library (co.novemberfive.android.orm): stores one entity class in one SQLite table.
package co.novemberfive.android.orm.base

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import co.novemberfive.android.orm.query.Query
import co.novemberfive.android.orm.util.OrderBy
import com.google.gson.Gson
import java.lang.reflect.Field
import java.lang.reflect.Modifier

/**
 * Repository of [type] in the table named like the class. Every non-static, non-transient field is a
 * column named like the field, the [idField] is the `_id` primary key. Strings, whole numbers and
 * booleans (0/1) and decimals are stored as such, any other value as Gson JSON text.
 */
open class BaseRepository<T>(val db: SQLiteDatabase, val type: Class<T>, idField: String = "id") {

    val tableName: String = type.simpleName

    /** Column name to entity field, superclass fields included. */
    private val columns: Map<String, Field> = generateSequence<Class<*>>(type) { it.superclass }
        .takeWhile { it != Any::class.java }
        .flatMap { it.declaredFields.asSequence() }
        .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.name.contains('$') }
        .onEach { it.isAccessible = true }
        .associateBy { if (it.name == idField) ID else it.name }

    private val constructor = type.getDeclaredConstructor().apply { isAccessible = true }

    init {
        val definitions = columns.map { (name, field) ->
            val sqlType = when (field.type.kotlin.javaObjectType) {
                String::class.java -> "TEXT"
                Int::class.javaObjectType, Long::class.javaObjectType, Short::class.javaObjectType, Boolean::class.javaObjectType -> "INTEGER"
                Float::class.javaObjectType, Double::class.javaObjectType -> "REAL"
                else -> "TEXT"
            }
            if (name == ID) "$name $sqlType PRIMARY KEY" else "$name $sqlType"
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS $tableName (${definitions.joinToString()})")
    }

    open fun select(): Query<T> = Query(this)

    open fun select(id: Any): T? = findById(id)

    open fun findAll(): List<T> = select().all()

    open fun findById(id: Any): T? =
        db.query(tableName, null, "$ID = ?", arrayOf(id.toString()), null, null, null).use { cursor ->
            if (cursor.moveToFirst()) getObjectFromCursor(cursor) else null
        }

    open fun exists(id: Any): Boolean = DatabaseUtils.queryNumEntries(db, tableName, "$ID = ?", arrayOf(id.toString())) > 0

    /** Inserts the item, replacing the row with the same id. */
    open fun addOrReplace(item: T) {
        db.insertWithOnConflict(tableName, null, getContentValues(item), SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Updates the row with the item's id, or inserts the item when there is none. */
    open fun addOrUpdate(item: T) {
        val values = getContentValues(item)
        if (db.update(tableName, values, "$ID = ?", arrayOf(values.getAsString(ID))) == 0) {
            db.insert(tableName, null, values)
        }
    }

    open fun deleteById(id: Any) {
        db.delete(tableName, "$ID = ?", arrayOf(id.toString()))
    }

    open fun deleteAll() {
        db.delete(tableName, null, null)
    }

    /** Rows whose columns equal the given values (all of them), in the given order. */
    open fun cursorFindBy(values: Map<String, String>, orderBy: OrderBy?): Cursor =
        db.query(
            tableName, null, values.keys.joinToString(" AND ") { "$it = ?" }, values.values.toTypedArray(),
            null, null, orderBy?.toString()
        )

    /** Reads every row of the cursor, then closes it. */
    open fun getObjectListFromCursor(cursor: Cursor): List<T> = cursor.use {
        List(it.count) { position ->
            it.moveToPosition(position)
            getObjectFromCursor(it)
        }
    }

    /** Reads the cursor's current row; columns it lacks and NULLs leave the field's default. */
    open fun getObjectFromCursor(cursor: Cursor): T {
        val item = constructor.newInstance()
        columns.forEach { (name, field) ->
            val index = cursor.getColumnIndex(name)
            if (index < 0 || cursor.isNull(index)) return@forEach
            field.set(item, when (field.type.kotlin.javaObjectType) {
                String::class.java -> cursor.getString(index)
                Int::class.javaObjectType -> cursor.getInt(index)
                Long::class.javaObjectType -> cursor.getLong(index)
                Short::class.javaObjectType -> cursor.getShort(index)
                Boolean::class.javaObjectType -> cursor.getInt(index) != 0
                Float::class.javaObjectType -> cursor.getFloat(index)
                Double::class.javaObjectType -> cursor.getDouble(index)
                else -> gson.fromJson(cursor.getString(index), field.genericType)
            })
        }
        return item
    }

    protected open fun getContentValues(item: T): ContentValues = ContentValues().apply {
        columns.forEach { (name, field) ->
            when (val value = field.get(item)) {
                null -> putNull(name)
                is String -> put(name, value)
                is Int -> put(name, value)
                is Long -> put(name, value)
                is Short -> put(name, value)
                is Boolean -> put(name, value)
                is Float -> put(name, value)
                is Double -> put(name, value)
                else -> put(name, gson.toJson(value))
            }
        }
    }

    companion object {
        private const val ID = "_id"
        private val gson = Gson()
    }
}
