/*
 * Shows one month's income. loadDetail fetches it for the "month" extra, and the title comes from
 * "monthText". The detail observer fills the summary labels and rebuilds one TextView row per
 * song. A true loading value shows the load dialog, and a true sessionExpired value opens
 * DuuchinLoginActivity and closes this screen.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.ezen.ehshig.databinding.ActivityDuuchinIncomeDetailBinding
import com.ezen.ehshig.viewmodel.DuuchinIncomeViewModel

/**
 * 某月收益明细：月份合计（收益、点击、独家收益、支付状态）与逐首歌曲的收益。
 * Extras: "month"（整数月份）与 "monthText"（标题）。
 */
class DuuchinIncomeDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityDuuchinIncomeDetailBinding
    /**
     * viewModels() gives this activity its own DuuchinIncomeViewModel instance, separate from the
     * one on the income home screen.
     */
    private val viewModel: DuuchinIncomeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDuuchinIncomeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing "month" extra requests month 0.
        viewModel.loadDetail(intent.getIntExtra("month", 0))
    }

    override fun initViews() {
        super.initViews()
        binding.titleBack.setOnClickListener { finish() }
        // A missing title shows as blank.
        binding.titleText.text = intent.getStringExtra("monthText").orEmpty()
    }

    override fun listingViewModel() {
        super.listingViewModel()
        viewModel.loadingModel.observe(this) { loading ->
            if (loading == true) showLoadDialog() else cancelLoadDialog()
        }
        viewModel.detail.observe(this) { model ->
            val income = model?.income
            binding.monthLabel.text = income?.monthText.orEmpty()
            binding.incomeCaption.text = income?.timeText.orEmpty()
            binding.totalFee.text = income?.totalfeeYuan.orEmpty()
            binding.statsLabel.text = (income?.totalhit ?: 0).toString()
            binding.statusBadge.text = income?.paystatusText.orEmpty()
            binding.exclusiveLabel.text = income?.totalExclusiveYuan.orEmpty()

            val list = model?.detail.orEmpty()
            binding.detailContainer.removeAllViews()
            list.forEach { item ->
                binding.detailContainer.addView(TextView(this).apply {
                    // Each row shows the song name, fee, hits and exclusive fee, separated by two
                    // spaces.
                    text = "${item.songname.orEmpty()}  ${item.feeYuan.orEmpty()}  ${item.hit}  ${item.exclusiveYuan.orEmpty()}"
                    textSize = 16f
                    val pad = (12 * resources.displayMetrics.density).toInt()
                    setPadding(pad, pad, pad, pad)
                })
            }
            // The empty view shows when there are no detail rows, a null list included.
            binding.detailEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.sessionExpired.observe(this) { expired ->
            if (expired == true) {
                startActivity(Intent(this, DuuchinLoginActivity::class.java))
                finish()
            }
        }
    }
}
