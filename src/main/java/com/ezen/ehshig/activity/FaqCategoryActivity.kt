/*
 * Shows one FAQ category. initViews looks up the category named by the categoryId extra in
 * FeedbackCenterUtil's cached list, sets its Chinese name as the title and adds one card per
 * question, each opening FaqDetailActivity with that item's texts and images.
 */
package com.ezen.ehshig.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ezen.ehshig.databinding.ActivityFaqCategoryBinding
import com.ezen.ehshig.model.FaqItemModel
import com.ezen.ehshig.model.FeedbackCenterUtil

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
        // The category must already be in the cache; an unknown or missing id finds nothing and
        // the page closes.
        val category = FeedbackCenterUtil.cachedFaq.find { it.id == categoryId }
        if (category == null) {
            finish()
            return
        }

        binding.titleText.text = category.name_cn

        // A category whose items are null shows just the title.
        category.items?.forEach { item ->
            binding.questionContainer.addView(questionCard(this, item))
        }
    }

    companion object {
        /** A question's card; a tap opens its answer page. */
        fun questionCard(context: Context, item: FaqItemModel): View =
            FeedbackCenterUtil.faqCard(context, item.question_mn, item.question_cn) {
                Intent(context, FaqDetailActivity::class.java).apply {
                    putExtra("question", item.question_cn)
                    putExtra("question_mn", item.question_mn)
                    putExtra("answer", item.answer_cn)
                    putExtra("answer_mn", item.answer_mn)
                    // Null images become an empty list, so the detail page always receives an
                    // array extra.
                    putStringArrayListExtra("images", ArrayList(item.images ?: emptyList()))
                }.also { context.startActivity(it) }
            }
    }
}
