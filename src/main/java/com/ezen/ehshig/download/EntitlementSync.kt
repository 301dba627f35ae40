package com.ezen.ehshig.download

import android.content.Context

import com.ezen.ehshig.R
import com.ezen.ehshig.activity.BaseActivity
import com.ezen.ehshig.data.net.NetException
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.dialog.RxDialogSure
import com.ezen.ehshig.model.song.MemberSnapshotModel
import com.ezen.ehshig.util.getTopUsefulActivity
import com.ezen.ehshig.viewmodel.BaseViewModel

import io.reactivex.Observable

import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.rx2.awaitFirstOrNull
import kotlinx.coroutines.rx2.rxSingle

import timber.log.Timber

/**
 * 서버에 권한(렌탈 만료·회원 탈퇴) 재검증.
 *   · fetch(): Retrofit `Observable<MemberSnapshotModel>` → `awaitFirst()`
 *   · dialog:  Rx `RxDialogSure` 의 `getDialogOb().awaitFirstOrNull()`
 * - 트랜스포트 오류 시 "서버 연결 필요" 메시지 다이얼로그 1회 안내 후 중단.
 * - 반환값: 저장/재생 진행 시 true, 중단 시 false.
 */
object EntitlementSync {
    private const val TAG = "EntitlementSync"
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later syncs still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** 콜드스타트 시 백그라운드 동기화 (로그인 사용자만) */
    @JvmStatic
    fun syncOnStartup(context: Context) {
        // Only the application context is captured, so the background job never holds an Activity.
        val app = context.applicationContext
        if (BaseViewModel.getUserId() == null) return
        scope.launch { try { fetchAndStore(app) } catch (t: Throwable) { Timber.tag(TAG).w(t, "startup sync failed") } }
    }

    /**
     * 생성 직전 호출. true → 진행(재생/다운로드). false → 중단.
     * NetException 은 호출처로 그대로 전달.
     */
    suspend fun verifyAndPrompt(context: Context): Boolean {
        val app = context.applicationContext
        return try {
            val m = fetchSnapshot()
            EntitlementStore.update(app, m.revoke, m.memberet, m.servertime)
            EntitlementStore.updateVerifyTexts(app, m.verifymsgmn, m.verifymsgcn)
            // revoke counts days of 86400 each past memberet; zero or less never blocks. With
            // memberet=1000 and revoke=2 the cutoff is 173800, so servertime 173801 returns false.
            !(m.revoke > 0 && m.servertime > m.memberet + m.revoke * 86400L)
        } catch (e: NetException) {
            // Rethrown here because the Throwable branch below would otherwise swallow it and show
            // the network dialog.
            throw e
        } catch (t: Throwable) {
            // 트랜스포트 오류: 메인 스레드에서 안내 다이얼로그 표시 후 중단.
            Timber.tag(TAG).w(t, "verify transport failed")
            // The dialog must be built on the main thread; false is returned only after it is
            // dismissed.
            withContext(Dispatchers.Main) { promptNeedsNetwork(app) }
            false
        }
    }

    /** Rx 진입점 */
    @JvmStatic
    fun verifyAndPromptRx(context: Context): Observable<Boolean> =
        rxSingle { verifyAndPrompt(context) }.toObservable()

    // — internals —————————————————————————————————————————————————————————

    private suspend fun fetchSnapshot(): MemberSnapshotModel {
        val params = HashMap<String, String>()
        return Api().getMemberSnapshot(BaseActivity.addIdsToken(params)).awaitFirst()
    }

    /** 동기화 결과 저장; 서버 errorCode 가 비어 있지 않고 "0" 이 아니면 저장하지 않고 false. */
    private suspend fun fetchAndStore(app: Context): Boolean {
        val m = fetchSnapshot()
        if (!m.getErrorCode().isNullOrEmpty() && m.getErrorCode() != "0") return false
        EntitlementStore.update(app, m.revoke, m.memberet, m.servertime)
        EntitlementStore.updateVerifyTexts(app, m.verifymsgmn, m.verifymsgcn)
        return true
    }

    internal suspend fun promptNeedsNetwork(app: Context) {
        // With no usable activity nothing is shown, and the caller still gets false.
        val ctx = getTopUsefulActivity() ?: return
        val msg = EntitlementStore.verifyText(app).takeIf { it?.isNotBlank() == true }
            ?: ctx.getString(R.string.voice_error_common)
        val dialog = RxDialogSure(ctx).apply {
            setTitle(msg); setSure(ctx.getString(R.string.sure)); setNo("")
        }
        // Waits for the dialog's answer; any failure from it is ignored.
        runCatching { dialog.dialogOb.awaitFirstOrNull() }
    }
}
