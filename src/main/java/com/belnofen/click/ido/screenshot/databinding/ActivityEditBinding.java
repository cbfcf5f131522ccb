/*
 * Holds typed references to the views of the edit-screen layout, whose root is a
 * CoordinatorLayout. The inflate overloads inflate that layout and hand its root to bind. bind
 * looks up every required child by ID in a fixed order, and wraps the three included sub-layouts
 * in their own binding classes. It either returns a complete binding or throws a
 * NullPointerException naming the first ID it could not find, so callers never see a partly filled
 * instance.
 */
package com.belnofen.click.ido.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.belnofen.click.ido.screenshot.view.crop.CropImageView;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import com.belnofen.click.ido.screenshot.view.mosaic.MosaicView;
import com.belnofen.click.ido.screenshot.view.paint.PaintView;

public final class ActivityEditBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final BottomNavigationView bottomNavigationView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageViewTouch imageViewTouch;

    /**
     * This is a nested binding for an included layout. Its views are reached through this object,
     * not directly from this class.
     */
    @NonNull
    public final MosaicItemLayoutBinding mosaicItemLayout;

    @NonNull
    public final MosaicView mosaicView;

    @NonNull
    public final PaintItemLayoutBinding paintItemLayout;

    @NonNull
    public final PaintView paintView;

    @NonNull
    public final RotateItemLayoutBinding rotateItemLayout;

    /**
     * The constructor is private and only bind calls it, after every lookup has succeeded, so each
     * public field is non-null once an instance exists.
     */
    private ActivityEditBinding(@NonNull CoordinatorLayout rootView, @NonNull CropImageView cropImageView,
            @NonNull BottomNavigationView bottomNavigationView, @NonNull TextView firstTextView,
            @NonNull TextView secondTextView, @NonNull Toolbar toolbar, @NonNull FrameLayout frameLayout,
            @NonNull ImageViewTouch imageViewTouch, @NonNull MosaicItemLayoutBinding mosaicItemLayout,
            @NonNull MosaicView mosaicView, @NonNull PaintItemLayoutBinding paintItemLayout,
            @NonNull PaintView paintView, @NonNull RotateItemLayoutBinding rotateItemLayout) {
        this.rootView = rootView;
        this.cropImageView = cropImageView;
        this.bottomNavigationView = bottomNavigationView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.toolbar = toolbar;
        this.frameLayout = frameLayout;
        this.imageViewTouch = imageViewTouch;
        this.mosaicItemLayout = mosaicItemLayout;
        this.mosaicView = mosaicView;
        this.paintItemLayout = paintItemLayout;
        this.paintView = paintView;
        this.rotateItemLayout = rotateItemLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the caller must add getRoot() to a view hierarchy, for
        // example with setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated with attachToParent false and then added by hand.
        // Inflating with attach set to true would return the parent instead of the layout root,
        // and the CoordinatorLayout cast in bind would then fail.
        View root = inflater.inflate(2131427357, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up, so after any break it still names the
        // view that was missing.
        int id;
        // Each failed lookup leaves this labeled block early and falls through to the throw below.
        // Only when every lookup succeeds does the method return from inside the block.
        missingId: {
            id = 2131230880;
            CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
            if (cropImageView == null) {
                break missingId;
            }

            id = 2131230936;
            BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView == null) {
                break missingId;
            }

            id = 2131230938;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = 2131230939;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = 2131230940;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131230972;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = 2131231033;
            ImageViewTouch imageViewTouch = ViewBindings.findChildViewById(rootView, id);
            if (imageViewTouch == null) {
                break missingId;
            }

            id = 2131231121;
            // An included layout is fetched as a plain View and handed to its own binding's bind.
            // That binding checks its own children and can throw its own missing-view error.
            View mosaicItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (mosaicItemLayout == null) {
                break missingId;
            }
            MosaicItemLayoutBinding binding_mosaicItemLayout = MosaicItemLayoutBinding.bind(mosaicItemLayout);

            id = 2131231122;
            MosaicView mosaicView = ViewBindings.findChildViewById(rootView, id);
            if (mosaicView == null) {
                break missingId;
            }

            id = 2131231185;
            View paintItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (paintItemLayout == null) {
                break missingId;
            }
            PaintItemLayoutBinding binding_paintItemLayout = PaintItemLayoutBinding.bind(paintItemLayout);

            id = 2131231186;
            PaintView paintView = ViewBindings.findChildViewById(rootView, id);
            if (paintView == null) {
                break missingId;
            }

            id = 2131231246;
            View rotateItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (rotateItemLayout == null) {
                break missingId;
            }
            RotateItemLayoutBinding binding_rotateItemLayout = RotateItemLayoutBinding.bind(rotateItemLayout);

            // The cast assumes the inflated root is a CoordinatorLayout. A layout with a different
            // root type would throw ClassCastException here instead of the missing-view error.
            return new ActivityEditBinding((CoordinatorLayout) rootView, cropImageView, bottomNavigationView,
                    firstTextView, secondTextView, toolbar, frameLayout, imageViewTouch, binding_mosaicItemLayout, mosaicView,
                    binding_paintItemLayout, paintView, binding_rotateItemLayout);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        // For example, if the toolbar lookup returns null, id is still 2131230940 and that
        // resource's name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
