/*
 * Glide helpers for image views: loadImage shows a URI as the view's image, loadBackground decodes
 * it to a bitmap and sets it as the view's background through ImageViewBackgroundTarget, and
 * recycleBitmapDrawable clears what Glide holds for the view. In both loaders, request options are
 * applied only when non-null, and the load starts when into is called, so options must be applied
 * before that. The $default bridge lets callers omit the options.
 */
package cz.o2.o2tw.keyboard;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

public final class ImageLoadingKt {

    public static final void loadImage(ImageView imageView, String uri, RequestOptions requestOptions) {
        Intrinsics.checkParameterIsNotNull(imageView, "$this$loadImage");
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        RequestBuilder<Drawable> requestBuilder = Glide.with(imageView).load(uri);
        Intrinsics.checkExpressionValueIsNotNull(requestBuilder, "Glide.with(this).load(uri)");
        // Null options leave Glide's defaults in place.
        if (requestOptions != null) {
            requestBuilder.apply(requestOptions);
            Intrinsics.checkExpressionValueIsNotNull(requestBuilder, "requestBuilder.apply(requestOptions)");
        }
        requestBuilder.into(imageView);
    }

    // Kotlin default-argument bridge: bit 2 of the mask selects the default options
    public static void loadImage$default(ImageView imageView, String uri, RequestOptions requestOptions, int mask,
            Object marker) {
        loadImage(imageView, uri, (mask & 2) != 0 ? null : requestOptions);
    }

    public static final void loadBackground(ImageView imageView, String uri, RequestOptions requestOptions) {
        Intrinsics.checkParameterIsNotNull(imageView, "$this$loadBackground");
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        // asBitmap makes the request deliver a Bitmap, which is the resource type
        // ImageViewBackgroundTarget accepts.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(imageView).asBitmap();
        requestBuilder.load(uri);
        Intrinsics.checkExpressionValueIsNotNull(requestBuilder, "Glide.with(this).asBitmap().load(uri)");
        if (requestOptions != null) {
            requestBuilder.apply(requestOptions);
            Intrinsics.checkExpressionValueIsNotNull(requestBuilder, "requestBuilder.apply(requestOptions)");
        }
        // A custom target is needed because into(imageView) would set the image content, not the
        // background.
        requestBuilder.into(new ImageViewBackgroundTarget(imageView));
    }

    public static final void recycleBitmapDrawable(ImageView imageView) {
        Intrinsics.checkParameterIsNotNull(imageView, "$this$recycleBitmapDrawable");
        try {
            // Clearing cancels any pending load for this view and lets Glide release the resource
            // it had delivered.
            Glide.with(imageView).clear(imageView);
        } catch (IllegalArgumentException exception) {
            // the view's context can no longer be used by Glide; nothing to clear
        }
    }
}
