/*
 * Hosts a Flutter live screen on its own new engine, with audio-service support, and connects Dart
 * to native features over one method channel. The companion `start` builds the launch intent with
 * the route, Dart entrypoint, arguments and extras, and the activity reads those extras back
 * later. Both engine hooks point AudioServicePlugin at this instance's engine id before handing
 * off to the base class. `configureFlutterEngine` installs the handler that answers Dart's token,
 * navigation, key and device-id requests. `setContentView` adds a toolbar whose right button asks
 * Dart, over the same channel, what to share, and `onDestroy` turns the media service off, clears
 * the handler, disposes the engine and logs how long the screen was open.
 */
package com.ezen.ehshig.activity

import android.app.Application
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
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
import com.ezen.ehshig.data.database.NewLoginDataBase
import com.ezen.ehshig.model.DataModel
import com.ezen.ehshig.sheet.ShareSheet
import com.ezen.ehshig.util.Convert
import com.ezen.ehshig.util.LogUtil
import com.ezen.ehshig.util.StringUtils
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.util.launchSafe
import com.ezen.ehshig.util.switchMediaService
import com.ezen.ehshig.viewmodel.BaseViewModel
import com.ezen.ehshig.viewmodel.JumpViewModel
import com.ezen.ehshig.viewmodel.NuuqViewModel
import com.ezen.ehshig.viewmodel.SharingViewModel
import com.ryanheise.audioservice.AudioServiceFragmentActivity
import com.ryanheise.audioservice.AudioServicePlugin
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import java.util.HashMap
import kotlin.jvm.JvmStatic
import umeng.Share

class FlutterLiveActivity : AudioServiceFragmentActivity() {

    /**
     * Start of the visit in epoch milliseconds, set in onCreate and paired with the destroy time
     * in the live log; it stays 0 if onCreate never runs.
     */
    private var onlineTime = 0L

    /**
     * Lazy because flutterEngine is null while the activity is being constructed. The first access
     * must come after the engine is attached, or the `!!` throws. The channel name must match the
     * one the Dart side uses.
     */
    private val channel: MethodChannel by lazy {
        MethodChannel(flutterEngine!!.dartExecutor.binaryMessenger, "com.ezen.ehshig.extension/native")
    }

    private val sharingViewModel: SharingViewModel by viewModels()

    /**
     * Computed once per instance at construction, as "audio_service_" plus the creation time in
     * milliseconds, so instances created in different milliseconds get different ids.
     */
    private val engineID = "audio_service_" + System.currentTimeMillis()

    /**
     * Disposes whatever engine the plugin currently holds, then registers this instance's id. Both
     * engine hooks below call it, so the plugin uses this id whichever hook the base class calls
     * first.
     */
    private fun disposeAndSetFlutterEngineId() {
        AudioServicePlugin.disposeFlutterEngine()
        AudioServicePlugin.setFlutterEngineId(engineID)
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        disposeAndSetFlutterEngineId()
        return super.provideFlutterEngine(context)
    }

