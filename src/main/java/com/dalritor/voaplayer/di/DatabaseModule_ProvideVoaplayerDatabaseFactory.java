/*
 * Builds the VoaplayerDatabase from the Application. get() takes the Application from the held
 * provider and passes it to DatabaseModule.provideVoaplayerDatabase, whose result is checked for
 * null.
 */
package com.dalritor.voaplayer.di;

import android.app.Application;

import com.dalritor.voaplayer.database.VoaplayerDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideVoaplayerDatabaseFactory implements Factory<VoaplayerDatabase> {
  private final Provider<Application> applicationProvider;

  public DatabaseModule_ProvideVoaplayerDatabaseFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public VoaplayerDatabase get() {
    // The three access-object factories in this package take their database from a
    // VoaplayerDatabase provider. This value therefore exists before any AppStateDao,
    // ArticleDigestDao or BookmarkedSentenceDao can be built.
    return provideVoaplayerDatabase(applicationProvider.get());
  }

  public static DatabaseModule_ProvideVoaplayerDatabaseFactory create(Provider<Application> applicationProvider) {
    return new DatabaseModule_ProvideVoaplayerDatabaseFactory(applicationProvider);
  }

  public static VoaplayerDatabase provideVoaplayerDatabase(Application application) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideVoaplayerDatabase(application));
  }
}
