/*
 * Passes the app list request straight through to AppsRepository and returns its list unchanged.
 */
package com.example.appmanager.domain.impl

import com.example.appmanager.domain.api.AppsInteractor
import com.example.appmanager.domain.api.AppsRepository

class AppsInteractorImpl(
    private val appsRepository: AppsRepository
) : AppsInteractor {
    override suspend fun getApps() = appsRepository.getApps()
}
