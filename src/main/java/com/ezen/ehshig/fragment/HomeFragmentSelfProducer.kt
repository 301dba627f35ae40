/*
 * A function object that always returns the fragment it was built with.
 */
package com.ezen.ehshig.fragment

import androidx.fragment.app.Fragment

class HomeFragmentSelfProducer(
    private val thisViewModels: Fragment,
) : () -> Fragment {

    override fun invoke(): Fragment {
        return thisViewModels
    }
}
