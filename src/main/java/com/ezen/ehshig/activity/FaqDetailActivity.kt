/*
 * Shows one FAQ entry built from Intent extras: the question, the answer, optional Mongolian
 * versions of both, and an optional list of answer images. onCreate inflates the binding, and
 * initViews then fills it, so initViews must not run before the binding exists. The "unsolved"
 * button opens FeedbackSubmitActivity.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.ezen.ehshig.databinding.ActivityFaqDetailBinding
import com.ezen.ehshig.model.FeedbackCenterUtil

/** FAQ 상세 — 질문 + 답변 + 답변에 붙은 사진 */
class FaqDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityFaqDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaqDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        super.initViews()
        transStatusBar()
        binding.titleBack.setOnClickListener { finish() }

        // A missing extra shows as empty text rather than failing.
        binding.faqQuestion.text = intent.getStringExtra("question") ?: ""
        binding.faqAnswer.text = intent.getStringExtra("answer") ?: ""

        // ✅ 몽골어 텍스트 표시 (데이터에 있을 때만)
        val questionMn = intent.getStringExtra("question_mn") ?: ""
        val answerMn = intent.getStringExtra("answer_mn") ?: ""
        // If this returns null, the Mongolian views keep their default typeface. Blank Mongolian
        // text leaves those views at their layout visibility.
        val mongol = FeedbackCenterUtil.mongolTypeface(this)
        if (questionMn.isNotBlank()) {
            binding.faqQuestionMn.text = questionMn
            mongol?.let { binding.faqQuestionMn.typeface = it }
            binding.faqQuestionMn.visibility = View.VISIBLE
        }
        if (answerMn.isNotBlank()) {
            binding.faqAnswerMn.text = answerMn
            mongol?.let { binding.faqAnswerMn.typeface = it }
            binding.faqAnswerMn.visibility = View.VISIBLE
        }

        // ✅ 답변 사진 표시
        val images = intent.getStringArrayListExtra("images")
        if (!images.isNullOrEmpty()) {
            val container = binding.faqAnswer.parent as ViewGroup
            // The image column goes right after the answer in the same parent. An answer at index
            // 2 puts the images at index 3 and moves later siblings down.
            val answerIdx = container.indexOfChild(binding.faqAnswer)
            val imgContainer = LinearLayoutCompat(this).apply {
                orientation = LinearLayoutCompat.VERTICAL
            }
            container.addView(imgContainer, answerIdx + 1)
            // Converts 10 dp to pixels, so a density of 3.0 gives 30 px.
            val margin = (10 * resources.displayMetrics.density).toInt()
            FeedbackCenterUtil.addAnswerImages(this, imgContainer, images, margin)
        }

        binding.unsolvedBtn.setOnClickListener {
            startActivity(Intent(this@FaqDetailActivity, FeedbackSubmitActivity::class.java))
        }
    }
}
