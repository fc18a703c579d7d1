/*
 * Reads installed packages from PackageManager and maps them to AppModel values on Dispatchers.IO,
 * off the main thread. The list path passes an empty checksum and skips hashing. The details path
 * looks up one package and hashes its APK at sourceDir with SHA-256. Both paths share one mapping
 * that loads the label and icon through the same PackageManager.
 */
package com.example.appmanager.data.impl

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.example.appmanager.domain.api.AppsRepository
import com.example.appmanager.domain.model.AppModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.security.MessageDigest

class AppsRepositoryImpl(
    private val packageManager: PackageManager,
    context: Context
) : AppsRepository {

    override suspend fun getApps() = withContext(Dispatchers.IO) {
        packageManager.getInstalledPackages(0).map { it.toAppModel(checkSum = "") }
    }

    override suspend fun getAppDetails(packageName: String) = withContext(Dispatchers.IO) {
        try {
            val info = packageManager.getPackageInfo(packageName, 0)
            info.toAppModel(sha256(File(info.applicationInfo!!.sourceDir)))
        } catch (e: PackageManager.NameNotFoundException) {
            // An unknown package name yields null, which the details view model turns into its
            // Error state.
            null
        }
    }

    private fun PackageInfo.toAppModel(checkSum: String) = AppModel(
        name = applicationInfo!!.loadLabel(packageManager).toString(),
        version = versionName,
        packageName = packageName,
        checkSum = checkSum,
        icon = applicationInfo!!.loadIcon(packageManager)
    )

    // Read block by block, so a large APK is never held in memory whole.
    private fun sha256(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        file.forEachBlock { buffer, bytesRead -> digest.update(buffer, 0, bytesRead) }
        // Each byte becomes two lowercase hex digits, so the result is always 64 characters long.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
