/*
 * Binds one stitch list row. inflate turns item_stitch into a view tree, and bind finds the image
 * and its three buttons by id below the root, returning a binding only when every one is there.
 * The root must be a FrameLayout. A missing view throws NullPointerException with the id's
 * resource name, so a layout that lacks one fails at its first bind.
 */
package com.belnofen.click.ido.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.click.ido.screenshot.R;

/**
 * View binding for one piece of the stitch editor's list and its delete and seam buttons.
 */
public final class ItemStitchBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView deleteButton;

    @NonNull
    public final TextView previousButton;

    @NonNull
    public final TextView nextButton;

    private ItemStitchBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView, @NonNull TextView deleteButton, @NonNull TextView previousButton, @NonNull TextView nextButton) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.deleteButton = deleteButton;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStitchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row gets no layout params from a list. The
        // three-argument form, given the list as parent, supplies those params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true adds the row to parent here and so needs a non-null parent.
        View root = inflater.inflate(R.layout.item_stitch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStitchBinding bind(@NonNull View rootView) {
        // The first view that is missing ends the block and its id is reported.
        int id;
        // The order is image, delete, previous, next. id is set before each lookup, so a break
        // leaves it naming the first view not found.
        missingId: {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.delete_button;
            TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.previous_button;
            TextView previousButton = ViewBindings.findChildViewById(rootView, id);
            if (previousButton == null) {
                break missingId;
            }

            id = R.id.next_button;
            TextView nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            // Casting the root to FrameLayout throws ClassCastException if the layout's root is
            // another type.
            return new ItemStitchBinding((FrameLayout) rootView, imageView, deleteButton, previousButton, nextButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
