/*
 * Returns the activity's view model store on each call, scoping view models to that activity.
 */
package com.qu.playlet.playletdetail.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override operator fun invoke(): ViewModelStore =
        activity.viewModelStore

}
