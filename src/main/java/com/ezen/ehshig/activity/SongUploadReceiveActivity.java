/*
 * Receives an audio file that another app shares or opens, checks that its extension is mp3, flac
 * or wav, and uploads it through SongUploadViewModel before moving on to the song submit screen.
 * parseIntent, called from initViews, fills sourceUri, displayName, fileSize, ext and valid.
 * listingViewModel reads valid, so it depends on parseIntent having run first. A tap on upload
 * either starts the upload or first opens the login screen with REQ_LOGIN, and onActivityResult
 * resumes the upload after a successful login. The view model's LiveData drives the progress
 * display, the jump to the submit screen on success, the retry state on failure, and the redirect
 * when the session expires.
 */
package com.ezen.ehshig.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ezen.ehshig.R;
import com.ezen.ehshig.util.DuuchinSession;
import com.ezen.ehshig.viewmodel.SongUploadViewModel;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 从外部应用“分享 / 打开方式”接收音频文件。
 *
 * <p>职责：
 * <ul>
 *     <li>接收 SEND / VIEW Intent，取出音频 Uri（见 {@link #parseIntent()}）</li>
 *     <li>校验格式：仅允许 mp3 / flac / wav，其余直接关闭，不上传</li>
 *     <li>提供“上传”按钮；根据 {@link DuuchinSession} 登录状态走
 *         “直接上传” / “未登录先登录再上传”两条路径（见 {@link #onUploadTap()}）</li>
 *     <li>通过 {@link SongUploadViewModel} 上传并展示进度；
 *         上传成功后带上 ossPath 跳转歌曲提交页</li>
 * </ul>
 */
public class SongUploadReceiveActivity extends BaseActivity {

    /** 允许的音频格式（小写，不含点）：mp3 / flac / wav */
    private static final List<String> ALLOWED_EXT = Arrays.asList("mp3", "flac", "wav");

    /**
     * Request code for the login screen; onActivityResult matches it to resume the upload after
     * login.
     */
    private static final int REQ_LOGIN = 0x51;

    // 文件元数据（从 Intent Uri 解析得到）
    private Uri sourceUri;
    private String displayName;
    /** 文件大小（字节）；-1 表示无法获取 */
    private long fileSize = -1;
    /**
     * Lower-case extension without the dot, set by resolveFileMeta and compared against
     * ALLOWED_EXT.
     */
    private String ext = "";
    /** 格式校验是否通过；false 时不上传 */
    private boolean valid = false;

    // 控件
    private TextView fileNameText;
    private TextView fileSizeText;
    private TextView statusText;
    private ProgressBar progressBar;
    private TextView progressText;
    private Button uploadBtn;

    // 状态
    private SongUploadViewModel viewModel;
    /**
     * Blocks a second upload while one is running; startUpload sets it and only the failure branch
     * clears it, because success finishes the activity.
     */
    private boolean uploading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_upload_receive);
    }

    @Override
    protected void initViews() {
        super.initViews();
        fileNameText = (TextView) findViewById(R.id.upload_file_name);
        fileSizeText = (TextView) findViewById(R.id.upload_file_size);
        statusText = (TextView) findViewById(R.id.upload_status);
        progressBar = (ProgressBar) findViewById(R.id.upload_progress_bar);
        progressText = (TextView) findViewById(R.id.upload_progress_text);
        uploadBtn = (Button) findViewById(R.id.upload_btn);

        // 返回
        findViewById(R.id.title_back).setOnClickListener(v -> finish());

        uploadBtn.setOnClickListener(v -> onUploadTap());

        // 解析外部分享进来的 Intent
        parseIntent();
    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        viewModel = new ViewModelProvider(this).get(SongUploadViewModel.class);

        // 上传进度（百分比）
        viewModel.getProgressLiveData().observe(this, p -> {
            // Null values are skipped; a value of 42 sets the bar to 42 and the text to "42%".
            if (p == null) return;
            progressBar.setProgress(p);
            progressText.setText(p + "%");
        });

        // 上传结果：成功跳转提交页，失败恢复可重试状态
        viewModel.getResultLiveData().observe(this, ok -> {
            if (ok == null) return;
            if (ok) {
                // The OSS path is read from a separate LiveData when the success flag arrives, so
                // the view model must publish it before posting success, or null is sent as the
                // source.
                String ossPath = viewModel.getOssPathLiveData().getValue();
                // 跳转歌曲提交页，把这首音频的 ossPath 及文件信息作为参数带过去
                Intent submit = new Intent(this, DuuchinSongSubmitActivity.class);
                submit.putExtra("source", ossPath);
                submit.putExtra("fileName", displayName);
                submit.putExtra("fileSize", fileSize);
                // The duration is not known on this screen and is passed as 0.
                submit.putExtra("duration", 0);
                startActivity(submit);
                finish();
            } else {
                // uploading must be cleared before updateLoginState, which returns early while it
                // is true and would leave the button disabled.
                uploading = false;
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                updateLoginState(); // 失败：恢复按钮，回到可重试状态
            }
        });

        // 登录态失效：提示后跳转登录页并关闭本页
        viewModel.getSessionExpiredLiveData().observe(this, expired -> {
            // expired is a boxed Boolean; the null check avoids unboxing null.
            if (expired != null && expired) {
                Toast.makeText(this, "登录已过期,请重新登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, DuuchinLoginActivity.class));
                finish();
            }
        });

        // initViews 里已解析好 Intent / 校验格式；若合法则按当前登录状态刷新 UI
        if (valid) {
            updateLoginState();
        }
    }

    // ---------- 解析 / 校验 ----------

    /**
     * 从 SEND / VIEW Intent 中取出音频 Uri，解析文件名、扩展名、大小；
     * 校验格式，非 mp3 / flac / wav 则直接关闭（不上传）。
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            rejectAndFinish("没有收到文件");
            return;
        }
        Uri uri = null;
        String action = intent.getAction();
        // SEND carries the Uri in EXTRA_STREAM; every other action, including VIEW, is read from
        // getData.
        if (Intent.ACTION_SEND.equals(action)) {
            uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        } else {
            // ACTION_VIEW 等把 Uri 放在 data 里
            uri = intent.getData();
        }
        if (uri == null) {
            rejectAndFinish("没有收到文件");
            return;
        }
        sourceUri = uri;

        resolveFileMeta(uri);

        // The comparison is exact, so "MP3" passes only because resolveFileMeta lowercases it; an
        // empty extension is rejected as well.
        if (TextUtils.isEmpty(ext) || !ALLOWED_EXT.contains(ext)) {
            rejectAndFinish("仅支持 mp3、flac、wav 格式");
            return;
        }

        valid = true;
        fileNameText.setText(displayName);
        // An unknown size of -1 leaves the size label empty.
        fileSizeText.setText(fileSize >= 0 ? formatSize(fileSize) : "");
    }

    /**
     * 解析 Uri 指向文件的显示名与大小。
     * 优先 ContentResolver 的 OpenableColumns，回退到 Uri path / File。
     */
    private void resolveFileMeta(Uri uri) {
        String name = null;
        long size = -1;

        if ("content".equals(uri.getScheme())) {
            // For content Uris the provider is queried for OpenableColumns; the finally block
            // closes the cursor even if reading a column throws.
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int nameIdx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        int sizeIdx = cursor.getColumnIndex(OpenableColumns.SIZE);
                        if (nameIdx >= 0) name = cursor.getString(nameIdx);
                        // SIZE may be null, and the isNull check then keeps size at -1 rather than
                        // reading it as 0.
                        if (sizeIdx >= 0 && !cursor.isNull(sizeIdx)) size = cursor.getLong(sizeIdx);
                    }
                } finally {
                    cursor.close();
                }
            }
        }

        // 回退：file:// 或无法查询时，用 Uri 段兜底文件名，尝试读 File 大小
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
            // lastPathSegment 可能带路径，取最后一段
            if (name != null && name.contains("/")) {
                name = name.substring(name.lastIndexOf('/') + 1);
            }
        }
        // The file system is consulted only for file Uris whose size is still unknown.
        if (size < 0 && "file".equals(uri.getScheme()) && uri.getPath() != null) {
            size = new File(uri.getPath()).length();
        }
        // The "audio" placeholder has no dot, so its extension can only come from the MIME lookup
        // below.
        if (TextUtils.isEmpty(name)) name = "audio";

        // 解析扩展名：优先名字里的 .ext，其次用 ContentResolver 的 MIME 反推
        String e = "";
        int dot = name.lastIndexOf('.');
        // The dot must not be the last character: "song." yields no extension, while "Track.FLAC"
        // yields "flac".
        if (dot >= 0 && dot < name.length() - 1) {
            e = name.substring(dot + 1).toLowerCase();
        }
        if (TextUtils.isEmpty(e)) {
            // Used only when the name has no extension; for example, audio/mpeg maps to "mp3", and
            // a placeholder name then becomes "audio.mp3".
            String mime = getContentResolver().getType(uri);
            if (!TextUtils.isEmpty(mime)) {
                String fromMime = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
                if (!TextUtils.isEmpty(fromMime)) {
                    e = fromMime.toLowerCase();
                    // 名字无扩展名时补一个
                    name = name + "." + e;
                }
            }
        }

        this.displayName = name;
        this.fileSize = size;
        this.ext = e;
    }

    // ---------- 上传 ----------

    /**
     * 点击“上传”：
     * <ul>
     *     <li>未登录 -> 先跳转登录页，登录成功后再上传</li>
     *     <li>已登录 -> 直接上传</li>
     * </ul>
     */
    private void onUploadTap() {
        // Taps are ignored when the file was rejected or an upload is already running.
        if (!valid || uploading) return;

        // 未登录：跳转登录页
        if (!DuuchinSession.isLoggedIn()) {
            // When logged out, the login screen opens for a result and the upload continues in
            // onActivityResult.
            startActivityForResult(new Intent(this, DuuchinLoginActivity.class), REQ_LOGIN);
            return;
        }

        // 已登录：直接上传
        startUpload();
    }

    /** 真正发起上传（直接上传 或 登录成功后都走这里） */
    private void startUpload() {
        // A second guard, because the login-return path calls this directly without going through
        // onUploadTap.
        if (uploading || sourceUri == null) return;
        uploading = true;
        uploadBtn.setEnabled(false);
        uploadBtn.setText("上传中…");
        statusText.setText("正在上传:" + displayName);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        progressText.setText("0%");
        progressText.setVisibility(View.VISIBLE);

        // Progress, the result and session expiry come back through the observers registered in
        // listingViewModel.
        viewModel.uploadFromUri(sourceUri, displayName, ext);
    }

    /** 根据登录状态刷新提示与按钮 */
    private void updateLoginState() {
        // While an upload runs, the button keeps its disabled "uploading" state.
        if (uploading) return;
        uploadBtn.setEnabled(true);
        if (DuuchinSession.isLoggedIn()) {
            String name = DuuchinSession.getName();
            statusText.setText(TextUtils.isEmpty(name) ? "已登录歌手账号" : "已登录:" + name);
            uploadBtn.setText("上传");
        } else {
            statusText.setText("请先登录歌手账号再上传");
            uploadBtn.setText("登录后上传");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The label is refreshed whatever the result, so a cancelled login still updates it; the
        // upload starts only on RESULT_OK with a logged-in session.
        if (requestCode == REQ_LOGIN) {
            // 登录成功后直接进入上传流程
            updateLoginState();
            if (resultCode == RESULT_OK && DuuchinSession.isLoggedIn() && valid) {
                startUpload();
            }
        }
    }

    // ---------- 工具 ----------

    /** 格式不合法或无文件：不上传，提示后直接关闭 */
    private void rejectAndFinish(String msg) {
        // Clearing valid makes onUploadTap and onActivityResult ignore this file even before
        // finish takes effect.
        valid = false;
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Uses 1024-based units with one decimal: 512 gives "512 B", 1536 gives "1.5 KB" and 5242880
     * gives "5.0 MB"; String.format uses the default locale's decimal separator.
     */
    private static String formatSize(long bytes) {
        if (bytes < 1024) return bytes + " B";
        double kb = bytes / 1024.0;
        if (kb < 1024) return String.format("%.1f KB", kb);
        double mb = kb / 1024.0;
        return String.format("%.1f MB", mb);
    }
}
