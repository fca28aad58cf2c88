/*
 * Supplies PackageService, the Retrofit interface that the PackageAgent factory receives. get()
 * pulls Retrofit from the held provider and passes it through NetworkModule.
 */
package com.dalritor.voaplayer.di;

import com.dalritor.voaplayer.network.PackageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePackageServiceFactory implements Factory<PackageService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePackageServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PackageService get() {
    return providePackageService(retrofitProvider.get());
  }

  public static NetworkModule_ProvidePackageServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePackageServiceFactory(retrofitProvider);
  }

  public static PackageService providePackageService(Retrofit retrofit) {
    // A null from the module throws NullPointerException here, so the PackageAgent factory never
    // passes on a null service.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePackageService(retrofit));
  }
}
