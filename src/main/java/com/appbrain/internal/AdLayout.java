/*
 * Builds the view of one house ad from an AdViewRequest. An image layout shows only the request's
 * image, scaled to fit. A text layout puts a square icon beside a column of title and text,
 * coloured by the request's AdStyle. Both kinds get the content's click listener on their root
 * view. Each image is fetched on its own new thread, and fits checks a size against the layout's
 * minimum.
 */
package com.appbrain.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appbrain.util.ThreadUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * A layout of a house ad: the icon, title and text, or the image alone.
 */
final class AdLayout {
  /**
   * Both minimums must be met. For example, a layout with a 150 by 40 minimum fits 320 by 50 but
   * not 320 by 30.
   */
  private final int minWidth;
  private final int minHeight;
  /**
   * True for the image-only layouts; hasStyles returns the opposite.
   */
  private final boolean image;

  AdLayout(int minWidth, int minHeight, boolean image) {
    this.minWidth = minWidth;
    this.minHeight = minHeight;
    this.image = image;
  }

  /** Text layouts take their colours from an {@link AdStyle}. */
  boolean hasStyles() {
    return !image;
  }

  boolean fits(int width, int height) {
    return width >= minWidth && height >= minHeight;
  }

  View createView(Context context, AdViewRequest request) {
    View view;
    if (image) {
      ImageView imageView = new ImageView(context);
      imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      loadImage(imageView, request.imageUrl);
      view = imageView;
    } else {
      LinearLayout layout = new LinearLayout(context);
      layout.setBackgroundColor(request.style.background);
      ImageView icon = new ImageView(context);
      loadImage(icon, request.content.iconUrl);
      // The icon is request.height wide and high, so a 50 pixel tall request gets a 50 by 50 icon
      // at the left.
      layout.addView(icon, new LinearLayout.LayoutParams(request.height, request.height));
      LinearLayout texts = new LinearLayout(context);
      texts.setOrientation(LinearLayout.VERTICAL);
      // Order matters: the title is child 0 of the column and the text is child 1.
      texts.addView(textView(context, request.content.title, request.style.titleColor));
      texts.addView(textView(context, request.content.text, request.style.textColor));
      layout.addView(texts);
      view = layout;
    }
    view.setOnClickListener(request.content.clickListener);
    return view;
  }

  private static TextView textView(Context context, String text, int color) {
    TextView view = new TextView(context);
    view.setText(text);
    view.setTextColor(color);
    return view;
  }

  /** Loads the image off the main thread; the view stays empty when it fails. */
  private static void loadImage(final ImageView view, final String url) {
    // A null or empty URL skips the fetch and leaves the view without an image.
    if (TextUtils.isEmpty(url)) {
      return;
    }
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          // Runs on the worker thread, because Android does not allow network reads on the main
          // thread.
          InputStream in = new URL(url).openStream();
          // decodeStream returns null for data it cannot decode, and setting a null bitmap leaves
          // the view empty.
          final Bitmap bitmap = BitmapFactory.decodeStream(in);
          in.close();
          // The bitmap is handed back through ThreadUtil.postDelayed with no delay, so
          // setImageBitmap does not run directly on this worker thread.
          ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
              view.setImageBitmap(bitmap);
            }
          }, 0);
        } catch (IOException e) {
          // No image.
        }
      }
    }).start();
  }
}
