/*
 * Models the app list screen as either still loading or holding the full list of apps.
 */
package com.example.appmanager.presentation.main_screen

import com.example.appmanager.domain.model.AppModel

sealed interface MainScreenState {
    data object Loading : MainScreenState
    data class Content(val apps: List<AppModel>) : MainScreenState
}
