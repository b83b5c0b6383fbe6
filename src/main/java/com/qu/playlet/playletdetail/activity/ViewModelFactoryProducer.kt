/*
 * Supplies the activity's default view model factory each time it is invoked, in the shape of a
 * producer function.
 */
package com.qu.playlet.playletdetail.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override operator fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory

}
