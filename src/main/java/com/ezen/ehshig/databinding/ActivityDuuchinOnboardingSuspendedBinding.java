/*
 * Wraps the suspended-onboarding screen, whose root must be a LinearLayout, and holds typed
 * references to its back-to-login button and its support-email text. Both inflate overloads read
 * R.layout.activity_duuchin_onboarding_suspended and pass the root to bind. bind finds the two
 * children once, so later code reads the public fields instead of searching the view tree again.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityDuuchinOnboardingSuspendedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button backLoginBtn;

    @NonNull
    public final TextView supportEmail;

    private ActivityDuuchinOnboardingSuspendedBinding(@NonNull LinearLayout rootView,
            @NonNull Button backLoginBtn, @NonNull TextView supportEmail) {
        this.rootView = rootView;
        this.backLoginBtn = backLoginBtn;
        this.supportEmail = supportEmail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDuuchinOnboardingSuspendedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDuuchinOnboardingSuspendedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, even when a parent is given, so the parent only
        // supplies layout parameters. Attaching by hand below means bind gets the inflated root
        // rather than the parent, which is what inflate returns when it attaches. A null parent
        // with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_duuchin_onboarding_suspended, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDuuchinOnboardingSuspendedBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the absent view.
        // With both children present, the return inside the block means the throw below is never
        // reached.
        missingId: {
            id = R.id.back_login_btn;
            Button backLoginBtn = ViewBindings.findChildViewById(rootView, id);
            if (backLoginBtn == null) {
                break missingId;
            }

            id = R.id.support_email;
            TextView supportEmail = ViewBindings.findChildViewById(rootView, id);
            if (supportEmail == null) {
                break missingId;
            }

            return new ActivityDuuchinOnboardingSuspendedBinding((LinearLayout) rootView, backLoginBtn,
                    supportEmail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
