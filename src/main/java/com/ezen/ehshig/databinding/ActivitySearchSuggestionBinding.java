/*
 * Gives typed access to the views of the activity_search_suggestion layout, including the search
 * toolbar, suggestion list, keyboard containers and voice waveform. A caller either uses inflate,
 * which builds the layout and passes its root to bind, or calls bind on a tree it already has.
 * bind looks up seventeen child views by id in a fixed order and stops at the first one that is
 * absent, throwing with that id's resource name. Only when all seventeen are present does it call
 * the private constructor, so every public field of a returned binding is non-null and refers into
 * the same tree.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.keyboard.OnlyTextImageContainer;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.PageText;
import com.ezen.ehshig.view.StyleLayout;
import com.ezen.ehshig.view.VoiceWaveformView;

public final class ActivitySearchSuggestionBinding implements ViewBinding {
  /**
   * Root of the tree the bindings came from; kept private and returned by getRoot with its
   * concrete ConstraintLayout type rather than a plain View.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * The public view fields are final and are set once by the constructor from lookups that bind
   * has already checked for null, so callers can use them directly without null checks or
   * findViewById calls.
   */
  @NonNull
  public final StyleLayout aStyleLayout;

  @NonNull
  public final LinearLayoutCompat acrSearch;

  @NonNull
  public final LinearLayoutCompat aeiSearch;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final StyleLayout historyStyleLayout;

  @NonNull
  public final RelativeLayout mongolCandidateContainer;

  @NonNull
  public final OnlyTextImageContainer mongolKeyboardImeContainer;

  @NonNull
  public final PageText mongolKeyboardTxt;

  @NonNull
  public final LinearLayoutCompat mongolSearchContainer;

  @NonNull
  public final PageMor mongolSearchHint;

  @NonNull
  public final RecyclerView mongolSuggestionList;

  @NonNull
  public final LinearLayoutCompat mongolTextContainer;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final StyleLayout trendingStyleLayout;

  @NonNull
  public final ImageView voiceSearchIcon;

  @NonNull
  public final VoiceWaveformView voiceWaveform;

  /**
   * Private, so instances come only from bind, which passes a root it has cast and child views it
   * has found; the constructor does no checks of its own and just stores each reference.
   */
  private ActivitySearchSuggestionBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull StyleLayout aStyleLayout, @NonNull LinearLayoutCompat acrSearch,
      @NonNull LinearLayoutCompat aeiSearch, @NonNull ImageView closeButton,
      @NonNull StyleLayout historyStyleLayout, @NonNull RelativeLayout mongolCandidateContainer,
      @NonNull OnlyTextImageContainer mongolKeyboardImeContainer,
      @NonNull PageText mongolKeyboardTxt, @NonNull LinearLayoutCompat mongolSearchContainer,
      @NonNull PageMor mongolSearchHint, @NonNull RecyclerView mongolSuggestionList,
      @NonNull LinearLayoutCompat mongolTextContainer, @NonNull ImageView titleBack,
      @NonNull RelativeLayout toolbar, @NonNull StyleLayout trendingStyleLayout,
      @NonNull ImageView voiceSearchIcon, @NonNull VoiceWaveformView voiceWaveform) {
    this.rootView = rootView;
    this.aStyleLayout = aStyleLayout;
    this.acrSearch = acrSearch;
    this.aeiSearch = aeiSearch;
    this.closeButton = closeButton;
    this.historyStyleLayout = historyStyleLayout;
    this.mongolCandidateContainer = mongolCandidateContainer;
    this.mongolKeyboardImeContainer = mongolKeyboardImeContainer;
    this.mongolKeyboardTxt = mongolKeyboardTxt;
    this.mongolSearchContainer = mongolSearchContainer;
    this.mongolSearchHint = mongolSearchHint;
    this.mongolSuggestionList = mongolSuggestionList;
    this.mongolTextContainer = mongolTextContainer;
    this.titleBack = titleBack;
    this.toolbar = toolbar;
    this.trendingStyleLayout = trendingStyleLayout;
    this.voiceSearchIcon = voiceSearchIcon;
    this.voiceWaveform = voiceWaveform;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    // Returns the root given at construction, the same object on every call, narrowed to
    // ConstraintLayout by the covariant return type.
    return rootView;
  }

  @NonNull
  public static ActivitySearchSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout attributes have no
    // container to resolve against until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given: the parent still supplies layout
    // params for the root, and attaching is done separately below so that bind receives the
    // layout's own root rather than the parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_search_suggestion, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchSuggestionBinding bind(@NonNull View rootView) {
    // id holds the identifier of the lookup in progress, so after a break it names exactly the
    // view that was missing.
    int id;
    // The labeled block turns each null lookup into a jump to the shared error path below; the
    // block cannot finish normally because its last statement returns.
    missingId: {
      id = R.id.a_style_layout;
      // findChildViewById searches the views under rootView for the id and returns null when none
      // matches; the result is assigned straight to the declared view type.
      StyleLayout aStyleLayout = ViewBindings.findChildViewById(rootView, id);
      if (aStyleLayout == null) {
        break missingId;
      }

      id = R.id.acr_search;
      LinearLayoutCompat acrSearch = ViewBindings.findChildViewById(rootView, id);
      if (acrSearch == null) {
        break missingId;
      }

      id = R.id.aei_search;
      LinearLayoutCompat aeiSearch = ViewBindings.findChildViewById(rootView, id);
      if (aeiSearch == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.history_style_layout;
      StyleLayout historyStyleLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyStyleLayout == null) {
        break missingId;
      }

      id = R.id.mongol_candidate_container;
      RelativeLayout mongolCandidateContainer = ViewBindings.findChildViewById(rootView, id);
      if (mongolCandidateContainer == null) {
        break missingId;
      }

      id = R.id.mongol_keyboard_ime_container;
      OnlyTextImageContainer mongolKeyboardImeContainer = ViewBindings.findChildViewById(rootView, id);
      if (mongolKeyboardImeContainer == null) {
        break missingId;
      }

      id = R.id.mongol_keyboard_txt;
      PageText mongolKeyboardTxt = ViewBindings.findChildViewById(rootView, id);
      if (mongolKeyboardTxt == null) {
        break missingId;
      }

      id = R.id.mongol_search_container;
      LinearLayoutCompat mongolSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (mongolSearchContainer == null) {
        break missingId;
      }

      id = R.id.mongol_search_hint;
      PageMor mongolSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (mongolSearchHint == null) {
        break missingId;
      }

      id = R.id.mongol_suggestion_list;
      RecyclerView mongolSuggestionList = ViewBindings.findChildViewById(rootView, id);
      if (mongolSuggestionList == null) {
        break missingId;
      }

      id = R.id.mongol_text_container;
      LinearLayoutCompat mongolTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (mongolTextContainer == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trending_style_layout;
      StyleLayout trendingStyleLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendingStyleLayout == null) {
        break missingId;
      }

      id = R.id.voice_search_icon;
      ImageView voiceSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearchIcon == null) {
        break missingId;
      }

      id = R.id.voice_waveform;
      VoiceWaveformView voiceWaveform = ViewBindings.findChildViewById(rootView, id);
      if (voiceWaveform == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a tree whose root has another type
      // throws ClassCastException here, after all seventeen lookups have succeeded.
      return new ActivitySearchSuggestionBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, aStyleLayout, acrSearch,
          aeiSearch, closeButton, historyStyleLayout, mongolCandidateContainer,
          mongolKeyboardImeContainer, mongolKeyboardTxt, mongolSearchContainer, mongolSearchHint,
          mongolSuggestionList, mongolTextContainer, titleBack, toolbar, trendingStyleLayout,
          voiceSearchIcon, voiceWaveform);
    }
    // Reached only by a break. For example, if the tree has no voice_waveform view, the first
    // sixteen lookups pass, id still holds R.id.voice_waveform, and the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
