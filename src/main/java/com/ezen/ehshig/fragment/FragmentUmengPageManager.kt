/*
 * Reports page start and end events through MobclickAgentDelegate so that at most one page is open
 * at a time. Each public call adds an operation to a queue and drains it under the object's lock.
 * A START first runs every queued END, then closes any other open page before opening its own. An
 * END only closes the page stored in currentPage, which is the only state shared across calls.
 */
package com.ezen.ehshig.fragment

import java.util.LinkedList
import umeng.MobclickAgentDelegate

object FragmentUmengPageManager {

    private val operationQueue = LinkedList<Operation>()
    /**
     * Name of the page last started and not yet ended, or null when none is open.
     */
    private var currentPage: String? = null

    @Synchronized
    fun onPageStart(pageName: String) {
        operationQueue.add(Operation(OperationType.START, pageName))
        processQueue()
    }

    @Synchronized
    fun onPageEnd(pageName: String) {
        operationQueue.add(Operation(OperationType.END, pageName))
        processQueue()
    }

    @Synchronized
    private fun processQueue() {
        while (operationQueue.isNotEmpty()) {
            val operation = operationQueue.first

            when (operation.type) {
                OperationType.START -> {
                    // Pending page ends are flushed before a new page is started
                    val endOperations = operationQueue.filter { it.type == OperationType.END }
                    if (endOperations.isNotEmpty()) {
                        endOperations.forEach {
                            operationQueue.remove(it)
                            executeEnd(it.pageName)
                        }
                    }
                    // The START is still at the head, because only entries behind it were removed.
                    operationQueue.removeFirst()
                    executeStart(operation.pageName)
                }
                OperationType.END -> {
                    operationQueue.removeFirst()
                    executeEnd(operation.pageName)
                }
            }
        }
    }

    private fun executeStart(pageName: String) {
        // Example: with current "A", starting "B" ends "A", starts "B" and stores "B". Starting
        // "A" while "A" is current does nothing.
        if (currentPage != null && currentPage != pageName) {
            MobclickAgentDelegate.onPageEnd(currentPage!!)
        }
        if (currentPage != pageName) {
            MobclickAgentDelegate.onPageStart(pageName)
            currentPage = pageName
        }
    }

    private fun executeEnd(pageName: String) {
        // An END for a page that is not current is dropped. For example, with current "B", ending
        // "A" changes nothing.
        if (currentPage == pageName) {
            MobclickAgentDelegate.onPageEnd(pageName)
            currentPage = null
        }
    }

    private data class Operation(val type: OperationType, val pageName: String)

    private enum class OperationType {
        START, END
    }
}
