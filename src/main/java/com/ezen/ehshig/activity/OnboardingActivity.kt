/*
 * Lets the user pick one to three genre cards from the list passed in EXTRA_CARDS and saves the
 * choice through OnboardingViewModel. On every change the adapter reports the whole selection,
 * which replaces selected and triggers refreshState to update the counter and done button. The
 * activity finishes with RESULT_OK only when saveDone emits true, while the close button and back
 * press both go to confirmSkip.
 */
package com.ezen.ehshig.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.ezen.base.util.LanguageUtil
import com.ezen.ehshig.R
import com.ezen.ehshig.adapter.OnboardingGenreAdapter
import com.ezen.ehshig.databinding.ActivityOnboardingBinding
import com.yalantis.ucrop.decoration.GridSpacingItemDecoration
import com.ezen.ehshig.util.StatusBarUtil
import com.ezen.ehshig.util.getDp
import com.ezen.ehshig.viewmodel.OnboardingViewModel

class OnboardingActivity : BaseActivity() {
    private lateinit var binding: ActivityOnboardingBinding
    private val viewModel: OnboardingViewModel by viewModels()
    /**
     * Starts empty, so the done button begins disabled.
     */
    private var selected: List<String> = emptyList()

    companion object {
        const val EXTRA_CARDS = "cards"
        private const val MIN_PICK = 1
        private const val MAX_PICK = 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setStatusBarIMG()
        // 상태바 높이만큼 상단 Padding 설정
        val topInset = StatusBarUtil.getStatusBarHeight(this)
        // Only the top padding is replaced with the status bar height; the other sides keep the
        // layout's values.
        binding.onboardingRoot.setPadding(
            binding.onboardingRoot.paddingLeft,
            topInset,
            binding.onboardingRoot.paddingRight,
            binding.onboardingRoot.paddingBottom
        )

        val isMn = LanguageUtil.isMongol(this)
        // 전달 받아온 카드 리스트 (없으면 빈 리스트)
        @Suppress("UNCHECKED_CAST")
        val cardIds = intent.getSerializableExtra(EXTRA_CARDS) as? ArrayList<com.ezen.ehshig.model.onboarding.OnboardingCard> ?: arrayListOf()


        if(isMn){
            binding.titleMongol.visibility = View.VISIBLE
            binding.titleHorizontal.visibility = View.GONE
            // The Mongolian title turns every space into a line break, putting each word on its
            // own line.
            binding.titleMongol.text = getString(R.string.onboarding_title).replace(" ", "\n")
        } else {
            binding.titleHorizontal.visibility = View.VISIBLE
            binding.titleMongol.visibility = View.GONE
            binding.titleHorizontal.text = getString(R.string.onboarding_title)
        }

        // Runs before the adapter exists, showing "0 / 3" and a dimmed, disabled done button.
        refreshState()

        /* ── 장르 그리드 ────────────────────────────── */
        binding.genreGrid.layoutManager = GridLayoutManager(this, 2)
        binding.genreGrid.addItemDecoration(
            GridSpacingItemDecoration(2, getDp(12), false)
        )
        binding.genreGrid.adapter = OnboardingGenreAdapter(cardIds, isMn, MAX_PICK) { list ->
            selected = list
            refreshState()
        }

        /* ── 저장 완료 관찰 ─────────────────────────── */
        viewModel.saveDone.observe(this) { ok ->
            if (ok == true) {
                // 온보딩 완료 → RESULT_OK로 종료
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        /* ── ✖ 버튼: 건너뜀 확인 ────────────────────── */
        binding.closeButton.setOnClickListener {
            viewModel.confirmSkip()
        }

        /* ── 완료 버튼 ──────────────────────────────── */
        binding.doneButton.setOnClickListener {
            // Disabling before save blocks repeat taps. Only a later selection change re-enables
            // the button, through refreshState.
            if (selected.size in MIN_PICK..MAX_PICK) {
                binding.doneButton.isEnabled = false
                viewModel.save(selected)
            }
        }
    }

    /** 하단 카운터·완료 버튼 활성화 상태 갱신 */
    private fun refreshState() {
        binding.counter.text = "${selected.size} / $MAX_PICK"
        val ok = selected.size in MIN_PICK..MAX_PICK
        binding.doneButton.isEnabled = ok
        binding.doneButton.alpha     = if (ok) 1f else 0.4f
    }

    /**
     * super is not called, so back never closes the screen by itself and only does what
     * confirmSkip does.
     */
    override fun onBackPressed() {
        // 뒤로가기도 ✖ 버튼과 동일하게 건너뜀 확인
        viewModel.confirmSkip()
    }
}
