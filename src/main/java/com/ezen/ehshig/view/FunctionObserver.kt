/*
 * Adapts a lambda to a LiveData Observer whose equality and hash follow the lambda, so two
 * wrappers of one lambda match.
 */
package com.ezen.ehshig.view

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = function(value)

    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
