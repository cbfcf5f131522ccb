/*
 * Binding for the gallery layout, whose root is a CoordinatorLayout holding four text views, a
 * toolbar, a linear layout and a ViewPagerFixed. inflate inflates the layout without attaching it,
 * adds it to the parent if asked, and passes the root to bind. bind looks up each child by ID in
 * order and stops at the first missing one with a NullPointerException that names its resource.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.click.ido.screenshot.view.ViewPagerFixed;

public final class ActivityGalleryBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final TextView fourthTextView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ViewPagerFixed viewPagerFixed;

    /**
     * The constructor is reachable only through bind, which passes it views it has already checked
     * for null.
     */
    private ActivityGalleryBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView firstTextView,
            @NonNull TextView secondTextView, @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
            @NonNull Toolbar toolbar, @NonNull LinearLayout linearLayout,
            @NonNull ViewPagerFixed viewPagerFixed) {
        this.rootView = rootView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.toolbar = toolbar;
        this.linearLayout = linearLayout;
        this.viewPagerFixed = viewPagerFixed;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is never passed to inflate itself. This keeps the returned View as the
        // layout root, which bind needs for its CoordinatorLayout cast.
        View root = inflater.inflate(2131427358, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGalleryBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return and leads to the exception below. id keeps
        // the value of the lookup that failed.
        missingId: {
            id = 2131230975;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = 2131230976;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = 2131230978;
            TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = 2131230979;
            TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
            if (fourthTextView == null) {
                break missingId;
            }

            id = 2131230980;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131231294;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // ViewPagerFixed is an app view class. The lookup only needs its ID to resolve to a
            // view of that type in this layout.
            id = 2131231441;
            ViewPagerFixed viewPagerFixed = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerFixed == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so bind must be given the root of this
            // layout and not a child or a wrapper.
            return new ActivityGalleryBinding((CoordinatorLayout) rootView, firstTextView, secondTextView, thirdTextView,
                    fourthTextView, toolbar, linearLayout, viewPagerFixed);
        }
        // The numeric ID is converted to its resource name so the error message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
