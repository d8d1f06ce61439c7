package com.briterio.edition.model.database.entity

import com.briterio.tags.entity.Tag

/**
 * A tag as the API gives it with an item.
 */
data class ApiTag(
    var id: String = "",
    var name: String? = null,
    var type: String? = null
)

/**
 * Copies id, name and type, in that order, into a Tag.
 */
fun asDbTag(apiTag: ApiTag) = Tag(apiTag.id, apiTag.name, apiTag.type)
