/*
 * A vendor as Gson reads it from the API and as it is stored; the JSON "tags" land in apiTags, and
 * the website sits in the nested Links.
 */
package com.briterio.vendor.model.entity

import com.briterio.edition.model.database.entity.ApiTag
import com.google.gson.annotations.SerializedName

data class Vendor(
    private var id: String = "",
    var name: String? = null,
    var priority: Int = 0,
    var links: Links? = null,
    @SerializedName("tags")
    var apiTags: List<ApiTag>? = null,
    var published: Boolean? = null,
    var deleted_at: String? = null,
    var modified_at: String? = null
) {
    fun getId() = id

    data class Links(var website: String? = null)
}
