/*
 * Adapts a plain (Any?) -> Unit into an Observer whose equals and hashCode follow the wrapped
 * function. Two wrappers of one function therefore compare equal and can stand for each other.
 */
package com.ezen.ehshig.livedata.play

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class PlayingContextLiveDataObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(o: Any?) {
        function(o)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
}
