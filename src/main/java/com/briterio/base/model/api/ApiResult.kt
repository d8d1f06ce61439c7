package com.briterio.base.model.api

/**
 * One page of a list: its items and the link to the next page, null on the last one.
 */
class ApiResult<T> {
    var data: List<T>? = null
    var next: String? = null
}
