/*
 * Builds a screen of home-style sections for the page id passed in the "page" intent extra.
 * listingViewModel subscribes to SearchClassViewModel.items and then requests that page. Each
 * emitted list is turned into a fresh stack of section views inside binding.mainLayout. Section
 * clicks come back through IOnClickHomeView, are turned into DataModel objects, and are passed to
 * JumpViewModel or SearchClassViewModel.
 */
package com.ezen.ehshig.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import com.ezen.base.model.EventFrom
import com.ezen.ehshig.adapter.HomeBigRectangleImageAdapter
import com.ezen.ehshig.adapter.HomeFlatRectangleImageAdapter
import com.ezen.ehshig.adapter.HomeLeftCircleImageAdapter
import com.ezen.ehshig.adapter.HomeLeftImageAdapter
import com.ezen.ehshig.adapter.HomeRectangleImageAdapter
import com.ezen.ehshig.adapter.HomeShortVideoAdapter
import com.ezen.ehshig.adapter.HomeTopImageBlurViewAdapter
import com.ezen.ehshig.adapter.HomeTopImageHasSpaceViewAdapter
import com.ezen.ehshig.adapter.HomeTopImageViewAdapter
import com.ezen.ehshig.databinding.ActivitySearchClassBinding
import com.ezen.ehshig.model.DataModel
import com.ezen.ehshig.model.home.HomeListNewModel
import com.ezen.ehshig.model.home.HomeSectionModel
import com.ezen.ehshig.util.Convert
import com.ezen.ehshig.util.LogUtil
import com.ezen.ehshig.util.getDp
import com.ezen.ehshig.view.home.new_.HomeCycleView
import com.ezen.ehshig.view.home.new_.HomeRecyclerView
import com.ezen.ehshig.view.home.new_.HomeSectionSquareImageView
import com.ezen.ehshig.view.home.new_.HomeTopImageBlurHasOptionsView
import com.ezen.ehshig.view.home.new_.HomeTopImageView
import com.ezen.ehshig.view.home.new_.IHomeView
import com.ezen.ehshig.view.home.new_.IOnClickHomeView
import com.ezen.ehshig.viewmodel.JumpViewModel
import com.ezen.ehshig.viewmodel.SearchClassViewModel
import umeng.MobclickAgentDelegate

/**
 * Registers itself as the click listener of every section view it builds, so onClickList and
 * onMoreClick receive clicks from all sections.
 */
class SearchClassActivity : PlayViewActivity(),IOnClickHomeView {

    private lateinit var binding: ActivitySearchClassBinding

    private val viewModel: SearchClassViewModel by viewModels()
    private val jumpViewModel: JumpViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarIMG()
        binding = ActivitySearchClassBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun listingViewModel() {
        super.listingViewModel()
        // The observer is attached before the request is sent, so the result of this request
        // reaches buildList.
        viewModel.items.observe(this) {
            buildList(it)
        }
        // A missing "page" extra is sent to the view model as an empty string rather than null.
        viewModel.requestHome(intent.getStringExtra("page") ?: "")
    }

    private fun buildList(items: List<HomeListNewModel>) {
        // Clearing first means each new emission replaces the screen instead of adding to it.
        binding.mainLayout.removeAllViews()
        items.forEach {
            val itemView = getHomeItemView(it)
            // Types that getHomeItemView does not recognise give null and are skipped, so the
            // remaining sections keep their list order.
            if (itemView != null) {
                binding.mainLayout.addView(itemView as View)
            }
        }
    }

    private fun getHomeItemView(homeModel: HomeListNewModel): IHomeView? {
        // Maps the server type string to a view and adapter; for example "shortv" gives a
        // HomeRecyclerView with HomeShortVideoAdapter, and any other unknown string gives null.
        val view: IHomeView? = when (homeModel.type) {
            "big_rectangle_image" -> HomeRecyclerView(this, HomeBigRectangleImageAdapter::class.java)
            "top_image" -> HomeTopImageView(this, HomeTopImageViewAdapter::class.java)
            "top_image_blur" -> HomeTopImageView(this, HomeTopImageBlurViewAdapter::class.java)
            "left_image" -> HomeRecyclerView(this, HomeLeftImageAdapter::class.java)
            "cycle_view" -> HomeCycleView(this)
            "flat_rectangle_image" -> HomeRecyclerView(this, HomeFlatRectangleImageAdapter::class.java)
            "rectangle_image" -> HomeRecyclerView(this, HomeRectangleImageAdapter::class.java)
            "left_circle_image" -> HomeRecyclerView(this, HomeLeftCircleImageAdapter::class.java)
            "section_top_image" -> HomeTopImageView(this, HomeTopImageHasSpaceViewAdapter::class.java)
            "section_square_image" -> HomeSectionSquareImageView(this)
            "top_image_blur_has_options" -> HomeTopImageBlurHasOptionsView(this)
            "shortv" -> HomeRecyclerView(this, HomeShortVideoAdapter::class.java)
            else -> null
        }

        view?.setDate(homeModel)
        view?.setOnClickHomeView(this)

        view?.run {
            if(this is View){
                // The height comes from the first data element read as a HomeSectionModel:
                // non-empty text adds 20.getDp() to getGetViewMinHeight(), while null or empty
                // text keeps the minimum height.
                val maxHeight = (homeModel.data[0] as HomeSectionModel).text?.let {
                    if (it.isNotEmpty()) {
                        getGetViewMinHeight() + 20.getDp()
                    } else {
                        getGetViewMinHeight()
                    }
                } ?: getGetViewMinHeight()
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, maxHeight
                )
                // 设置组件下间距
                layoutParams.bottomMargin = 15.getDp()
                this.layoutParams = layoutParams
            }
        }

        return view
    }

    override fun onClickList(
        list: List<Map<String, String>>,
        clickModel: Map<String, String>,
        hookSongId: String?
    ) {
        // Serialises the string map to JSON and parses it back to turn it into a DataModel; the
        // hook song id given by the view then overrides whatever the map held.
        val dataModel = Convert.fromJson(Convert.toJson(clickModel), DataModel::class.java)
        dataModel.hooksongid = hookSongId
        val dataModels = list.map { Convert.fromJson(Convert.toJson(it), DataModel::class.java) }
        // Collects the non-empty song ids and joins them with commas; songids "12", "" and "34"
        // give "12,34".
        val songIds = dataModels.mapNotNull {
            if (!it.songid.isNullOrEmpty()) {
                it.songid
            } else {
                null
            }
        }.run {
            var ids = ""
            this.forEach {
                ids = if (ids == "") it else "$ids,$it"
            }
            ids
        }
        // If no list item has a song id, the click is a plain navigation that also records a
        // UM_OC_Home event with the clicked id. Otherwise the whole list goes to the song path.
        if (songIds.isEmpty()) {
            jumpViewModel.jump(dataModel)
            MobclickAgentDelegate.onEvent(this, "UM_OC_Home", dataModel.id)
        } else {
            // Sets a default source only when the server data left vipEventFrom null or empty.
            if (dataModel.vipEventFrom.isNullOrEmpty()) {
                dataModel.vipEventFrom = EventFrom.SearchClassHomeItem.value
            }
            jumpViewModel.gotoFromHomeList(dataModels, dataModel)
        }
        // Runs for every click, on either branch.
        LogUtil.sendHomeDataAction(clickModel)
    }

    override fun onMoreClick(clickModel: Map<String, String>) {
        // Converts the map the same way as onClickList and leaves the handling to the view model.
        viewModel.songClick(Convert.fromJson(Convert.toJson(clickModel), DataModel::class.java))
    }
}
