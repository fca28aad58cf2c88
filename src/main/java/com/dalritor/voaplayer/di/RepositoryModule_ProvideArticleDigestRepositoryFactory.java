/*
 * Builds an ArticleDigestRepository from an ArticleService, an ArticleDigestDao and an
 * AppStateDao. The factory keeps only providers, so the constructor and create() resolve nothing.
 * Each get() asks all three providers again and passes the values to the static method. That
 * method calls RepositoryModule's method and rejects a null result.
 */
package com.dalritor.voaplayer.di;

import com.dalritor.voaplayer.database.dao.AppStateDao;
import com.dalritor.voaplayer.database.dao.ArticleDigestDao;
import com.dalritor.voaplayer.network.ArticleService;
import com.dalritor.voaplayer.repository.ArticleDigestRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideArticleDigestRepositoryFactory implements Factory<ArticleDigestRepository> {
  private final Provider<ArticleService> articleServiceProvider;

  private final Provider<ArticleDigestDao> articleDigestDaoProvider;

  private final Provider<AppStateDao> appStateDaoProvider;

  public RepositoryModule_ProvideArticleDigestRepositoryFactory(Provider<ArticleService> articleServiceProvider,
      Provider<ArticleDigestDao> articleDigestDaoProvider,
      Provider<AppStateDao> appStateDaoProvider) {
    this.articleServiceProvider = articleServiceProvider;
    this.articleDigestDaoProvider = articleDigestDaoProvider;
    this.appStateDaoProvider = appStateDaoProvider;
  }

  @Override
  public ArticleDigestRepository get() {
    // Values are fetched in parameter order: service, then digest DAO, then app-state DAO. The two
    // DAO arguments cannot be swapped by mistake, because their types differ.
    return provideArticleDigestRepository(articleServiceProvider.get(), articleDigestDaoProvider.get(), appStateDaoProvider.get());
  }

  public static RepositoryModule_ProvideArticleDigestRepositoryFactory create(Provider<ArticleService> articleServiceProvider,
      Provider<ArticleDigestDao> articleDigestDaoProvider,
      Provider<AppStateDao> appStateDaoProvider) {
    return new RepositoryModule_ProvideArticleDigestRepositoryFactory(articleServiceProvider, articleDigestDaoProvider, appStateDaoProvider);
  }

  public static ArticleDigestRepository provideArticleDigestRepository(ArticleService articleService,
      ArticleDigestDao articleDigestDao, AppStateDao appStateDao) {
    // A null from the module method throws NullPointerException here, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideArticleDigestRepository(articleService, articleDigestDao, appStateDao));
  }
}
