/*
 * Streams microphone audio to a speech recognition WebSocket service and republishes the
 * recognised text together with a converted form. startRecording fetches a socket url and appId
 * through iatAuth, then connectAndRecord opens the socket and startAudioLoop reads 40 ms PCM
 * frames on the IO dispatcher. Each frame is analysed for volume and sent; the loop stops on
 * client-side silence, no speech, maximum length or a stop request. handleResponse merges streamed
 * partial results, converts them through convertMenk and emits only the newest conversion. Session
 * fields are shared by the caller, the audio loop, the OkHttp listener and coroutines, and are
 * guarded by lock; finishSession is the single exit that resets them once.
 */
package com.ezen.ehshig.util

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.SystemClock
import android.util.Base64
import android.util.Log
import com.ezen.ehshig.activity.BaseActivity
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.ConvertMenkModel
import com.ezen.ehshig.model.IatAuthModel
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONArray
import org.json.JSONObject

/**
 * 讯飞流式语音识别（WebSocket）+ 识别结果转换的封装。
 *
 *  - 鉴权接口 `iatAuth` 下发 url / appId；
 *  - OkHttp WebSocket 流式上传 16kHz mono PCM，每帧 16000×2×0.04=1280 字节；
 *  - 客户端按音量判定说完 / 未说话，另有最长录音时长；录音结束后单独发 `status=2` 末包；
 *  - 每次识别结果经 convertMenk 转换后从 [result] 发出。
 *
 * 使用方 collect [result] / [level] / [state] / [finish] 各自更新 UI，按 reason 处理停止。
 */
class XfSpeechRecognizer(private val language: String = "mn_cn") {

    /**
     * Preparing is set before auth, Recording only once AudioRecord has actually started, and
     * Error is published just before finishSession returns to Idle.
     */
    sealed class State {
        object Idle : State()
        object Preparing : State()
        object Recording : State()
        data class Error(val message: String) : State()
    }

    /** 录音/会话结束原因。 */
    enum class StopReason(val value: String) {
        /**
         * The value string, not the enum name, is what FinishInfo.reason carries to collectors.
         */
        VAD("vad"),
        MANUAL("manual"),
        KEYBOARD("keyboard"),
        MAX_LENGTH("maxlen"),
        NO_SPEECH("nospeech"),
        TEXT_FULL("textfull"),
        SERVER_END("serverend"),
        LEAVE("leave"),
        ERROR("error")
    }

    /** 一次会话结束的汇总信息。 */
    data class FinishInfo(
        val reason: String,
        val durationMs: Int,
        val raw: String,
        val converted: String,
        val errCode: String
    )

    private val _state = MutableStateFlow<State>(State.Idle)

    /** 识别状态。 */
    val state: StateFlow<State> = _state

    /**
     * With up to 16 buffered slots, the converter coroutine's emit does not wait on a slow
     * collector until that many results are queued.
     */
    private val _result = MutableSharedFlow<Pair<String, String>>(extraBufferCapacity = 16)

    /** 最新识别结果 (原文, 转换后文本)，后台线程产出，需切主线程更新 UI。 */
    val result: SharedFlow<Pair<String, String>> = _result

    /**
     * Filled with tryEmit from the audio loop, so a level value is dropped rather than stalling
     * frame reads when 8 values are already waiting.
     */
    private val _level = MutableSharedFlow<Float>(extraBufferCapacity = 8)

    /** 音量 0..1，IO 线程产出，用于 UI 动画。 */
    val level: SharedFlow<Float> = _level

    private val _finish = MutableSharedFlow<FinishInfo>(extraBufferCapacity = 4)

    /** 会话结束的汇总回调，后台线程产出。 */
    val finish: SharedFlow<FinishInfo> = _finish

    /**
     * active spans startRecording to finishSession; finishing means a stop was requested and the
     * audio loop should wind down; pendingReason becomes FinishInfo.reason unless an error
     * severity overrides it.
     */
    private var active = false
    private var finishing = false
    private var pendingReason: StopReason = StopReason.SERVER_END
    private var lastRaw = ""
    private var lastConverted = ""
    private var errCode = ""

