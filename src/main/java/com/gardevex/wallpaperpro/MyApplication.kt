/*
 * Builds the AppOpenManager once per process, after super.onCreate. The manager's constructor
 * registers it for activity callbacks and starts the first ad load.
 */
package com.gardevex.wallpaperpro

import app.di.InjectableApplication
import com.gardevex.wallpaperpro.advertisement.AppOpenManager

/**
 * The application: its Hilt base builds the singleton component; it starts the app-open ads.
 */
class MyApplication : InjectableApplication() {
    lateinit var appOpenManager: AppOpenManager

    override fun onCreate() {
        super.onCreate()
        appOpenManager = AppOpenManager(this)
    }
}
