/*
 * Hosts an H5 signing flow in a WebView. onCreate reads the short URL, flow id and title from the
 * extras that intent() builds, registers on EventBus and loads the page; it finishes at once when
 * the URL is empty. Every navigation passes through handleUrl, which keeps web schemes inside the
 * WebView, hands Alipay and other schemes to the system, and turns an ehshig sign-done link into
 * fireSignDone. fireSignDone can also be reached through a SongSignDoneEvent, and the
 * didFireSignDone flag lets only the first of these set RESULT_OK with the flow id. Leaving
 * earlier goes through a confirm dialog that returns RESULT_CANCELED.
 */
package com.ezen.ehshig.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import com.ezen.ehshig.databinding.ActivityEsignWebBinding
import com.ezen.ehshig.event.SongSignDoneEvent
import io.reactivex.disposables.CompositeDisposable
import net.studymongolian.mongollibrary.MongolToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** App 内承载签约 H5 流程的 WebView 页面。 */
class EsignWebActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEsignWebBinding
    private val disposables = CompositeDisposable()
    /**
     * Fallback flow id from the launching intent, used when the sign-done link carries no
     * non-empty flow parameter.
     */
    private var flowId = ""
    /**
     * Set once the result has been delivered; it stops a second link or event from setting the
     * result again and lets back or exit skip the confirm dialog.
     */
    private var didFireSignDone = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsignWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        flowId = intent.getStringExtra("flowId") ?: ""
        val shortUrl = intent.getStringExtra("shortUrl") ?: ""
        binding.titleName.text = intent.getStringExtra("title")?.takeIf { it.isNotBlank() } ?: "签署协议"

        if (shortUrl.isEmpty()) {
            finish()
            return
        }
        // Registration happens only after the URL check, so the early-finish path never registers;
        // onDestroy therefore checks isRegistered before unregistering.
        EventBus.getDefault().register(this)
        setupWebView()
        binding.webView.loadUrl(shortUrl)

        binding.titleBack.setOnClickListener { confirmExit() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { confirmExit() }
        })
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            mediaPlaybackRequiresUserGesture = false
            javaScriptCanOpenWindowsAutomatically = true
            // Strips the '; wv' marker and the 'Version/<digits> ' token that mark an Android
            // WebView user agent, e.g. '...; wv) ... Version/4.0 Chrome/...' becomes '...) ...
            // Chrome/...'.
            userAgentString = userAgentString
                .replace("; wv", "")
                .replace(Regex("Version/[\\d.]+ "), "")
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                handleUrl(request.url?.toString() ?: "")

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = handleUrl(url)

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.webProgress.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.webProgress.visibility = View.GONE
            }
        }
        // H5 请求摄像头时先申请相机权限, 其余请求一律拒绝
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                // Only a request that includes video capture goes to the permission check;
                // anything else, audio-only included, is denied at once, and a grant covers every
                // requested resource.
                val needsCamera = request.resources.any { it == PermissionRequest.RESOURCE_VIDEO_CAPTURE }
                if (!needsCamera) {
                    request.deny()
                    return
                }
                disposables.add(
                    BaseActivity.getCameraPermission(this@EsignWebActivity).subscribe({ granted ->
                        runOnUiThread { if (granted == true) request.grant(request.resources) else request.deny() }
                    }, { runOnUiThread { request.deny() } })
                )
            }
        }
    }

    /**
     * 拦截 H5 navigation 去向的 URL:
     *  - `ehshig://` → 由本页处理, 其中 `ehshig://song/sign-done?flow=` 触发签署完成
     *  - `alipay://`/`alipays://` → 转发给支付宝(先把 query 中 `fromAppUrlScheme` 的 `alipays` 替换成 `ehshig`)
     *  - `http(s)://`、`about:`、`data:` → 让 WebView 继续加载
     *  - 其他 scheme → 交给系统打开
     */
    private fun handleUrl(url: String): Boolean {
        // A URL that fails to parse or has no scheme returns false, leaving the load to the
        // WebView.
        val uri = runCatching { url.toUri() }.getOrNull() ?: return false
        val scheme = uri.scheme ?: return false
        return when {
            scheme.equals("ehshig", true) -> {
                if (uri.host == "song" && (uri.path ?: "").contains("sign-done")) {
                    fireSignDone(uri.getQueryParameter("flow"))
                }
                true
            }
            scheme.equals("alipay", true) || scheme.equals("alipays", true) -> {
                // Both the URL-encoded and the plain form of the parameter are replaced, so
                // whichever form the link uses, the return scheme becomes ehshig instead of
                // alipays.
                val withReturn = url
                    .replace("fromAppUrlScheme%3Dalipays", "fromAppUrlScheme%3Dehshig")
                    .replace("fromAppUrlScheme=alipays", "fromAppUrlScheme=ehshig")
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, withReturn.toUri()))
                } catch (e: Exception) {
                    MongolToast.makeText(this, "未检测到支付宝,请返回选择其它认证方式(如银行卡/短信)", Toast.LENGTH_LONG).show()
                }
                true
            }
            // Returning false lets the WebView load these itself.
            scheme.equals("http", true) || scheme.equals("https", true)
                || scheme.equals("about", true) || scheme.equals("data", true) -> false
            else -> {
                // 尝试启动对应 App
                try { startActivity(Intent(Intent.ACTION_VIEW, uri)) } catch (e: Exception) { }
                // Other schemes are consumed even when no app can open them, so the WebView never
                // tries to load them.
                true
            }
        }
    }

    private fun fireSignDone(flowFromUrl: String?) {
        if (didFireSignDone) return
        didFireSignDone = true
        // A null or empty flow from the link falls back to the flowId read at launch.
        setResult(Activity.RESULT_OK, Intent().putExtra("flow", flowFromUrl?.takeIf { it.isNotEmpty() } ?: flowId))
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignDoneEvent(e: SongSignDoneEvent) = fireSignDone(e.flow)

    private fun confirmExit() {
        if (didFireSignDone) { finish(); return }
        AlertDialog.Builder(this)
            .setTitle("退出签约?")
            .setMessage("你尚未完成签约,退出后需要重新发起。")
            .setNegativeButton("继续签约", null)
            .setPositiveButton("退出") { _, _ ->
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            .show()
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        // Drops any pending camera-permission subscription before the WebView is destroyed.
        disposables.clear()
        binding.webView.apply {
            // 先把页面置空, 再停止加载并销毁
            loadUrl("about:blank")
            stopLoading()
            destroy()
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Builds the launch intent with the three extras onCreate reads; an empty shortUrl makes
         * the page close at once.
         */
        fun intent(ctx: Context, shortUrl: String, flowId: String, title: String): Intent =
            Intent(ctx, EsignWebActivity::class.java)
                .putExtra("shortUrl", shortUrl)
                .putExtra("flowId", flowId)
                .putExtra("title", title)
    }
}
