/*
 * Holds typed references to a ConstraintLayout root and eight child views: a card, a text view, an
 * image view, a SubsamplingScaleImageView and four LinearLayouts. The two inflate methods build
 * the layout from its resource and pass the result to bind. Callers that already have a view tree
 * call bind directly. bind looks up each child by id in a fixed order and throws at the first one
 * it cannot find, so a returned binding always has every field set. All fields are final and are
 * assigned once in the private constructor.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class ActivityScreenshotPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final SubsamplingScaleImageView scaleImageView;

  @NonNull
  public final LinearLayout fourthLayout;

  private ActivityScreenshotPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull TextView textView,
      @NonNull LinearLayout firstLayout, @NonNull ImageView imageView,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
      @NonNull SubsamplingScaleImageView scaleImageView, @NonNull LinearLayout fourthLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.textView = textView;
    this.firstLayout = firstLayout;
    this.imageView = imageView;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.scaleImageView = scaleImageView;
    this.fourthLayout = fourthLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenshotPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the returned root stands alone and the caller must
    // add it to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenshotPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflate would otherwise return the parent instead
    // of the layout root that bind needs; the parent still supplies the layout params.
    View root = inflater.inflate(2131427365, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenshotPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Views are checked in this order, so if both the card and the text view are absent, the error
    // names the card's id.
    missingId: {
      id = 2131230845;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131231205;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131231206;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131231207;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131231208;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131231209;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131231210;
      SubsamplingScaleImageView scaleImageView = ViewBindings.findChildViewById(rootView, id);
      if (scaleImageView == null) {
        break missingId;
      }

      id = 2131231211;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityScreenshotPopupBinding((ConstraintLayout) rootView, cardView, textView,
          firstLayout, imageView, secondLayout, thirdLayout, scaleImageView, fourthLayout);
    }
    // getResourceName turns the id into its package:type/entry name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
