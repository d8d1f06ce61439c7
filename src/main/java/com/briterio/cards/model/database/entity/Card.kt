package com.briterio.cards.model.database.entity

import co.novemberfive.android.orm.type.ImageSet
import com.briterio.edition.model.database.entity.EditionCarouselItem
import com.briterio.edition.model.database.entity.ItemLink
import com.briterio.tags.entity.EntityTagLink
import com.google.gson.annotations.SerializedName

/**
 * A feed card. serverId is the repository's id field, so it is stored in _id.
 */
data class Card(

    var card_type: Long? = null,

    @SerializedName("id")
    var serverId: String? = null,

    var artist_id: Long = 0,

    var title: String? = null,

    var body: String? = null,

    var article_body: String? = null,

    var action_tag: String? = null,

    var author: String? = null,

    var link: ItemLink? = null,

    var card_detail_image: ImageSet? = null,

    var image: ImageSet? = null,

    var start_date: String? = null,

    @SerializedName("tag_links")
    var tagLinks: List<EntityTagLink>? = null,

    var items: List<EditionCarouselItem>? = null,

    var id_2: String? = null,

    var modified_at: String? = null,

    var deleted_at: String? = null,

    var published: Boolean? = null
) {
    /**
     * Every field keeps its default: card_type and serverId are null and artist_id is 0. Each call
     * gives a new instance, but data-class equality makes any two placeholders equal.
     */
    companion object {
        /**
         * The widget row: no type and no server id.
         */
        fun generatePlaceholderWidgetCard() = Card()
    }
}
