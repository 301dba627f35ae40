/*
 * Declares an empty abstract Fragment subclass for other fragments to extend.
 */
package com.ezen.gallery.fragment

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
}
