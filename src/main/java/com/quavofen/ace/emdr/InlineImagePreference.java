/*
 * Provides a Preference row that displays a bitmap in the inline_image ImageView of its layout.
 * setImage stores the bitmap and calls notifyChanged, which makes the list rebind the row, and
 * onBindView then applies the stored image.
 */
package com.quavofen.ace.emdr;

import android.content.Context;
import android.graphics.Bitmap;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

class InlineImagePreference extends Preference {

  private Bitmap image;
  private ImageView imageView;

  public InlineImagePreference(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onBindView(final View view) {
    super.onBindView(view);

    // With no image, or with no inline_image view in the layout, the row is left exactly as
    // inflated.
    if (image != null) {
      imageView = (ImageView) view.findViewById(R.id.inline_image);
      if (imageView != null) {
        imageView.setImageBitmap(image);
      }
    }
  }

public void setImage(final Bitmap image) {
    this.image = image;
    notifyChanged();
  }
}
