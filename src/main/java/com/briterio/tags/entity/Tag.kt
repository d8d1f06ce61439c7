/*
 * A tag with its name and type; the id is read through getId only.
 */
package com.briterio.tags.entity

data class Tag(
    private var id: String? = null,
    var name: String? = null,
    var type: String? = null
) {
    fun getId() = id
}
