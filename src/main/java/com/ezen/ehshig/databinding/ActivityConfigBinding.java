/*
 * Exposes the activity_config layout as typed, non-null view fields: RelativeLayout containers,
 * PageMor views, and an ImageView and TextView under the title IDs. Callers inflate through either
 * inflate overload or pass an existing tree to bind. bind resolves all 28 child IDs in
 * alphabetical ID order and constructs the holder only when every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first missing ID. Nothing is stored beyond the view
 * references, so one holder belongs to the one tree it was bound to.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class ActivityConfigBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the ConstraintLayout roots of the collection holders, because
   * bind casts the passed view to LinearLayout; pass any other root class and bind throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout configAboutUs;

  @NonNull
  public final RelativeLayout configAccount;

  @NonNull
  public final RelativeLayout configClearCache;

  /**
   * PageMor is a project view class. bind assigns the lookup result straight to this type, so a
   * view of another class under config_clear_cache_size fails with ClassCastException rather than
   * the missing-view error.
   */
  @NonNull
  public final PageMor configClearCacheSize;

  @NonNull
  public final PageMor configDownloadKbps;

  /**
   * Looked up separately from configDownloadKbps under its own ID, so the layout must declare
   * both; the same holds for the listing pair below.
   */
  @NonNull
  public final RelativeLayout configDownloadKbpsBtn;

  @NonNull
  public final RelativeLayout configFont;

  @NonNull
  public final RelativeLayout configLanguage;

  @NonNull
  public final PageMor configListingKbps;

  @NonNull
  public final RelativeLayout configListingKbpsBtn;

  @NonNull
  public final RelativeLayout configLoginOut;

  @NonNull
  public final PageMor configLoginOutText;

  @NonNull
  public final RelativeLayout configOpinion;

  @NonNull
  public final RelativeLayout configPersonalInfo;

  @NonNull
  public final RelativeLayout configPersonalizedRecommend;

  @NonNull
  public final PageMor configPersonalizedRecommendTitle;

  @NonNull
  public final RelativeLayout configPrivacy;

  @NonNull
  public final RelativeLayout configPublishSinger;

  @NonNull
  public final RelativeLayout configRecommend;

  @NonNull
  public final PageMor configRecommendTitle;

  @NonNull
  public final RelativeLayout configTeenager;

  @NonNull
  public final PageMor configTeenagerMode;

  @NonNull
  public final RelativeLayout configThirdPartyInfo;

  @NonNull
  public final RelativeLayout configUpdate;

  @NonNull
  public final PageMor configUpdateVersion;

  @NonNull
  public final RelativeLayout privacyContact;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  /**
   * Private; only bind calls it. Arguments are positional and many share the type RelativeLayout
   * or PageMor. If the parameter order changes, swapped same-typed views still compile but land in
   * the wrong fields, so keep it matched to the call at the end of bind.
   */
  private ActivityConfigBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout configAboutUs, @NonNull RelativeLayout configAccount,
      @NonNull RelativeLayout configClearCache, @NonNull PageMor configClearCacheSize,
      @NonNull PageMor configDownloadKbps, @NonNull RelativeLayout configDownloadKbpsBtn,
      @NonNull RelativeLayout configFont, @NonNull RelativeLayout configLanguage,
      @NonNull PageMor configListingKbps, @NonNull RelativeLayout configListingKbpsBtn,
      @NonNull RelativeLayout configLoginOut, @NonNull PageMor configLoginOutText,
      @NonNull RelativeLayout configOpinion, @NonNull RelativeLayout configPersonalInfo,
      @NonNull RelativeLayout configPersonalizedRecommend,
      @NonNull PageMor configPersonalizedRecommendTitle, @NonNull RelativeLayout configPrivacy,
      @NonNull RelativeLayout configPublishSinger, @NonNull RelativeLayout configRecommend,
      @NonNull PageMor configRecommendTitle, @NonNull RelativeLayout configTeenager,
      @NonNull PageMor configTeenagerMode, @NonNull RelativeLayout configThirdPartyInfo,
      @NonNull RelativeLayout configUpdate, @NonNull PageMor configUpdateVersion,
      @NonNull RelativeLayout privacyContact, @NonNull ImageView titleBack,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.configAboutUs = configAboutUs;
    this.configAccount = configAccount;
    this.configClearCache = configClearCache;
    this.configClearCacheSize = configClearCacheSize;
    this.configDownloadKbps = configDownloadKbps;
    this.configDownloadKbpsBtn = configDownloadKbpsBtn;
    this.configFont = configFont;
    this.configLanguage = configLanguage;
    this.configListingKbps = configListingKbps;
    this.configListingKbpsBtn = configListingKbpsBtn;
    this.configLoginOut = configLoginOut;
    this.configLoginOutText = configLoginOutText;
    this.configOpinion = configOpinion;
    this.configPersonalInfo = configPersonalInfo;
    this.configPersonalizedRecommend = configPersonalizedRecommend;
    this.configPersonalizedRecommendTitle = configPersonalizedRecommendTitle;
    this.configPrivacy = configPrivacy;
    this.configPublishSinger = configPublishSinger;
    this.configRecommend = configRecommend;
    this.configRecommendTitle = configRecommendTitle;
    this.configTeenager = configTeenager;
    this.configTeenagerMode = configTeenagerMode;
    this.configThirdPartyInfo = configThirdPartyInfo;
    this.configUpdate = configUpdate;
    this.configUpdateVersion = configUpdateVersion;
    this.privacyContact = privacyContact;
    this.titleBack = titleBack;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so layout attributes on the root are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies LayoutParams, and attaching
    // happens in the next step, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is applied to the inflated root, so both inflate paths and direct bind calls share one
    // validation.
    return bind(root);
  }

  @NonNull
  public static ActivityConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any of the 28 checks jump straight to the error path with id still
    // set to the ID that was not found. Only when every check passes does control reach the return
    // inside the block.
    missingId: {
      id = R.id.config_about_us;
      // findChildViewById searches the views beneath rootView; the result's type is taken from the
      // variable, so no explicit cast is written.
      RelativeLayout configAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (configAboutUs == null) {
        break missingId;
      }

      id = R.id.config_account;
      RelativeLayout configAccount = ViewBindings.findChildViewById(rootView, id);
      if (configAccount == null) {
        break missingId;
      }

      id = R.id.config_clear_cache;
      RelativeLayout configClearCache = ViewBindings.findChildViewById(rootView, id);
      if (configClearCache == null) {
        break missingId;
      }

      id = R.id.config_clear_cache_size;
      PageMor configClearCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (configClearCacheSize == null) {
        break missingId;
      }

      id = R.id.config_download_kbps;
      PageMor configDownloadKbps = ViewBindings.findChildViewById(rootView, id);
      if (configDownloadKbps == null) {
        break missingId;
      }

      id = R.id.config_download_kbps_btn;
      RelativeLayout configDownloadKbpsBtn = ViewBindings.findChildViewById(rootView, id);
      if (configDownloadKbpsBtn == null) {
        break missingId;
      }

      id = R.id.config_font;
      RelativeLayout configFont = ViewBindings.findChildViewById(rootView, id);
      if (configFont == null) {
        break missingId;
      }

      id = R.id.config_language;
      RelativeLayout configLanguage = ViewBindings.findChildViewById(rootView, id);
      if (configLanguage == null) {
        break missingId;
      }

      id = R.id.config_listing_kbps;
      PageMor configListingKbps = ViewBindings.findChildViewById(rootView, id);
      if (configListingKbps == null) {
        break missingId;
      }

      id = R.id.config_listing_kbps_btn;
      RelativeLayout configListingKbpsBtn = ViewBindings.findChildViewById(rootView, id);
      if (configListingKbpsBtn == null) {
        break missingId;
      }

      id = R.id.config_login_out;
      RelativeLayout configLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (configLoginOut == null) {
        break missingId;
      }

      id = R.id.config_login_out_text;
      PageMor configLoginOutText = ViewBindings.findChildViewById(rootView, id);
      if (configLoginOutText == null) {
        break missingId;
      }

      id = R.id.config_opinion;
      RelativeLayout configOpinion = ViewBindings.findChildViewById(rootView, id);
      if (configOpinion == null) {
        break missingId;
      }

      id = R.id.config_personal_info;
      RelativeLayout configPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (configPersonalInfo == null) {
        break missingId;
      }

      // Lookups follow alphabetical ID order, so config_personalized_recommend is checked before
      // config_personalized_recommend_title. A layout missing several views reports only the first
      // of them in this order.
      id = R.id.config_personalized_recommend;
      RelativeLayout configPersonalizedRecommend = ViewBindings.findChildViewById(rootView, id);
      if (configPersonalizedRecommend == null) {
        break missingId;
      }

      id = R.id.config_personalized_recommend_title;
      PageMor configPersonalizedRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (configPersonalizedRecommendTitle == null) {
        break missingId;
      }

      id = R.id.config_privacy;
      RelativeLayout configPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (configPrivacy == null) {
        break missingId;
      }

      id = R.id.config_publish_singer;
      RelativeLayout configPublishSinger = ViewBindings.findChildViewById(rootView, id);
      if (configPublishSinger == null) {
        break missingId;
      }

      id = R.id.config_recommend;
      RelativeLayout configRecommend = ViewBindings.findChildViewById(rootView, id);
      if (configRecommend == null) {
        break missingId;
      }

      id = R.id.config_recommend_title;
      PageMor configRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (configRecommendTitle == null) {
        break missingId;
      }

      id = R.id.config_teenager;
      RelativeLayout configTeenager = ViewBindings.findChildViewById(rootView, id);
      if (configTeenager == null) {
        break missingId;
      }

      id = R.id.config_teenager_mode;
      PageMor configTeenagerMode = ViewBindings.findChildViewById(rootView, id);
      if (configTeenagerMode == null) {
        break missingId;
      }

      id = R.id.config_third_party_info;
      RelativeLayout configThirdPartyInfo = ViewBindings.findChildViewById(rootView, id);
      if (configThirdPartyInfo == null) {
        break missingId;
      }

      id = R.id.config_update;
      RelativeLayout configUpdate = ViewBindings.findChildViewById(rootView, id);
      if (configUpdate == null) {
        break missingId;
      }

      id = R.id.config_update_version;
      PageMor configUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (configUpdateVersion == null) {
        break missingId;
      }

      // privacy_contact has no config_ prefix but is still required; that order places its check
      // after every config_ ID.
      id = R.id.privacy_contact;
      RelativeLayout privacyContact = ViewBindings.findChildViewById(rootView, id);
      if (privacyContact == null) {
        break missingId;
      }

      // title_back and title_name are the same IDs ActivityCollectionBinding looks up, which works
      // because each search is limited to this rootView.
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

      // Casts rootView to LinearLayout only now, after all children were found, so a missing child
      // is reported before a wrong root type is.
      return new ActivityConfigBinding((LinearLayout) rootView, configAboutUs, configAccount,
          configClearCache, configClearCacheSize, configDownloadKbps, configDownloadKbpsBtn,
          configFont, configLanguage, configListingKbps, configListingKbpsBtn, configLoginOut,
          configLoginOutText, configOpinion, configPersonalInfo, configPersonalizedRecommend,
          configPersonalizedRecommendTitle, configPrivacy, configPublishSinger, configRecommend,
          configRecommendTitle, configTeenager, configTeenagerMode, configThirdPartyInfo,
          configUpdate, configUpdateVersion, privacyContact, titleBack, titleName);
    }
    // Example: if config_update_version alone is absent, the first 24 checks pass and id is
    // R.id.config_update_version when the break happens. This line turns it into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches the caller of bind or inflate with no holder created, so no partially
    // filled instance can exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
