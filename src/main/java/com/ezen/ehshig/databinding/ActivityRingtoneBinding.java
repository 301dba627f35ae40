/*
 * Binds the activity_ringtone layout, whose top view is a RelativeLayout, to typed fields: the
 * root itself, a play-time text, a RangeSeekBar and a trim button. Both inflate methods end in
 * bind, which throws if any of the three looked-up views is absent.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.jaygoo.widget.RangeSeekBar;

public final class ActivityRingtoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root instead of
   * searching for it.
   */
  @NonNull
  public final RelativeLayout ringtoneMainLayout;

  @NonNull
  public final TextView ringtonePlayTime;

  @NonNull
  public final RangeSeekBar ringtoneSeekBar;

  @NonNull
  public final Button ringtoneTrimBtn;

  private ActivityRingtoneBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ringtoneMainLayout, @NonNull TextView ringtonePlayTime,
      @NonNull RangeSeekBar ringtoneSeekBar, @NonNull Button ringtoneTrimBtn) {
    this.rootView = rootView;
    this.ringtoneMainLayout = ringtoneMainLayout;
    this.ringtonePlayTime = ringtonePlayTime;
    this.ringtoneSeekBar = ringtoneSeekBar;
    this.ringtoneTrimBtn = ringtoneTrimBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so root is always this layout's top view, while parent
    // still supplies its layout parameters.
    View root = inflater.inflate(R.layout.activity_ringtone, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRingtoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup or null check is needed because this view is the root. If the top view is not a
      // RelativeLayout, this cast throws ClassCastException before any ID is checked.
      RelativeLayout ringtoneMainLayout = (RelativeLayout) rootView;

      id = R.id.ringtone_play_time;
      TextView ringtonePlayTime = ViewBindings.findChildViewById(rootView, id);
      if (ringtonePlayTime == null) {
        break missingId;
      }

      id = R.id.ringtone_seek_bar;
      RangeSeekBar ringtoneSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (ringtoneSeekBar == null) {
        break missingId;
      }

      id = R.id.ringtone_trim_btn;
      Button ringtoneTrimBtn = ViewBindings.findChildViewById(rootView, id);
      if (ringtoneTrimBtn == null) {
        break missingId;
      }

      return new ActivityRingtoneBinding((RelativeLayout) rootView, ringtoneMainLayout,
          ringtonePlayTime, ringtoneSeekBar, ringtoneTrimBtn);
    }
    // id holds whichever lookup failed first; for example, if ringtone_seek_bar is absent, the
    // play-time lookup has succeeded and ringtone_seek_bar's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
