/*
 * Binds the interactor interfaces to their implementations, wiring each to the repositories
 * declared as singletons elsewhere.
 */
package com.example.appmanager.di

import com.example.appmanager.domain.api.AppDetailsInteractor
import com.example.appmanager.domain.api.AppLauncherRepository
import com.example.appmanager.domain.api.AppsInteractor
import com.example.appmanager.domain.api.AppsRepository
import com.example.appmanager.domain.impl.AppDetailsInteractorImpl
import com.example.appmanager.domain.impl.AppsInteractorImpl
import org.koin.dsl.module

val interactorModule = module {
    // A factory returns a new interactor on every resolution, but every instance still shares the
    // same singleton AppsRepository.
    factory<AppsInteractor> {
        AppsInteractorImpl(
            appsRepository = get<AppsRepository>()
        )
    }
    // Needs both repositories to be resolvable, or resolution fails.
    factory<AppDetailsInteractor> {
        AppDetailsInteractorImpl(
            appsRepository = get<AppsRepository>(),
            appLauncherRepository = get<AppLauncherRepository>()
        )
    }
}
