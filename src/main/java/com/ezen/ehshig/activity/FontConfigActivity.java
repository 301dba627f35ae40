/*
 * Font settings screen. A tap opens a font picker, and choosing a font different from the stored
 * one asks for confirmation. Confirming stores the new path under "app_font_path" and restarts the
 * app. The flow is one RxJava chain: picker selection, then a comparison with the stored path,
 * then the confirmation dialog, then changeAppFont.
 */
package com.ezen.ehshig.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ezen.base.util.SharedPreferenceUtil;
import com.ezen.ehshig.R;
import com.ezen.ehshig.dialog.LrcFontDialog;
import com.ezen.ehshig.dialog.RxDialogSure;
import com.ezen.ehshig.viewmodel.FontViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class FontConfigActivity extends BaseActivity {

    private LrcFontDialog lrcFontDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_config);
    }

    public void onLanguageClick(View view) {
        // The config_font_lrc view opens the picker with type 0; any other view that uses this
        // handler gets type 1.
        int type = view.getId() == R.id.config_font_lrc ? 0 : 1;
        lrcFontDialog = new LrcFontDialog(this);
        lrcFontDialog.setType(type);
        lrcFontDialog.setTitle(getString(R.string.change_lrc_font));
        lrcFontDialog.show();
        lrcFontDialog.getObservable()
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        // The selection is always compared with the stored "app_font_path",
                        // whatever the type. If none is stored, the default from FontViewModel is
                        // used, and matching ignores case.
                        String path = SharedPreferenceUtil.getString(
                                FontConfigActivity.this, "app_font_path", FontViewModel.getDefaultFont());
                        if (path.equalsIgnoreCase(s)) {
                            // Picking the current font completes with no item, so no confirmation
                            // appears and nothing restarts.
                            return Observable.empty();
                        }
                        return getSureOb(s);
                    }
                })
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to addDisposable rather than kept in a field.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String s) {
                        changeAppFont(s);
                    }

                    // Errors from either dialog are swallowed, so a failed pick leaves the font
                    // unchanged.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private Observable<String> getSureOb(String path) {
        RxDialogSure dialogSure = new RxDialogSure(this);
        dialogSure.setTitle(getString(R.string.sure_change_font));
        return dialogSure.getDialogOb().flatMap(new Function<Boolean, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Boolean aBoolean) throws Exception {
                // Only a confirmation emits the path; declining completes empty and the stored
                // font stays as it was.
                if (aBoolean) {
                    return Observable.just(path);
                }
                return Observable.empty();
            }
        });
    }

    // 改变App字体
    private void changeAppFont(String path) {
        // The new path is stored before the process is killed. The relaunch intent uses CLEAR_TOP,
        // and killing the current process means the app comes back in a fresh process.
        SharedPreferenceUtil.put(this, "app_font_path", path);
        Intent intent = getPackageManager()
                .getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
