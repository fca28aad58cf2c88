/*
 * Retrofit call fetching the most-popular article list with no paging parameters.
 */
package com.dalritor.voaplayer.network

import com.dalritor.voaplayer.network.data.ArticleResult
import retrofit2.http.GET

interface MostPopularService {
    @GET("most_popular")
    suspend fun getArticles(): ArticleResult
}
