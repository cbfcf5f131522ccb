/*
 * Binds a LinearLayout root to four pairs, each made of an ImageView and a LinearLayout. bind
 * looks up the views by id, each image just before its layout. It breaks out at the first lookup
 * that returns null and throws NullPointerException with that view's resource name. Only when all
 * eight are found does it call the private constructor. Each returned binding therefore carries
 * eight non-null, final view fields alongside the root, which getRoot returns.
 */
package com.belnofen.click.ido.screenshot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RotateItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final LinearLayout fourthLayout;

  private RotateItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView firstImage,
      @NonNull LinearLayout firstLayout, @NonNull ImageView secondImage,
      @NonNull LinearLayout secondLayout, @NonNull ImageView thirdImage,
      @NonNull LinearLayout thirdLayout, @NonNull ImageView fourthImage,
      @NonNull LinearLayout fourthLayout) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.firstLayout = firstLayout;
    this.secondImage = secondImage;
    this.secondLayout = secondLayout;
    this.thirdImage = thirdImage;
    this.thirdLayout = thirdLayout;
    this.fourthImage = fourthImage;
    this.fourthLayout = fourthLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RotateItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131231051;
      // The lookup's generic result is cast to ImageView here; a view found under this id but of
      // another class throws ClassCastException instead of breaking out.
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131231052;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      // Each pair is checked in full before the next, so a missing second image is reported even
      // if the third layout is also missing.
      id = 2131231381;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131231382;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131231413;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131231414;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131231415;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131231416;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException after all
      // eight lookups have passed.
      return new RotateItemLayoutBinding((LinearLayout) rootView, firstImage, firstLayout,
          secondImage, secondLayout, thirdImage, thirdLayout, fourthImage, fourthLayout);
    }
    // getResourceName needs id to exist as a resource; an unknown id raises
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
