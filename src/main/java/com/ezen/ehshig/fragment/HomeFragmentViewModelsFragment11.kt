/*
 * Returns the same held fragment on each call, letting the fragment act as the ViewModelStoreOwner
 * producer.
 */
package com.ezen.ehshig.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class HomeFragmentViewModelsFragment11(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }

}
