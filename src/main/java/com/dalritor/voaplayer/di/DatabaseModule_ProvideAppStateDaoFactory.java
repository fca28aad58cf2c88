/*
 * Produces the AppStateDao in two steps. It first obtains a VoaplayerDatabase from the held
 * provider, then asks DatabaseModule for the access object on that database.
 */
package com.dalritor.voaplayer.di;

import com.dalritor.voaplayer.database.VoaplayerDatabase;
import com.dalritor.voaplayer.database.dao.AppStateDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideAppStateDaoFactory implements Factory<AppStateDao> {
  private final Provider<VoaplayerDatabase> voaplayerDatabaseProvider;

  public DatabaseModule_ProvideAppStateDaoFactory(Provider<VoaplayerDatabase> voaplayerDatabaseProvider) {
    this.voaplayerDatabaseProvider = voaplayerDatabaseProvider;
  }

  @Override
  public AppStateDao get() {
    // The database is requested before the module runs. Any failure building the database
    // therefore surfaces here, and no AppStateDao is produced.
    return provideAppStateDao(voaplayerDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideAppStateDaoFactory create(Provider<VoaplayerDatabase> voaplayerDatabaseProvider) {
    return new DatabaseModule_ProvideAppStateDaoFactory(voaplayerDatabaseProvider);
  }

  public static AppStateDao provideAppStateDao(VoaplayerDatabase voaplayerDatabase) {
    // Rejects a null access object from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAppStateDao(voaplayerDatabase));
  }
}
