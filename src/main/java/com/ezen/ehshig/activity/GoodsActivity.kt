/*
 * Offers three entries, to UserGoodsActivity, MemberListActivity and CardListActivity. It also
 * shows the song count passed in the "songCount" extra.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.os.Bundle
import com.ezen.ehshig.databinding.ActivityGoodsBinding

class GoodsActivity : BaseActivity() {
    private lateinit var binding: ActivityGoodsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoodsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val count = intent.getIntExtra("songCount", 0)
        // A missing or zero count falls back to 0 and leaves the layout's own text in place.
        if (count > 0) binding.goodsSongCount.text = count.toString()
        binding.goodsSong.setOnClickListener { startActivity(Intent(this, UserGoodsActivity::class.java)) }
        binding.goodsMember.setOnClickListener { startActivity(Intent(this, MemberListActivity::class.java)) }
        binding.goodsCard.setOnClickListener { startActivity(Intent(this, CardListActivity::class.java)) }
    }
}
