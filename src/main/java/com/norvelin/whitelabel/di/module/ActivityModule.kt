/*
 * Hilt module bound to the app-wide singleton component that supplies the Presenter and the
 * application Context.
 */
package com.norvelin.whitelabel.di.module

import android.content.Context

import com.norvelin.whitelabel.ui.Presenter

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ActivityModule {

    /**
     * Builds a single Presenter that is shared for the application's whole lifetime.
     */
    @Singleton
    @Provides
    fun providesPresenter(): Presenter = Presenter()

    /** The plain Context that ConfigurationVM's factory asks for is the application's. */
    @Provides
    fun providesContext(@ApplicationContext context: Context): Context = context
}
