/*
 * Binds a LinearLayout root to three LinearLayouts and two ImageViews inside it. Only bind is
 * offered, so the caller supplies a view tree that is already inflated. bind finds each child by
 * id in this order: first layout, first image, second layout, second image, third layout. It
 * throws at the first one that is absent. Fields are final and set once by the private
 * constructor, which bind calls only when all five lookups succeed.
 */
package com.belnofen.click.ido.screenshot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MosaicItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout thirdLayout;

  private MosaicItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstLayout,
      @NonNull ImageView firstImage, @NonNull LinearLayout secondLayout,
      @NonNull ImageView secondImage, @NonNull LinearLayout thirdLayout) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.firstImage = firstImage;
    this.secondLayout = secondLayout;
    this.secondImage = secondImage;
    this.thirdLayout = thirdLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MosaicItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131230790;
      // findChildViewById is generic, so the result is cast to LinearLayout here; a view with this
      // id but another class throws ClassCastException.
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131230791;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131230795;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131230796;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131231123;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new MosaicItemLayoutBinding((LinearLayout) rootView, firstLayout, firstImage,
          secondLayout, secondImage, thirdLayout);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource, and that
    // replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
