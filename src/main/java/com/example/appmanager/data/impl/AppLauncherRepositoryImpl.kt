/*
 * Starts an installed app by asking PackageManager for its launch intent and firing that intent
 * from the given Context.
 */
package com.example.appmanager.data.impl

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.example.appmanager.domain.api.AppLauncherRepository

class AppLauncherRepositoryImpl(
    private val packageManager: PackageManager,
    private val context: Context
) : AppLauncherRepository {

    // An app with no launcher activity has no launch intent, and nothing starts.
    override fun launchApp(packageName: String) {
        packageManager.getLaunchIntentForPackage(packageName)?.let {
            // Starting an activity from a Context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
