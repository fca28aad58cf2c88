/*
 * Retrofit interface fetching one page of articles; a null page leaves that query parameter out of
 * the request.
 */
package com.dalritor.voaplayer.network

import com.dalritor.voaplayer.network.data.ArticleResult
import retrofit2.http.GET
import retrofit2.http.Query

interface ArticleService {
    @GET("articles")
    suspend fun getArticles(
        @Query("page") page: Int? = null,
        @Query("size") loadSize: Int = 10,
    ): ArticleResult
}
