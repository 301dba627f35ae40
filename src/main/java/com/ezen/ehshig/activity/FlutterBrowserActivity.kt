/*
 * Hosts a Flutter screen in an Android activity and links it to the native app through a single
 * method channel. Dart calls reach the handler set in configureFlutterEngine, which switches on
 * the method name to serve login data, navigation, rewarded ads, sharing and device identifiers,
 * and replies through each call's result. The channel also carries calls from native to Dart: the
 * toolbar's right button asks Dart for "rightAction", and replaceRoute sends a new route to the
 * running engine. The companion start either reuses the top activity or launches a new engine, and
 * it passes intent extras that setContentView and getDartEntrypointFunctionName read back. Locale
 * handling happens in attachBaseContext and applyOverrideConfiguration.
 */
package com.ezen.ehshig.activity

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.ezen.base.model.ESharingMode
import com.ezen.base.model.SharingSongModel
import com.ezen.base.util.ActivityUtils
import com.ezen.base.util.LanguageUtil
import com.ezen.ehshig.HomeApplication
import com.ezen.ehshig.R
import com.ezen.ehshig.advertisment.RewardAdManager
import com.ezen.ehshig.data.database.NewLoginDataBase
import com.ezen.ehshig.model.DataModel
import com.ezen.ehshig.sheet.ShareSheet
import com.ezen.ehshig.util.Convert
import com.ezen.ehshig.util.StringUtils
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.util.launchSafe
import com.ezen.ehshig.viewmodel.BaseViewModel
import com.ezen.ehshig.viewmodel.JumpViewModel
import com.ezen.ehshig.viewmodel.NuuqViewModel
import com.ezen.ehshig.viewmodel.SharingViewModel
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import umeng.Share

class FlutterBrowserActivity : FlutterFragmentActivity() {

    /**
     * Created on first use by dereferencing flutterEngine with !!, so the first access must come
     * after the engine exists; configureFlutterEngine is that first access.
     */
    private val channel: MethodChannel by lazy {
        MethodChannel(flutterEngine!!.dartExecutor.binaryMessenger, "com.ezen.ehshig.extension/native")
    }

