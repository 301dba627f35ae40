/*
 * Wraps the seek_music_sheet layout: a FrameLayout root with a Button, three TextViews, a SeekBar
 * and a LinearLayout, each fetched by ID. Both inflate forms go through bind, which checks the six
 * views in a fixed order and throws naming the first absent one, so every public field of a
 * returned binding is non-null.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class SeekMusicSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button apalyerDoneBtn;

  @NonNull
  public final TextView aplayerCTxt;

  @NonNull
  public final TextView aplayerDTxt;

  @NonNull
  public final SeekBar aplayerSeekBar;

  @NonNull
  public final LinearLayout aplayerTimeLayout;

  @NonNull
  public final TextView cutPostionTxt;

  private SeekMusicSheetBinding(@NonNull FrameLayout rootView, @NonNull Button apalyerDoneBtn,
      @NonNull TextView aplayerCTxt, @NonNull TextView aplayerDTxt, @NonNull SeekBar aplayerSeekBar,
      @NonNull LinearLayout aplayerTimeLayout, @NonNull TextView cutPostionTxt) {
    this.rootView = rootView;
    this.apalyerDoneBtn = apalyerDoneBtn;
    this.aplayerCTxt = aplayerCTxt;
    this.aplayerDTxt = aplayerDTxt;
    this.aplayerSeekBar = aplayerSeekBar;
    this.aplayerTimeLayout = aplayerTimeLayout;
    this.cutPostionTxt = cutPostionTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekMusicSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root takes no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekMusicSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the sheet's own root. The parent, when given,
    // only shapes its layout parameters until it is added below.
    View root = inflater.inflate(R.layout.seek_music_sheet, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekMusicSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error can name it.
    int id;
    // For example, if aplayer_seek_bar is missing, the three earlier lookups succeed, id is set to
    // aplayer_seek_bar, the null check breaks out and the exception names it. aplayer_time_layout
    // and cut_postion_txt are then never searched.
    missingId: {
      id = R.id.apalyer_done_btn;
      Button apalyerDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (apalyerDoneBtn == null) {
        break missingId;
      }

      id = R.id.aplayer_c_txt;
      TextView aplayerCTxt = ViewBindings.findChildViewById(rootView, id);
      if (aplayerCTxt == null) {
        break missingId;
      }

      id = R.id.aplayer_d_txt;
      TextView aplayerDTxt = ViewBindings.findChildViewById(rootView, id);
      if (aplayerDTxt == null) {
        break missingId;
      }

      id = R.id.aplayer_seek_bar;
      SeekBar aplayerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (aplayerSeekBar == null) {
        break missingId;
      }

      id = R.id.aplayer_time_layout;
      LinearLayout aplayerTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (aplayerTimeLayout == null) {
        break missingId;
      }

      id = R.id.cut_postion_txt;
      TextView cutPostionTxt = ViewBindings.findChildViewById(rootView, id);
      if (cutPostionTxt == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root passed to bind is not a FrameLayout.
      return new SeekMusicSheetBinding((FrameLayout) rootView, apalyerDoneBtn, aplayerCTxt,
          aplayerDTxt, aplayerSeekBar, aplayerTimeLayout, cutPostionTxt);
    }
    // Reached only through a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