    /**
     * Per-session handles, set under lock and cleared by finishSession or stopRecorder.
     */
    private var webSocket: WebSocket? = null
    private var recorder: AudioRecord? = null
    private var audioJob: Job? = null
    /** 收到服务端最终结果(status=2)后落地，音频循环发完末包后等待它。 */
    private var serverEnd: CompletableDeferred<Unit>? = null

    /**
     * SupervisorJob keeps one failing child (a conversion or the audio loop) from cancelling the
     * others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // 活动会话的结果累积：sn → 该句文本（流式 rpl 先移除 rg 区间）
    private val resultMap = sortedMapOf<Int, String>()
    /** 递增计数，每收到一次结果 ++，用于丢弃乱序的转换结果。 */
    private var convertSeq = 0
    /** 已发出去的最大转换序号。 */
    private var emittedSeq = 0

    /**
     * Also true while the session is finishing, until finishSession clears active.
     */
    fun isRecording(): Boolean = synchronized(lock) { active }

    /**
     * 开始一次识别会话。可重复调用（已在录音则忽略）。
     * 录音失败/鉴权失败 → 发 Error(message) 并 reset 到 Idle。
     */
    fun startRecording() {
        synchronized(lock) {
            if (active) return
            active = true
            finishing = false
            pendingReason = StopReason.SERVER_END
            lastRaw = ""
            lastConverted = ""
            errCode = ""
            // Setting emittedSeq to the current convertSeq makes conversions still in flight from
            // the previous session lose the myCount > emittedSeq check.
            emittedSeq = convertSeq
            resultMap.clear()
            sessionStartedAt = SystemClock.elapsedRealtime()
            recordStartedAt = 0L
            peakRms = 0f
            noiseSum = 0f
            noiseCount = 0
            hasVoice = false
            lastVoiceAt = 0L
            // A fresh deferred per session; the audio loop compares it by identity to tell whether
            // its session is still current.
            serverEnd = CompletableDeferred()
        }
        _state.value = State.Preparing

        scope.launch {
            val auth: IatAuthModel = try {
                // Runs on the Default scope, so the caller never waits for the network.
                Api().iatAuth(buildAuthMap("iat")).async()
            } catch (e: Exception) {
                Log.e(TAG, "iatAuth failed", e); errCode = "auth_fail"
                finishSession(ERR_NETWORK, StopReason.ERROR); return@launch
            }
            if (auth.url.isEmpty() || auth.appId.isEmpty()) {
                errCode = "auth_parse"
                finishSession(ERR_AUTH_PARSE, StopReason.ERROR); return@launch
            }
            // Auth is awaited off the lock, so stop or release may have run in the meantime. In
            // that case the session is not connected and is finished here.
            val stopped = synchronized(lock) { if (!active) return@launch; finishing }
            // A stop or release during auth ends the session with the reason stopRecording stored,
            // without opening a socket.
            if (stopped) { finishSession(null, null); return@launch }
            connectAndRecord(auth.url, auth.appId)
        }
    }

    /** 停止录音（VAD/自动/手动结束），等服务端回最终结果后再收尾。 */
    fun stopRecording(reason: StopReason = StopReason.MANUAL) {
        // Only sets flags; the audio loop sees finishing on its next frame, sends the last packet
        // and waits for the server before finishing.
        synchronized(lock) {
            if (!active || finishing) return
            finishing = true
            pendingReason = reason
        }
    }

    /** 释放资源；会先停录再关 WebSocket。 */
    fun release() {
        // finishSession is called directly, so release does not wait for a final server result; if
        // nothing is active it returns at once.
        stopRecording(StopReason.LEAVE)
        scope.launch { finishSession(null, null) }
    }

    private var recordStartedAt = 0L
    private var sessionStartedAt = 0L

