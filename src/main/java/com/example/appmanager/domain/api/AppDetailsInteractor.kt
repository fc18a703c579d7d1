/*
 * Declares what the details screen needs: one app's data, or null, and a way to launch that app.
 */
package com.example.appmanager.domain.api

import com.example.appmanager.domain.model.AppModel

interface AppDetailsInteractor {
    suspend fun getAppDetails(packageName: String): AppModel?

    fun launchApp(packageName: String)
}
