// Stand-in for the maker's ORM library (co.novemberfive.android.orm): a WHERE clause with its bind args.
package co.novemberfive.android.orm.query.filter

/** A selection with "?" placeholders and the values bound to them, in order. */
open class Filter(val selection: String, val args: List<String> = emptyList())
