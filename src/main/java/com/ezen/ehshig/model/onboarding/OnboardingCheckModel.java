/*
 * Carries the onboarding check result: need_onboarding, which is false when absent, and the cards
 * list, whose getter can return null.
 */
package com.ezen.ehshig.model.onboarding;

import com.ezen.base.model.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OnboardingCheckModel extends BaseModel {

    @SerializedName("need_onboarding")
    private boolean needOnboarding;

    @SerializedName("cards")
    private List<OnboardingCard> cards;

    public boolean isNeedOnboarding() {
        return needOnboarding;
    }

    public List<OnboardingCard> getCards() {
        return cards;
    }
}
