package com.bumptech.glide.load.q.h;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.o.v;

/**
 * Adapts a {@link Drawable} resource to an array of bytes, handing bitmap drawables and
 * {@link com.bumptech.glide.load.q.g.c_2} drawables to the matching transcoder.
 */
public final class c_2 implements e_2<Drawable, byte[]> {
  private final com.bumptech.glide.load.o.a0.e_2 a;
  private final e_2<Bitmap, byte[]> b;
  private final e_2<com.bumptech.glide.load.q.g.c_2, byte[]> c;

  public c_2(
      @NonNull com.bumptech.glide.load.o.a0.e_2 bitmapPool,
      @NonNull e_2<Bitmap, byte[]> bitmapToBytes,
      @NonNull e_2<com.bumptech.glide.load.q.g.c_2, byte[]> gifToBytes) {
    this.a = bitmapPool;
    this.b = bitmapToBytes;
    this.c = gifToBytes;
  }

  @Nullable
  @Override
  public v<byte[]> a(@NonNull v<Drawable> toTranscode, @NonNull Options options) {
    Drawable drawable = toTranscode.get();
    if (drawable instanceof BitmapDrawable) {
      // Bitmap drawables are rewrapped as a bitmap resource with the pool before the bitmap
      // transcoder runs.
      return b.a(
          com.bumptech.glide.load.q.c.f_2.b(((BitmapDrawable) drawable).getBitmap(), a), options);
    } else if (drawable instanceof com.bumptech.glide.load.q.g.c_2) {
      // The original resource goes on unchanged, only retyped.
      return c.a(b(toTranscode), options);
    } else {
      // Any other drawable type yields null, which callers must handle.
      return null;
    }
  }

  @NonNull
  private static v<com.bumptech.glide.load.q.g.c_2> b(@NonNull v<Drawable> resource) {
    // Unchecked cast through a wildcard; it holds only because the caller checked the drawable
    // type first.
    return (v<com.bumptech.glide.load.q.g.c_2>) (v<?>) resource;
  }
}
