/*
 * Runs a bottom-sheet city picker for a weather widget: the user searches by typing in an
 * in-layout Mongolian editor or through a separate Chinese keyboard activity, and picking a result
 * sends the widget id and city id on through JumpViewModel. On startup the fragment checks
 * location permission, then either tells the view model to locate or asks the user first. A denial
 * or decline falls back to an empty search with needPermissionEntry set. The view model's
 * locations, historyLocations and selectedId LiveData feed the two adapters. The flag
 * permissionRequested is shared by the permission callback and the view model's later permission
 * requests.
 */
package com.ezen.ehshig.fragment

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.nekocode.rxactivityresult.RxActivityResult
import com.aliyun.svideo.common.utils.ScreenUtils
import com.ezen.ehshig.HomeApplication
import com.ezen.ehshig.R
import com.ezen.ehshig.activity.CnKeyBoardActivity
import com.ezen.ehshig.adapter.WeatherLocationAdapter
import com.ezen.ehshig.databinding.FragmentWeatherSettingBinding
import com.ezen.ehshig.drawable.SizeDrawable
import com.ezen.ehshig.keyboard.johnson.KeyBoardManager
import com.ezen.ehshig.model.DataModel
import com.ezen.ehshig.util.AutoCityUtil
import com.ezen.ehshig.util.getDp
import com.ezen.ehshig.util.showSureDialog
import com.ezen.ehshig.view.LanguageText
import com.ezen.ehshig.viewmodel.JumpViewModel
import com.ezen.ehshig.viewmodel.WeatherSettingViewModel
import com.ezen.ehshig.viewmodel.launchSafe
import com.ezen.gallery.extend.gone
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.disposables.Disposable
import net.studymongolian.mongollibrary.MongolInputMethodManager

/**
 * The fragment is its own TextWatcher, registered on the Mongolian editor in onViewCreated and
 * removed in onDestroyView, so each edit reaches afterTextChanged and the view model's search.
 */
class WeatherSettingFragment : BaseBottomSheetDialogFragment(), TextWatcher {
    /**
     * Assigned in onCreateView; onViewCreated, onResume and the text callbacks all read it
     * afterwards.
     */
    private lateinit var binding: FragmentWeatherSettingBinding
    private val viewModel: WeatherSettingViewModel by viewModels()
    // Each city a finger wide (48dp).
    private val adapter = WeatherLocationAdapter(itemWidth = getDp(48))
    /**
     * A second adapter instance, so the history list keeps its own data and its own selection
     * highlight apart from the results list.
     */
    private val historyAdapter = WeatherLocationAdapter(true, getDp(48), true)
    /**
     * Holds the latest Chinese-keyboard result subscription so onDestroyView can dispose it.
     */
    private var disposable: Disposable? = null
    /**
     * Becomes true once the system permission dialog has returned at least once in this fragment
     * instance.
     */
    private var permissionRequested = false

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is created,
     * which registerForActivityResult requires.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            permissionRequested = true
            // The result map has one boolean per requested permission, e.g.
            // {ACCESS_COARSE_LOCATION=true}; any single grant is enough to start locating.
            if (results.values.any { it }) {
                // 至少授予了一项定位权限
                viewModel.onLocationReady()
                return@registerForActivityResult
            }

            // 用户拒绝：标记需要权限入口，并以空关键字搜索
            viewModel.needPermissionEntry = true
            viewModel.search("")

