/*
 * Gson maps one interest from the interests API onto ApiInterest, by the JSON names given per
 * field, and toInterest turns it into the model the app keeps.
 */
package com.briterio.interests.api

import com.briterio.interests.model.Interest
import com.google.gson.annotations.SerializedName

data class ApiInterest(
    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("priority")
    var priority: Int = 0,

    @SerializedName("default_state")
    var defaultState: Boolean = false,

    @SerializedName("reset_onboarding")
    var resetOnboarding: Boolean? = null,

    @SerializedName("published")
    var published: Boolean? = null,

    @SerializedName("modified_at")
    var modifiedAt: String? = null,

    @SerializedName("deleted_at")
    var deletedAt: String? = null
)

/**
 * Only id, name, priority and default state reach Interest; publication, onboarding reset and the
 * change and deletion dates stay behind.
 */
fun ApiInterest.toInterest() = Interest(id, name, priority, defaultState)
