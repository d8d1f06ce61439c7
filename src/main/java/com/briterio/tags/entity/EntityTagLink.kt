package com.briterio.tags.entity

/**
 * Links an item (its id in vendor_id, its kind in itemType) to a tag. The id of the link is
 * linkId; a link may carry its tag.
 */
class EntityTagLink {
    /**
     * linkId is the key column that EntityTagLinkRepository passes to its base.
     */
    var linkId: String? = null
    var vendor_id: String? = null
    var itemType: String? = null
    var tag_id: String? = null
    var tag: Tag? = null
}

/**
 * The linked tags; a link without its tag gives a tag with just the id.
 */
fun List<EntityTagLink>?.asTagList(): List<Tag> = this?.map { it.tag ?: Tag(it.tag_id) } ?: emptyList()
