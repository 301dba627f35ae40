/*
 * Fetches the feedback list page by page and publishes the items and a has-more flag as LiveData.
 * reload starts from page 0 and invalidates older in-flight loads, while loadMore asks for the
 * page after the last accepted one.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.FeedbackItemModel
import com.ezen.ehshig.util.invoke

/**
 * 反馈列表 VM：加载 / 分页。
 */
class FeedbackListViewModel(app: Application) : BaseViewModel(app) {

    private val pageSize = 20

    val list = MutableLiveData<List<FeedbackItemModel>>()
    val hasMorePages = MutableLiveData(false)

    private var page = 0

    /**
     * Each reload increments this, so a response whose captured value no longer matches it is
     * discarded.
     */
    private var generation = 0

    fun reload() {
        page = 0
        generation++
        load(append = false)
    }

    fun loadMore() {
        load(append = true)
    }

    private fun load(append: Boolean) {
        val gen = generation
        // For example, after page 2 is accepted, loadMore requests page 3 and reload requests page
        // 0.
        val target = if (append) page + 1 else page
        launchSafe {
            val params = getLoginMapOb(LinkedHashMap()).invoke()
            params["page"] = target.toString()
            val result = Api().feedbackList(params).invoke()
            val items = result.list ?: emptyList()
            // A second load-more of the same page (a double tap) is dropped, not appended twice.
            if (gen == generation && (!append || target == page + 1)) {
                page = target
                // 返回条数不足一页时视为没有更多
                hasMorePages.value = items.size >= pageSize
                // Load-more appends to the current list (starting empty if unset); a reload
                // replaces it.
                list.value = if (append) (list.value ?: emptyList()) + items else items
            }
        }
    }
}
