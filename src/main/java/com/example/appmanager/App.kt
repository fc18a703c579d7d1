/*
 * Starts Koin once when the process starts, binding the application context and the data,
 * repository, interactor and view-model modules so later injection can resolve them.
 */
package com.example.appmanager

import android.app.Application
import com.example.appmanager.di.dataModule
import com.example.appmanager.di.interactorModule
import com.example.appmanager.di.repositoryModule
import com.example.appmanager.di.viewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            modules(dataModule, repositoryModule, interactorModule, viewModelModule)
        }
    }
}
