/*
 * Binds the activity_faq_detail layout: four TextViews for a question and an answer, each in two
 * variants, a back image and a Button, under a LinearLayoutCompat root. inflate produces the root
 * and passes it to bind, which checks the six children in a fixed order. bind returns a binding
 * only if all six are found and otherwise throws a NullPointerException naming the first missing
 * id. Callers then use the public fields and getRoot.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

/**
 * Holds final references to the root and six children; once built, a binding is not rebound to
 * another view tree.
 */
public final class ActivityFaqDetailBinding implements ViewBinding {
    /**
     * Root of the layout, exposed through getRoot.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView faqAnswer;

    @NonNull
    public final TextView faqAnswerMn;

    @NonNull
    public final TextView faqQuestion;

    @NonNull
    public final TextView faqQuestionMn;

    @NonNull
    public final ImageView titleBack;

    @NonNull
    public final Button unsolvedBtn;

    /**
     * Private, so a binding can only be obtained through bind or inflate, both of which go through
     * the null checks.
     */
    private ActivityFaqDetailBinding(@NonNull LinearLayoutCompat rootView,
                                     @NonNull TextView faqAnswer,
                                     @NonNull TextView faqAnswerMn,
                                     @NonNull TextView faqQuestion,
                                     @NonNull TextView faqQuestionMn,
                                     @NonNull ImageView titleBack,
                                     @NonNull Button unsolvedBtn) {
        this.rootView = rootView;
        this.faqAnswer = faqAnswer;
        this.faqAnswerMn = faqAnswerMn;
        this.faqQuestion = faqQuestion;
        this.faqQuestionMn = faqQuestionMn;
        this.titleBack = titleBack;
        this.unsolvedBtn = unsolvedBtn;
    }

    /**
     * Returns the LinearLayoutCompat root that bind cast and stored.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and attachToParent false; the caller is responsible for placing
     * getRoot() in a hierarchy.
     */
    @NonNull
    public static ActivityFaqDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaqDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The inflater gets false so that inflation never attaches; the optional attach below is
        // done by hand.
        View root = inflater.inflate(R.layout.activity_faq_detail, parent, false);
        // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById searches rootView's children, so the root passed here must be the layout's
     * root, not a child of it.
     */
    @NonNull
    public static ActivityFaqDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check breaks out of this labeled block to the shared throw, with id holding
        // the missing view's id.
        missingId:
        {
            // Order matters only for reporting: faq_answer is checked first, so it is named if
            // several views are missing.
            id = R.id.faq_answer;
            TextView faqAnswer = ViewBindings.findChildViewById(rootView, id);
            if (faqAnswer == null) {
                break missingId;
            }

            id = R.id.faq_answer_mn;
            TextView faqAnswerMn = ViewBindings.findChildViewById(rootView, id);
            if (faqAnswerMn == null) {
                break missingId;
            }

            id = R.id.faq_question;
            TextView faqQuestion = ViewBindings.findChildViewById(rootView, id);
            if (faqQuestion == null) {
                break missingId;
            }

            id = R.id.faq_question_mn;
            TextView faqQuestionMn = ViewBindings.findChildViewById(rootView, id);
            if (faqQuestionMn == null) {
                break missingId;
            }

            id = R.id.title_back;
            ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
            if (titleBack == null) {
                break missingId;
            }

            id = R.id.unsolved_btn;
            Button unsolvedBtn = ViewBindings.findChildViewById(rootView, id);
            if (unsolvedBtn == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; a root that is not a LinearLayoutCompat
            // throws ClassCastException.
            return new ActivityFaqDetailBinding((LinearLayoutCompat) rootView, faqAnswer, faqAnswerMn,
                    faqQuestion, faqQuestionMn, titleBack, unsolvedBtn);
        }
        // Uses the resource name of the failing id, for example ending in id/unsolved_btn, to
        // build the message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
