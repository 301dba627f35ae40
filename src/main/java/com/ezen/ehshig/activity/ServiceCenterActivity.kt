package com.ezen.ehshig.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.databinding.ActivityServiceCenterBinding
import com.ezen.ehshig.model.FaqCategoryModel
import com.ezen.ehshig.model.FeedbackCenterUtil
import com.ezen.ehshig.util.async
import com.ezen.ehshig.util.launchSafe

/**
 * Customer service centre: the FAQ categories (each opens FaqCategoryActivity with its
 * "categoryId"), the hot questions (each opens its FaqDetailActivity), and the entries to the
 * user's feedback list and to a new feedback. The loaded FAQ is kept in
 * FeedbackCenterUtil.cachedFaq for the category pages. No extras.
 */
class ServiceCenterActivity : BaseActivity() {

    private lateinit var binding: ActivityServiceCenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        super.initViews()
        binding.titleBack.setOnClickListener { finish() }
        binding.entryList.setOnClickListener {
            startActivity(Intent(this, FeedbackListActivity::class.java))
        }
        binding.entrySubmit.setOnClickListener {
            startActivity(Intent(this, FeedbackSubmitActivity::class.java))
        }
        showCategories(FeedbackCenterUtil.cachedFaq)
        lifecycleScope.launchSafe {
            val faq = Api().faqPublicList(LinkedHashMap()).async()
            FeedbackCenterUtil.cachedFaq = faq.list ?: emptyList()
            showCategories(FeedbackCenterUtil.cachedFaq)
        }
    }

    private fun showCategories(categories: List<FaqCategoryModel>) {
        binding.faqContainer.removeAllViews()
        binding.categoryTitle.visibility = if (categories.isEmpty()) View.GONE else View.VISIBLE
        categories.forEach { category ->
            binding.faqContainer.addView(FeedbackCenterUtil.faqCard(this, category.name_mn, category.name_cn) {
                startActivity(Intent(this, FaqCategoryActivity::class.java).putExtra("categoryId", category.id))
            })
        }
        // The questions marked hot, from every category, open their answer at once.
        val hot = categories.flatMap { it.items.orEmpty() }.filter { it.hot == 1 }
        binding.hotContainer.removeAllViews()
        binding.hotTitle.visibility = if (hot.isEmpty()) View.GONE else View.VISIBLE
        binding.hotContainer.visibility = binding.hotTitle.visibility
        hot.forEach { item -> binding.hotContainer.addView(FaqCategoryActivity.questionCard(this, item)) }
    }
}
