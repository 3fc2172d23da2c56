package com.bumptech.glide.load.q.h;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.o.v;

import java.nio.ByteBuffer;

/**
 * Converts a {@link com.bumptech.glide.load.q.g.c_2} resource to a bytes array built from the
 * buffer it holds.
 */
public class d_2 implements e_2<com.bumptech.glide.load.q.g.c_2, byte[]> {

  @Nullable
  @Override
  public v<byte[]> a(@NonNull v<com.bumptech.glide.load.q.g.c_2> toTranscode,
      @NonNull Options options) {
    com.bumptech.glide.load.q.g.c_2 gifData = toTranscode.get();
    // Options are ignored; the bytes come only from the buffer that the drawable data holds.
    ByteBuffer byteBuffer = gifData.f();
    return new com.bumptech.glide.load.q.d.b_2(d.c.a.x.a_2.d(byteBuffer));
  }
}
