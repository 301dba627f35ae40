/*
 * Loads the author's income home page through DuuchinIncomeViewModel.loadHome and mirrors its
 * LiveData into plain views. The author info fills four labels, while the month list and the
 * top-10 list each rebuild a container of TextViews made by row. A month row opens
 * DuuchinIncomeDetailActivity for that month. A true loading value shows the load dialog, and a
 * true sessionExpired value replaces this screen with DuuchinLoginActivity.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.ezen.ehshig.databinding.ActivityDuuchinIncomeBinding
import com.ezen.ehshig.model.IncomeMonthModel
import com.ezen.ehshig.viewmodel.DuuchinIncomeViewModel

/**
 * 作者收益首页：作者名与收益合计、按月收益列表（点月份看明细）、top10 歌曲。
 * 会话失效（401）时转到登录页。
 */
class DuuchinIncomeActivity : BaseActivity() {

    private lateinit var binding: ActivityDuuchinIncomeBinding
    private val viewModel: DuuchinIncomeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDuuchinIncomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Requested in onCreate after the layout is set; viewModels() creates the view model
        // lazily, scoped to this activity.
        viewModel.loadHome()
    }

    override fun initViews() {
        super.initViews()
        binding.titleBack.setOnClickListener { finish() }
    }

    override fun listingViewModel() {
        super.listingViewModel()
        viewModel.loadingModel.observe(this) { loading ->
            if (loading == true) showLoadDialog() else cancelLoadDialog()
        }
        viewModel.authorInfo.observe(this) { info ->
            binding.authorName.text = info?.name.orEmpty()
            binding.totalIncomeValue.text = info?.totalIncomeYuan.orEmpty()
            binding.totalPaidValue.text = info?.totalPaidYuan.orEmpty()
            binding.totalUnpaidValue.text = info?.totalUnpaidYuan.orEmpty()
        }
        viewModel.monthList.observe(this) { model ->
            // 没有平铺的月份列表时，取年份分组里的月份
            val months = model?.list ?: model?.yearList.orEmpty().flatMap { it.months.orEmpty() }
            // The container is cleared on each emission, so rows never pile up.
            binding.monthContainer.removeAllViews()
            months.forEach { binding.monthContainer.addView(monthRow(it)) }
            binding.monthEmpty.visibility = if (months.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.top10.observe(this) { model ->
            val list = model?.list.orEmpty()
            binding.top10Container.removeAllViews()
            list.forEachIndexed { i, item ->
                binding.top10Container.addView(row("${i + 1}. ${item.songname.orEmpty()}  ${item.totalFeeYuan.orEmpty()}  ${item.total_hit}"))
            }
            binding.top10Empty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.sessionExpired.observe(this) { expired ->
            if (expired == true) {
                startActivity(Intent(this, DuuchinLoginActivity::class.java))
                // finish keeps the expired screen out of the back stack behind the login page.
                finish()
            }
        }
    }

    private fun monthRow(month: IncomeMonthModel): TextView =
        row("${month.monthText.orEmpty()}  ${month.totalfeeYuan.orEmpty()}  ${month.paystatusText.orEmpty()}").apply {
            setOnClickListener {
                startActivity(Intent(this@DuuchinIncomeActivity, DuuchinIncomeDetailActivity::class.java).apply {
                    // The detail screen reads "month" with getIntExtra, which defaults to 0.
                    putExtra("month", month.month)
                    putExtra("monthText", month.monthText)
                })
            }
        }

    private fun row(text: String): TextView = TextView(this).apply {
        this.text = text
        textSize = 16f
        // Turns dp into pixels: at a density of 2.0 the padding is 24 px and the minimum height 96
        // px.
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        minHeight = (48 * resources.displayMetrics.density).toInt() // a month row is tapped: a finger's room
    }
}
