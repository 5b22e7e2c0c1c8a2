/*
 * Supplies the activity's default view-model factory lazily, reading it from the activity each
 * time invoke is called.
 */
package com.bravovik.smarterspro.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DashboardViewModelFactoryProvider(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
