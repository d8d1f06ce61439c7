// Stand-in for the maker's collections library (co.novemberfive.android.collections.collections.observable): a list over a database cursor.
package co.novemberfive.android.collections.collections.observable

import android.database.Cursor
import co.novemberfive.android.orm.base.BaseRepository

/** Read-only list of the cursor's rows, each read through the repository when asked for. The caller closes the cursor. */
open class CursorCollection<T>(private val repository: BaseRepository<T>, val cursor: Cursor) : AbstractList<T>() {

    override val size: Int
        get() = cursor.count

    override fun get(index: Int): T {
        cursor.moveToPosition(index)
        return repository.getObjectFromCursor(cursor)
    }
}
