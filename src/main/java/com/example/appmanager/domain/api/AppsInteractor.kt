/*
 * Declares loading every installed app for the list screen.
 */
package com.example.appmanager.domain.api

import com.example.appmanager.domain.model.AppModel

interface AppsInteractor {
    suspend fun getApps(): List<AppModel>
}
