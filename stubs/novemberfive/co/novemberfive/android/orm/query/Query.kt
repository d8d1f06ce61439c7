// Stand-in for the maker's ORM library (co.novemberfive.android.orm): a SELECT on one repository's table.
package co.novemberfive.android.orm.query

import co.novemberfive.android.orm.base.BaseRepository
import co.novemberfive.android.orm.query.filter.Filter
import co.novemberfive.android.orm.util.OrderBy

class Query<T>(private val repository: BaseRepository<T>) {

    private var filter: Filter? = null
    private var orders: List<OrderBy> = emptyList()

    fun where(filter: Filter?): Query<T> = apply { this.filter = filter }

    fun orderBy(vararg orders: OrderBy): Query<T> = apply { this.orders = orders.toList() }

    fun all(): List<T> = repository.getObjectListFromCursor(
        repository.db.query(
            repository.tableName, null, filter?.selection, filter?.args?.toTypedArray(), null, null,
            orders.joinToString().ifEmpty { null }
        )
    )
}
