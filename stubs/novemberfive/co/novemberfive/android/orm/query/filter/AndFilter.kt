// Stand-in for the maker's ORM library (co.novemberfive.android.orm): both filters must match.
package co.novemberfive.android.orm.query.filter

/** Joins the given filters with AND; a null or empty filter is left out. */
class AndFilter(first: Filter?, second: Filter?) : Filter(
    parts(first, second).joinToString(" AND ") { "(${it.selection})" },
    parts(first, second).flatMap { it.args }
)

private fun parts(first: Filter?, second: Filter?) = listOfNotNull(first, second).filter { it.selection.isNotEmpty() }
