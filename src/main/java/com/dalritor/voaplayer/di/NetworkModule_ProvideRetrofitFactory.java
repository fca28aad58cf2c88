/*
 * Supplies Retrofit. get() takes the Accept-header interceptor from the held provider and hands it
 * to NetworkModule.provideRetrofit, which reads the base URL and builds the client and converter.
 */
package com.dalritor.voaplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Interceptor> interceptorProvider;

  public NetworkModule_ProvideRetrofitFactory(Provider<Interceptor> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Retrofit get() {
    // Each call builds a complete new Retrofit with its own OkHttpClient, and this class keeps
    // none between calls.
    return provideRetrofit(interceptorProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(Provider<Interceptor> interceptorProvider) {
    return new NetworkModule_ProvideRetrofitFactory(interceptorProvider);
  }

  public static Retrofit provideRetrofit(Interceptor interceptor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(interceptor));
  }
}
