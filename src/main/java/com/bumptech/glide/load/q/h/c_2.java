/*
 * Converts a drawable resource to bytes by checking the drawable's runtime type and handing it to
 * one of two injected transcoders. A bitmap drawable's bitmap is wrapped in a pooled resource and
 * sent through the bitmap transcoder. A GIF drawable's resource is passed to the GIF transcoder as
 * it is. Any other drawable type yields null.
 */
package com.bumptech.glide.load.q.h;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * Adapts a {@link Drawable} resource to an array of bytes, handing bitmap drawables and
 * {@link GifDrawable} drawables to the matching transcoder.
 */
public final class c_2 implements ResourceTranscoder<Drawable, byte[]> {
  /**
   * Pool passed to BitmapResource.obtain when a BitmapDrawable's bitmap is wrapped; the GIF path
   * does not use it.
   */
  private final BitmapPool bitmapPool;
  private final ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder;
  private final ResourceTranscoder<GifDrawable, byte[]> gifDrawableBytesTranscoder;

  public c_2(
      @NonNull BitmapPool bitmapPool,
      @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapToBytes,
      @NonNull ResourceTranscoder<GifDrawable, byte[]> gifToBytes) {
    this.bitmapPool = bitmapPool;
    this.bitmapBytesTranscoder = bitmapToBytes;
    this.gifDrawableBytesTranscoder = gifToBytes;
  }

  @Nullable
  @Override
  public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
    Drawable drawable = toTranscode.get();
    if (drawable instanceof BitmapDrawable) {
      // The bitmap is taken out of the drawable and wrapped in a new resource because the bitmap
      // transcoder accepts Resource<Bitmap>, not the drawable resource.
      return bitmapBytesTranscoder.transcode(
          BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
    } else if (drawable instanceof GifDrawable) {
      return gifDrawableBytesTranscoder.transcode(toGifDrawableResource(toTranscode), options);
    } else {
      return null;
    }
  }

  @NonNull
  private static Resource<GifDrawable> toGifDrawableResource(@NonNull Resource<Drawable> resource) {
    // Unchecked cast through a wildcard; it holds because transcode calls this only after the
    // instanceof GifDrawable check on the same resource's content.
    return (Resource<GifDrawable>) (Resource<?>) resource;
  }
}
