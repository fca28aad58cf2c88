/*
 * Produces the ArticleDigestDao. get() obtains a VoaplayerDatabase from the held provider and
 * passes it to DatabaseModule, which returns the access object for that database.
 */
package com.dalritor.voaplayer.di;

import com.dalritor.voaplayer.database.VoaplayerDatabase;
import com.dalritor.voaplayer.database.dao.ArticleDigestDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideArticleDigestDaoFactory implements Factory<ArticleDigestDao> {
  private final Provider<VoaplayerDatabase> voaplayerDatabaseProvider;

  public DatabaseModule_ProvideArticleDigestDaoFactory(Provider<VoaplayerDatabase> voaplayerDatabaseProvider) {
    this.voaplayerDatabaseProvider = voaplayerDatabaseProvider;
  }

  @Override
  public ArticleDigestDao get() {
    // Each call asks the provider for the database again. Whether that yields the same database
    // depends on how the provider behaves, not on this class.
    return provideArticleDigestDao(voaplayerDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideArticleDigestDaoFactory create(Provider<VoaplayerDatabase> voaplayerDatabaseProvider) {
    return new DatabaseModule_ProvideArticleDigestDaoFactory(voaplayerDatabaseProvider);
  }

  public static ArticleDigestDao provideArticleDigestDao(VoaplayerDatabase voaplayerDatabase) {
    // Throws instead of returning null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideArticleDigestDao(voaplayerDatabase));
  }
}
