/*
 * Supplies the ObjectContainer from ContainerModule, which takes no inputs, so one stateless
 * factory instance serves every create() call.
 */
package com.dalritor.voaplayer.di;

import com.dalritor.voaplayer.container.ObjectContainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContainerModule_ProvideObjectContainerFactory implements Factory<ObjectContainer> {
  @Override
  public ObjectContainer get() {
    return provideObjectContainer();
  }

  public static ContainerModule_ProvideObjectContainerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ObjectContainer provideObjectContainer() {
    return Preconditions.checkNotNullFromProvides(ContainerModule.INSTANCE.provideObjectContainer());
  }

  /**
   * This class is loaded only on the first create(). JVM class initialization then builds the
   * shared factory lazily and exactly once, even under concurrent first calls.
   */
  private static final class InstanceHolder {
    private static final ContainerModule_ProvideObjectContainerFactory INSTANCE = new ContainerModule_ProvideObjectContainerFactory();
  }
}
