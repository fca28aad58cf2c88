/*
 * Builds a MostPopularRepository from a MostPopularService, an ArticleDigestDao and an
 * AppStateDao. The factory keeps only providers, so the constructor and create() resolve nothing.
 * Each get() asks all three providers again and passes the values to the static method. That
 * method calls RepositoryModule's method and rejects a null result.
 */
package com.dalritor.voaplayer.di;

import com.dalritor.voaplayer.database.dao.AppStateDao;
import com.dalritor.voaplayer.database.dao.ArticleDigestDao;
import com.dalritor.voaplayer.network.MostPopularService;
import com.dalritor.voaplayer.repository.MostPopularRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideMostPopularRepositoryFactory implements Factory<MostPopularRepository> {
  private final Provider<MostPopularService> mostPopularServiceProvider;

  private final Provider<ArticleDigestDao> articleDigestDaoProvider;

  private final Provider<AppStateDao> appStateDaoProvider;

  public RepositoryModule_ProvideMostPopularRepositoryFactory(Provider<MostPopularService> mostPopularServiceProvider,
      Provider<ArticleDigestDao> articleDigestDaoProvider,
      Provider<AppStateDao> appStateDaoProvider) {
    this.mostPopularServiceProvider = mostPopularServiceProvider;
    this.articleDigestDaoProvider = articleDigestDaoProvider;
    this.appStateDaoProvider = appStateDaoProvider;
  }

  @Override
  public MostPopularRepository get() {
    // Values are fetched in parameter order: service, then digest DAO, then app-state DAO. The two
    // DAO arguments cannot be swapped by mistake, because their types differ.
    return provideMostPopularRepository(mostPopularServiceProvider.get(), articleDigestDaoProvider.get(), appStateDaoProvider.get());
  }

  public static RepositoryModule_ProvideMostPopularRepositoryFactory create(Provider<MostPopularService> mostPopularServiceProvider,
      Provider<ArticleDigestDao> articleDigestDaoProvider,
      Provider<AppStateDao> appStateDaoProvider) {
    return new RepositoryModule_ProvideMostPopularRepositoryFactory(mostPopularServiceProvider, articleDigestDaoProvider, appStateDaoProvider);
  }

  public static MostPopularRepository provideMostPopularRepository(MostPopularService mostPopularService,
      ArticleDigestDao articleDigestDao, AppStateDao appStateDao) {
    // A null from the module method throws NullPointerException here, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideMostPopularRepository(mostPopularService, articleDigestDao, appStateDao));
  }
}
