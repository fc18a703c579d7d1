/*
 * Declares starting an installed app by its package name.
 */
package com.example.appmanager.domain.api

interface AppLauncherRepository {
    fun launchApp(packageName: String)
}
