/*
 * Hands out the activity's view-model store on demand, reading it from the activity on each invoke
 * call.
 */
package com.bravovik.smarterspro.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class DashboardViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
