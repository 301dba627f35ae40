/*
 * Orders pairs by their Int value, largest first, because the arguments are swapped.
 */
package com.ezen.ehshig.view

import kotlin.comparisons.compareValues

class DominantColorComparator<T> : Comparator<Pair<T, Int>> {
    override fun compare(o1: Pair<T, Int>, o2: Pair<T, Int>) = compareValues(o2.second, o1.second)
}
