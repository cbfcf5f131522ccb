/*
 * Binding for the main screen layout, whose ConstraintLayout root doubles as the contentLayout
 * field. It also exposes two image views, two text views, a CommonTabLayout, two relative layouts
 * and a ViewPager. inflate inflates the layout unattached, optionally adds it to a parent, and
 * calls bind. bind resolves each child by ID and either returns a complete binding or throws a
 * NullPointerException naming the first missing view.
 */
package com.belnofen.click.ido.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * contentLayout refers to the same object as rootView, because bind assigns it from the root
     * rather than from a child lookup.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView firstImageView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final RelativeLayout firstRelativeLayout;

    @NonNull
    public final RelativeLayout secondRelativeLayout;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final ViewPager viewPager;

    /**
     * This is called only from bind, after all lookups have succeeded, so none of these arguments
     * is null.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView firstImageView, @NonNull ImageView secondImageView,
            @NonNull TextView firstTextView, @NonNull CommonTabLayout tabLayout,
            @NonNull RelativeLayout firstRelativeLayout, @NonNull RelativeLayout secondRelativeLayout,
            @NonNull TextView secondTextView, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.firstTextView = firstTextView;
        this.tabLayout = tabLayout;
        this.firstRelativeLayout = firstRelativeLayout;
        this.secondRelativeLayout = secondRelativeLayout;
        this.secondTextView = secondTextView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards keeps root as the
        // layout's own ConstraintLayout, which the casts in bind require.
        View root = inflater.inflate(2131427362, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The content layout is the root itself, obtained by casting, so there is no lookup
            // that could fail. A root that is not a ConstraintLayout throws ClassCastException
            // here, before any ID is checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // From here on, each step stores the ID it is about to look up, so the throw after the
            // block can report which view was absent.
            id = 2131231001;
            ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
            if (firstImageView == null) {
                break missingId;
            }

            id = 2131231002;
            ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
            if (secondImageView == null) {
                break missingId;
            }

            id = 2131231026;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = 2131231287;
            // CommonTabLayout comes from a third-party tab library. Only its ID and type matter
            // for the lookup.
            CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = 2131231335;
            RelativeLayout firstRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstRelativeLayout == null) {
                break missingId;
            }

            id = 2131231375;
            RelativeLayout secondRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondRelativeLayout == null) {
                break missingId;
            }

            id = 2131231377;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = 2131231448;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Both rootView and contentLayout are built from the same cast, so getRoot() and
            // contentLayout return one view.
            return new ActivityMainBinding((ConstraintLayout) rootView, contentLayout, firstImageView, secondImageView,
                    firstTextView, tabLayout, firstRelativeLayout, secondRelativeLayout, secondTextView, viewPager);
        }
        // The failing ID is converted to its resource name so the error message identifies the
        // view that the layout does not contain.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
