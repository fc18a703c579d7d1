/*
 * Declares the source of installed apps, both as a full list and looked up per package.
 */
package com.example.appmanager.domain.api

import com.example.appmanager.domain.model.AppModel

interface AppsRepository {
    suspend fun getApps(): List<AppModel>

    /**
     * Null when no package of that name is installed.
     */
    suspend fun getAppDetails(packageName: String): AppModel?
}
