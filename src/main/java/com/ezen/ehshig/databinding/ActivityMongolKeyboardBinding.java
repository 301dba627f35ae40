package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.keyboard.CustomImeContainer;
import com.ezen.ehshig.view.PageText;

import net.studymongolian.mongollibrary.MongolTextView;

/**
 * Represents a mongol keyboard binding.
 */
public final class ActivityMongolKeyboardBinding implements ViewBinding {
  /**
   * The root view.
   */
  private final LinearLayout rootView;

  /**
   * The hint text holder.
   */
  public final MongolTextView hintText;

  /**
   * The mongol keyboard container holder.
   */
  public final CustomImeContainer mongolKeyboardImeContainer;

  /**
   * The mongol keyboard container holder.
   */
  public final RelativeLayout mongolKeyboardMain;

  /**
   * The mongol keyboard horizontal scroll holder.
   */
  public final HorizontalScrollView mongolKeyboardTextScroll;

  /**
   * The mongol keyboard text holder.
   */
  public final PageText mongolKeyboardTxt;

  /**
   * The text keyboard submit holder.
   */
  public final ImageView textKeyboardSubmit;

  /**
   * The title back holder.
   */
  public final ImageView titleBack;

  /**
   * The name holder.
   */
  public final TextView titleName;

  /**
   * Initializes a new instance of the ActivityMongolKeyboardBinding class.
   *
   * @param rootView                    The root view.
   * @param hintText                    The hint text holder.
   * @param mongolKeyboardImeContainer  The mongol keyboard container container holder.
   * @param mongolKeyboardMain          The mongol keyboard container holder.
   * @param mongolKeyboardTextScroll    The mongol keyboard horizontal scroll holder.
   * @param mongolKeyboardTxt           The mongol keyboard text holder.
   * @param textKeyboardSubmit          The text keyboard submit holder.
   * @param titleBack                   The title back holder.
   * @param titleName                   The title name holder.
   */
  private ActivityMongolKeyboardBinding(LinearLayout rootView, MongolTextView hintText,
      CustomImeContainer mongolKeyboardImeContainer, RelativeLayout mongolKeyboardMain,
      HorizontalScrollView mongolKeyboardTextScroll, PageText mongolKeyboardTxt,
      ImageView textKeyboardSubmit, ImageView titleBack, TextView titleName) {
    // The constructor is private and only bind calls it, so every field is set once and is never
    // null.
    this.rootView = rootView;
    this.hintText = hintText;
    this.mongolKeyboardImeContainer = mongolKeyboardImeContainer;
    this.mongolKeyboardMain = mongolKeyboardMain;
    this.mongolKeyboardTextScroll = mongolKeyboardTextScroll;
    this.mongolKeyboardTxt = mongolKeyboardTxt;
    this.textKeyboardSubmit = textKeyboardSubmit;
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
   * Creates and returns an ActivityMongolKeyboardBinding object by inflating the given layout inflater.
   *
   * @param inflater  The layout inflater.
   * @return An ActivityMongolKeyboardBinding object.
   */
  public static ActivityMongolKeyboardBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  /**
   * Creates and returns an ActivityMongolKeyboardBinding object by inflating the given layout inflater.
   *
   * @param inflater      The layout inflater.
   * @param parent        The parent view group.
   * @param attachToParent  True if the bound layout should be attached to the parent; false otherwise.
   * @return An ActivityMongolKeyboardBinding object.
   */
  public static ActivityMongolKeyboardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated with attachToParent false, because with true inflate would
    // return the parent rather than the new root, and bind needs the root itself. The parent is
    // still passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.activity_mongol_keyboard, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Creates and returns an ActivityMongolKeyboardBinding object by binding the given root view.
   *
   * @param rootView  The root view.
   * @return An ActivityMongolKeyboardBinding object.
   */
  public static ActivityMongolKeyboardBinding bind(View rootView) {
    int id;

    // Each lookup stores its own ID and breaks out of this block when its view is absent. Only the
    // first missing view, in this order, is reported, and the code after the block runs only on
    // that failure.
    missingId:
    {
      // Every view here is required. A null result stops binding instead of leaving a null field.
      MongolTextView hintText = ViewBindings.findChildViewById(rootView, R.id.hint_text);
      if (hintText == null) {
        id = R.id.hint_text;
        break missingId;
      }

      CustomImeContainer mongolKeyboardImeContainer =
          ViewBindings.findChildViewById(rootView, R.id.mongol_keyboard_ime_container);
      if (mongolKeyboardImeContainer == null) {
        id = R.id.mongol_keyboard_ime_container;
        break missingId;
      }

      RelativeLayout mongolKeyboardMain =
          ViewBindings.findChildViewById(rootView, R.id.mongol_keyboard_main);
      if (mongolKeyboardMain == null) {
        id = R.id.mongol_keyboard_main;
        break missingId;
      }

      HorizontalScrollView mongolKeyboardTextScroll =
          ViewBindings.findChildViewById(rootView, R.id.mongol_keyboard_text_scroll);
      if (mongolKeyboardTextScroll == null) {
        id = R.id.mongol_keyboard_text_scroll;
        break missingId;
      }

      PageText mongolKeyboardTxt = ViewBindings.findChildViewById(rootView, R.id.mongol_keyboard_txt);
      if (mongolKeyboardTxt == null) {
        id = R.id.mongol_keyboard_txt;
        break missingId;
      }

      ImageView textKeyboardSubmit = ViewBindings.findChildViewById(rootView, R.id.text_keyboard_submit);
      if (textKeyboardSubmit == null) {
        id = R.id.text_keyboard_submit;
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

      // The cast assumes the layout's top element is a LinearLayout. Any other root type fails
      // here with a ClassCastException, even after every ID was found.
      return new ActivityMongolKeyboardBinding((LinearLayout) rootView, hintText,
          mongolKeyboardImeContainer, mongolKeyboardMain, mongolKeyboardTextScroll,
          mongolKeyboardTxt, textKeyboardSubmit, titleBack, titleName);
    }
    // The numeric ID is turned into its full resource name, for example
    // "com.ezen.ehshig:id/title_back", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so callers never get a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
