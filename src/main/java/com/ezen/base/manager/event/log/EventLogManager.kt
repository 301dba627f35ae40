/*
 * Keeps one session event log in memory and persists it as JSON in shared preferences under
 * KEY_EVENT_LOG. When the object is first accessed, a log left in preferences is parsed and passed
 * to App.logSender. init creates the session log once. Each saveAndUploadIfNeed call either
 * refreshes the end time and saves, or, after a gap of more than two hours, sends the old log and
 * starts a new one that keeps the membership flags.
 */
package com.ezen.base.manager.event.log

import android.util.Log
import com.ezen.base.model.EventLogModel
import com.ezen.base.model.FirstAction
import com.ezen.base.util.App
import com.ezen.base.util.SharedPreferenceUtil
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object EventLogManager {

    /**
     * FirstAction is written as its name string and read back through FirstAction.fromName.
     */
    val gson by lazy {
        GsonBuilder().registerTypeAdapter(FirstAction::class.java, object :
            JsonSerializer<FirstAction> {
            override fun serialize(
                action: FirstAction,
                type: Type?,
                context: JsonSerializationContext?
            ): JsonElement {
                return JsonPrimitive(action.name)
            }
        }).registerTypeAdapter(FirstAction::class.java, object :
            JsonDeserializer<FirstAction> {
            override fun deserialize(
                element: JsonElement?,
                type: Type?,
                context: JsonDeserializationContext?
            ): FirstAction? {
                return FirstAction.fromName(element!!.asString)
            }
        }).create()
    }

    /**
     * Makes later init calls return early, so the first session log is kept.
     */
    private var didInit = false
    var log: EventLogModel? = null

    private fun uploadPreviousLog() {
        // A missing stored value is treated like an empty one, and nothing is sent.
        var string = SharedPreferenceUtil.getString(App.app, "KEY_EVENT_LOG", null) ?: ""
        if (string.isEmpty()) {
            return
        }
        var model: EventLogModel? = null
        // Unparseable JSON is only printed, so model stays null and nothing is sent.
        try {
            model = gson.fromJson(string, EventLogModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (model != null) {
            Log.d("EventLogManager", "sendPrevious: $string")
            App.logSender?.let { it(model) }
        }
    }

    /**
     * Runs on first access to the object, after gson, didInit and log are set up.
     */
    init {
        uploadPreviousLog()
    }

    fun init(startReason: String) {
        if (didInit) {
            return
        }
        val l = EventLogModel(startReason)
        log = l
        didInit = true
        saveAndUploadIfNeed()
    }
    /**超过两小时则上传并新建日志，否则保存
     */
    fun saveAndUploadIfNeed() {
        // Times are epoch seconds. With a stored endTime of 10000 and a current time of 17201, the
        // gap is 7201, which exceeds 7200, so the log is sent and replaced. At a gap of exactly
        // 7200 it is saved instead.
        log?.also { l ->
            if (System.currentTimeMillis() / 1000 - l.endTime > 2 * 60 * 60) {
                App.logSender?.let { it(l) }
                Log.d("EventLogManager", "timeOver: ${gson.toJson(l)}")
                // The new log copies isMember and isMemberEver, with null becoming false, and
                // stays in memory only until a later call saves it.
                log = EventLogModel("TimeOver2Hours").also {
                    it.setMember(
                        l.isMember ?: false,
                        l.isMemberEver ?: false,
                        false
                    )
                }
            } else {
                log?.also {
                    it.endTime = System.currentTimeMillis() / 1000
                    // For example, a startTime of 1000 and a current time of 1600 store a duration
                    // of 600 before saving.
                    val duration = it.endTime - it.startTime
                    it.duration = duration
                    val s = gson.toJson(it)
                    Log.d("EventLogManager", "save: $s")
                    SharedPreferenceUtil.put(
                        App.app,
                        "KEY_EVENT_LOG",
                        s
                    )
                }
            }
        }

    }

}
