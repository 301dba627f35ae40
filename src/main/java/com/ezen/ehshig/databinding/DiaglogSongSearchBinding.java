/*
 * Wraps an inflated diaglog_song_search layout, exposing its LinearLayout root and twenty-seven
 * PageMor children as final fields. Both inflate overloads inflate the layout and pass the
 * resulting view to bind, the single place that looks up every child by id. bind either returns an
 * instance with every field filled or throws, so a caller never receives an object holding a null
 * view. The private constructor only stores what bind has already found, and nothing changes after
 * construction.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

/**
 * Implementing ViewBinding lets generic code reach the layout's root through getRoot without
 * knowing this concrete binding type.
 */
public final class DiaglogSongSearchBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout before storing it here, so the layout's
   * top-level element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageMor searchSongA;

  /**
   * Sits between A and B because the fields follow the alphabetical order of their names. The
   * constructor parameters and the argument list in bind use the same order. Since every one of
   * them is a PageMor, a mismatch would still compile but wire the wrong view to a field.
   */
  @NonNull
  public final PageMor searchSongAll;

  @NonNull
  public final PageMor searchSongB;

  @NonNull
  public final PageMor searchSongC;

  @NonNull
  public final PageMor searchSongD;

  @NonNull
  public final PageMor searchSongE;

  @NonNull
  public final PageMor searchSongF;

  @NonNull
  public final PageMor searchSongG;

  @NonNull
  public final PageMor searchSongH;

  @NonNull
  public final PageMor searchSongI;

  @NonNull
  public final PageMor searchSongJ;

  @NonNull
  public final PageMor searchSongK;

  @NonNull
  public final PageMor searchSongL;

  @NonNull
  public final PageMor searchSongM;

  @NonNull
  public final PageMor searchSongN;

  @NonNull
  public final PageMor searchSongO;

  @NonNull
  public final PageMor searchSongP;

  @NonNull
  public final PageMor searchSongQ;

  @NonNull
  public final PageMor searchSongR;

  @NonNull
  public final PageMor searchSongS;

  @NonNull
  public final PageMor searchSongT;

  @NonNull
  public final PageMor searchSongU;

  @NonNull
  public final PageMor searchSongV;

  @NonNull
  public final PageMor searchSongW;

  @NonNull
  public final PageMor searchSongX;

  @NonNull
  public final PageMor searchSongY;

  @NonNull
  public final PageMor searchSongZ;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just copies each reference into its field.
   */
  private DiaglogSongSearchBinding(@NonNull LinearLayout rootView, @NonNull PageMor searchSongA,
      @NonNull PageMor searchSongAll, @NonNull PageMor searchSongB, @NonNull PageMor searchSongC,
      @NonNull PageMor searchSongD, @NonNull PageMor searchSongE, @NonNull PageMor searchSongF,
      @NonNull PageMor searchSongG, @NonNull PageMor searchSongH, @NonNull PageMor searchSongI,
      @NonNull PageMor searchSongJ, @NonNull PageMor searchSongK, @NonNull PageMor searchSongL,
      @NonNull PageMor searchSongM, @NonNull PageMor searchSongN, @NonNull PageMor searchSongO,
      @NonNull PageMor searchSongP, @NonNull PageMor searchSongQ, @NonNull PageMor searchSongR,
      @NonNull PageMor searchSongS, @NonNull PageMor searchSongT, @NonNull PageMor searchSongU,
      @NonNull PageMor searchSongV, @NonNull PageMor searchSongW, @NonNull PageMor searchSongX,
      @NonNull PageMor searchSongY, @NonNull PageMor searchSongZ) {
    this.rootView = rootView;
    this.searchSongA = searchSongA;
    this.searchSongAll = searchSongAll;
    this.searchSongB = searchSongB;
    this.searchSongC = searchSongC;
    this.searchSongD = searchSongD;
    this.searchSongE = searchSongE;
    this.searchSongF = searchSongF;
    this.searchSongG = searchSongG;
    this.searchSongH = searchSongH;
    this.searchSongI = searchSongI;
    this.searchSongJ = searchSongJ;
    this.searchSongK = searchSongK;
    this.searchSongL = searchSongL;
    this.searchSongM = searchSongM;
    this.searchSongN = searchSongN;
    this.searchSongO = searchSongO;
    this.searchSongP = searchSongP;
    this.searchSongQ = searchSongQ;
    this.searchSongR = searchSongR;
    this.searchSongS = searchSongS;
    this.searchSongT = searchSongT;
    this.searchSongU = searchSongU;
    this.searchSongV = searchSongV;
    this.searchSongW = searchSongW;
    this.searchSongX = searchSongX;
    this.searchSongY = searchSongY;
    this.searchSongZ = searchSongZ;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root is inflated detached and, lacking a parent, gets no layout
   * parameters generated from one.
   */
  @NonNull
  public static DiaglogSongSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because the root is added to it
   * directly below.
   */
  @NonNull
  public static DiaglogSongSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout parameters be built from it. Attach is always false
    // here, so attaching is done explicitly and only once below, and bind receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.diaglog_song_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere from the same layout. It looks up each required child
   * in a fixed order and stops at the first one that is absent.
   */
  @NonNull
  public static DiaglogSongSearchBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed. For the same reason, every lookup assigns it before searching.
    int id;
    // Breaking out of this labeled block is the failure path. The return at its end is the success
    // path, so the statements after the block run only when a child was missing.
    missingId: {
      id = R.id.search_song_a;
      // findChildViewById searches beneath rootView, and its generic result is cast to PageMor on
      // assignment. A view that has this id but a different type throws ClassCastException here
      // instead of producing null.
      PageMor searchSongA = ViewBindings.findChildViewById(rootView, id);
      if (searchSongA == null) {
        break missingId;
      }

      id = R.id.search_song_all;
      PageMor searchSongAll = ViewBindings.findChildViewById(rootView, id);
      if (searchSongAll == null) {
        break missingId;
      }

      id = R.id.search_song_b;
      PageMor searchSongB = ViewBindings.findChildViewById(rootView, id);
      if (searchSongB == null) {
        break missingId;
      }

      id = R.id.search_song_c;
      PageMor searchSongC = ViewBindings.findChildViewById(rootView, id);
      if (searchSongC == null) {
        break missingId;
      }

      id = R.id.search_song_d;
      PageMor searchSongD = ViewBindings.findChildViewById(rootView, id);
      if (searchSongD == null) {
        break missingId;
      }

      id = R.id.search_song_e;
      PageMor searchSongE = ViewBindings.findChildViewById(rootView, id);
      if (searchSongE == null) {
        break missingId;
      }

      id = R.id.search_song_f;
      PageMor searchSongF = ViewBindings.findChildViewById(rootView, id);
      if (searchSongF == null) {
        break missingId;
      }

      id = R.id.search_song_g;
      PageMor searchSongG = ViewBindings.findChildViewById(rootView, id);
      if (searchSongG == null) {
        break missingId;
      }

      id = R.id.search_song_h;
      PageMor searchSongH = ViewBindings.findChildViewById(rootView, id);
      if (searchSongH == null) {
        break missingId;
      }

      id = R.id.search_song_i;
      PageMor searchSongI = ViewBindings.findChildViewById(rootView, id);
      if (searchSongI == null) {
        break missingId;
      }

      id = R.id.search_song_j;
      PageMor searchSongJ = ViewBindings.findChildViewById(rootView, id);
      if (searchSongJ == null) {
        break missingId;
      }

      id = R.id.search_song_k;
      PageMor searchSongK = ViewBindings.findChildViewById(rootView, id);
      if (searchSongK == null) {
        break missingId;
      }

      id = R.id.search_song_l;
      PageMor searchSongL = ViewBindings.findChildViewById(rootView, id);
      if (searchSongL == null) {
        break missingId;
      }

      id = R.id.search_song_m;
      PageMor searchSongM = ViewBindings.findChildViewById(rootView, id);
      if (searchSongM == null) {
        break missingId;
      }

      id = R.id.search_song_n;
      PageMor searchSongN = ViewBindings.findChildViewById(rootView, id);
      if (searchSongN == null) {
        break missingId;
      }

      id = R.id.search_song_o;
      PageMor searchSongO = ViewBindings.findChildViewById(rootView, id);
      if (searchSongO == null) {
        break missingId;
      }

      id = R.id.search_song_p;
      PageMor searchSongP = ViewBindings.findChildViewById(rootView, id);
      if (searchSongP == null) {
        break missingId;
      }

      id = R.id.search_song_q;
      PageMor searchSongQ = ViewBindings.findChildViewById(rootView, id);
      if (searchSongQ == null) {
        break missingId;
      }

      id = R.id.search_song_r;
      PageMor searchSongR = ViewBindings.findChildViewById(rootView, id);
      if (searchSongR == null) {
        break missingId;
      }

      id = R.id.search_song_s;
      PageMor searchSongS = ViewBindings.findChildViewById(rootView, id);
      if (searchSongS == null) {
        break missingId;
      }

      id = R.id.search_song_t;
      PageMor searchSongT = ViewBindings.findChildViewById(rootView, id);
      if (searchSongT == null) {
        break missingId;
      }

      id = R.id.search_song_u;
      PageMor searchSongU = ViewBindings.findChildViewById(rootView, id);
      if (searchSongU == null) {
        break missingId;
      }

      id = R.id.search_song_v;
      PageMor searchSongV = ViewBindings.findChildViewById(rootView, id);
      if (searchSongV == null) {
        break missingId;
      }

      id = R.id.search_song_w;
      PageMor searchSongW = ViewBindings.findChildViewById(rootView, id);
      if (searchSongW == null) {
        break missingId;
      }

      id = R.id.search_song_x;
      PageMor searchSongX = ViewBindings.findChildViewById(rootView, id);
      if (searchSongX == null) {
        break missingId;
      }

      id = R.id.search_song_y;
      PageMor searchSongY = ViewBindings.findChildViewById(rootView, id);
      if (searchSongY == null) {
        break missingId;
      }

      id = R.id.search_song_z;
      PageMor searchSongZ = ViewBindings.findChildViewById(rootView, id);
      if (searchSongZ == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded. The cast throws ClassCastException
      // if bind was handed a root that is not a LinearLayout.
      return new DiaglogSongSearchBinding((LinearLayout) rootView, searchSongA, searchSongAll,
          searchSongB, searchSongC, searchSongD, searchSongE, searchSongF, searchSongG, searchSongH,
          searchSongI, searchSongJ, searchSongK, searchSongL, searchSongM, searchSongN, searchSongO,
          searchSongP, searchSongQ, searchSongR, searchSongS, searchSongT, searchSongU, searchSongV,
          searchSongW, searchSongX, searchSongY, searchSongZ);
    }
    // Because the checks run in a fixed order, the id reported is the first missing one. For
    // example, if search_song_a, search_song_all and search_song_b exist but search_song_c does
    // not, id still equals R.id.search_song_c, and getResourceName gives a name of the form
    // package:id/search_song_c.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required child always ends here rather than returning a partial
    // binding. The label and this local can both be called missingId because Java keeps labels and
    // variables in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
