package com.dalritor.voaplayer.ui.screen.mostpopular;

import com.dalritor.voaplayer.common.VoaplayerCommon;
import com.dalritor.voaplayer.repository.MostPopularRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MostPopularViewModel_Factory implements Factory<MostPopularViewModel> {
  private final Provider<VoaplayerCommon> commonProvider;

  private final Provider<MostPopularRepository> mostPopularRepositoryProvider;

  public MostPopularViewModel_Factory(Provider<VoaplayerCommon> commonProvider,
      Provider<MostPopularRepository> mostPopularRepositoryProvider) {
    this.commonProvider = commonProvider;
    this.mostPopularRepositoryProvider = mostPopularRepositoryProvider;
  }

  @Override
  public MostPopularViewModel get() {
    // Java evaluates arguments left to right, so the common provider is always queried before the
    // repository provider.
    return newInstance(commonProvider.get(), mostPopularRepositoryProvider.get());
  }

  public static MostPopularViewModel_Factory create(Provider<VoaplayerCommon> commonProvider,
      Provider<MostPopularRepository> mostPopularRepositoryProvider) {
    return new MostPopularViewModel_Factory(commonProvider, mostPopularRepositoryProvider);
  }

  public static MostPopularViewModel newInstance(VoaplayerCommon common,
      MostPopularRepository mostPopularRepository) {
    return new MostPopularViewModel(common, mostPopularRepository);
  }
}
