/*
 * Fetches the most-popular list at most every 5 minutes and stores each article with a popularRank
 * above every rank already saved. It uses the same throttle pattern as the what's-new refresh,
 * with its own timestamp in AppStateDao. Articles already stored are updated in place, new ones
 * are built from the fetched data, and all of them are written in one upsert.
 */
package com.dalritor.voaplayer.repository

import com.dalritor.voaplayer.data.json.toArticleDigest
import com.dalritor.voaplayer.database.dao.AppStateDao
import com.dalritor.voaplayer.database.dao.ArticleDigestDao
import com.dalritor.voaplayer.network.MostPopularService
import org.joda.time.DateTime

class MostPopularRepository(
    private val mostPopularService: MostPopularService,
    private val articleDigestDao: ArticleDigestDao,
    private val appStateDao: AppStateDao
) {
    /**
     * 1,000 × 60 × 5 = 300,000 ms, or 5 minutes.
     */
    private val refreshInterval = 1_000 * 60 * 5

    suspend fun refresh() {
        val currentTimestamp = DateTime.now().millis
        val lastUpdatedAtMostPopular = appStateDao.getLastUpdatedAtMostPopular() ?: 0L
        if (refreshInterval > (currentTimestamp - lastUpdatedAtMostPopular)) return

        appStateDao.updateLastUpdatedAtMostPopular(at = currentTimestamp)

        try {
            val articleList = mostPopularService.getArticles()
            // Returning here keeps the new timestamp, so an empty list is not retried until the
            // interval passes.
            if (articleList.articles.isEmpty()) return

            // With no ranked digests, 0 is used, so the new ranks start at 1.
            val maxPopularRank = articleDigestDao.getMaxPopularRank() ?: 0

            // Ranks continue above the current maximum, assigned in reversed list order
            val items = articleList.articles.reversed().mapIndexed { index, articleMostPopular ->
                articleDigestDao.getDigest(articleMostPopular.id)?.apply {
                    this.popularRank = index + maxPopularRank + 1
                } ?: articleMostPopular.toArticleDigest().apply {
                    this.popularRank = index + maxPopularRank + 1
                }
            }

            // Upsert inserts the new digests and overwrites the existing ones with their new
            // ranks.
            articleDigestDao.upsert(items)
        } catch (e: Exception) {
            // Allow the next refresh to retry immediately
            appStateDao.resetLastUpdatedAt()
        }
    }
}
