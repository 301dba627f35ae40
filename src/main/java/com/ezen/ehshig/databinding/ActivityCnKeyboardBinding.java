/*
 * Binds the four required views of the text keyboard screen: an EditText, a submit image, a back
 * image and a title. inflate builds the layout and passes its root to bind. bind either finds all
 * four views and returns the binding or throws a NullPointerException naming the first missing id.
 * References are final and set once at construction.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityCnKeyboardBinding implements ViewBinding {
  /**
   * The layout's root. bind casts to LinearLayout, so a root of any other type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText cnKeyboardTxt;

  @NonNull
  public final ImageView textKeyboardSubmit;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  /**
   * Reached only from bind, after all four views were found.
   */
  private ActivityCnKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull EditText cnKeyboardTxt, @NonNull ImageView textKeyboardSubmit,
      @NonNull ImageView titleBack, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.cnKeyboardTxt = cnKeyboardTxt;
    this.textKeyboardSubmit = textKeyboardSubmit;
    this.titleBack = titleBack;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching.
   */
  @NonNull
  public static ActivityCnKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCnKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, and a non-null parent
    // affects only its layout params.
    View root = inflater.inflate(R.layout.activity_cn_keyboard, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCnKeyboardBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Lookups run in field order and the first null ends the block, so id is left on the missing
    // view; for example R.id.title_back if the first two were found.
    missingId: {
      id = R.id.cn_keyboard_txt;
      EditText cnKeyboardTxt = ViewBindings.findChildViewById(rootView, id);
      if (cnKeyboardTxt == null) {
        break missingId;
      }

      id = R.id.text_keyboard_submit;
      ImageView textKeyboardSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textKeyboardSubmit == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // All four views are present here, and the root is cast to LinearLayout.
      return new ActivityCnKeyboardBinding((LinearLayout) rootView, cnKeyboardTxt,
          textKeyboardSubmit, titleBack, titleName);
    }
    // getResourceName converts the stored id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
