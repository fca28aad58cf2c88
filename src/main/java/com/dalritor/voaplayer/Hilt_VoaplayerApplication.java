/*
 * Gives the application its dependency graph and fills its injected fields during startup.
 * onCreate runs hiltInternalInject, which asks generatedComponent for the graph. componentManager
 * builds it through the supplier on that first request and then keeps it, so every later caller
 * shares the same SingletonC.
 */
package com.dalritor.voaplayer;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of VoaplayerApplication. The singleton component is built on first request, from
 * this application as its ApplicationContextModule.
 */
public abstract class Hilt_VoaplayerApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The builder gets this application as its context module, so any binding that needs the
      // application Context receives this very instance.
      return DaggerVoaplayerApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_VoaplayerApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so a subclass that calls super.onCreate first finds
    // its injected fields already set when that call returns.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // Injects only once, even if onCreate is called again.
    if (!injected) {
      injected = true;
      // This is a known unsafe cast, but is safe in the only correct use case:
      // VoaplayerApplication extends Hilt_VoaplayerApplication
      ((VoaplayerApplication_GeneratedInjector) generatedComponent()).injectVoaplayerApplication(UnsafeCasts.<VoaplayerApplication>unsafeCast(this));
    }
  }
}
