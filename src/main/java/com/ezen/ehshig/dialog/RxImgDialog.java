/*
 * Shows an image in a full-screen dialog and reports the user's choice through an RxJava
 * Observable<Boolean>. Subscribing to either factory method stores that subscriber's emitter in a
 * field shared by the click and cancel listeners; getDialogOb also shows the dialog. Tapping the
 * image emits true and completes, while cancelling completes with no item. A subscriber therefore
 * sees either one true or nothing at all.
 */
package com.ezen.ehshig.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ezen.ehshig.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxImgDialog extends Dialog {
  /**
   * Holds only the latest subscriber's emitter, since each subscription overwrites it, and it
   * stays null until someone subscribes.
   */
  private ObservableEmitter<Boolean> emitter;
  private final ImageView img;

  public RxImgDialog(Context context) {
    super(context, R.style.common_dialog);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.rx_img_dialog);

    img = findViewById(R.id.img_dialog_img);
    final ImageView close = findViewById(R.id.img_dialog_close);
    close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        cancel();
      }
    });
    // The close button, back press and outside touch all cancel, and complete without emitting.
    setOnCancelListener(new OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        if (emitter != null) emitter.onComplete();
      }
    });
    changeDialogStyle();
    initView();
  }

  private void initView() {
    img.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (emitter != null) {
          emitter.onNext(true);
          // The cancel() that follows calls onComplete again; RxJava ignores a second terminal
          // event on an emitter that has already completed.
          emitter.onComplete();
        }
        cancel();
      }
    });
  }

  public void setImg(String url){
    // Glide shows the placeholder color while loading, the error color if the load fails, and the
    // fallback color when url is null.
    RequestOptions options = new RequestOptions()
        .placeholder(R.color.colorGrayDark)
        .error(R.color.blue)
        .fallback(R.color.colorGrayDark);
    Glide.with(getContext()).load(url).apply(options).into(img);
  }

//  只保存发射器，不显示对话框
  public Observable<Boolean> getObservable(){
    return Observable.create(new ObservableOnSubscribe<Boolean>() {
      @Override
      public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        RxImgDialog.this.emitter =emitter;
      }
    });
  }

  public Observable<Boolean> getDialogOb(){
    return Observable.create(new ObservableOnSubscribe<Boolean>() {
      @Override
      public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        RxImgDialog.this.emitter =emitter;
        show();
      }
    });
  }

  private void changeDialogStyle() {
    Window window = getWindow();
    if (window !=null){
      WindowManager.LayoutParams params = window.getAttributes();
      if (params != null){
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Width and height are set to MATCH_PARENT, so the window fills the screen; BOTTOM gravity
        // anchors it if the window ends up smaller.
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1f;
        window.setAttributes(params);
      }
    }
  }
}
