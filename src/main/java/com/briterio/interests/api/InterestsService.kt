/*
 * Retrofit declaration of the interests endpoint of one festival edition; limit caps how many
 * interests one page returns.
 */
package com.briterio.interests.api

import com.briterio.base.model.api.ApiResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface InterestsService {
    @GET("festivals/{festival}/editions/{edition}/interests")
    fun getInterests(
        @Path("festival") festival: String,
        @Path("edition") edition: String,
        @Query("limit") limit: Int
    ): Call<ApiResult<ApiInterest>>
}
