/*
 * Result of a list load, telling whether more pages remain, everything is loaded, or loading
 * failed, together with the items.
 */
package com.ezen.ehshig.viewmodel

//这里的类型T, 是Item的类型
sealed class LoadingEnd<out T>(val items: List<T>) {
    class HasMore<T>(items: List<T>) : LoadingEnd<T>(items)
    class LoadAll<T>(items: List<T>) : LoadingEnd<T>(items)
    class Failed<T>(items: List<T>) : LoadingEnd<T>(items)

    /**
     * Keeps the same variant and swaps in new items, which default to the current ones.
     */
    fun copy(items: List<@UnsafeVariance T> = this.items): LoadingEnd<T> = when (this) {
        is HasMore -> HasMore(items)
        is LoadAll -> LoadAll(items)
        is Failed -> Failed(items)
    }
}
