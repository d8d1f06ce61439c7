// Stand-in for the maker's ORM library (co.novemberfive.android.orm): column value in a set.
package co.novemberfive.android.orm.query.filter

/** Matches rows whose column holds one of the values; no values matches no row. */
class InFilter(column: String, values: Collection<*>) : Filter(
    "$column IN (${values.joinToString { "?" }})",
    values.map { it.toString() }
)
