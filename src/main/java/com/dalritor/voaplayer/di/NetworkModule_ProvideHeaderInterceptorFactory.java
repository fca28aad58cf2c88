/*
 * Supplies the interceptor that adds the JSON Accept header. It has no inputs, so one stateless
 * factory instance is shared through the lazily loaded holder.
 */
package com.dalritor.voaplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideHeaderInterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    // Each call asks NetworkModule for a new interceptor, and this class caches nothing.
    return provideHeaderInterceptor();
  }

  public static NetworkModule_ProvideHeaderInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor provideHeaderInterceptor() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHeaderInterceptor());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideHeaderInterceptorFactory INSTANCE = new NetworkModule_ProvideHeaderInterceptorFactory();
  }
}
