/*
 * Hilt module that builds the two article repositories once per application, wiring each to its
 * own network service and to the same two DAO types. Hilt resolves every constructor argument from
 * other bindings, so ArticleService, MostPopularService and both DAOs need bindings in the graph
 * or compilation fails.
 */
package com.dalritor.voaplayer.di

import com.dalritor.voaplayer.database.dao.AppStateDao
import com.dalritor.voaplayer.database.dao.ArticleDigestDao
import com.dalritor.voaplayer.network.ArticleService
import com.dalritor.voaplayer.network.MostPopularService
import com.dalritor.voaplayer.repository.ArticleDigestRepository
import com.dalritor.voaplayer.repository.MostPopularRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    @Singleton
    @Provides
    fun provideArticleDigestRepository(
        articleService: ArticleService,
        articleDigestDao: ArticleDigestDao,
        appStateDao: AppStateDao,
    ): ArticleDigestRepository {
        return ArticleDigestRepository(
            articleService = articleService,
            articleDigestDao = articleDigestDao,
            appStateDao = appStateDao,
        )
    }

    @Singleton
    @Provides
    fun provideMostPopularRepository(
        mostPopularService: MostPopularService,
        articleDigestDao: ArticleDigestDao,
        appStateDao: AppStateDao,
    ): MostPopularRepository {
        return MostPopularRepository(
            mostPopularService = mostPopularService,
            articleDigestDao = articleDigestDao,
            appStateDao = appStateDao,
        )
    }
}
