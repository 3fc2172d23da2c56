package com.bumptech.glide.load.q.h;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.bumptech.glide.util.Preconditions;

/**
 * Adapts a {@link Bitmap} resource to a {@link BitmapDrawable} resource.
 */
public class b_2 implements ResourceTranscoder<Bitmap, BitmapDrawable> {
  private final Resources resources;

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
    this.resources = Preconditions.checkNotNull(resources);
  }

  /**
   * @param resources The resources used to create the new {@link BitmapDrawable}.
   * @param bitmapPool Unused.
   * @deprecated The pool is not used.
   */
  @Deprecated
  public b_2(@NonNull Resources resources, BitmapPool bitmapPool) {
    // The pool argument is dropped; this behaves exactly like the single-argument constructor.
    this(resources);
  }

  @Nullable
  @Override
  public Resource<BitmapDrawable> transcode(
      @NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
    // Options are not read; the same Resources are used for every bitmap passed in.
    return LazyBitmapDrawableResource.obtain(resources, toTranscode);
  }
}
