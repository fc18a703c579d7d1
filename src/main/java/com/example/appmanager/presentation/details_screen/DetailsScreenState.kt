/*
 * Models the details screen as loading, showing one app's data, or failed.
 */
package com.example.appmanager.presentation.details_screen

import com.example.appmanager.domain.model.AppModel

sealed interface DetailsScreenState {
    data object Loading : DetailsScreenState
    data class Content(val appData: AppModel) : DetailsScreenState

    /** The package is not installed. */
    data object Error : DetailsScreenState
}