            // 用户选择“不再询问”：系统不会再弹窗，引导用户去设置手动开启
            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                showDeniedGuide()
            }
        }

    /**
     * 当权限被“永久拒绝”时，弹出引导对话框，点击后直接跳转应用详情页。
     */
    private fun showDeniedGuide() {
        viewModel.launchSafe {
            // The result is compared to true so that a null result counts the same as a decline.
            val confirmed = showSureDialog(LanguageText(R.string.location_permission_denied_for_weather))
            if (confirmed == true) {
                try {
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // The "package" scheme URI with this app's package name opens this app's
                        // own details page in system settings.
                        data = Uri.fromParts("package", requireContext().packageName, null)
                    })
                } catch (ex: Exception) {
                    // 无法跳转时忽略
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentWeatherSettingBinding.inflate(inflater, container, false)
        // Fixes the sheet at screen height minus 100dp, e.g. a 2000px screen at density 3 gives
        // 2000 - 300 = 1700px; onCreateDialog computes the same value for the peek height, so the
        // two must change together.
        binding.standardBottomSheet.layoutParams.height = ScreenUtils.getHeight(requireContext()) - getDp(100)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the "widgetid" argument is missing or empty, viewModel.widgetId keeps its current
        // value; requireArguments throws if no arguments bundle was set at all.
        requireArguments().getString("widgetid")?.takeIf { it.isNotEmpty() }?.let {
            viewModel.widgetId = it
        }

        // 首次进入天气设置时：没有权限就主动询问一次
        if (AutoCityUtil.hasLocationPermission(requireContext())) {
            viewModel.onLocationReady()
        } else {
            // An in-app dialog comes before the system prompt; declining it takes the same
            // fallback path as a system denial.
            viewModel.launchSafe {
                val confirmed = showSureDialog(LanguageText(R.string.location_permission_denied_for_weather))
                if (confirmed == true) {
                    permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION))
                } else {
                    viewModel.needPermissionEntry = true
                    viewModel.search("")
                }
            }
        }

        // 监听 ViewModel 发出的权限请求事件
        viewModel.requestPermissionEvent.observe(this) {
            if (it == true) {
                // 如果权限已经授予，直接调用 onLocationReady 重新尝试定位
                if (AutoCityUtil.hasLocationPermission(requireContext())) {
                    viewModel.onLocationReady()
                } else {
                    // 权限未授予，需要请求，或在永久拒绝时引导用户去设置
                    if (permissionRequested && !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        showDeniedGuide()
                    } else {
                        permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION))
                    }
                }
            }
        }

        // Links the Mongolian editor to its keyboard container; the manager is only held in this
        // local.
        val textEditors: MongolInputMethodManager = MongolInputMethodManager()
        textEditors.addEditor(binding.mongolKeyboardTxt)
        textEditors.setIme(binding.mongolKeyboardImeContainer)
        binding.recyclerView.adapter = adapter
        binding.historyView.adapter = historyAdapter
        binding.historyView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // While a finger is down or moving, the parent is told not to intercept, so drags
                // on the history list scroll the list rather than the sheet; this is released on
                // up or cancel.
                if (e.action == MotionEvent.ACTION_DOWN || e.action == MotionEvent.ACTION_MOVE) {
                    rv.parent.requestDisallowInterceptTouchEvent(true)
                }
                if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) {
                    rv.parent.requestDisallowInterceptTouchEvent(false)
                }
                // Returning the default keeps normal touch delivery to the list's items.
                return super.onInterceptTouchEvent(rv, e)
            }
        })
        // The history rows are spaced by the divider drawable's height of 5dp.
        binding.historyView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            setDrawable(SizeDrawable(0, getDp(5)))
        })
        binding.mongolKeyboardTxt.imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding.mongolKeyboardTxt.setAllowSystemKeyboard(false)
        binding.mongolKeyboardTxt.addTextChangedListener(this)

        KeyBoardManager(
            requireContext(),
            requireActivity(),
            binding.mongolKeyboardTxt,
            binding.candidateContainer,
            binding.mongolKeyboardImeContainer,
            null
        )

        binding.chineseSearchBtn.setOnClickListener {
            Log.d("WeatherSettingFragment", "chineseSearchBtn onClick: ")
            val intent = Intent(context, CnKeyBoardActivity::class.java)
            intent.putExtra("hint", getString(R.string.location_placeholder_cn))
            intent.putExtra("ime_action", EditorInfo.IME_ACTION_SEARCH)
            // take(1) ends the subscription after the first result; errors go to an empty handler,
            // and a missing "str" extra searches the empty string.
            disposable = RxActivityResult.startActivityForResult(requireActivity(), intent, 6)
                .take(1)
                .subscribe({ result ->
                    val str = result.data.getStringExtra("str")
                    viewModel.search(str ?: "")
                }, { })
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        // Only taps on the row container select; a null item from getItem is ignored.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.item_container) {
                val item = adapter.getItem(position)
                if (item != null) {
                    viewModel.selectLocation(item)
                }
            }
        }
        historyAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.item_container) {
                val item = historyAdapter.getItem(position)
                if (item != null) {
                    viewModel.selectLocation(item)
                }
            }
        }
        // The list orientation follows the first non-empty name: a Chinese name such as "北京" gives
        // a vertical list, and anything else gives a horizontal one; an empty list gives
        // horizontal.
        viewModel.locations.observe(this) {
            val hasChinese = it.firstOrNull { location -> 
                location.name.isNotEmpty() 
            }?.let { first -> 
                WeatherLocationAdapter.containsChinese(first.name) 
            } ?: false
            
            val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager
            // The layout manager is replaced only when its orientation differs, so repeated
            // results of the same kind keep the current manager and its scroll state.
            if (layoutManager == null || layoutManager.orientation != (if (hasChinese) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL)) {
                binding.recyclerView.layoutManager = LinearLayoutManager(context, if (hasChinese) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL, false)
            }
            
            // cnListMode is set before the new data so that the new rows bind in the matching
            // mode.
            adapter.cnListMode = hasChinese
            adapter.setNewData(it)
        }
        viewModel.historyLocations.observe(this) {
            historyAdapter.setNewData(it)
        }
        // A selection updates the highlight, closes the sheet and forwards the widget id with the
        // city id; a null value would throw at the !! operator.
        viewModel.selectedId.observe(this) {
            adapter.selectedId = it
            adapter.notifyDataSetChanged()
            dismiss()
            JumpViewModel(HomeApplication.getInstance()).jump(DataModel().apply {
                setWeather(viewModel.widgetId)
                setCityid(
                    when (it) {
                        // -1 表示自动定位的城市，需要解析成实际的城市 id
                        -1 -> AutoCityUtil.resolve(requireContext(), it!!)
                        else -> it!!
                    }
                )
            })
        }
        // A second observer on the same LiveData keeps the history list's highlight in step with
        // the results list.
        viewModel.selectedId.observe(this) {
            historyAdapter.selectedId = it
            historyAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Peek height equals the sheet view's fixed height and collapsing is skipped, so the sheet
        // always opens at full size. That size is the screen height minus 100dp, the same height
        // set on the sheet view, which also caps it (BottomSheetBehavior of Material 1.4 has no
        // maxHeight).
        dialog.behavior.skipCollapsed = true
        dialog.behavior.peekHeight = ScreenUtils.getHeight(requireContext()) - getDp(100)

        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Focus returns to the search editor each time the fragment resumes, so typing goes into
        // the search box.
        binding.mongolKeyboardTxt.requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.mongolKeyboardTxt.removeTextChangedListener(this)
        // Disposing stops a late Chinese-keyboard result from calling search after the view is
        // gone.
        disposable?.dispose()
    }

    /**
     * When the inserted chunk is exactly one newline, e.g. "abc\n" with start=3 and count=1, the
     * text is reset to "abc"; the resulting change is not a newline, so this branch does not
     * repeat.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // 检查是否包含换行符
        if (("\n" == s.subSequence(start, start + count).toString())) {
            // 移除换行符
            val noNewlineText: CharSequence = s.replaceRange(start, start + count, "")
            binding.mongolKeyboardTxt.setText(noNewlineText)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        binding.hintText.gone(s.isEmpty())
        // Every edit searches, including an edit that clears the box, which searches the empty
        // string.
        viewModel.search(s.toString())
    }
}
