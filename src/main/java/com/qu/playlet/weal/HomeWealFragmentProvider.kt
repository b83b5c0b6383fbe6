/*
 * Function object that returns the same fragment it was constructed with on every call.
 */
package com.qu.playlet.weal

import androidx.fragment.app.Fragment

/**
 * 返回持有ViewModel的fragment
 */
internal class HomeWealFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