    /**
     * Scoped to this activity, so both sharing paths below share one SharingViewModel instance.
     */
    private val sharingViewModel: SharingViewModel by viewModels()

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // Each branch answers through result exactly once, either at once or later from a callback
        // or coroutine; any method name not matched falls to notImplemented.
        channel.setMethodCallHandler { call, result->
            Log.d("FlutterBrowserActivity", "configureFlutterEngine: ${call.method} ${call.arguments}")
            when {
                call.method == "isInEgshig" ->
                    result.success(true)
                call.method == "getVersion" ->
                    result.success(packageManager?.getPackageInfo(packageName, 0)?.versionName ?: "29.1")
                call.method == "dismiss" -> {
                    finish()
                    result.success(null)
                }
                call.method == "getTokenMap" -> {
                    val entityList = NewLoginDataBase.getInstance(this).configDao.allData
                    val map: MutableMap<String, String> = HashMap()
                    // Only the first stored row is read, and only when its c field is non-empty;
                    // otherwise Dart gets notImplemented, not an empty map.
                    if (entityList != null && entityList.isNotEmpty() && !entityList[0].c.equals("", ignoreCase = true)) {
                        map["userid"] = entityList[0].c
                        map["token"] = entityList[0].d
                        // The same map instance is sent back next, so any entries getToken puts
                        // into it also reach Dart.
                        BaseViewModel.getToken(map)
                        Log.d("ScanActivity", "map: $map")
                        result.success(map)
                    } else {
                        result.notImplemented()
                    }
                }
                call.method == "open" -> {
                    // The arguments are serialized to JSON and parsed back, so any argument shape
                    // that Convert can serialize is mapped onto DataModel by field names.
                    val dataModel = Convert.fromJson<DataModel>(Convert.toJson(call.arguments), DataModel::class.java)
                    // A new JumpViewModel is built on the application for every call, and the
                    // reply is sent without waiting for the navigation to finish.
                    JumpViewModel(HomeApplication.getInstance() as Application).gotoFromHome(dataModel)
                    result.success(null)
                }
                call.method == "openWithResult" -> {
                    val dataModel = Convert.fromJson<DataModel>(Convert.toJson(call.arguments), DataModel::class.java)
                    // The reply is deferred until jump invokes its callback, and the callback's
                    // value is forwarded as is; until then the Dart call stays pending.
                    JumpViewModel(HomeApplication.getInstance() as Application).jump(dataModel) {
                        result.success(it)
                    }
                }
                call.method == "showAd" -> {
                    // Either id may be null and is passed on unchanged.
                    val androidAdID = call.argument<String>("adidandroid")
                    val androidGDTAdID = call.argument<String>("adidandroidgdt")

                    lifecycleScope.launchSafe {
                        // showFlutterAd suspends inside the coroutine, and its outcome is sent to
                        // Dart once it returns.
                        val isSuccess = RewardAdManager.showFlutterAd(androidAdID, androidGDTAdID)
                        result.success(isSuccess)
                    }
                }
                call.method == "shareLink" -> {
                    // link, title, desc and img are required arguments; bainutitle falls back to
                    // title when absent.
                    val link: String = call.argument<String>("link")!!
                    val title: String = call.argument<String>("title")!!
                    val bainutitle: String = call.argument<String>("bainutitle") ?: title
                    val desc: String = call.argument<String>("desc")!!
                    val img: String = call.argument<String>("img")!!
                    // The sheet starts with an empty SharingSongModel, and the coroutine below
                    // waits for the model the sheet produces.
                    val mShareSheet = ShareSheet()
                    mShareSheet.sharingSongModel = SharingSongModel()
                    mShareSheet.show(supportFragmentManager, null)

                    if (!SharingViewModel.isInitBainu) {
                        SharingViewModel.isInitBainu = true
                    }

                    lifecycleScope.launchSafe {
                        // If the wait throws, Dart gets false and nothing is shared.
                        val model = try {
                            mShareSheet.getObservable().invoke() as SharingSongModel
                        } catch (e: Exception) {
                            result.success(false)
                            return@launchSafe
                        }
                        Log.d("FlutterBrowserActivity", "configureFlutterEngine: img: $img")
                        // Only these six fields are overwritten with Dart's values; anything else
                        // the sheet set on the model is kept. linkbainu reuses the same link.
                        model.link = link
                        model.bainutitle = bainutitle
                        model.name = title
                        model.photos = img
                        model.msg = desc
                        model.linkbainu = link
                        sharingViewModel.sharing(model, this@FlutterBrowserActivity, null)
                        // true is sent once sharing returns.
                        result.success(true)
                    }
                }
                call.method == "shareLinkToMoment" -> {
                    val link: String = call.argument<String>("link")!!
                    val title: String = call.argument<String>("title")!!
                    val desc: String = call.argument<String>("desc")!!
                    val img: String = call.argument<String>("img")!!
                    // Moment sharing skips the sheet and goes straight to ESharingMode.wechatLine,
                    // forwarding the callback's value to Dart.
                    Share.shareWeb(this, ESharingMode.wechatLine, link, title, desc, img) {
                        result.success(it)
                    }
                }
                call.method == "shareImage" -> {
                    Log.d("ScanActivityshareImage", "shareImage: ${call.arguments}")
                    // Unlike the other share calls, the arguments here are a bare string file
                    // path, not a map.
                    val filePath: String = call.arguments as String
                    Share.shareImage(this, ESharingMode.more, filePath) {
                        result.success(it)
                    }
                }
                call.method == "getToken" -> {
                    // addIdsToken fills a fresh map, and only its "token" entry is read; a missing
                    // token is sent as an empty string.
                    val token = BaseActivity.addIdsToken(LinkedHashMap())["token"] as String?
                    result.success(token ?: "")
                }
                // Same flow as "open", with the JSON logged before parsing.
                call.method == "push" -> {
                    val json = Convert.toJson(call.arguments)
                    val dataModel = Convert.fromJson<DataModel>(
                        json,
                        DataModel::class.java
                    )
                    Log.d("FlutterBrowserActivity", "configureFlutterEngine: dataModel: $dataModel json: $json")
                    JumpViewModel(HomeApplication.getInstance() as Application).gotoFromHome(dataModel)
                    result.success(null)
                }
                call.method == "ssr" -> {
                    // The argument is a bare string joined to the uuid with an underscore: uuid
                    // "abc" and input "x" give "abc_x". The reply holds the JNI result under "key"
                    // and the uuid itself under "ssr".
                    val input = call.arguments as String
                    val uuid = StringUtils.getUUID(HomeApplication.getInstance())
                    result.success(
                        mapOf(
                            "key" to NuuqViewModel().stringFromJNI("${uuid}_${input}"),
                            "ssr" to uuid
                        )
                    )
                }
                call.method == "deviceId" -> {
                    // Uses the application's uuid property, not the StringUtils.getUUID call used
                    // by "ssr".
                    result.success(HomeApplication.getInstance().uuid)
                }
                else ->
                    result.notImplemented()
            }
        }
    }

    /**
     * Runs on the IO dispatcher and streams the HTTP response body into destFile. Exceptions are
     * printed and not rethrown, so the caller gets no sign of failure.
     */
    private suspend fun downloadImage(imageUrl: String, destFile: File) {
        withContext(Dispatchers.IO) {
            try {
                // Whitespace is trimmed first and quote characters second, so a value wrapped in
                // spaces and quotes loses both.
                val url = URL(imageUrl.trim().trim(34.toChar())) // 34는 큰따옴표의 ASCII 값

                val connection = url.openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val inputStream = connection.inputStream
                FileOutputStream(destFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * The language from LanguageUtil is applied before the base context is attached, so resources
     * resolve in that language from the start; a null resources or configuration attaches newBase
     * unchanged.
     */
    override fun attachBaseContext(newBase: Context) {
        val resources = newBase.resources
        if (resources == null) {
            super.attachBaseContext(newBase)
            return
        }
        val configuration = resources.configuration
        if (configuration == null) {
            super.attachBaseContext(newBase)
            return
        }
        val tmpConfigs = LanguageUtil.refreshLanguage(newBase, configuration)
        val newContext = newBase.createConfigurationContext(tmpConfigs)
        super.attachBaseContext(newContext)
    }

    /**
     * A non-null override is rewritten by LanguageUtil before it is applied; a null one falls
     * through the empty branch and is passed on as is.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration == null) {
        } else {
            val tmpConfigs: Configuration = LanguageUtil.refreshLanguage(this, overrideConfiguration)
            super.applyOverrideConfiguration(tmpConfigs)
            return
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun setContentView(layoutResID: View?) {
        // The given view is set first; the toolbar is added over it unless the "show_toolbar"
        // extra is false (default true).
        super.setContentView(layoutResID)
        if (!intent.getBooleanExtra("show_toolbar", true)) {
            return
        }
        // The parent is used only for layout params (attachToRoot is false); the toolbar is
        // attached at the end to the parent FrameLayout, and it is never shown if that parent is
        // not a FrameLayout.
        val contentView = layoutInflater.inflate(
            R.layout.layout_tool_bar,
            if (layoutResID is ViewGroup) layoutResID else null,
            false
        )
        contentView.findViewById<ImageView>(R.id.backButton).apply {
            imageTintList = ColorStateList.valueOf(Color.GRAY)
            setOnClickListener {
                onBackPressed()
            }
        }

        // The extra is a drawable resource id; the default 0 means no right button is shown.
        val nextAction = intent.getIntExtra("next_action", 0)
        if (nextAction != 0) {
            contentView.findViewById<ImageView>(R.id.nextButton).apply {
                setImageResource(nextAction)
                visibility = View.VISIBLE
                imageTintList = ColorStateList.valueOf(Color.GRAY)
                setOnClickListener {
                    // Asks Dart which action to take. A Map reply's "rightAction" picks one:
                    // "share" opens the sheet as in shareLink, "shareWechat" and "shareMoment"
                    // share straight to ESharingMode.wechat or wechatLine. Any other reply does
                    // nothing.
                    channel.invokeMethod("rightAction", null, object : MethodChannel.Result {
                        override fun success(result: Any?) {
                            if (result is Map<*, *>) {
                                if ("share" == (result as Map<String, Any>)["rightAction"]) {
                                    val link: String = result["link"] as String
                                    val title: String = result["title"] as String
                                    // Here bainutitle is required, while shareLink falls back to
                                    // title.
                                    val bainutitle: String = result["bainutitle"] as String
                                    val desc: String = result["desc"] as String
                                    val img: String = result["img"] as String
                                    val mShareSheet = ShareSheet()
                                    mShareSheet.sharingSongModel = SharingSongModel()
                                    mShareSheet.show(supportFragmentManager, null)

                                    if (!SharingViewModel.isInitBainu) {
                                        SharingViewModel.isInitBainu = true
                                    }

                                    lifecycleScope.launchSafe {
                                        // Unlike shareLink there is no catch around the wait and
                                        // no Dart reply to send.
                                        val model = mShareSheet.getObservable().invoke() as SharingSongModel
                                        model.link = link
                                        model.bainutitle = bainutitle
                                        model.name = title
                                        model.photos = img
                                        model.msg = desc
                                        model.linkbainu = link
                                        sharingViewModel.sharing(
                                            model,
                                            this@FlutterBrowserActivity
                                        )
                                    }
                                } else if ("shareWechat" == result["rightAction"]) {
                                    val link: String = result["link"] as String
                                    val title: String = result["title"] as String
                                    val desc: String = result["desc"] as String
                                    val img: String = result["img"] as String
                                    Share.shareWeb(
                                        this@FlutterBrowserActivity,
                                        ESharingMode.wechat,
                                        link,
                                        title,
                                        desc,
                                        img
                                    ) {}
                                } else if ("shareMoment" == result["rightAction"]) {
                                    val link: String = result["link"] as String
                                    val title: String = result["title"] as String
                                    val desc: String = result["desc"] as String
                                    val img: String = result["img"] as String
                                    Share.shareWeb(
                                        this@FlutterBrowserActivity,
                                        ESharingMode.wechatLine,
                                        link,
                                        title,
                                        desc,
                                        img
                                    ) {}
                                }
                            }
                        }

                        // Errors and notImplemented from Dart are ignored, so the click then has
                        // no effect.
                        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                        }

                        override fun notImplemented() {
                        }

                    })
                }
            }
        }
        (layoutResID?.parent as? FrameLayout)?.addView(
            contentView,
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super runs first, and then every activity result is also passed to Share.
        super.onActivityResult(requestCode, resultCode, data)

        //分享回调
        Share.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the handler stops later Dart calls from reaching this destroyed activity.
        channel.setMethodCallHandler(null)
    }

    override fun getDartEntrypointFunctionName(): String {
        // The "entry_point" extra set by start picks the Dart function; when it is absent, the
        // default entry point is used.
        return intent.getStringExtra("entry_point") ?: super.getDartEntrypointFunctionName()
    }

    fun replaceRoute(route: String) {
        // Checked before the channel is touched, because the channel's lazy initializer would
        // throw on a null engine.
        if (flutterEngine == null) {
            Log.e("FlutterBrowserActivity", "replaceRoute flutterEngine is null")
            return
        }
        channel.invokeMethod("replaceRoute", route)
    }

    companion object {
        /**
         * Lets Java callers call start as a static method and leave out defaulted parameters.
         */
        @JvmOverloads
        @JvmStatic
        fun start(route: String, nextAction: Int? = null, showToolBar: Boolean = true, entryPoint: String, vararg args: String) {
            // The top activity is reused only when it is a FlutterBrowserActivity with the same
            // entry point and equal args lists. For example, start("/b", entryPoint = "main", args
            // "x") while the top shows "main" with ["x"] only calls replaceRoute("/b"); with args
            // "y", a new activity is launched. On reuse, nextAction and showToolBar are ignored.
            val currentActivity = ActivityUtils.getTopUsefulActivity()
            if (currentActivity is FlutterBrowserActivity) {
                // if entryPoint is same, then do jump in activity
                if (entryPoint == currentActivity.intent?.getStringExtra("entry_point")) {
                    // if args is same, then do jump in activity
                    if (currentActivity.dartEntrypointArgs == args.toList()) {
                        currentActivity.replaceRoute(route)
                        return
                    }
                }
            }
            // Each launch gets a new engine, and the intent is built on the application context;
            // if there is no top activity, nothing is started.
            val intent = NewEngineIntentBuilder(FlutterBrowserActivity::class.java)
                .initialRoute(route)
                .dartEntrypointArgs(args.toList())
                .build(HomeApplication.getInstance()).apply {
                    putExtra("entry_point", entryPoint)
                    nextAction?.let {
                        putExtra("next_action", it)
                    }
                    putExtra("show_toolbar", showToolBar)
                }
            currentActivity?.startActivity(intent)
        }
    }

}
