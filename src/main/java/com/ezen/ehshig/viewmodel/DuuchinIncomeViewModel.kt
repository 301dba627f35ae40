/*
 * Loads an author's income data through Api and publishes each result to its own LiveData for the
 * UI to observe. Every request carries the author id and token read from DuuchinSession at call
 * time. Each load sets loadingModel to true before launching and hands launchSafe a callback that
 * sets it back to false. Failures go through handle, which splits session expiry from other
 * errors.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.ezen.ehshig.data.net.NetException
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.IncomeAuthorInfoModel
import com.ezen.ehshig.model.IncomeDetailModel
import com.ezen.ehshig.model.IncomeMonthListModel
import com.ezen.ehshig.model.IncomeTop10Model
import com.ezen.ehshig.util.async
import com.ezen.ehshig.util.DuuchinSession

/** 作者收益：首页信息、月份列表、top10 与明细 */
class DuuchinIncomeViewModel(app: Application) : BaseViewModel(app) {

    val authorInfo = MutableLiveData<IncomeAuthorInfoModel?>()
    val monthList = MutableLiveData<IncomeMonthListModel?>()
    val top10 = MutableLiveData<IncomeTop10Model?>()
    val detail = MutableLiveData<IncomeDetailModel?>()
    val sessionExpired = MutableLiveData<Boolean>()

    /**
     * A new map is built on each call, so the month added by one load never leaks into another
     * request.
     */
    private fun authMap(): MutableMap<String, String> =
        mutableMapOf("authorid" to DuuchinSession.authorId, "token" to DuuchinSession.token)

    fun loadHome() {
        loadingModel.value = true
        // Loading is raised here and cleared in function, so it stays on until the whole block
        // ends, on success or failure.
        launchSafe(function = { loadingModel.value = false }) {
            try {
                // The three requests run in sequence. If one throws, the later ones are skipped
                // and their LiveData keep their earlier values.
                authorInfo.value = Api().authorIncomeInfo(authMap()).async()
                monthList.value = Api().authorIncomeMonthList(authMap()).async()
                top10.value = Api().authorIncomeTop10(authMap()).async()
            } catch (e: Throwable) {
                handle(e)
            }
        }
    }

    fun loadDetail(month: Int) {
        loadingModel.value = true
        launchSafe(function = { loadingModel.value = false }) {
            try {
                // The month is sent as its decimal text, so month 3 becomes "3".
                val map = authMap(); map["month"] = month.toString()
                detail.value = Api().authorIncomeDetail(map).async()
            } catch (e: Throwable) {
                handle(e)
            }
        }
    }

    /** 预览收益；month 大于 0 时才传 month */
    fun loadPreview(month: Int) {
        loadingModel.value = true
        launchSafe(function = { loadingModel.value = false }) {
            try {
                val map = authMap()
                // For month 0 or below, the request holds only authorid and token.
                if (month > 0) map["month"] = month.toString()
                // Shares detail with loadDetail, so observers cannot tell a preview from a detail
                // result.
                detail.value = Api().authorIncomePreview(map).async()
            } catch (e: Throwable) {
                handle(e)
            }
        }
    }

    /** 401 时清除会话并通知过期，其余交给通用处理 */
    private fun handle(e: Throwable) {
        // The safe cast sends any non-NetException, or any other code, on to handleException. The
        // return stops an expired session from also reaching the generic handling.
        if ((e as? NetException)?.errorCode == 401) { DuuchinSession.clear(); sessionExpired.value = true; return }
        handleException(e)
    }
}
