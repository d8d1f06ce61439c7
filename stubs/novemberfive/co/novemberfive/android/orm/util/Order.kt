// Stand-in for the maker's ORM library (co.novemberfive.android.orm): sort direction.
package co.novemberfive.android.orm.util

enum class Order { ASC, DESC }
