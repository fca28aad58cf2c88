/*
 * Serializable pair of an id and a download URL, where the URL is read from the JSON key
 * download_url.
 */
package com.dalritor.voaplayer.network.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PackageDownloadUrl(
    val id: String,
    @SerialName("download_url") val downloadUrl: String
)