    private fun connectAndRecord(url: String, appId: String) {
        val listener = object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) { handleResponse(text) }
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Log.e(TAG, "ws failure", t)
                // A socket failure after a stop was already requested ends the session normally
                // with the pending reason; otherwise it is reported as ERR_CONNECTION_LOST.
                val was = synchronized(lock) { if (!active) return; finishing }
                val code = if (was) null else ERR_CONNECTION_LOST
                if (!was) errCode = "ws_closed"
                val severity = if (was) null else StopReason.ERROR
                scope.launch { finishSession(code, severity) }
            }
        }
        // The companion client has read timeout 0, which OkHttp treats as no timeout, so a quiet
        // long-lived socket is not cut.
        val ws = httpClient.newWebSocket(Request.Builder().url(url).build(), listener)
        synchronized(lock) { webSocket = ws }
        startAudioLoop(ws, appId)
    }

    private val lock = Any()

    private var hasVoice = false
    private var lastVoiceAt = 0L
    private var peakRms = 0f
    private var noiseSum = 0f
    private var noiseCount = 0

    private fun startAudioLoop(ws: WebSocket, appId: String) {
        audioJob = scope.launch(Dispatchers.IO) {
            // Captured once so a later session's deferred is never mistaken for this one.
            val session = synchronized(lock) { serverEnd }
            val minBuf = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING)
            if (minBuf <= 0) { errCode = "rec_buf"; finishSession(ERR_AUDIO_ENGINE, StopReason.ERROR); return@launch }
            val rec = try {
                // The buffer holds at least four 1280-byte frames even when the platform minimum
                // is smaller.
                AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, SAMPLE_RATE, CHANNEL, ENCODING, maxOf(minBuf, FRAME_BYTES * 4))
            } catch (e: Exception) { Log.e(TAG, "AudioRecord init failed", e); errCode = "rec_init"; finishSession(ERR_AUDIO_ENGINE, StopReason.ERROR); return@launch }
            if (rec.state != AudioRecord.STATE_INITIALIZED) {
                rec.release(); errCode = "rec_state"; finishSession(ERR_AUDIO_ENGINE, StopReason.ERROR); return@launch
            }
            synchronized(lock) { recorder = rec }
            try { rec.startRecording() } catch (e: Exception) { Log.e(TAG, "startRecording failed", e); rec.release(); errCode = "rec_start"; finishSession(ERR_AUDIO_ENGINE, StopReason.ERROR); return@launch }
            synchronized(lock) { recordStartedAt = SystemClock.elapsedRealtime() }
            _state.value = State.Recording

            val chunk = ByteArray(FRAME_BYTES)
            var first = true
            var completed = false
            // Exits when a stop is requested or when finishSession has nulled or replaced
            // serverEnd, so an old loop cannot keep feeding a new session.
            while (isActive && synchronized(lock) { !finishing && session != null && serverEnd === session }) {
                val read = rec.read(chunk, 0, FRAME_BYTES)
                if (read <= 0) break
                // chunk is reused each read; copyOf also trims a short read, for example 640
                // bytes, to its real length.
                val data = if (read == FRAME_BYTES) chunk.copyOf() else chunk.copyOf(read)
                analyzeFrame(data, read)
                // Only the first frame carries status 0 with the common and business headers;
                // completed records that the server has seen at least one frame and so needs a
                // status 2 closer.
                sendAudio(ws, appId, data, if (first) 0 else 1); first = false; completed = true
                // 客户端判定：说完停 / 未说停 / 超过最长录音时长
                val autoStop = checkAutoStop()
                // The stop reason is stored only if nothing else already set finishing, so a
                // manual stop is not overwritten by VAD.
                if (autoStop != null) { synchronized(lock) { if (!finishing) { finishing = true; pendingReason = autoStop } }; break }
                val startedAt = synchronized(lock) { recordStartedAt }
                if (startedAt > 0 && SystemClock.elapsedRealtime() - startedAt > MAX_RECORD_MS) {
                    synchronized(lock) { if (!finishing) { finishing = true; pendingReason = StopReason.MAX_LENGTH } }; break
                }
            }
            stopRecorder()
            if (completed) {
                sendLastFrame(ws)
                val signal = synchronized(lock) { serverEnd }
                // Waits at most FINALIZE_TIMEOUT_MS (1500 ms) for handleResponse to see status 2;
                // on timeout the session ends with whatever text has arrived.
                withTimeoutOrNull(FINALIZE_TIMEOUT_MS) { signal?.await() }
            }
            // Finishes only if this loop's session is still the current one, so a newer session
            // started meanwhile is left alone.
            if (synchronized(lock) { session != null && serverEnd === session }) finishSession(null, null)
        }
    }

    /**
     * Reads little-endian signed 16-bit samples. For the level, rms 3276.8 gives 20·log10(0.1) =
     * -20 dB, mapped to (-20+50)/50 = 0.6; anything at or below -50 dB clamps to 0.
     */
    private fun analyzeFrame(chunk: ByteArray, length: Int) {
        val samples = length / 2
        if (samples <= 0) return
        var sum = 0.0
        var i = 0
        while (i + 1 < length) {
            val s = ((chunk[i+1].toInt() shl 8) or (chunk[i].toInt() and 0xFF)).toShort().toDouble()
            sum += s * s; i += 2
        }
        val rms = sqrt(sum / samples).toFloat()
        val now = SystemClock.elapsedRealtime()
        val db = 20f * log10(max(rms, 1f) / 32768f)
        _level.tryEmit(min(max((db + 50f) / 50f, 0f), 1f))
        synchronized(lock) {
            // 开始录音后 NOISE_PROBE_MS 内低于 VOICE_RMS_FLOOR 的帧计入噪声底估计。
            if (recordStartedAt > 0 && now - recordStartedAt < NOISE_PROBE_MS && rms < VOICE_RMS_FLOOR) {
                noiseSum += rms; noiseCount++
            }
            // The peak decays by 0.995 per 40 ms frame, about 0.88 per second, so one loud burst
            // does not raise the threshold for long.
            peakRms = max(rms, peakRms * PEAK_DECAY)
            val baseline = if (noiseCount > 0) noiseSum / noiseCount else 0f
            // Threshold is the largest of 12% of peak, 3.5× noise floor and 250. Example: peak
            // 5000, floor 100 gives max(600, max(350, 250)) = 600.
            val adaptive = max(peakRms * SILENCE_RATIO_OF_PEAK,
                maxOf(baseline * VOICE_OVER_NOISE, VOICE_RMS_FLOOR))
            if (rms > adaptive) { hasVoice = true; lastVoiceAt = now }
        }
    }

    /** 判定自动停止原因；有声段后静音超时 → VAD；全程无声超时 → NO_SPEECH；否则 null。 */
    private fun checkAutoStop(): StopReason? {
        val now = SystemClock.elapsedRealtime()
        synchronized(lock) {
            if (recordStartedAt <= 0) return null
            return when {
                // Example: voice last heard at 3000 ms; at 4300 ms the 1300 ms gap exceeds 1200
                // and VAD is returned. With no voice at all, NO_SPEECH fires after 6000 ms of
                // recording.
                hasVoice && now - lastVoiceAt > SILENCE_TIMEOUT_MS -> StopReason.VAD
                !hasVoice && now - recordStartedAt > NO_SPEECH_TIMEOUT_MS -> StopReason.NO_SPEECH
                else -> null
            }
        }
    }

    /**
     * Sends one JSON text message per frame with base64 PCM declared as 16 kHz L16 raw.
     */
    private fun sendAudio(ws: WebSocket, appId: String, chunk: ByteArray, status: Int) {
        val audio = Base64.encodeToString(chunk, Base64.NO_WRAP)
        val dataNode = JSONObject().apply {
            put("status", status)
            put("format", "audio/L16;rate=16000")
            put("encoding", "raw")
            put("audio", audio)
        }
        val root = JSONObject()
        if (status == 0) {
            root.put("common", JSONObject().put("app_id", appId))
            root.put("business", JSONObject().apply {
                put("language", language)
                put("domain", "iat")
                put("accent", "mandarin")
                put("vad_eos", VAD_EOS_MS)
                put("ptt", 0)
            })
        }
        root.put("data", dataNode)
        ws.send(root.toString())
    }

    /**
     * The closing packet carries only status 2 and no audio.
     */
    private fun sendLastFrame(ws: WebSocket) {
        ws.send(JSONObject().put("data", JSONObject().put("status", 2)).toString())
    }

    /** 解析 JSON 结果：应用流式 rpl 替换逻辑 → 锁内取快照并递增序号 → 后台异步转换 → 按序胜出后发出。 */
    private fun handleResponse(text: String) {
        // Unparseable messages are ignored; any non-zero code ends the session as an error using
        // the server's message.
        val json = try { JSONObject(text) } catch (_: Exception) { return }
        val code = json.optInt("code", -1)
        if (code != 0) { errCode = "xf_$code"; val message = json.optString("message").ifEmpty { ERR_RECOGNITION }; scope.launch { finishSession(message, StopReason.ERROR) }; return }
        val data = json.optJSONObject("data") ?: return
        data.optJSONObject("result")?.let { result ->
            val sn = result.optInt("sn", 0)
            val segment = buildSegment(result.optJSONArray("ws"))
            val (combined, myCount) = synchronized(lock) {
                // Streaming replacement: sn keys in rg are removed inclusively before storing this
                // sn. Example: {1:"a",2:"b"} then sn 3 with rg [1,2] leaves {3:"c"}.
                if (result.optString("pgs") == "rpl") {
                    val rg = result.optJSONArray("rg")
                    if (rg != null && rg.length() == 2) {
                        val start = rg.optInt(0); val end = rg.optInt(1)
                        if (start <= end) for (i in start..end) resultMap.remove(i)
                    }
                }
                resultMap[sn] = segment
                convertSeq += 1
                // The sorted map joins segments in sn order, and the snapshot is paired with its
                // sequence number inside the same lock.
                resultMap.values.joinToString("").trim() to convertSeq
            }
            if (combined.isNotEmpty()) {
                // Conversions run concurrently and may finish out of order; if seq 3 completes
                // before seq 2, seq 2 is discarded so older text never replaces newer text.
                scope.launch {
                    val converted = convertToMenk(combined)
                    val emit = synchronized(lock) {
                        if (myCount > emittedSeq) { emittedSeq = myCount; lastRaw = combined; lastConverted = converted; true } else false
                    }
                    if (emit) _result.emit(combined to converted)
                }
            }
        }
        // status=2：服务端最终结果，标记会话结束（音频循环等待 serverEnd 或超时兜底）。
        if (data.optInt("status", 0) == 2) synchronized(lock) {
            // A server-side end also stops the audio loop, and completing serverEnd wakes the
            // loop's wait after its last packet.
            if (!finishing) { finishing = true; pendingReason = StopReason.SERVER_END }
            serverEnd?.complete(Unit)
        }
    }

    /** 拼接一段（sn 对应）的逐字文本。 */
    private fun buildSegment(wsArray: JSONArray?): String {
        if (wsArray == null) return ""
        val sb = StringBuilder()
        for (i in 0 until wsArray.length()) {
            val item = wsArray.optJSONObject(i) ?: continue
            val cwArray = item.optJSONArray("cw") ?: continue
            for (j in 0 until cwArray.length()) {
                sb.append(cwArray.optJSONObject(j)?.optString("w") ?: "")
            }
        }
        return sb.toString()
    }

    /** 结束会话：先在锁内 reset 状态，再关录音和 WebSocket，推 Error(errMsg?) + finish，最后回到 Idle。 */
    private suspend fun finishSession(errMsg: String?, errSeverity: StopReason?) {
        val reason: String
        val durationMs: Int
        val raw: String; val converted: String; val err: String
        // 一次性锁内 reset 全部状态；防止重复进入（如 onFailure + audioJob 末尾 finishSession 竞态）
        synchronized(lock) {
            if (!active) return // already finished
            active = false; finishing = false
            // An error severity replaces whatever reason a stop had stored.
            if (errSeverity != null) pendingReason = errSeverity
            durationMs = if (recordStartedAt > 0) (SystemClock.elapsedRealtime() - recordStartedAt).toInt() else 0
            // Completing wakes an audio loop waiting for the final result; nulling it fails that
            // loop's identity check so it does not call finishSession again.
            serverEnd?.complete(Unit); serverEnd = null
            reason = pendingReason.value; raw = lastRaw; converted = lastConverted; err = errCode
        }
        // While the audio loop runs it releases the recorder itself on exit.
        if (audioJob?.isActive != true) stopRecorder()
        synchronized(lock) { webSocket?.close(1000, null); webSocket = null }
        audioJob = null
        // Error is published before finish and Idle, so a state collector briefly sees the
        // message.
        if (errMsg != null) _state.value = State.Error(errMsg)
        _finish.emit(FinishInfo(reason, durationMs, raw, converted, err))
        _state.value = State.Idle
    }

    private fun stopRecorder() {
        // Taking and nulling the recorder in one locked step makes only one caller stop and
        // release it.
        val rec = synchronized(lock) { recorder.also { recorder = null } } ?: return
        try { if (rec.recordingState == AudioRecord.RECORDSTATE_RECORDING) rec.stop() } catch (e: Exception) { Log.w(TAG, "stop recorder", e) }
        try { rec.release() } catch (e: Exception) { Log.w(TAG, "release recorder", e) }
    }

    /** 调 convertMenk 转换识别文本；失败或结果为空时用原文。 */
    private suspend fun convertToMenk(text: String): String {
        return try {
            val map = buildAuthMap("menk").apply { put("text", text) }
            val model: ConvertMenkModel = Api().convertMenk(map).async()
            if (model.errorCode == "0" && model.text.isNotEmpty()) model.text else text
        } catch (e: Exception) {
            Log.w(TAG, "convertMenk failed, 降级用原文", e)
            text
        }
    }

    /** did=UUID，userid=BaseActivity.getUserId_2()（空则 "-"），tok=MD5(salt+id+"_"+did+"_"+userid)。 */
    private fun buildAuthMap(id: String): MutableMap<String, String> {
        val did = UUID.randomUUID().toString()
        val userid = BaseActivity.getUserId_2().let { if (it.isNullOrEmpty()) "-" else it }
        val tok = (SALT + id + "_" + did + "_" + userid).md5()
        return mutableMapOf("id" to id, "did" to did, "userid" to userid, "tok" to tok)
    }

    companion object {
        private const val TAG = "XfSpeech"
        private const val SALT = "YOUR_SALT"
        private const val SAMPLE_RATE = 16000
        private const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        private const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
        /**
         * 16000 samples/s × 2 bytes × 0.04 s = 1280 bytes, about 25 frames per second.
         */
        private const val FRAME_BYTES = 1280  // 16000 × 2 × 0.04，每 40ms 一帧
        /**
         * Measured from recordStartedAt, not from sessionStartedAt, so auth time does not count
         * toward it.
         */
        private const val MAX_RECORD_MS = 15_000L
        private const val SILENCE_TIMEOUT_MS = 1_200L
        private const val NO_SPEECH_TIMEOUT_MS = 6_000L
        private const val ERR_AUDIO_ENGINE = "audio"
        private const val ERR_AUTH_PARSE = "auth"
        private const val ERR_CONNECTION_LOST = "connection_lost"
        private const val ERR_NETWORK = "network"
        /** 讯飞 code!=0 且无 message 时的兜底错误信息。 */
        private const val ERR_RECOGNITION = "recognition"
        /** 服务端最终结果兜底超时。 */
        private const val FINALIZE_TIMEOUT_MS = 1_500L
        /** 语音阈值：峰值占比。 */
        private const val SILENCE_RATIO_OF_PEAK = 0.12f
        /** 语音阈值下限 RMS。 */
        private const val VOICE_RMS_FLOOR = 250f
        /** 语音阈值：噪声底倍数。 */
        private const val VOICE_OVER_NOISE = 3.5f
        /** 峰值衰减系数。 */
        private const val PEAK_DECAY = 0.995f
        /** 开始录音后用于估噪声底的时长。 */
        private const val NOISE_PROBE_MS = 500L
        /** 服务端 vad_eos 参数（ms）。 */
        private const val VAD_EOS_MS = 2000

        /**
         * Shared lazily by all instances; connect times out after 10 s, reads never time out.
         */
        private val httpClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .build()
        }
    }
}
