/*
 * Retrofit declaration of the card list request. The Call returns an ApiResult and is run by its
 * caller.
 */
package com.briterio.cards.model.api

import com.briterio.base.model.api.ApiResult
import com.briterio.cards.model.database.entity.Card
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CardService {
    /**
     * festival and edition fill the path, and limit is sent as a query parameter.
     */
    @GET("festivals/{festival}/editions/{edition}/cards")
    fun getCards(@Path("festival") festival: String, @Path("edition") edition: String, @Query("limit") limit: Int): Call<ApiResult<Card>>
}
