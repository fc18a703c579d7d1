package com.example.appmanager.domain.model

import android.graphics.drawable.Drawable

/**
 * An installed app. The list leaves checkSum empty: only the details hash the APK.
 */
data class AppModel(
    val name: String,
    val version: String?,
    val packageName: String,
    val checkSum: String,
    val icon: Drawable
)
