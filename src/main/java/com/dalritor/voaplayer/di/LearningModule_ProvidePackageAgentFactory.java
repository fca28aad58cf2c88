/*
 * Builds the PackageAgent from four inputs: a Context, the Retrofit-backed PackageService, an
 * OkHttpClient and a jarchivelib Archiver. The constructor and create() only store the providers.
 * get() asks each provider in turn and passes the values to providePackageAgent, which delegates
 * to LearningModule and rejects a null result.
 */
package com.dalritor.voaplayer.di;

import android.content.Context;

import com.dalritor.voaplayer.network.PackageService;
import com.dalritor.voaplayer.packager.PackageAgent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.rauschig.jarchivelib.Archiver;

public final class LearningModule_ProvidePackageAgentFactory implements Factory<PackageAgent> {
  private final Provider<Context> contextProvider;

  private final Provider<PackageService> packageServiceProvider;

  /**
   * This is not the client that provideRetrofit builds inline, because that client is never
   * exposed as a binding.
   */
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Archiver> archiverProvider;

  public LearningModule_ProvidePackageAgentFactory(Provider<Context> contextProvider,
      Provider<PackageService> packageServiceProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<Archiver> archiverProvider) {
    this.contextProvider = contextProvider;
    this.packageServiceProvider = packageServiceProvider;
    this.httpClientProvider = httpClientProvider;
    this.archiverProvider = archiverProvider;
  }

  @Override
  public PackageAgent get() {
    // Arguments are evaluated left to right, so the Context is fetched first and the Archiver
    // last. If a provider throws, the later ones are never asked and no PackageAgent is built.
    return providePackageAgent(contextProvider.get(), packageServiceProvider.get(), httpClientProvider.get(), archiverProvider.get());
  }

  public static LearningModule_ProvidePackageAgentFactory create(Provider<Context> contextProvider,
      Provider<PackageService> packageServiceProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<Archiver> archiverProvider) {
    return new LearningModule_ProvidePackageAgentFactory(contextProvider, packageServiceProvider, httpClientProvider, archiverProvider);
  }

  public static PackageAgent providePackageAgent(Context context, PackageService packageService,
      OkHttpClient httpClient, Archiver archiver) {
    return Preconditions.checkNotNullFromProvides(LearningModule.INSTANCE.providePackageAgent(context, packageService, httpClient, archiver));
  }
}
