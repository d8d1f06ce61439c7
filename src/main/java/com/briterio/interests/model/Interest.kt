/*
 * The kept form of an interest, built from ApiInterest by toInterest.
 */
package com.briterio.interests.model

data class Interest(
    var id: Int = 0,
    var name: String? = null,
    var priority: Int = 0,
    var defaultState: Boolean = false
)
