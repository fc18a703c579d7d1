/*
 * Registers AppsRepository as a singleton built from the PackageManager and Context resolved from
 * other Koin declarations.
 */
package com.example.appmanager.di

import android.content.Context
import android.content.pm.PackageManager
import com.example.appmanager.data.impl.AppsRepositoryImpl
import com.example.appmanager.domain.api.AppsRepository
import org.koin.dsl.module

val repositoryModule = module {

    single<AppsRepository> { AppsRepositoryImpl(get<PackageManager>(), get<Context>()) }
}
