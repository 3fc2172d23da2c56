package com.bumptech.glide.load.q.g;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.gifdecoder.GifDecoder;

/**
 * A simple {@link ResourceDecoder} that wraps the {@link Bitmap} obtained from a
 * {@link GifDecoder} in a resource.
 */
public final class h_2 implements ResourceDecoder<GifDecoder, Bitmap> {
  /**
   * Pool handed along to every bitmap resource this decoder creates.
   */
  private final BitmapPool bitmapPool;

  public h_2(BitmapPool bitmapPool) {
    this.bitmapPool = bitmapPool;
  }

  /** Always returns true. */
  @Override
  public boolean handles(@NonNull GifDecoder source, @NonNull Options options) {
    return true;
  }

  @Override
  public Resource<Bitmap> decode(
      @NonNull GifDecoder source, int width, int height, @NonNull Options options) {
    // Width, height and options are ignored; the bitmap taken from the source is wrapped as it is,
    // with no scaling or copying here.
    return BitmapResource.obtain(source.getNextFrame(), bitmapPool);
  }
}
