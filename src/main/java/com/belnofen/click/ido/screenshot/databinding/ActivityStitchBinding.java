/*
 * Ties the stitch editor layout to typed fields. Both inflate overloads end in bind, which looks
 * up the toolbar, save button and list by id below the root and builds the binding only when all
 * three are found. The root must be a LinearLayout, and a missing view throws NullPointerException
 * naming its resource id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.click.ido.screenshot.R;

/**
 * View binding for the stitch editor: the toolbar with its save button over the list of pieces.
 */
public final class ActivityStitchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView saveButton;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityStitchBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView saveButton, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.saveButton = saveButton;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStitchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach false lets parent's layout params apply to the root, while
        // the adding stays under attachToParent's control. Attaching therefore needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_stitch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStitchBinding bind(@NonNull View rootView) {
        // The first view that is missing ends the block and its id is reported.
        int id;
        // Lookups run in the order toolbar, save button, list, so when several views are missing
        // the earliest one is reported.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.save_button;
            TextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityStitchBinding((LinearLayout) rootView, toolbar, saveButton, recyclerView);
        }
        // getResourceName gives the full name in package:type/entry form, e.g. ending in
        // id/save_button, so the message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
