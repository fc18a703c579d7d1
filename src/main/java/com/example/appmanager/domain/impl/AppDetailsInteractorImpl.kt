/*
 * Serves the details screen by passing each call straight through: details come from
 * AppsRepository and launching goes to AppLauncherRepository, with no caching and no change to the
 * results.
 */
package com.example.appmanager.domain.impl

import com.example.appmanager.domain.api.AppDetailsInteractor
import com.example.appmanager.domain.api.AppLauncherRepository
import com.example.appmanager.domain.api.AppsRepository

class AppDetailsInteractorImpl(
    private val appsRepository: AppsRepository,
    private val appLauncherRepository: AppLauncherRepository
) : AppDetailsInteractor {
    override suspend fun getAppDetails(packageName: String) = appsRepository.getAppDetails(packageName)

    override fun launchApp(packageName: String) = appLauncherRepository.launchApp(packageName)
}
