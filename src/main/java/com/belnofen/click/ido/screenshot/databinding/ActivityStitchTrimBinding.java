/*
 * Binds the seam screen layout. inflate inflates activity_stitch_trim and hands its root to bind,
 * which finds six views by id in a fixed order and returns a binding only when all of them exist.
 * The two trim views are declared as TrimTopView and TrimBottomView, so a view of another class
 * under those ids fails its assignment with ClassCastException. The root must be a LinearLayout.
 * Any missing view ends bind with a NullPointerException naming that id.
 */
package com.belnofen.click.ido.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.click.ido.screenshot.R;
import com.belnofen.click.ido.screenshot.stitch.TrimBottomView;
import com.belnofen.click.ido.screenshot.stitch.TrimTopView;

/**
 * View binding for the seam screen: the two pieces around the seam and their drag hints.
 */
public final class ActivityStitchTrimBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TrimTopView topTrimView;

    @NonNull
    public final TrimBottomView bottomTrimView;

    @NonNull
    public final ImageView adjustmentTopImg;

    @NonNull
    public final ImageView adjustmentBottomImg;

    private ActivityStitchTrimBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView confirmButton, @NonNull TrimTopView topTrimView, @NonNull TrimBottomView bottomTrimView, @NonNull ImageView adjustmentTopImg, @NonNull ImageView adjustmentBottomImg) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.confirmButton = confirmButton;
        this.topTrimView = topTrimView;
        this.bottomTrimView = bottomTrimView;
        this.adjustmentTopImg = adjustmentTopImg;
        this.adjustmentBottomImg = adjustmentBottomImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStitchTrimBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach, so the root keeps default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStitchTrimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent's layout params.
        // attachToParent then adds it, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_stitch_trim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStitchTrimBinding bind(@NonNull View rootView) {
        // The first view that is missing ends the block and its id is reported.
        int id;
        // Checks run toolbar, confirm button, top trim, bottom trim, top hint, bottom hint. id
        // always holds the id being looked for, so after a break it names the first missing view.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.top_trim_view;
            // The result is assigned as TrimTopView, so a different view class under this id
            // throws ClassCastException before the null check is reached.
            TrimTopView topTrimView = ViewBindings.findChildViewById(rootView, id);
            if (topTrimView == null) {
                break missingId;
            }

            id = R.id.bottom_trim_view;
            TrimBottomView bottomTrimView = ViewBindings.findChildViewById(rootView, id);
            if (bottomTrimView == null) {
                break missingId;
            }

            id = R.id.adjustment_top_img;
            ImageView adjustmentTopImg = ViewBindings.findChildViewById(rootView, id);
            if (adjustmentTopImg == null) {
                break missingId;
            }

            id = R.id.adjustment_bottom_img;
            ImageView adjustmentBottomImg = ViewBindings.findChildViewById(rootView, id);
            if (adjustmentBottomImg == null) {
                break missingId;
            }

            // With all six found, the root is cast to LinearLayout, which throws if the layout's
            // root is another type.
            return new ActivityStitchTrimBinding((LinearLayout) rootView, toolbar, confirmButton, topTrimView, bottomTrimView, adjustmentTopImg, adjustmentBottomImg);
        }
        // The name is in package:type/entry form, e.g. ending in id/adjustment_bottom_img when
        // only the bottom hint is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
