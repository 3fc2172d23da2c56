package com.bumptech.glide.load.q.g;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.o.v;

/**
 * A simple {@link ResourceDecoder} that wraps the {@link Bitmap} obtained from a
 * {@link d.c.a.r.b_2} in a resource.
 */
public final class h_2 implements ResourceDecoder<d.c.a.r.b_2, Bitmap> {
  /**
   * Pool handed along to every bitmap resource this decoder creates.
   */
  private final com.bumptech.glide.load.o.a0.e_2 a;

  public h_2(com.bumptech.glide.load.o.a0.e_2 bitmapPool) {
    this.a = bitmapPool;
  }

  /** Always returns true. */
  @Override
  public boolean handles(@NonNull d.c.a.r.b_2 source, @NonNull Options options) {
    return true;
  }

  @Override
  public v<Bitmap> decode(
      @NonNull d.c.a.r.b_2 source, int width, int height, @NonNull Options options) {
    // Width, height and options are ignored; the bitmap taken from the source is wrapped as it is,
    // with no scaling or copying here.
    return com.bumptech.glide.load.q.c.f_2.b(source.a(), a);
  }
}
