/*
 * Runs one download request for a list of songs as a coroutine: it checks login, drops songs
 * already downloaded or in progress, asks the server for a download plan, passes the plan through
 * a chain of confirmation dialogs, then optionally adds the songs to an album and starts each
 * download. Early returns end the flow silently, while MsgThrowable carries a user-facing message
 * up to start, where vm.showError receives every Throwable. The filter runs before the plan
 * request, so only ids still needed are sent to the server.
 */
package com.ezen.ehshig.viewmodel

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.ezen.ehshig.R
import com.ezen.ehshig.data.database.DownloadDatabase
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.dialog.RxDialogSure
import com.ezen.ehshig.download.DownloadStatusStore
import com.ezen.ehshig.livedata.album.UpdateAlbumLiveData
import com.ezen.ehshig.model.song.DownloadPlanModel
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.view.LanguageText
import com.ezen.ehshig.viewmodel.play.BuySongLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.rx2.awaitFirstOrNull

/**
 * 新版下载的单一入口 [start]，使用新版下载网络接口
 */
object DownloadFlow {

    /**
     * 在 viewModelScope 中执行下载主流程，任何 Throwable 都交给 vm.showError 处理。
     */
    @JvmStatic
    fun start(
        vm: DownloadViewModel,
        songs: List<SongModel>,
        activity: FragmentActivity,
        isAddAlbum: Boolean,
        onStarted: Runnable?
    ) {
        // The flow runs on viewModelScope, so it is tied to the view model's lifetime.
        vm.viewModelScope.launch {
            try {
                runFlow(vm, songs, activity, isAddAlbum, onStarted)
            } catch (t: Throwable) {
                vm.showError(t)
            }
        }
    }

    private suspend fun runFlow(
        vm: DownloadViewModel,
        songs: List<SongModel>,
        activity: FragmentActivity,
        isAddAlbum: Boolean,
        onStarted: Runnable?
    ) {
        // (1) 登录前置门卫：未登录则结束
        if (!vm.getLoginOb(activity).awaitFirst()) return

        // (2) 过滤已下载/下载中的歌曲：剩余为空时提示并终结
        val app = activity.applicationContext
        // The database lookup and status checks run on the IO dispatcher, off the main thread.
        val remaining = withContext(Dispatchers.IO) {
            stillNeeded(app, songs)
        }
        if (remaining.isEmpty()) {
            // Nothing left to download is reported as an error, so the catch in start shows the
            // message.
            throw MsgThrowable(alreadyHandledMsg(app, songs))
        }

        // (3) 请求下载计划：先取 userIds，再 flatMap 请求 plan
        val plan = requestPlan(vm, remaining)

        // (4) 策略门卫：依次弹窗确认，任一门卫未放行则结束
        if (!approved(vm, activity, plan, songs.size > 1)) return

        // This list may be shorter than remaining when the plan omits songs or gives them no kbps;
        // an empty result ends the flow without any message.
        val planned = plannedSongs(remaining, plan)
        if (planned.isEmpty()) return

        // (5) 需要时先加入专辑
        if (isAddAlbum) {
            if (planned.size == 1) {
                // awaitFirstOrNull lets an observable that completes without emitting pass, so
                // downloads still start.
                vm.getAddAlbumOb(activity, planned[0]).awaitFirstOrNull()
            } else {
                vm.getAddAlbumMoreOb(activity, planned).awaitFirstOrNull()
            }
        }

        // (6) 提示 + 下载 + 回调 + 刷新
        vm.showMsg(LanguageText(R.string.start_download))
        // Each song is downloaded with the kbps from the plan and an empty path, as built in
        // plannedSongs.
        for (s in planned) vm.startMediaDownload(s)
        onStarted?.run()
        UpdateAlbumLiveData.get().putValues(true)
    }

    /** 剩余待下载 = 所选 − 已下载 − 下载中（保序）。 */
    internal fun stillNeeded(app: Context, selected: List<SongModel>): List<SongModel> {
        // Keeps the selection order: selecting A, B, C with B in the database and C downloading
        // leaves [A].
        val ids = selected.map { it.id }
        val downloaded = DownloadDatabase.getInstance(app).downloadSongDao()
            .getSongsForIds(ids).map { it.id }.toSet()
        return selected.filter {
            it.id !in downloaded && !DownloadStatusStore.isDownloading(app, it.id)
        }
    }

    private fun alreadyHandledMsg(app: Context, songs: List<SongModel>): LanguageText =
        if (songs.size == 1) {
            // For a single song, the message tells whether it is still downloading or already
            // downloaded.
            if (DownloadStatusStore.isDownloading(app, songs[0].id)) LanguageText(R.string.downloading)
            else LanguageText(R.string.downloaded)
        } else {
            LanguageText(R.string.select_song_is_downloaded)
        }

