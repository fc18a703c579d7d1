/*
 * Registers singletons for the platform PackageManager and for both repository implementations, so
 * one shared instance of each is created per Koin container and is built from the Android context
 * supplied at Koin startup.
 */
package com.example.appmanager.di

import android.content.Context
import android.content.pm.PackageManager
import com.example.appmanager.data.impl.AppLauncherRepositoryImpl
import com.example.appmanager.data.impl.AppsRepositoryImpl
import com.example.appmanager.domain.api.AppLauncherRepository
import com.example.appmanager.domain.api.AppsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val dataModule = module {

    single<PackageManager> { androidContext().packageManager }

    single<AppsRepository> { AppsRepositoryImpl(get(), androidContext()) }

    single<AppLauncherRepository> { AppLauncherRepositoryImpl(get(), get<Context>()) }

}
