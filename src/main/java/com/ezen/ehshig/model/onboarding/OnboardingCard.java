/*
 * Describes one onboarding card read from the JSON keys card_id, label, latin and img_url. It has
 * no setters, and its string getters turn a missing value into an empty string.
 */
package com.ezen.ehshig.model.onboarding;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OnboardingCard implements Serializable {

    @SerializedName("card_id")
    private String cardId;

    @SerializedName("label")
    private String label;

    @SerializedName("latin")
    private boolean latin;

    @SerializedName("img_url")
    private String imgUrl;

    public String getCardId() {
        return cardId == null ? "" : cardId;
    }

    public String getLabel() {
        return label == null ? "" : label;
    }

    public boolean isLatin() {
        return latin;
    }

    public String getImgUrl() {
        return imgUrl == null ? "" : imgUrl;
    }

    /**
     * True only for a non-Latin card when isMongol is true: latin=false with isMongol=true gives
     * true, while latin=true gives false whatever isMongol is.
     */
    public boolean isVerticalMongol(boolean isMongol) {
        return !isLatin() && isMongol;
    }
}