    override fun getCachedEngineId(): String? {
        disposeAndSetFlutterEngineId()
        return super.getCachedEngineId()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onlineTime = System.currentTimeMillis()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup runs after super.onDestroy(). Clearing the handler means no further Dart calls
        // reach this destroyed activity.
        switchMediaService(this@FlutterLiveActivity, false)
        channel.setMethodCallHandler(null)
        AudioServicePlugin.disposeFlutterEngine()
        // The "liveid" extra is set by start from the route; when it is missing, an empty id is
        // logged.
        LogUtil.sendLiveLog(intent.getStringExtra("liveid") ?: "", onlineTime, System.currentTimeMillis())
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        channel.setMethodCallHandler { call, result ->
            Log.d("FlutterBrowserActivity", "configureFlutterEngine: ${call.method} ${call.arguments}")
            // Each branch answers exactly once, through success or notImplemented. A method name
            // not listed here gets notImplemented.
            if (call.method == "isInEgshig") result.success(true)
            else if (call.method == "getTokenMap") {
                // Only the first stored config row is used. Its field c is sent as the user id and
                // its field d as the token.
                val info = NewLoginDataBase.getInstance(this@FlutterLiveActivity).configDao.allData
                val map: HashMap<String, String> = HashMap()
                // When there are no rows or c is empty, Dart receives notImplemented instead of a
                // map.
                if (!info.isNullOrEmpty() && !info[0].c.equals("", true)) {
                    map["userid"] = info[0].c
                    map["token"] = info[0].d
                    BaseViewModel.getToken(map)
                    Log.d("ScanActivity", "map: $map")
                    result.success(map)
                } else result.notImplemented()
            }
            else if (call.method == "open") {
                // The JSON round trip turns the channel's untyped argument map into a DataModel.
                // "open" and "push" are handled the same way.
                val json = Convert.toJson(call.arguments)
                val dataModel = Convert.fromJson<DataModel>(json, DataModel::class.java)
                Log.d("FlutterBrowserActivity", "configureFlutterEngine: dataModel: $dataModel json: $json")
                // A new JumpViewModel is built on each call from the application instance rather
                // than from this activity.
                JumpViewModel(HomeApplication.getInstance() as Application).gotoFromHome(dataModel)
                result.success(null)
            }
            else if (call.method == "push") {
                val json = Convert.toJson(call.arguments)
                val dataModel = Convert.fromJson<DataModel>(json, DataModel::class.java)
                Log.d("FlutterBrowserActivity", "configureFlutterEngine: dataModel: $dataModel json: $json")
                JumpViewModel(HomeApplication.getInstance() as Application).gotoFromHome(dataModel)
                result.success(null)
            }
            else if (call.method == "ssr") {
                // The argument must be a String; any other type makes this cast throw inside the
                // handler.
                val arg = call.arguments as String
                val ssr = StringUtils.getUUID(HomeApplication.getInstance())
                // The native input joins the UUID and the argument with an underscore; for
                // example, ssr "abc" and arg "x" give "abc_x". Both the result and the UUID are
                // returned.
                result.success(mapOf("key" to NuuqViewModel().stringFromJNI("${ssr}_${arg}"), "ssr" to ssr))
            }
            else if (call.method == "deviceId") {
                result.success(HomeApplication.getInstance().getUUID())
            }
            else result.notImplemented()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Without a configuration the context is attached unchanged.
        if (newBase.resources?.configuration == null) {
            super.attachBaseContext(newBase)
            return
        }
        val config = newBase.resources.configuration
        // The language is applied before attaching, so the activity's resources resolve in the
        // selected language.
        super.attachBaseContext(newBase.createConfigurationContext(LanguageUtil.refreshLanguage(newBase, config)))
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // The same language refresh is applied to override configurations, so both paths end up
        // with the same locale.
        if (overrideConfiguration == null) super.applyOverrideConfiguration(null)
        else super.applyOverrideConfiguration(LanguageUtil.refreshLanguage(this@FlutterLiveActivity, overrideConfiguration))
    }

    // Overlays a toolbar with a back button and an optional right-action button on the Flutter view.
    override fun setContentView(view: View?) {
        super.setContentView(view)
        // The view is passed only to supply layout params. The toolbar is added at the end to the
        // view's parent, and only when that parent is a FrameLayout.
        val toolBar = layoutInflater.inflate(R.layout.layout_tool_bar, view as? ViewGroup, false)
        toolBar.findViewById<ImageView>(R.id.backButton).apply {
            imageTintList = ColorStateList.valueOf(Color.GRAY)
            setOnClickListener { onBackPressed() }
        }
        // Holds a drawable resource id; the default 0 means no right button is set up.
        val resource = intent.getIntExtra("next_action", 0)
        if (resource != 0) toolBar.findViewById<ImageView>(R.id.nextButton).apply {
            setImageResource(resource)
            visibility = View.VISIBLE
            imageTintList = ColorStateList.valueOf(Color.GRAY)
            setOnClickListener {
                // Dart answers with a map whose "rightAction" value selects the share, shareWechat
                // or shareMoment path. Any other value, or a reply that is not a map, does
                // nothing, and errors and notImplemented are ignored.
                channel.invokeMethod("rightAction", null, object : MethodChannel.Result {
                    override fun success(result: Any?) {
                        if (result is Map<*, *>) {
                            result as Map<String, Any>
                            if ("share" == result["rightAction"]) {
                                // Each field must be a String; a missing key gives null and the
                                // cast throws.
                                val link = result["link"] as String
                                val title = result["title"] as String
                                val bainutitle = result["bainutitle"] as String
                                val desc = result["desc"] as String
                                val img = result["img"] as String
                                // The sheet starts with an empty model, and the values from Dart
                                // are filled in after the sheet returns its model.
                                val shareSheet = ShareSheet().apply {
                                    sharingSongModel = SharingSongModel()
                                }
                                shareSheet.show(supportFragmentManager, null)
                                if (!SharingViewModel.isInitBainu) {
                                    SharingViewModel.isInitBainu = true
                                }
                                // The coroutine suspends on the sheet's observable, copies the
                                // Dart values into the returned model (link goes into both link
                                // and linkbainu), and passes the model to
                                // sharingViewModel.sharing.
                                lifecycleScope.launchSafe {
                                    (shareSheet.getObservable().invoke() as SharingSongModel)
                                        .apply {
                                            this.link = link
                                            this.bainutitle = bainutitle
                                            name = title
                                            photos = img
                                            msg = desc
                                            linkbainu = link
                                        }.run { sharingViewModel.sharing(this, this@FlutterLiveActivity) }
                                }
                            } else
                                if ("shareWechat" == result["rightAction"]) {
                                    val link = result["link"] as String
                                    val title = result["title"] as String
                                    val desc = result["desc"] as String
                                    val img = result["img"] as String
                                    // Shares the page in ESharingMode.wechat; the completion
                                    // callback ignores its result.
                                    Share.shareWeb(this@FlutterLiveActivity, ESharingMode.wechat, link, title, desc, img) { }
                                } else
                                    if ("shareMoment" == result["rightAction"]) {
                                        val link = result["link"] as String
                                        val title = result["title"] as String
                                        val desc = result["desc"] as String
                                        val img = result["img"] as String
                                        // Same as the shareWechat path, but uses
                                        // ESharingMode.wechatLine.
                                        Share.shareWeb(this@FlutterLiveActivity, ESharingMode.wechatLine, link, title, desc, img) { }
                                    }
                        }
                    }

                    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}

                    override fun notImplemented() {}

                })
            }
        }
        (view?.parent as? FrameLayout)?.addView(toolBar)
    }

