/*
 * Holds one carousel entry as read from JSON with Gson. Each camelCase property is bound to its
 * snake_case JSON key through SerializedName, and the entry covers display data, a link, a video
 * URL, the Android enable flag and version bounds, a condition and interest ids.
 */
package com.briterio.edition.model.database.entity

import co.novemberfive.android.orm.type.ImageSet
import com.google.gson.annotations.SerializedName

/**
 * Only id must be passed to the constructor, since every other property has a default: priority
 * starts at 0 and androidEnabled at true. As a data class, equality compares interests by array
 * reference.
 */
data class EditionCarouselItem(

    @SerializedName("id")
    var id: Int,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("priority")
    var priority: Int = 0,

    @SerializedName("image")
    var image: ImageSet? = null,

    @SerializedName("cover_image")
    var coverImage: ImageSet? = null,

    @SerializedName("link")
    var link: ItemLink? = null,

    @SerializedName("video_url")
    var videoUrl: String? = null,

    @SerializedName("android_enabled")
    var androidEnabled: Boolean? = true,

    @SerializedName("android_min_version")
    var minAppVersion: String? = null,


    @SerializedName("android_max_version")
    var maxAppVersion: String? = null,

    @SerializedName("condition")
    var condition: String? = null,

    @SerializedName("interests")
    var interests: IntArray? = null
)
