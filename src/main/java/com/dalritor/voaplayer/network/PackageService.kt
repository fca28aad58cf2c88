/*
 * Fetches an article's package download URL; Response lets callers inspect status codes rather
 * than catching HTTP exceptions.
 */
package com.dalritor.voaplayer.network

import com.dalritor.voaplayer.network.data.PackageDownloadUrl
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface PackageService {

    @GET("packages/{id}")
    suspend fun getPackageDownloadUrl(
        @Path("id") articleId: String
    ): Response<PackageDownloadUrl>
}
