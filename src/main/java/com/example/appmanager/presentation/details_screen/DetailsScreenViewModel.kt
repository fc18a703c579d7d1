/*
 * Loads one package's details once, as soon as the view model is built, and exposes the outcome as
 * a StateFlow. The flow starts at Loading and then holds Content or Error.
 */
package com.example.appmanager.presentation.details_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.appmanager.domain.api.AppDetailsInteractor
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class DetailsScreenViewModel(
    private val interactor: AppDetailsInteractor,
    private val packageName: String
) : ViewModel() {

    val screenState: StateFlow<DetailsScreenState> = flow {
        val app = interactor.getAppDetails(packageName)
        emit(if (app == null) DetailsScreenState.Error else DetailsScreenState.Content(app))
    }.stateIn(viewModelScope, SharingStarted.Eagerly, DetailsScreenState.Loading)

    /**
     * Launches the same package that the details were loaded for.
     */
    suspend fun launchApp() = interactor.launchApp(packageName)
}