    private suspend fun requestPlan(vm: DownloadViewModel, songs: List<SongModel>): DownloadPlanModel {
        val params = HashMap<String, String>()
        // Ids are joined with commas, for example "12" and "34" become "12,34".
        params["musics"] = songs.joinToString(separator = ",") { it.id }
        // 先取 userIds，再用其结果请求下载计划
        return vm.getUserIdsOb(params).flatMap { Api().getDownloadPlan(it) }.awaitFirst()
            .also { plan ->
                // errorCode 非空且不为 "0" 即业务错误，透出服务端消息
                if (!plan.errorCode.isNullOrEmpty() && plan.errorCode != "0") {
                    // A null, empty or "0" errorCode counts as success; any other code stops the
                    // flow with the server's msg.
                    throw MsgThrowable(LanguageText(plan.msg))
                }
            }
    }

    /**
     * 按下载计划筛选：只保留计划中出现且 kbps 非空的所选歌曲，
     * 并以计划给出的 kbps 构造新的 SongModel。
     */
    private fun plannedSongs(selected: List<SongModel>, plan: DownloadPlanModel): List<SongModel> {

        // If ids repeat in the selection, the last song with that id is used.
        val submitMap = selected.associateBy { it.id }
        val result = ArrayList<SongModel>()

        // The result follows the plan's order, not the selection order, and skips plan entries
        // that match no selected song.
        for (p in plan.list.orEmpty()) {
            val orig = submitMap[p.id] ?: continue
            val kbp = p.kbps ?: continue
            if(kbp.isEmpty()){
                // kbps 为空的歌曲不下载
                continue
            }
            // path 置空，其余字段沿用所选歌曲
            result.add(SongModel().apply {
                id = orig.id
                kbps = kbp
                name = orig.name
                nameZn = orig.nameZn
                sn = orig.sn
                snZn = orig.snZn
                murl = orig.murl
                path = ""
            })
        }
        return result
    }

    /**
     * 单状态门卫：
     * - 该状态无歌曲或无 msg：放行（返回 true）
     * - 有 msg：确认框 是=回调 onYes 并返回 false / 否=放行返回 true / 取消=返回 false
     *
     * onYes 参数：state=7 时为第一首歌曲 id，其余为前 10 首歌曲 id 以逗号拼接。
     */
    private suspend fun passGate(
        activity: Activity,
        plan: DownloadPlanModel,
        state: Int,
        onYes: (ids: String) -> Unit
    ): Boolean {
        // Plan entries with a null id are left out of the gate's id list.
        val ids = plan.list.orEmpty().filter { it.state == state }.mapNotNull { it.id }
        if (ids.isEmpty()) return true
        val msg = gateMsg(plan, state) ?: return true
        // A dialog that completes without a result is treated as cancel and ends the flow.
        val choice = ask(activity, msg) ?: return false   // 取消
        if (choice) {
            // For example, a state-7 gate over ids [5, 6] passes "5", and a state-8 gate over 12
            // ids passes the first 10.
            val idStr = if (state == 7) ids.first() else ids.take(10).joinToString(",")
            onYes(idStr)
            return false  // 是：已回调，本轮结束（不建任务）
        }
        return true       // 否：继续下一门卫
    }

    /** 状态位对应文案；null/empty 视为不命中。 */
    private fun gateMsg(plan: DownloadPlanModel, state: Int): String? = when (state) {
        // Any other state maps to null, so passGate lets it through.
        8 -> plan.vipmsg
        7 -> plan.buymsg
        9 -> plan.quotamsg
        else -> null
    }.orEmpty().ifEmpty { null }

    /** RxDialogSure 确认框，返回对话框 observable 的首个结果（无结果时为 null）。 */
    private suspend fun ask(activity: Activity, msg: String): Boolean? {
        val dialog = RxDialogSure(activity)
        dialog.setTitle(msg)
        dialog.show()
        // Suspends until the dialog emits its first choice.
        return dialog.observable.awaitFirstOrNull()
    }

    /**
     * 策略门卫序列：依次经过 vip(8)、buy(7)、quota(9) 门卫，最后对 downloadmsg 弹确认框。
     */
    private suspend fun approved(
        vm: DownloadViewModel,
        activity: FragmentActivity,
        plan: DownloadPlanModel,
        batch: Boolean
    ): Boolean {
        // vipmsg：是 → vm.gotoVip
        if (!passGate(activity, plan, 8) { ids -> vm.gotoVip(ids, batch) }) return false
        // buymsg：是 → BuySongLiveData
        if (!passGate(activity, plan, 7) { ids -> BuySongLiveData.get().putValues(LanguageText(ids)) }) return false
        // quotamsg：是 → vm.gotoVip
        if (!passGate(activity, plan, 9) { ids -> vm.gotoVip(ids, batch) }) return false
        // downloadmsg：非空时需用户确认
        val downloadMsg = plan.downloadmsg
        if (downloadMsg.isNullOrEmpty()) return true
        // Only an explicit yes proceeds; a no or a dismissal returns false and no download starts.
        return ask(activity, downloadMsg) == true
    }
}
