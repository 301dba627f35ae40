/*
 * Waits for the pick in a list dialog and routes it to one of two search screens. Each route logs
 * a home action and then sets the first-action marker.
 */
package com.ezen.ehshig.fragment

import com.ezen.base.manager.event.log.EventLogManager
import com.ezen.base.model.FirstAction
import com.ezen.ehshig.activity.CnSearchActivity
import com.ezen.ehshig.activity.SearchSuggestionActivity
import com.ezen.ehshig.dialog.ListDialog
import com.ezen.ehshig.util.LogUtil
import com.ezen.ehshig.util.invoke

private suspend fun HomeFragment.showSearchChoice(chooseLangDialog: ListDialog) {

    val result = chooseLangDialog.getObservable().invoke()
    // Result 0 opens SearchSuggestionActivity and 1 opens CnSearchActivity; any other value does
    // nothing.
    when (result) {
        0 -> {
            val logData = mutableMapOf("homeid" to "home_m_search")
            LogUtil.sendHomeDataAction(logData)
            viewModel.gotoActivity(SearchSuggestionActivity::class.java)
            // firstAction is set only when EventLogManager.log is non-null; logging and navigation
            // still happen otherwise.
            EventLogManager.log?.firstAction = FirstAction.Search
        }

        1 -> {
            val logData = mutableMapOf("homeid" to "home_m_search_cn")
            LogUtil.sendHomeDataAction(logData)

            viewModel.gotoActivity(CnSearchActivity::class.java)
            EventLogManager.log?.firstAction = FirstAction.SearchCn
        }
    }
}
