/*
 * Holds one menu entry whose property names match snake_case keys as written, exposed as plain
 * Java fields through JvmField.
 */
package com.briterio.edition.model.database.entity

import co.novemberfive.android.orm.type.ImageSet

/**
 * Every parameter has a default, so a no-argument constructor exists, and android_enabled is
 * non-null and starts as true.
 */
data class EditionMenuItem(

    @JvmField var id: Int? = null,
    @JvmField var name: String? = null,
    @JvmField var priority: Int? = null,
    @JvmField var icon_name: String? = null,
    @JvmField var icon_image: ImageSet? = null,
    @JvmField var link: ItemLink? = null,
    @JvmField var android_enabled: Boolean = true,
    @JvmField var android_min_version: String? = null,
    @JvmField var android_max_version: String? = null,
    @JvmField var condition: String? = null,
    @JvmField var interests: IntArray? = null
)
