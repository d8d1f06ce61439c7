package com.briterio.base.model.database

import co.novemberfive.android.orm.query.filter.Filter

object DatabaseUtils {

    /**
     * Filters on the items linked through EntityTagLink to the given comma-separated tag ids:
     * with mode "and" an item needs every tag, otherwise any of them. No tags give no filter.
     */
    @JvmStatic
    fun getTagsFilter(tags: String?, mode: String?): Filter? {
        val tagIds = tags?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }?.distinct()
        if (tagIds.isNullOrEmpty()) return null

        val placeholders = tagIds.joinToString(", ") { "?" }
        return if (mode == "and") {
            Filter(
                "_id IN (SELECT vendor_id FROM EntityTagLink WHERE tag_id IN ($placeholders) " +
                    "GROUP BY vendor_id HAVING COUNT(DISTINCT tag_id) = CAST(? AS INTEGER))",
                tagIds + tagIds.size.toString()
            )
        } else {
            Filter("_id IN (SELECT vendor_id FROM EntityTagLink WHERE tag_id IN ($placeholders))", tagIds)
        }
    }
}
