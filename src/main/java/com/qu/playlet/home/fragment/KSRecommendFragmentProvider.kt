/*
 * Function object that returns the one fragment it was built with on every invoke.
 */
package com.qu.playlet.home.fragment

import androidx.fragment.app.Fragment

class KSRecommendFragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
