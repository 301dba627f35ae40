package com.ezen.ehshig.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.ActivityFaqCategoryBinding
import com.ezen.ehshig.model.FeedbackCenterUtil
import com.ezen.ehshig.util.dp

class FaqCategoryActivity : BaseActivity() {

    private lateinit var binding: ActivityFaqCategoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaqCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        super.initViews()
        transStatusBar()
        binding.titleBack.setOnClickListener { finish() }

        val categoryId = intent.getStringExtra("categoryId")
        // Reads the already cached FAQ list. An unknown or null categoryId closes the page.
        val category = FeedbackCenterUtil.cachedFaq.find { it.id == categoryId }
        if (category == null) {
            finish()
            return
        }

        binding.titleText.text = category.name_cn

        // Null items leave the page with a title and no questions.
        category.items?.forEach { item ->
            val itemLayout = LinearLayoutCompat(this).apply {
                orientation = LinearLayoutCompat.VERTICAL
                setBackgroundResource(R.drawable.shape_round_white_bg)
                setPadding(14.dp, 13.dp, 14.dp, 13.dp)
                layoutParams = LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The 6dp bottom margin separates consecutive question cards.
                    setMargins(0, 0, 0, 6.dp)
                }
            }
            FeedbackCenterUtil.addBilingualTexts(
                this@FaqCategoryActivity, itemLayout,
                item.question_mn, item.question_cn, 15f,
                ResourcesCompat.getColor(resources, R.color.appText, theme)
            )
            itemLayout.setOnClickListener {
                // Both the Chinese and Mongolian question and answer are passed, leaving the
                // language choice to the detail page.
                Intent(this, FaqDetailActivity::class.java).apply {
                    putExtra("question", item.question_cn)
                    putExtra("question_mn", item.question_mn)
                    putExtra("answer", item.answer_cn)
                    putExtra("answer_mn", item.answer_mn)
                    // Null images become an empty list, so FaqDetailActivity always receives an
                    // ArrayList.
                    putStringArrayListExtra("images", ArrayList(item.images ?: emptyList()))
                }.also { startActivity(it) }
            }
            binding.questionContainer.addView(itemLayout)
        }
    }
}
