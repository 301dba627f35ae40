/*
 * Binds the diaglog_songkey_search layout: a LinearLayout root holding one RelativeLayout and
 * twenty-nine PageMor children, each stored in a final field. The inflate overloads create the
 * view tree and delegate to bind, which resolves every child by id in declaration order. bind then
 * either builds the object through the private constructor or throws, naming the first id it could
 * not find. All state is fixed at construction; the class only hands out references to views owned
 * by the inflated tree.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

/**
 * As a ViewBinding, its root is reachable through getRoot by code that only knows the interface
 * type.
 */
public final class DiaglogSongkeySearchBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout, so the layout's outermost element must be
   * of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child held as a RelativeLayout rather than a PageMor. A view with this id of an
   * incompatible type would fail in bind with ClassCastException.
   */
  @NonNull
  public final RelativeLayout keySearchDeleteBtn;

  @NonNull
  public final PageMor keySearchDeleteTxt;

  @NonNull
  public final PageMor keySearchSongA;

  @NonNull
  public final PageMor keySearchSongB;

  @NonNull
  public final PageMor keySearchSongC;

  @NonNull
  public final PageMor keySearchSongD;

  @NonNull
  public final PageMor keySearchSongE;

  @NonNull
  public final PageMor keySearchSongF;

  @NonNull
  public final PageMor keySearchSongG;

  @NonNull
  public final PageMor keySearchSongH;

  @NonNull
  public final PageMor keySearchSongI;

  @NonNull
  public final PageMor keySearchSongJ;

  @NonNull
  public final PageMor keySearchSongK;

  @NonNull
  public final PageMor keySearchSongL;

  @NonNull
  public final PageMor keySearchSongM;

  @NonNull
  public final PageMor keySearchSongN;

  @NonNull
  public final PageMor keySearchSongO;

  @NonNull
  public final PageMor keySearchSongP;

  @NonNull
  public final PageMor keySearchSongQ;

  @NonNull
  public final PageMor keySearchSongR;

  @NonNull
  public final PageMor keySearchSongS;

  /**
   * Placed between S and T because fields follow the alphabetical order of their names, not the
   * letter sequence. The constructor and the call in bind use the same position, and swapping two
   * PageMor arguments would compile silently while binding the wrong views.
   */
  @NonNull
  public final PageMor keySearchSongSearch;

  @NonNull
  public final PageMor keySearchSongT;

  @NonNull
  public final PageMor keySearchSongU;

  @NonNull
  public final PageMor keySearchSongV;

  @NonNull
  public final PageMor keySearchSongW;

  @NonNull
  public final PageMor keySearchSongX;

  @NonNull
  public final PageMor keySearchSongY;

  @NonNull
  public final PageMor keySearchSongZ;

  /**
   * Last in the ordering, so in bind it is the final lookup and is reported only when every
   * earlier id was found.
   */
  @NonNull
  public final PageMor keySearchTxtInput;

  /**
   * Private, so construction goes through bind, which has verified all thirty children are
   * non-null. The parameters are positional and must match the order of the argument list in bind
   * exactly.
   */
  private DiaglogSongkeySearchBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout keySearchDeleteBtn, @NonNull PageMor keySearchDeleteTxt,
      @NonNull PageMor keySearchSongA, @NonNull PageMor keySearchSongB,
      @NonNull PageMor keySearchSongC, @NonNull PageMor keySearchSongD,
      @NonNull PageMor keySearchSongE, @NonNull PageMor keySearchSongF,
      @NonNull PageMor keySearchSongG, @NonNull PageMor keySearchSongH,
      @NonNull PageMor keySearchSongI, @NonNull PageMor keySearchSongJ,
      @NonNull PageMor keySearchSongK, @NonNull PageMor keySearchSongL,
      @NonNull PageMor keySearchSongM, @NonNull PageMor keySearchSongN,
      @NonNull PageMor keySearchSongO, @NonNull PageMor keySearchSongP,
      @NonNull PageMor keySearchSongQ, @NonNull PageMor keySearchSongR,
      @NonNull PageMor keySearchSongS, @NonNull PageMor keySearchSongSearch,
      @NonNull PageMor keySearchSongT, @NonNull PageMor keySearchSongU,
      @NonNull PageMor keySearchSongV, @NonNull PageMor keySearchSongW,
      @NonNull PageMor keySearchSongX, @NonNull PageMor keySearchSongY,
      @NonNull PageMor keySearchSongZ, @NonNull PageMor keySearchTxtInput) {
    this.rootView = rootView;
    this.keySearchDeleteBtn = keySearchDeleteBtn;
    this.keySearchDeleteTxt = keySearchDeleteTxt;
    this.keySearchSongA = keySearchSongA;
    this.keySearchSongB = keySearchSongB;
    this.keySearchSongC = keySearchSongC;
    this.keySearchSongD = keySearchSongD;
    this.keySearchSongE = keySearchSongE;
    this.keySearchSongF = keySearchSongF;
    this.keySearchSongG = keySearchSongG;
    this.keySearchSongH = keySearchSongH;
    this.keySearchSongI = keySearchSongI;
    this.keySearchSongJ = keySearchSongJ;
    this.keySearchSongK = keySearchSongK;
    this.keySearchSongL = keySearchSongL;
    this.keySearchSongM = keySearchSongM;
    this.keySearchSongN = keySearchSongN;
    this.keySearchSongO = keySearchSongO;
    this.keySearchSongP = keySearchSongP;
    this.keySearchSongQ = keySearchSongQ;
    this.keySearchSongR = keySearchSongR;
    this.keySearchSongS = keySearchSongS;
    this.keySearchSongSearch = keySearchSongSearch;
    this.keySearchSongT = keySearchSongT;
    this.keySearchSongU = keySearchSongU;
    this.keySearchSongV = keySearchSongV;
    this.keySearchSongW = keySearchSongW;
    this.keySearchSongX = keySearchSongX;
    this.keySearchSongY = keySearchSongY;
    this.keySearchSongZ = keySearchSongZ;
    this.keySearchTxtInput = keySearchTxtInput;
  }

  /**
   * Returns the same LinearLayout on every call; the field is final and set once.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: the root is left unattached and receives no layout parameters
   * derived from a parent.
   */
  @NonNull
  public static DiaglogSongkeySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent is needed whenever attachToParent is true, since the root is added to it explicitly.
   */
  @NonNull
  public static DiaglogSongkeySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout parameters. Attach stays false so that
    // inflate returns the layout's own root rather than the parent, which is the view bind must
    // receive.
    View root = inflater.inflate(R.layout.diaglog_songkey_search, parent, false);
    // Attaching here, after inflate, adds the root exactly once and keeps the returned view as the
    // layout root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, whether through the inflate methods here or
   * elsewhere. It checks the thirty children in field order and gives up at the first absent one.
   */
  @NonNull
  public static DiaglogSongkeySearchBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it survives a break; each step assigns it before the
    // lookup, so afterwards it names the child that was not found.
    int id;
    // A break from this block skips the return and falls into the error code below; completing
    // every lookup returns from inside it.
    missingId: {
      id = R.id.key_search_delete_btn;
      // The generic lookup is cast to RelativeLayout on assignment. A null result means no
      // descendant of rootView has this id, and the code breaks immediately without looking up the
      // rest.
      RelativeLayout keySearchDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (keySearchDeleteBtn == null) {
        break missingId;
      }

      id = R.id.key_search_delete_txt;
      PageMor keySearchDeleteTxt = ViewBindings.findChildViewById(rootView, id);
      if (keySearchDeleteTxt == null) {
        break missingId;
      }

      id = R.id.key_search_song_a;
      PageMor keySearchSongA = ViewBindings.findChildViewById(rootView, id);
      if (keySearchSongA == null) {
        break missingId;
      }

      id = R.id.key_search_song_b;
      PageMor keySearchSongB = ViewBindings.findChildViewById(rootView, id);
      if (keySearchSongB == null) {
        break missingId;
      }

      id = R.id.key_search_song_c;
      PageMor keySearchSongC = ViewBindings.findChildViewById(rootView, id);
      if (keySearchSongC == null) {
        break missingId;
      }

      id = R.id.key_search_song_d;
      PageMor keySearchSongD = ViewBindings.findChildViewById(rootView, id);
      if (keySearchSongD == null) {
        break missingId;
      }

      id = R.id.key_search_song_e;
      PageMor keySearchSongE = ViewBindings.findChildViewById(rootView, id);
      if (keySearchSongE == null) {
        break missingId;
      }

      id = R.id.key_search_song_f;
      PageMor keySearchSongF = ViewBindings.findChildViewById(rootView, id);
      if (keySearchSongF == null) {
        break missingId;
      }

      id = R.id.key_search_song_g;
      PageMor keySearchSongG = ViewBindings.findChildViewById(rootView, id);
      if (keySearchSongG == null) {
        break missingId;
      }

      id = R.id.key_search_song_h;
      PageMor keySearchSongH = ViewBindings.findChildViewById(rootView, id);
      if (keySearchSongH == null) {
        break missingId;
      }

      id = R.id.key_search_song_i;
      PageMor keySearchSongI = ViewBindings.findChildViewById(rootView, id);
      if (keySearchSongI == null) {
        break missingId;
      }

      id = R.id.key_search_song_j;
      PageMor keySearchSongJ = ViewBindings.findChildViewById(rootView, id);
      if (keySearchSongJ == null) {
        break missingId;
      }

      id = R.id.key_search_song_k;
      PageMor keySearchSongK = ViewBindings.findChildViewById(rootView, id);
      if (keySearchSongK == null) {
        break missingId;
      }

      id = R.id.key_search_song_l;
      PageMor keySearchSongL = ViewBindings.findChildViewById(rootView, id);
      if (keySearchSongL == null) {
        break missingId;
      }

      id = R.id.key_search_song_m;
      PageMor keySearchSongM = ViewBindings.findChildViewById(rootView, id);
      if (keySearchSongM == null) {
        break missingId;
      }

      id = R.id.key_search_song_n;
      PageMor keySearchSongN = ViewBindings.findChildViewById(rootView, id);
      if (keySearchSongN == null) {
        break missingId;
      }

      id = R.id.key_search_song_o;
      PageMor keySearchSongO = ViewBindings.findChildViewById(rootView, id);
      if (keySearchSongO == null) {
        break missingId;
      }

      id = R.id.key_search_song_p;
      PageMor keySearchSongP = ViewBindings.findChildViewById(rootView, id);
      if (keySearchSongP == null) {
        break missingId;
      }

      id = R.id.key_search_song_q;
      PageMor keySearchSongQ = ViewBindings.findChildViewById(rootView, id);
      if (keySearchSongQ == null) {
        break missingId;
      }

      id = R.id.key_search_song_r;
      PageMor keySearchSongR = ViewBindings.findChildViewById(rootView, id);
      if (keySearchSongR == null) {
        break missingId;
      }

      id = R.id.key_search_song_s;
      PageMor keySearchSongS = ViewBindings.findChildViewById(rootView, id);
      if (keySearchSongS == null) {
        break missingId;
      }

      // A key_search_song_search id sits in the middle of the lookup order, so if it were missing,
      // its name would be reported even when later ids such as key_search_song_t are missing too.
      id = R.id.key_search_song_search;
      PageMor keySearchSongSearch = ViewBindings.findChildViewById(rootView, id);
      if (keySearchSongSearch == null) {
        break missingId;
      }

      id = R.id.key_search_song_t;
      PageMor keySearchSongT = ViewBindings.findChildViewById(rootView, id);
      if (keySearchSongT == null) {
        break missingId;
      }

      id = R.id.key_search_song_u;
      PageMor keySearchSongU = ViewBindings.findChildViewById(rootView, id);
      if (keySearchSongU == null) {
        break missingId;
      }

      id = R.id.key_search_song_v;
      PageMor keySearchSongV = ViewBindings.findChildViewById(rootView, id);
      if (keySearchSongV == null) {
        break missingId;
      }

      id = R.id.key_search_song_w;
      PageMor keySearchSongW = ViewBindings.findChildViewById(rootView, id);
      if (keySearchSongW == null) {
        break missingId;
      }

      id = R.id.key_search_song_x;
      PageMor keySearchSongX = ViewBindings.findChildViewById(rootView, id);
      if (keySearchSongX == null) {
        break missingId;
      }

      id = R.id.key_search_song_y;
      PageMor keySearchSongY = ViewBindings.findChildViewById(rootView, id);
      if (keySearchSongY == null) {
        break missingId;
      }

      id = R.id.key_search_song_z;
      PageMor keySearchSongZ = ViewBindings.findChildViewById(rootView, id);
      if (keySearchSongZ == null) {
        break missingId;
      }

      // If every other id exists but this one does not, id is left at R.id.key_search_txt_input
      // and becomes the name in the exception message.
      id = R.id.key_search_txt_input;
      PageMor keySearchTxtInput = ViewBindings.findChildViewById(rootView, id);
      if (keySearchTxtInput == null) {
        break missingId;
      }

      // Runs only after all thirty lookups have produced views; the cast of rootView throws
      // ClassCastException if the given root is not a LinearLayout.
      return new DiaglogSongkeySearchBinding((LinearLayout) rootView, keySearchDeleteBtn,
          keySearchDeleteTxt, keySearchSongA, keySearchSongB, keySearchSongC, keySearchSongD,
          keySearchSongE, keySearchSongF, keySearchSongG, keySearchSongH, keySearchSongI,
          keySearchSongJ, keySearchSongK, keySearchSongL, keySearchSongM, keySearchSongN,
          keySearchSongO, keySearchSongP, keySearchSongQ, keySearchSongR, keySearchSongS,
          keySearchSongSearch, keySearchSongT, keySearchSongU, keySearchSongV, keySearchSongW,
          keySearchSongX, keySearchSongY, keySearchSongZ, keySearchTxtInput);
    }
    // Turns the failing numeric id into its resource name, so the message identifies the missing
    // child in package:id/entry form instead of as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here prevents any caller from holding a binding with an absent view. The local
    // missingId may share its name with the label because labels and variables occupy separate
    // namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
