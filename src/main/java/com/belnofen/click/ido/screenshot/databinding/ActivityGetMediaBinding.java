/*
 * Binding for a layout that has only a RelativeLayout root and no child references. inflate passes
 * the root to bind, and bind does nothing beyond checking it for null and casting it to
 * RelativeLayout.
 */
package com.belnofen.click.ido.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityGetMediaBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ActivityGetMediaBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGetMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGetMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131427359, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGetMediaBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, this explicit null check is the only way bind reports bad
        // input, and it uses the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type would throw ClassCastException here.
        return new ActivityGetMediaBinding((RelativeLayout) rootView);
    }
}
