package com.norvelin.whitelabel.di.module

import com.norvelin.whitelabel.ui.Presenter

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ActivityModule {

    /**
     * The presenter is a single instance for the whole component, not one per activity.
     */
    @Singleton
    @Provides
    fun providesPresenter(): Presenter = Presenter()
}
