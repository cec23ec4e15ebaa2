/*
 * Glide target that receives a decoded bitmap and sets it as the background of the ImageView given
 * at construction, rather than as its image.
 */
package cz.o2.o2tw.keyboard;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.internal.Intrinsics;

public final class ImageViewBackgroundTarget extends SimpleTarget<Bitmap> {

    final ImageView view;

    ImageViewBackgroundTarget(ImageView view) {
        super();
        this.view = view;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Intrinsics.checkParameterIsNotNull(resource, "resource");
        ImageView imageView = view;
        // Building the BitmapDrawable with the view's resources gives it the display density for
        // scaling.
        imageView.setBackground(new BitmapDrawable(imageView.getResources(), resource));
    }
}
