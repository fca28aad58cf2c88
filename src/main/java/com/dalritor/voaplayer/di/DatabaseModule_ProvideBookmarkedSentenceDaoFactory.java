/*
 * Produces the BookmarkedSentenceDao by pulling a VoaplayerDatabase from the held provider and
 * handing it to DatabaseModule's matching method.
 */
package com.dalritor.voaplayer.di;

import com.dalritor.voaplayer.database.VoaplayerDatabase;
import com.dalritor.voaplayer.database.dao.BookmarkedSentenceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideBookmarkedSentenceDaoFactory implements Factory<BookmarkedSentenceDao> {
  /**
   * This is the only input. The access object is always taken from a database supplied through it,
   * never from one this class opens itself.
   */
  private final Provider<VoaplayerDatabase> voaplayerDatabaseProvider;

  public DatabaseModule_ProvideBookmarkedSentenceDaoFactory(Provider<VoaplayerDatabase> voaplayerDatabaseProvider) {
    this.voaplayerDatabaseProvider = voaplayerDatabaseProvider;
  }

  @Override
  public BookmarkedSentenceDao get() {
    return provideBookmarkedSentenceDao(voaplayerDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideBookmarkedSentenceDaoFactory create(Provider<VoaplayerDatabase> voaplayerDatabaseProvider) {
    return new DatabaseModule_ProvideBookmarkedSentenceDaoFactory(voaplayerDatabaseProvider);
  }

  public static BookmarkedSentenceDao provideBookmarkedSentenceDao(VoaplayerDatabase voaplayerDatabase) {
    // A null from the module becomes a NullPointerException here, so injected
    // BookmarkedSentenceDao values are never null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideBookmarkedSentenceDao(voaplayerDatabase));
  }
}
