/*
 * Binding for the long-screenshot preview layout, whose root is a ConstraintLayout. Its views
 * include an app bar, a toolbar with a title text view, three more text views, a linear layout and
 * a SubsamplingScaleImageView. inflate produces the root and bind resolves all eight children by
 * ID in declaration order. Either every field is filled, or a NullPointerException names the first
 * missing resource, so a partly bound object is never returned.
 */
package com.belnofen.click.ido.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityLongScreenshotPreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    /**
     * The SubsamplingScaleImageView comes from a third-party library and is looked up by ID like
     * the platform views.
     */
    @NonNull
    public final SubsamplingScaleImageView subsamplingImageView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleTextView;

    /**
     * The constructor is private, so instances come only from bind, where each argument has
     * already passed its null check.
     */
    private ActivityLongScreenshotPreBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout linearLayout,
            @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
            @NonNull SubsamplingScaleImageView subsamplingImageView, @NonNull Toolbar toolbar,
            @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.linearLayout = linearLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.subsamplingImageView = subsamplingImageView;
        this.toolbar = toolbar;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLongScreenshotPreBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller is responsible for placing
        // getRoot() in the hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLongScreenshotPreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added manually afterwards, so bind always receives
        // the layout's own ConstraintLayout root rather than the parent.
        View root = inflater.inflate(2131427361, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLongScreenshotPreBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before searching, so a break from any step leaves id set to the
        // view that was not found.
        missingId: {
            id = 2131230817;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = 2131231070;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = 2131231072;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = 2131231073;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = 2131231076;
            TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = 2131231077;
            SubsamplingScaleImageView subsamplingImageView = ViewBindings.findChildViewById(rootView, id);
            if (subsamplingImageView == null) {
                break missingId;
            }

            // The toolbar and the title text view are bound as separate fields, so text shown in
            // the bar can be set through titleTextView.
            id = 2131231078;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131231079;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The cast to ConstraintLayout relies on this layout's root type and would throw
            // ClassCastException for any other root.
            return new ActivityLongScreenshotPreBinding((ConstraintLayout) rootView, appBarLayout, linearLayout,
                    firstTextView, secondTextView, thirdTextView, subsamplingImageView, toolbar, titleTextView);
        }
        // getResourceName maps the integer ID back to its declared resource name, so the message
        // shows a readable identifier instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
