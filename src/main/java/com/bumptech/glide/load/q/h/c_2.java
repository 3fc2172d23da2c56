package com.bumptech.glide.load.q.h;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * Adapts a {@link Drawable} resource to an array of bytes, handing bitmap drawables and
 * {@link com.bumptech.glide.load.resource.gif.GifDrawable} drawables to the matching transcoder.
 */
public final class c_2 implements ResourceTranscoder<Drawable, byte[]> {
  private final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool a;
  private final ResourceTranscoder<Bitmap, byte[]> b;
  private final ResourceTranscoder<com.bumptech.glide.load.resource.gif.GifDrawable, byte[]> c;

  public c_2(
      @NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool,
      @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapToBytes,
      @NonNull ResourceTranscoder<com.bumptech.glide.load.resource.gif.GifDrawable, byte[]> gifToBytes) {
    this.a = bitmapPool;
    this.b = bitmapToBytes;
    this.c = gifToBytes;
  }

  @Nullable
  @Override
  public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
    Drawable drawable = toTranscode.get();
    if (drawable instanceof BitmapDrawable) {
      // Bitmap drawables are rewrapped as a bitmap resource with the pool before the bitmap
      // transcoder runs.
      return b.transcode(
          com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), a), options);
    } else if (drawable instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
      // The original resource goes on unchanged, only retyped.
      return c.transcode(b(toTranscode), options);
    } else {
      // Any other drawable type yields null, which callers must handle.
      return null;
    }
  }

  @NonNull
  private static Resource<com.bumptech.glide.load.resource.gif.GifDrawable> b(@NonNull Resource<Drawable> resource) {
    // Unchecked cast through a wildcard; it holds only because the caller checked the drawable
    // type first.
    return (Resource<com.bumptech.glide.load.resource.gif.GifDrawable>) (Resource<?>) resource;
  }
}
