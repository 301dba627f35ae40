/*
 * Bridges a Flutter screen to native code over a method channel: Dart can ask for an identifier
 * stored in the local config database, or start a face verification screen. The verification
 * outcome arrives later through onActivityResult and is pushed back to Dart as "faceVerifyResult"
 * with a boolean.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import com.ezen.ehshig.data.database.NewLoginDataBase
import com.ezen.ehshig.model.ConfigModel
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class SingerActivity : FlutterActivity() {



    private val channel = "com.ezen.singer/native"
    /**
     * Built lazily from the attached engine; the `!!` throws if this is first used before an
     * engine exists, which configureFlutterEngine avoids.
     */
    private val mChannel: MethodChannel by lazy {
        MethodChannel(flutterEngine!!.dartExecutor.binaryMessenger, channel)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        mChannel.setMethodCallHandler { call, result ->
            if (call.method == "egshigId") {
                //读取数据库
                val dao = NewLoginDataBase.getInstance(application)
                    .configDao
                // Only the first row's c is returned; an empty table or an empty or null value
                // falls through to notImplemented.
                val allData: List<ConfigModel>? = dao.allData
                if (allData != null && allData.size > 0 && !allData[0].c.equals(
                        "",
                        ignoreCase = true
                    )
                ) {
                    val c = allData[0].c
                    if (!c.isNullOrEmpty()) {
                        result.success(c)
                        return@setMethodCallHandler
                    }
                }
            } else if (call.method == "faceVerify") {
                val intent = Intent(this, FaceVerifyActivity::class.java)
                // Unchecked cast: the arguments must be a string map, and a missing key puts a
                // null extra.
                val map = call.arguments as Map<String, String>
                intent.putExtra("token", map["token"])
                intent.putExtra("phone", map["phone"])
                startActivityForResult(intent, 20)
                // Replies at once with null; the verification outcome is sent separately.
                result.success(null)
                return@setMethodCallHandler
            }
            result.notImplemented()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 20 matches the request above; any result other than RESULT_OK, including cancel,
        // reports false.
        if (requestCode == 20) {
            mChannel.invokeMethod("faceVerifyResult", resultCode == RESULT_OK)
        }
    }
}
