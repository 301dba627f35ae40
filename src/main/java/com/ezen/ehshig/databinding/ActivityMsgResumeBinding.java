package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.RoundAngleImageView;

/**
 * Represents a message resume binding.
 */
public final class ActivityMsgResumeBinding implements ViewBinding {
  /**
   * The root view.
   */
  private final LinearLayout rootView;

  /**
   * The message resume data holder.
   */
  public final RelativeLayout msgResumeData;

  /**
   * The message resume image holder.
   */
  public final RoundAngleImageView msgResumeImg;

  /**
   * The message resume play icon holder.
   */
  public final ImageView msgResumePlayIcon;

  /**
   * The message resume play text holder.
   */
  public final PageHudas msgResumePlayTxt;

  /**
   * The message resume text holder.
   */
  public final PageHudas msgResumeText;

  /**
   * The message resume view background holder.
   */
  public final RoundAngleImageView msgResumeViewBg;

  /**
   * The title back holder.
   */
  public final ImageView titleBack;

  /**
   * The title name holder.
   */
  public final TextView titleName;

  /**
   * Initializes a new instance of the ActivityMsgResumeBinding class.
   *
   * @param rootView          The root view.
   * @param msgResumeData     The message resume data holder.
   * @param msgResumeImg      The message resume image holder.
   * @param msgResumePlayIcon The message resume play icon holder.
   * @param msgResumePlayTxt  The message resume play text holder.
   * @param msgResumeText     The message resume text holder.
   * @param msgResumeViewBg   The message resume view background holder.
   * @param titleBack         The title back holder.
   * @param titleName         The title name holder.
   */
  private ActivityMsgResumeBinding(LinearLayout rootView, RelativeLayout msgResumeData,
      RoundAngleImageView msgResumeImg, ImageView msgResumePlayIcon, PageHudas msgResumePlayTxt,
      PageHudas msgResumeText, RoundAngleImageView msgResumeViewBg, ImageView titleBack,
      TextView titleName) {
    // Only bind calls this private constructor, and only after every lookup succeeded, so no field
    // is ever null.
    this.rootView = rootView;
    this.msgResumeData = msgResumeData;
    this.msgResumeImg = msgResumeImg;
    this.msgResumePlayIcon = msgResumePlayIcon;
    this.msgResumePlayTxt = msgResumePlayTxt;
    this.msgResumeText = msgResumeText;
    this.msgResumeViewBg = msgResumeViewBg;
    this.titleBack = titleBack;
    this.titleName = titleName;
  }

  /**
   * Gets the root view.
   *
   * @return The root view.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates and returns an ActivityMsgResumeBinding object by inflating the given layout inflater.
   *
   * @param inflater  The layout inflater.
   * @return An ActivityMsgResumeBinding object.
   */
  public static ActivityMsgResumeBinding inflate(LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Creates and returns an ActivityMsgResumeBinding object by inflating the given layout inflater.
   *
   * @param inflater        The layout inflater.
   * @param parent          The parent view group.
   * @param attachToParent  True if the bound layout should be attached to the parent; false otherwise.
   * @return An ActivityMsgResumeBinding object.
   */
  public static ActivityMsgResumeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The third argument is always false so that inflate returns the inflated root, not the
    // parent. Attaching happens afterwards by hand.
    View root = inflater.inflate(R.layout.activity_msg_resume, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Creates and returns an ActivityMsgResumeBinding object by binding the given root view.
   *
   * @param rootView  The root view.
   * @return An ActivityMsgResumeBinding object.
   */
  public static ActivityMsgResumeBinding bind(View rootView) {
    int id;

    // A failed lookup records its ID and leaves this block. The statements after it build the
    // error, so they are reached only when a view is missing.
    missingId:
    {
      // The lookups run in this fixed order. If several views are missing, only the first one here
      // is named.
      RelativeLayout msgResumeData = ViewBindings.findChildViewById(rootView, R.id.msg_resume_data);
      if (msgResumeData == null) {
        id = R.id.msg_resume_data;
        break missingId;
      }

      RoundAngleImageView msgResumeImg = ViewBindings.findChildViewById(rootView, R.id.msg_resume_img);
      if (msgResumeImg == null) {
        id = R.id.msg_resume_img;
        break missingId;
      }

      ImageView msgResumePlayIcon = ViewBindings.findChildViewById(rootView, R.id.msg_resume_play_icon);
      if (msgResumePlayIcon == null) {
        id = R.id.msg_resume_play_icon;
        break missingId;
      }

      PageHudas msgResumePlayTxt = ViewBindings.findChildViewById(rootView, R.id.msg_resume_play_txt);
      if (msgResumePlayTxt == null) {
        id = R.id.msg_resume_play_txt;
        break missingId;
      }

      PageHudas msgResumeText = ViewBindings.findChildViewById(rootView, R.id.msg_resume_text);
      if (msgResumeText == null) {
        id = R.id.msg_resume_text;
        break missingId;
      }

      RoundAngleImageView msgResumeViewBg =
          ViewBindings.findChildViewById(rootView, R.id.msg_resume_view_bg);
      if (msgResumeViewBg == null) {
        id = R.id.msg_resume_view_bg;
        break missingId;
      }

      ImageView titleBack = ViewBindings.findChildViewById(rootView, R.id.title_back);
      if (titleBack == null) {
        id = R.id.title_back;
        break missingId;
      }

      TextView titleName = ViewBindings.findChildViewById(rootView, R.id.title_name);
      if (titleName == null) {
        id = R.id.title_name;
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityMsgResumeBinding((LinearLayout) rootView, msgResumeData, msgResumeImg,
          msgResumePlayIcon, msgResumePlayTxt, msgResumeText, msgResumeViewBg, titleBack,
          titleName);
    }
    // For example, a missing title_back is reported as "Missing required view with ID:
    // com.ezen.ehshig:id/title_back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
