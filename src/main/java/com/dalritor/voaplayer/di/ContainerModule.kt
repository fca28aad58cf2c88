/*
 * Binds one shared ObjectContainer, created with no arguments, for the whole component.
 */
package com.dalritor.voaplayer.di

import com.dalritor.voaplayer.container.ObjectContainer

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object ContainerModule {

    @Singleton
    @Provides
    fun provideObjectContainer() = ObjectContainer()
}
