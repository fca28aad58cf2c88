/*
 * Refreshes the locally stored article digests from ArticleService at most once every 30 minutes.
 * The throttle uses the last-update time kept by AppStateDao. That time is written before the
 * network call, so a call made while a fetch is running sees it and returns. Any exception during
 * the fetch or insert resets the stored time.
 */
package com.dalritor.voaplayer.repository

import com.dalritor.voaplayer.data.json.toArticleDigest
import com.dalritor.voaplayer.database.dao.AppStateDao
import com.dalritor.voaplayer.database.dao.ArticleDigestDao
import com.dalritor.voaplayer.network.ArticleService
import org.joda.time.DateTime

class ArticleDigestRepository(
    private val articleService: ArticleService,
    private val articleDigestDao: ArticleDigestDao,
    private val appStateDao: AppStateDao
) {

    /**
     * 1,000 × 60 × 30 = 1,800,000 ms, or 30 minutes.
     */
    private val refreshInterval = 1_000 * 60 * 30

    suspend fun refresh() {
        val currentTimestamp = DateTime.now().millis
        // With no stored time, 0 is used, so the difference is large and the first refresh always
        // fetches.
        val lastUpdatedAtWhatsNew = appStateDao.getLastUpdatedAtWhatsNew() ?: 0L
        // For example, a last update at 10:00 and a call at 10:20 give 20 minutes, which is under
        // 30, so the call returns.
        if (refreshInterval > (currentTimestamp - lastUpdatedAtWhatsNew)) return

        appStateDao.updateLastUpdatedAtWhatsNew(at = currentTimestamp)

        try {
            val articleList = articleService.getArticles(1, 30)
            // An empty result leaves stored digests untouched but keeps the new time, so the next
            // fetch waits the full interval.
            if (articleList.articles.isNotEmpty()) {
                val articleDigests = articleList.articles.map {
                    it.toArticleDigest()
                }
                articleDigestDao.insert(articleDigests)
            }
        } catch (e: Exception) {
            // Allow the next refresh to retry immediately
            appStateDao.resetLastUpdatedAt()
        }
    }
}
