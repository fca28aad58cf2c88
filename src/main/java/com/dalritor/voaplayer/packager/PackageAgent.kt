/*
 * Manages per-article learning packages in app storage, plus the audio kept for bookmarked
 * sentences. request and download wrap the same private prepare call in a one-shot flow on
 * Dispatchers.IO. Any exception becomes an Error value instead of failing the flow. prepare holds
 * the mutex and calls fetch only when no package is saved. It extracts through the Archiver into a
 * staging folder that is then renamed into place. The other public functions act on the files
 * directly or only build paths.
 */
package com.dalritor.voaplayer.packager

import android.content.Context

import com.dalritor.voaplayer.network.PackageService

import java.io.File
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonBuilder

import okhttp3.OkHttpClient
import okhttp3.Request

import org.rauschig.jarchivelib.Archiver

/**
 * How the learning JSON files of a package are decoded: keys the app does not declare are skipped.
 */
val learningContentFormat: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
}

/**
 * Keeps the learning packages of articles on the device:
 * - downloads/<articleId>.tar.gz is the package as fetched from the URL that PackageService gives;
 * - learningsDir/<articleId>/ holds it unpacked: the reading, listening and speaking JSON files,
 *   one <sentenceId>.json per sentence and one <sentenceId>.wav audio file per sentence;
 * - bookmarked/<sentenceId>.wav keeps the audio of a bookmarked sentence apart, so that it outlives
 *   the discarded files of its article.
 */
class PackageAgent(
    context: Context,
    private val packageService: PackageService,
    private val httpClient: OkHttpClient,
    private val archiver: Archiver
) {
    /**
     * Public so callers can open the unpacked JSON files. Each article folder sits directly under
     * it, named by article id.
     */
    val learningsDir = File(context.filesDir, "learnings")
    private val downloadsDir = File(context.filesDir, "downloads")
    private val bookmarkedDir = File(context.filesDir, "bookmarked")

    // One package is fetched or unpacked at a time, so opening and saving the same article don't
    // write the same files together.
    private val mutex = Mutex()

    /**
     * Makes the learning files of the article ready, fetching its package only when it is not on
     * the device yet. Ready carries the time the files were unpacked.
     */
    fun request(articleId: String): Flow<PackageRequestResult> = flow {
        val result = try {
            PackageRequestResult.Ready(prepare(articleId))
        } catch (e: Exception) {
            // The IOExceptions from prepare and fetch carry their own message, so the fallback
            // text applies only to an exception without one.
            PackageRequestResult.Error(e.message ?: "Unable to get the package of $articleId", e)
        }
        // emit sits outside the try, so an exception thrown by the collector is not caught and
        // turned into a second emission.
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * As request, announcing Downloading first.
     */
    fun download(articleId: String): Flow<PackageDownloadResult> = flow {
        // Emitted before prepare runs, even when the files are already unpacked and Success
        // follows at once.
        emit(PackageDownloadResult.Downloading)
        val result = try {
            PackageDownloadResult.Success(prepare(articleId))
        } catch (e: Exception) {
            PackageDownloadResult.Error(e.message ?: "Unable to download the package of $articleId", e)
        }
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * Deletes the unpacked files of the article and, with deleteDownloads, its downloaded package
     * too. Retained audio files of bookmarked sentences stay.
     */
    fun discard(articleId: String, deleteDownloads: Boolean) {
        // Without this folder, the next prepare unpacks again from the kept package. When
        // deleteDownloads also removed the package, it unpacks after a new fetch.
        File(learningsDir, articleId).deleteRecursively()
        if (deleteDownloads) {
            getPackageFile(articleId).delete()
        }
    }

    /**
     * Copies the audio of a sentence out of its article's files, to be kept while bookmarked.
     */
    fun retainAudioFile(articleId: String, sentenceId: String) {
        val audioFile = getLearningAudioFile(articleId, sentenceId)
        // Nothing is copied when the article is not unpacked or the sentence has no audio file.
        if (audioFile.isFile) {
            // overwrite replaces an earlier copy of the same sentence, and copyTo creates the
            // bookmarked folder when it is missing.
            audioFile.copyTo(getBookmarkedAudioFile(sentenceId), overwrite = true)
        }
    }

    fun releaseAudioFile(sentenceId: String) {
        getBookmarkedAudioFile(sentenceId).delete()
    }

    /**
     * Like the sentence JSON files, an empty sentence id falls back to the article id.
     */
    fun getLearningAudioFile(articleId: String, sentenceId: String): File =
        File(File(learningsDir, articleId), "${sentenceId.ifEmpty { articleId }}.wav")

    fun getBookmarkedAudioFile(sentenceId: String): File =
        File(bookmarkedDir, "$sentenceId.wav")

    private fun getPackageFile(articleId: String): File =
        File(downloadsDir, "$articleId${archiver.filenameExtension}")

    /**
     * Returns the time the article's files were unpacked; downloads and unpacks the package first
     * where needed. The package is unpacked beside the final folder and then moved in, so a folder
     * under learningsDir is always complete.
     */
    private suspend fun prepare(articleId: String): Long = mutex.withLock {
        val articleFolder = File(learningsDir, articleId)
        if (!articleFolder.isDirectory) {
            val packageFile = getPackageFile(articleId)
            // A package kept by an earlier discard without deleteDownloads is unpacked again with
            // no network call.
            if (!packageFile.isFile) {
                fetch(articleId, packageFile)
            }
            val unpacking = File(learningsDir, "$articleId.unpacking")
            // Clears whatever a failed extraction left before its rename, so old files never mix
            // into the new folder.
            unpacking.deleteRecursively()
            unpacking.mkdirs()
            // If extraction throws, the package file stays, so the next call retries without
            // downloading again.
            archiver.extract(packageFile, unpacking)
            // Staging and final folders share a parent, so this is a rename, not a copy. renameTo
            // reports failure by returning false rather than throwing.
            if (!unpacking.renameTo(articleFolder)) {
                throw IOException("Unable to unpack the package of $articleId")
            }
        }
        articleFolder.lastModified()
    }

    /**
     * Asks PackageService where the package is, then downloads it with the plain client; a partial
     * download never takes the package's name.
     */
    private suspend fun fetch(articleId: String, packageFile: File) {
        val response = packageService.getPackageDownloadUrl(articleId)
        val packageDownloadUrl = response.body()
        // A failed status or an empty body stops the fetch with an IOException that names the
        // status code.
        if (!response.isSuccessful || packageDownloadUrl == null) {
            throw IOException("No package for $articleId (HTTP ${response.code()})")
        }
        val request = Request.Builder().url(packageDownloadUrl.downloadUrl).build()
        // execute() blocks the thread, which the flows keep on Dispatchers.IO. use closes the
        // response on every path, including the throws below.
        httpClient.newCall(request).execute().use { download ->
            val body = download.body
            if (!download.isSuccessful || body == null) {
                throw IOException("Unable to download the package of $articleId (HTTP ${download.code})")
            }
            downloadsDir.mkdirs()
            val partialFile = File(downloadsDir, "$articleId.part")
            // outputStream truncates any earlier .part file of this article before the body is
            // streamed in.
            partialFile.outputStream().use { body.byteStream().copyTo(it) }
            // renameTo returns false rather than throwing, so its failure is raised here.
            if (!partialFile.renameTo(packageFile)) {
                throw IOException("Unable to keep the package of $articleId")
            }
        }
    }
}
