/*
 * Binds the activity_duuchin_home layout to twelve typed child views: four LinearLayout cards,
 * seven TextViews and one ImageView. inflate creates the tree and passes it to bind, which
 * resolves each id in a fixed order. bind constructs the binding only if every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first id that came back null. The root
 * itself is cast to LinearLayout, and the fields are final, so a binding stays tied to the tree it
 * was built from.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityDuuchinHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four card fields are looked up as LinearLayout, so each id must name a LinearLayout or a
   * subclass in the layout.
   */
  @NonNull
  public final LinearLayout cardIncome;

  @NonNull
  public final LinearLayout cardMysongs;

  @NonNull
  public final LinearLayout cardProfile;

  @NonNull
  public final LinearLayout cardUpload;

  /**
   * Typed as TextView despite its name; a Button would also pass the lookup, since Button extends
   * TextView.
   */
  @NonNull
  public final TextView logoutBtn;

  @NonNull
  public final TextView mnHomeBill;

  @NonNull
  public final TextView mnHomeLogout;

  @NonNull
  public final TextView mnHomeMysongs;

  @NonNull
  public final TextView mnHomeProfile;

  @NonNull
  public final TextView mnHomeUpload;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView welcomeText;

  /**
   * Reached only from bind, once all twelve lookups have returned non-null views.
   */
  private ActivityDuuchinHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardIncome, @NonNull LinearLayout cardMysongs,
      @NonNull LinearLayout cardProfile, @NonNull LinearLayout cardUpload,
      @NonNull TextView logoutBtn, @NonNull TextView mnHomeBill, @NonNull TextView mnHomeLogout,
      @NonNull TextView mnHomeMysongs, @NonNull TextView mnHomeProfile,
      @NonNull TextView mnHomeUpload, @NonNull ImageView titleBack, @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.cardIncome = cardIncome;
    this.cardMysongs = cardMysongs;
    this.cardProfile = cardProfile;
    this.cardUpload = cardUpload;
    this.logoutBtn = logoutBtn;
    this.mnHomeBill = mnHomeBill;
    this.mnHomeLogout = mnHomeLogout;
    this.mnHomeMysongs = mnHomeMysongs;
    this.mnHomeProfile = mnHomeProfile;
    this.mnHomeUpload = mnHomeUpload;
    this.titleBack = titleBack;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout stored at construction, the view that holds every child bound
    // here.
    return rootView;
  }

  @NonNull
  public static ActivityDuuchinHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDuuchinHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false as the attach flag, a given parent only shapes the root's layout params; the
    // inflater does not add the view.
    View root = inflater.inflate(R.layout.activity_duuchin_home, parent, false);
    if (attachToParent) {
      // Attaching is done by hand, and only when asked; a true flag with a null parent makes this
      // call throw a NullPointerException.
      parent.addView(root);
    }
    // Binding immediately means a layout missing any of the twelve ids fails here, before any
    // field is used.
    return bind(root);
  }

  @NonNull
  public static ActivityDuuchinHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run top to bottom, so if card_income and welcome_text are both missing, only
    // card_income is reported.
    missingId: {
      id = R.id.card_income;
      LinearLayout cardIncome = ViewBindings.findChildViewById(rootView, id);
      if (cardIncome == null) {
        break missingId;
      }

      id = R.id.card_mysongs;
      LinearLayout cardMysongs = ViewBindings.findChildViewById(rootView, id);
      if (cardMysongs == null) {
        break missingId;
      }

      id = R.id.card_profile;
      LinearLayout cardProfile = ViewBindings.findChildViewById(rootView, id);
      if (cardProfile == null) {
        break missingId;
      }

      id = R.id.card_upload;
      LinearLayout cardUpload = ViewBindings.findChildViewById(rootView, id);
      if (cardUpload == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      TextView logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.mn_home_bill;
      TextView mnHomeBill = ViewBindings.findChildViewById(rootView, id);
      if (mnHomeBill == null) {
        break missingId;
      }

      id = R.id.mn_home_logout;
      TextView mnHomeLogout = ViewBindings.findChildViewById(rootView, id);
      if (mnHomeLogout == null) {
        break missingId;
      }

      id = R.id.mn_home_mysongs;
      TextView mnHomeMysongs = ViewBindings.findChildViewById(rootView, id);
      if (mnHomeMysongs == null) {
        break missingId;
      }

      id = R.id.mn_home_profile;
      TextView mnHomeProfile = ViewBindings.findChildViewById(rootView, id);
      if (mnHomeProfile == null) {
        break missingId;
      }

      id = R.id.mn_home_upload;
      TextView mnHomeUpload = ViewBindings.findChildViewById(rootView, id);
      if (mnHomeUpload == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new ActivityDuuchinHomeBinding((LinearLayout) rootView, cardIncome, cardMysongs,
          cardProfile, cardUpload, logoutBtn, mnHomeBill, mnHomeLogout, mnHomeMysongs, mnHomeProfile,
          mnHomeUpload, titleBack, welcomeText);
    }
    // Runs only after a break, with id set to the failed lookup, and turns it into a name such as
    // com.ezen.ehshig:id/welcome_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