    /**
     * Uses the "entry_point" extra set by start and falls back to the base class default when it
     * is absent.
     */
    override fun getDartEntrypointFunctionName(): String = intent.getStringExtra("entry_point") ?: super.getDartEntrypointFunctionName()


    companion object {

        // Starts from the topmost usable activity; when there is none, nothing is launched. Each
        // launch gets a new engine. liveid is the route with every "/" removed, so "/123" becomes
        // "123". next_action is stored only when it is non-null.
        @JvmStatic
        fun start(route: String, nextAction: Int? = null, entryPoint: String, vararg args: String) {
            (ActivityUtils.getTopUsefulActivity())?.startActivity(
                    FlutterFragmentActivity.NewEngineIntentBuilder(FlutterLiveActivity::class.java).initialRoute(route)
                            .dartEntrypointArgs(args.toList())
                            .build(HomeApplication.getInstance())
                            .apply {
                                putExtra("entry_point", entryPoint)
                                putExtra("liveid", route.replace("/", ""))
                                if (nextAction != null) putExtra("next_action", nextAction)
                            }
            )
        }

        // Overload without a right-button icon; it delegates with nextAction set to null.
        @JvmStatic
        fun start(route: String, entryPoint: String, vararg args: String) =
                start(route, null, entryPoint, *args)
    }
}
