/*
 * Runs ten blocking jobs on the IO dispatcher, then, from a coroutine on the main dispatcher,
 * cancels the first job and awaits all ten in parallel.
 */
package com.ezen.ehshig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class Test {

    fun test() {
        CoroutineScope(Dispatchers.Main).launch {
            val list = arrayListOf<Deferred<Unit>>()
            repeat(10) {
                list.add(
                    async(Dispatchers.IO) {
                        // Each job blocks its thread for about one second: 100 sleeps of 10 ms.
                        repeat(100) {
                            try {
                                Thread.sleep(10)
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                        }
                    }
                )
            }
            launch {
                // The message and cause are wrapped in the CancellationException that the first
                // job completes with.
                list.first().cancel("aaa", InterruptedException("aaaa"))
            }
            launch {
                // Because the first job is cancelled, awaitAll fails with that cancellation
                // instead of returning results.
                list.awaitAll()
            }
        }
    }
}
