// Stand-in for the maker's ORM library (co.novemberfive.android.orm): one ORDER BY term.
package co.novemberfive.android.orm.util

class OrderBy(val column: String, val order: Order) {

    /** The SQL term, e.g. "name ASC". */
    override fun toString(): String = "$column $order"

    companion object {
        @JvmStatic
        fun create(column: String, order: Order): OrderBy = OrderBy(column, order)
    }
}
