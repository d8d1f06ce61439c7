/*
 * Retrofit declaration of the vendors endpoint of one festival edition; a null childEdition is
 * left out of the query, and limit caps the page size.
 */
package com.briterio.vendor.model.api

import com.briterio.base.model.api.ApiResult
import com.briterio.vendor.model.entity.Vendor
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VendorService {
    @GET("festivals/{festival}/editions/{edition}/vendors")
    fun getVendors(
        @Path("festival") festival: String,
        @Path("edition") edition: String,
        @Query("child_edition") childEdition: String?,
        @Query("limit") limit: Int
    ): Call<ApiResult<Vendor>>
}
