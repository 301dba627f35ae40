/*
 * Drives the onboarding flow: asks the server whether onboarding is needed, saves the chosen
 * cards, or saves a skip after a confirmation dialog. Results reach the UI through checkResult and
 * saveDone, and both saving paths end by setting saveDone to true.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.ezen.base.model.BaseModel
import com.ezen.ehshig.R
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.onboarding.OnboardingCheckModel
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.util.showSureDialog
import com.ezen.ehshig.view.LanguageText

class OnboardingViewModel(application: Application) : BaseViewModel(application) {

    val checkResult = MutableLiveData<OnboardingCheckModel>()
    val saveDone = MutableLiveData<Boolean>()   // 저장 완료 플래그

    /* ─── 온보딩 여부 서버 조회 ─── */
    fun check() {
        // Clearing first means observers see null until the new reply arrives.
        checkResult.value = null
        launchSafe(
            block = {
                val model = Api().checkOnboarding(LinkedHashMap()).invoke<OnboardingCheckModel>()
                checkResult.value = model
            }
        )
    }

    /* ─── 선택한 카드 저장 ─── */
    fun save(cardIds: List<String>) {
        // Reset to false so the later true marks this save's completion; ids are sent
        // comma-joined, e.g. ["3","7"] becomes "3,7".
        saveDone.value = false
        launchSafe(
            block = {
                val params = mutableMapOf("cards" to cardIds.joinToString(","))
                Api().saveOnboarding(params).invoke<BaseModel>()
                saveDone.value = true
            }
        )
    }

    /* ─── 건너뛰기(확인 다이얼로그 → 예: skipped 저장) ─── */
    fun confirmSkip() {
        launchSafe(
            block = {
                val msg = LanguageText(R.string.onboarding_skip_confirm)
                val yes = showSureDialog(
                    msg, R.string.onboarding_skip_yes, R.string.onboarding_skip_no
                )
                if (yes == true) {
                    // Only an explicit yes sends skipped instead of a card list; a null or
                    // negative answer sends nothing.
                    Api().saveOnboarding(mutableMapOf("skipped" to "1")).invoke<BaseModel>()
                    saveDone.value = true
                }
            }
        )
    }
}
