/*
 * Server edition record: id, time zone, menu items and the more-screen header image and link.
 */
package com.briterio.edition.model.database.entity

import co.novemberfive.android.orm.type.ImageSet

data class Edition(
    var id: String = "",
    var time_zone: String? = null,
    var enabled_menu_items: List<EditionMenuItem>? = null,
    var more_header_image: ImageSet? = null,
    var more_header_link: ItemLink? = null
)
