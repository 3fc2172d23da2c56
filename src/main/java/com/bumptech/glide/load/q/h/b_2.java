package com.bumptech.glide.load.q.h;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.o.v;
import com.bumptech.glide.load.q.c.u;

import d.c.a.x.k;

/**
 * Adapts a {@link Bitmap} resource to a {@link BitmapDrawable} resource.
 */
public class b_2 implements e_2<Bitmap, BitmapDrawable> {
  private final Resources a;

  /**
   * Construct a transcoder using {@link android.content.res.Resources} obtained from the given
   * {@link Context}.
   */
  public b_2(@NonNull Context context) {
    this(context.getResources());
  }

  /**
   * @param resources The resources object used to create the new {@link BitmapDrawable}.
   */
  public b_2(@NonNull Resources resources) {
    // Every constructor ends here, so the stored Resources are the only state this transcoder
    // keeps.
    this.a = k.d(resources);
  }

  /**
   * @param resources The resources used to create the new {@link BitmapDrawable}.
   * @param bitmapPool Unused.
   * @deprecated The pool is not used.
   */
  @Deprecated
  public b_2(@NonNull Resources resources, com.bumptech.glide.load.o.a0.e_2 bitmapPool) {
    // The pool argument is dropped; this behaves exactly like the single-argument constructor.
    this(resources);
  }

  @Nullable
  @Override
  public v<BitmapDrawable> a(
      @NonNull v<Bitmap> toTranscode, @NonNull Options options) {
    // Options are not read; the same Resources are used for every bitmap passed in.
    return u.b(a, toTranscode);
  }
}
