/*
 * Supplies MostPopularService. get() takes Retrofit from the held provider, and the static
 * provideMostPopularService asks NetworkModule to create the service from it and throws on a null
 * result.
 */
package com.dalritor.voaplayer.di;

import com.dalritor.voaplayer.network.MostPopularService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideMostPopularServiceFactory implements Factory<MostPopularService> {
  /**
   * This Retrofit supplies the base URL, the Accept-header interceptor and the JSON converter that
   * this service's calls go through.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideMostPopularServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MostPopularService get() {
    return provideMostPopularService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideMostPopularServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideMostPopularServiceFactory(retrofitProvider);
  }

  public static MostPopularService provideMostPopularService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideMostPopularService(retrofit));
  }
}
