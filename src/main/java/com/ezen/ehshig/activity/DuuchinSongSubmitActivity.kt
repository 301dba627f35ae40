/*
 * Collects the metadata for an uploaded song and hands it to DuuchinSongSubmitViewModel as a
 * single Form. The metadata is a cover image, a Mongolian title, Latin-only credit fields, a song
 * type and lyrics. The audio source and duration come in as intent extras. The cover travels
 * through a pick, crop and upload chain of result launchers that ends in coverPath, while the name
 * and lyrics come back from other screens. One-shot view model events then route the user to the
 * signing flow, account confirmation (which resubmits on success), the my-songs list or login.
 * Both back paths go through confirmExit, which asks before discarding unsubmitted input.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.ezen.ehshig.contact.UCropResultContract
import com.ezen.ehshig.data.net.BackendAddress
import com.ezen.ehshig.databinding.ActivityDuuchinSongSubmitBinding
import com.ezen.ehshig.sheet.InputResultContract
import com.ezen.ehshig.util.launchSafe
import com.ezen.ehshig.viewmodel.DuuchinSongSubmitViewModel
import com.ezen.ehshig.viewmodel.UploadPhotosViewModel
import com.ezen.ehshig.viewmodel.cropImage
import com.ezen.ehshig.viewmodel.upload
import net.studymongolian.mongollibrary.MongolCode
import net.studymongolian.mongollibrary.MongolToast

class DuuchinSongSubmitActivity : BaseActivity() {

    lateinit var binding: ActivityDuuchinSongSubmitBinding
    private val viewModel: DuuchinSongSubmitViewModel by viewModels()
    internal val photosViewModel: UploadPhotosViewModel by viewModels()

    /**
     * Audio reference from the "source" extra. When it is empty, onSubmitTap refuses to submit and
     * the lyrics screen receives an empty audio URL.
     */
    private var source = ""
    /**
     * Holds the path returned by the upload, not the local picked uri. It is set only after an
     * upload returns non-null, so an empty value means no cover has been uploaded yet.
     */
    var coverPath = ""
    private var name = ""
    private var lyrics = ""
    private var duration = 0
    /**
     * Stores only the Chinese label of the chosen entry and stays empty until one is picked.
     * onSubmitTap does not check it.
     */
    private var songType = ""
    /**
     * Set on the first success event. confirmExit then finishes without asking.
     */
    private var submitted = false

    /**
     * Lazy, so the font asset is loaded once, on first use in onCreate, and reused by
     * songTypeDisplay.
     */
    private val menkFont: Typeface by lazy {
        Typeface.createFromAsset(assets, "ff/MenksoftQagan.ttf")
    }

    /**
     * These launchers are registered in onCreate rather than at declaration. albumPickLauncher's
     * callback refers to cropLauncher, which is fine because the callback only runs after both
     * registrations have finished.
     */
    private lateinit var albumPickLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var cropLauncher: ActivityResultLauncher<Intent>
    private lateinit var lyricsLauncher: ActivityResultLauncher<Intent>
    private lateinit var confirmLauncher: ActivityResultLauncher<Intent>

    /**
     * A null result becomes an empty name. Cancelling the input therefore clears any earlier name
     * and brings the hint back.
     */
    private val nameInputLauncher = registerForActivityResult(InputResultContract()) { result ->
        name = (result ?: "").trim()
        renderName()
    }

    // 签名流程返回后进入「我的作品」并结束本页
    private val signingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        // Runs whatever the result code is, so leaving the signing flow in any way lands on the
        // my-songs list.
        val i = Intent(this, DuuchinMySongsActivity::class.java)
        startActivity(i); finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDuuchinSongSubmitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 本页所有蒙古文字段统一用 Menksoft 字体
        binding.nameValue.typeface = menkFont
        binding.mnCover.typeface = menkFont
        binding.mnSongName.typeface = menkFont
        binding.mnNameCn.typeface = menkFont
        binding.mnArtist.typeface = menkFont
        binding.mnSongType.typeface = menkFont
        binding.mnLyrics.typeface = menkFont
        binding.mnLyricist.typeface = menkFont
        binding.mnComposer.typeface = menkFont
        // A missing duration extra becomes 0, which is passed unchanged into the Form.
        source = intent.getStringExtra("source") ?: ""
        duration = intent.getIntExtra("duration", 0)
        val fileName = intent.getStringExtra("fileName") ?: ""
        // With no file name the label is blanked and removed from the layout.
        binding.fileLabel.text = if (fileName.isEmpty()) "" else "文件: $fileName"
        binding.fileLabel.visibility = if (fileName.isEmpty()) View.GONE else View.VISIBLE

        albumPickLauncher = registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) cropLauncher.cropImage(this, uri, 1, 1) // 封面：固定1:1
        }
        cropLauncher = registerForActivityResult(UCropResultContract()) { uri ->
            if (uri == null) return@registerForActivityResult
            lifecycleScope.launchSafe(function = { cancelLoadDialog() }) {
                showLoadDialog()
                // A null upload result keeps the previous coverPath and preview. function
                // closes the loading dialog on every exit, including that early return and
                // failures.
                val path = photosViewModel.upload(uri, this@DuuchinSongSubmitActivity) ?: return@launchSafe
                coverPath = path
                binding.coverHint.visibility = View.GONE
                // The preview loads the local uri, while coverPath keeps the uploaded path.
                Glide.with(this@DuuchinSongSubmitActivity).load(uri).into(binding.coverImage)
            }
        }
        lyricsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Only RESULT_OK updates the lyrics. A result without a "lyrics" extra clears them
                // to empty.
                lyrics = result.data?.getStringExtra("lyrics") ?: ""
                updateLyricsLabel()
            }
        }
        // When account confirmation returns OK, performSubmit is called directly with the current
        // field values. This skips onSubmitTap's checks and the no-lyrics prompt.
        confirmLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) performSubmit()
        }

        // The callback is always enabled, so system back never finishes the page without going
        // through confirmExit.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { confirmExit() }
        })
    }

    override fun initViews() {
        super.initViews()
        binding.titleBack.setOnClickListener { confirmExit() }

        // Both the cover image and the pick button open the same image-only picker.
        val pickCover = View.OnClickListener {
            albumPickLauncher.launch(PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
        binding.coverImage.setOnClickListener(pickCover)
        binding.coverPickBtn.setOnClickListener(pickCover)

        binding.nameRow.setOnClickListener { nameInputLauncher.launch(name) }

        binding.songTypeRow.setOnClickListener {
            // The items are built in songTypes order, so the dialog's which index points straight
            // back into songTypes.
            val items = songTypes.map { (cn, mn) -> songTypeDisplay(cn, mn) }.toTypedArray()
            AlertDialog.Builder(this@DuuchinSongSubmitActivity)
                .setTitle("选择歌曲类型")
                .setItems(items) { _, which ->
                    songType = songTypes[which].first
                    binding.songTypeValue.text = songTypeDisplay(
                        songTypes[which].first, songTypes[which].second)
                }.show()
        }

        binding.lyricsRow.setOnClickListener { openLyrics() }
        binding.submitBtn.setOnClickListener { onSubmitTap() }
        // 拉丁字段：检测到蒙古文 → 字段红字 + 提示文案变警告（独立函数，输入时实时更新）
        setupLatinValidation()
    }

    override fun listingViewModel() {
        super.listingViewModel()
        // The same load dialog is also shown and cancelled by the cover upload coroutine.
        viewModel.loadingModel.observe(this) { loading ->
            if (loading == true) showLoadDialog() else cancelLoadDialog()
        }
        // An empty songId means no signing is needed: the user gets a toast and goes straight to
        // my songs. Any other id starts the signing flow.
        viewModel.submitSuccess.consume { songId ->
            submitted = true
            if (songId.isEmpty()) {
                MongolToast.makeText(this,
                    "歌曲已提交,可在「我的作品」查看", Toast.LENGTH_LONG).show()
                startActivity(Intent(this, DuuchinMySongsActivity::class.java)); finish()
            } else {
                signingLauncher.launch(SongSigningFlowActivity.intent(this, songId))
            }
        }
        viewModel.needAccountConfirm.consume {
            confirmLauncher.launch(Intent(this, DuuchinAccountConfirmActivity::class.java))
        }
        viewModel.sessionExpired.consume {
            startActivity(Intent(this, DuuchinLoginActivity::class.java)); finish()
        }
    }

    /**
     * The value is cleared before the handler runs, so an event is handled at most once, even when
     * LiveData redelivers its latest value to a new observer. The null written here re-triggers
     * the observer, and the null check skips it.
     */
    private fun <T> MutableLiveData<T>.consume(handler: (T) -> Unit) {
        observe(this@DuuchinSongSubmitActivity) { value ->
            if (value != null) { this.value = null; handler(value) }
        }
    }

    /**
     * An empty name shows the hint in place of the value view.
     */
    private fun renderName() {
        if (name.isEmpty()) {
            binding.nameValue.visibility = View.GONE
            binding.nameHint.visibility = View.VISIBLE
        } else {
            binding.nameValue.text = name
            binding.nameValue.visibility = View.VISIBLE
            binding.nameHint.visibility = View.GONE
        }
    }

    /**
     * Uses isBlank, so whitespace-only lyrics count as none, the same as in onSubmitTap and
     * hasAnyInput.
     */
    private fun updateLyricsLabel() {
        if (lyrics.isBlank()) {
            binding.lyricsValue.text = "点击添加歌词"
            binding.lyricsPreview.visibility = View.GONE
        } else {
            binding.lyricsValue.text = "编辑歌词"
            binding.lyricsPreview.text = lyrics
            binding.lyricsPreview.visibility = View.VISIBLE
        }
    }

    private fun openLyrics() {
        val i = Intent(this, DuuchinLyricsActivity::class.java)
            .putExtra("lyrics", lyrics)
            .putExtra("audioUrl", resolveAudioUrl(source))
        lyricsLauncher.launch(i)
    }

    /**
     * Values starting with "http" are used as they are, which also covers https. Any other
     * non-empty value is treated as a relative path appended to the BackendAddress.of result. For
     * example, "a/b.mp3" becomes that prefix followed by "a/b.mp3".
     */
    private fun resolveAudioUrl(src: String): String {
        if (src.isEmpty()) return ""
        if (src.startsWith("http")) return src
        return BackendAddress.of("https://oss-bucket.example/") + src
    }

    private fun onSubmitTap() {
        // Ignores taps while the view model reports loading, so a second tap cannot send a
        // duplicate submission.
        if (viewModel.loadingModel.value == true) return
        // Checks run in order, and the first failure shows its toast and stops. The Chinese name
        // has no live watcher in setupLatinValidation, so this is the only place its content is
        // checked.
        if (source.isEmpty()) { toast("音频文件丢失,请重新上传"); return }
        if (coverPath.isEmpty()) { toast("请上传封面图片"); return }
        if (name.isEmpty()) { toast("请输入歌曲名称"); return }
        if (binding.nameCnText.text.toString().trim().isEmpty()) { toast("请输入歌曲中文名"); return }
        if (binding.artistText.text.toString().trim().isEmpty()) { toast("请输入演唱者"); return }
        if (binding.lyricistText.text.toString().trim().isEmpty()) { toast("请填写作词"); return }
        if (binding.composerText.text.toString().trim().isEmpty()) { toast("请填写作曲"); return }

        // 拉丁字段不能含蒙古文
        val latinFields = listOf(
            "歌曲中文名" to binding.nameCnText.text.toString().trim(),
            "演唱者" to binding.artistText.text.toString().trim(),
            "作词" to binding.lyricistText.text.toString().trim(),
            "作曲" to binding.composerText.text.toString().trim(),
        )
        // For example, "Baatar" passes, while any character in U+1800–U+18AF or the private-use
        // range rejects the field and names it in the toast.
        for ((label, value) in latinFields) {
            if (value.isNotEmpty() && containsMongolian(value)) {
                toast("「$label」请用中文或拉丁文填写(蒙古文请写在歌名、歌词中)")
                return
            }
        }

        // Blank lyrics get a confirmation dialog. "去添加" opens the lyrics screen and "继续" submits.
        // The return stops the code from also submitting right away.
        if (lyrics.isBlank()) {
            AlertDialog.Builder(this)
                .setMessage("还没有添加歌词,确定要继续吗?")
                .setNegativeButton("去添加") { _, _ -> openLyrics() }
                .setPositiveButton("继续") { _, _ -> performSubmit() }
                .show()
            return
        }
        performSubmit()
    }

    /**
     * Re-reads the edit texts at call time, so this is also the path used after account
     * confirmation. The Form arguments are positional and must stay in the constructor's order.
     */
    private fun performSubmit() {
        val cnName = binding.nameCnText.text.toString().trim()
        val artist = binding.artistText.text.toString().trim()
        val lyricist = binding.lyricistText.text.toString().trim()
        val composer = binding.composerText.text.toString().trim()
        viewModel.submit(DuuchinSongSubmitViewModel.Form(
            source, name, cnName, artist, songType, lyricist, composer, lyrics, coverPath, duration))
    }

    /**
     * songType is not included, so picking only a type lets the user exit without being asked.
     */
    private fun hasAnyInput(): Boolean = !(coverPath.isEmpty() && name.isEmpty()
            && lyrics.isBlank() && binding.nameCnText.text.toString().trim().isEmpty()
            && binding.artistText.text.toString().trim().isEmpty()
            && binding.lyricistText.text.toString().trim().isEmpty()
            && binding.composerText.text.toString().trim().isEmpty())

    private fun confirmExit() {
        // The page finishes at once after a successful submit or when every field is still empty.
        if (submitted || !hasAnyInput()) { finish(); return }
        AlertDialog.Builder(this)
            .setMessage("您已填写歌曲信息,退出将放弃本次添加,确定要退出吗?")
            .setNegativeButton("继续编辑", null)
            .setPositiveButton("放弃退出") { _, _ -> finish() }
            .show()
    }

    private fun toast(msg: String) {
        MongolToast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    /** 是否含蒙古文（MVS 字体私用区 U+E000–U+F8FF + Unicode 蒙古文 U+1800–U+18AF）。 */
    private fun containsMongolian(s: String): Boolean = s.any {
        // For example, 'A' (0x41) passes, while U+1820 or any private-use character counts as
        // Mongolian.
        it.code in 0xE000..0xF8FF || it.code in 0x1800..0x18AF
    }

    /**
     * 拉丁字段提示文案：
     *  - warning=false → 第一行橙字加粗("必须用中文或拉丁字母,不能用蒙古文") + 余下灰字说明
     *  - warning=true  → 整段变红加粗感叹号提示警告
     */
    private fun makeLatinHint(warning: Boolean): CharSequence = if (warning) {
        // Both spans cover the whole warning, from 0 to length.
        SpannableStringBuilder("⚠️ 检测到蒙古文,这里只能填中文或拉丁字母(如 巴图 / Baatar)").apply {
            setSpan(ForegroundColorSpan(Color.parseColor("#D0021B")), 0, length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 0, length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    } else {
        SpannableStringBuilder().apply {
            val first = "必须用中文或拉丁字母,不能用蒙古文\n"
            append(first)
            setSpan(ForegroundColorSpan(Color.parseColor("#E8850C")), 0, first.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 0, first.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // start is taken after the first line is appended, so the grey span covers only the
            // explanation. The first line is 18 characters including the newline, so the grey span
            // runs from 18 to the end.
            val start = length
            append("复制或用蒙古文键盘输入都不行。中国人写中文(如 巴图),外国人写拉丁文(如 Baatar)")
            setSpan(ForegroundColorSpan(Color.parseColor("#989797")), start, length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * 拉丁字段输入校验：编辑框各挂一个 TextWatcher，检测蒙古文 → 字体变红 + 提示文案变警告；
     * 删掉蒙古文后恢复正常。
     */
    private fun setupLatinValidation() {
        val fields = listOf(
            binding.artistText to binding.artistHint,
            binding.lyricistText to binding.lyricistHint,
            binding.composerText to binding.composerHint,
        )
        for ((edit, hint) in fields) {
            hint.text = makeLatinHint(false)  // 初始态：默认提示(警告态仅在输入含蒙古文时出现)
            // The original color is captured before the listener is added, so deleting the
            // Mongolian text restores it.
            val normalColor = edit.currentTextColor
            edit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Runs after every change, including programmatic ones, and rebuilds the whole
                    // hint each time.
                    val bad = containsMongolian(s?.toString() ?: "")
                    edit.setTextColor(if (bad) Color.parseColor("#D0021B") else normalColor)
                    hint.text = makeLatinHint(bad)
                }
            })
        }
    }

    /**
     * 歌曲类型选项展示："中文  蒙古文"，两段用两空格并排。
     * mnUnicode 在此转为 Menksoft 编码；空则仅显示中文。蒙古文部分用 Menksoft 字体。
     */
    private fun songTypeDisplay(cn: String, mnUnicode: String): CharSequence {
        // Without a Mongolian part, the plain Chinese string is returned with no span.
        if (mnUnicode.isEmpty()) return cn
        val mn = MongolCode.INSTANCE.unicodeToMenksoft(mnUnicode).toString()
        val full = "$cn  $mn"
        // Skips the span when the converted text has no private-use characters.
        if (mn.none { it.code in 0xE000..0xF8FF }) return full   // 无 MVS 字符
        return SpannableString(full).apply {
            // Starts after the Chinese text and its two separator spaces. For "流行" (length 2), the
            // span starts at index 4 and runs to the end.
            setSpan(MongolTypefaceSpan(menkFont), cn.length + 2, full.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    // (中文, 蒙古文Unicode)；选中时存中文。
    private val songTypes = listOf(
        "流行" to "\u182b\u1824\u182b \u1833\u1820\u182d\u1824\u1824",
        "通俗" to "\u1828\u1821\u1836\u180b\u1822\u1832\u1821 \u1836\u180b\u1822\u1828 \u1833\u1820\u182d\u1824\u1824",
        "长调" to "\u1824\u1837\u1832\u1824 \u1836\u180b\u1822\u1828 \u1833\u1820\u182d\u1824\u1824",
        "摇滚" to "\u1837\u1823\u183a",
        "说唱" to "hip hop",
        "原生态" to "\u1822\u1835\u1820\u182d\u1824\u1837 \u1824\u1837\u1820\u182f\u1822\u182d",
        "民歌" to "\u1820\u1837\u1820\u1833 \u1824\u180b\u1828 \u1833\u1820\u182d\u1824\u1824",
        "电子" to "\u1834\u1820\u182c\u1822\u182f\u182d\u1820\u1828",
        "儿童" to "\u182c\u1821\u1826\u182c\u1821\u1833",
        "其他" to "\u182a\u1824\u1830\u1824\u1833",
    )
}
