/*
 * Supplies ArticleService by taking the shared Retrofit from the held provider and letting
 * NetworkModule create the interface proxy from it. A null result throws instead of being
 * returned.
 */
package com.dalritor.voaplayer.di;

import com.dalritor.voaplayer.network.ArticleService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideArticleServiceFactory implements Factory<ArticleService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideArticleServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ArticleService get() {
    // Retrofit is requested first, so the base URL and JSON converter are fixed before the service
    // exists.
    return provideArticleService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideArticleServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideArticleServiceFactory(retrofitProvider);
  }

  public static ArticleService provideArticleService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideArticleService(retrofit));
  }
}
