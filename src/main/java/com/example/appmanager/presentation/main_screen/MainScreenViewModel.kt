/*
 * Loads the installed apps once, starting eagerly when the view model is created, and exposes them
 * as a StateFlow that begins at Loading.
 */
package com.example.appmanager.presentation.main_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.appmanager.domain.api.AppsInteractor
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class MainScreenViewModel(
    private val interactor: AppsInteractor
) : ViewModel() {

    val screenState: StateFlow<MainScreenState> = flow {
        // The whole list arrives in one emission, so the screen goes straight from Loading to the
        // full list.
        emit(MainScreenState.Content(interactor.getApps()))
    }.stateIn(viewModelScope, SharingStarted.Eagerly, MainScreenState.Loading)
}
