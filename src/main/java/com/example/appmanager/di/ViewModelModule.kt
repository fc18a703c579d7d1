/*
 * Supplies the screen view models by resolving their interactors, and produces a new view model on
 * every request.
 */
package com.example.appmanager.di

import com.example.appmanager.domain.api.AppDetailsInteractor
import com.example.appmanager.domain.api.AppsInteractor
import com.example.appmanager.presentation.details_screen.DetailsScreenViewModel
import com.example.appmanager.presentation.main_screen.MainScreenViewModel
import org.koin.dsl.module

val viewModelModule = module {
    factory<MainScreenViewModel> {
        MainScreenViewModel(
            interactor = get<AppsInteractor>()
        )
    }
    // The package name is not in the graph, so callers must pass it as the first definition
    // parameter when resolving.
    factory<DetailsScreenViewModel>{ (packageName: String) ->
        DetailsScreenViewModel(
            interactor = get<AppDetailsInteractor>(),
            packageName = packageName
        )
    }
}
