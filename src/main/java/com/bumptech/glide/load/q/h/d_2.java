package com.bumptech.glide.load.q.h;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.nio.ByteBuffer;

/**
 * Converts a {@link com.bumptech.glide.load.resource.gif.GifDrawable} resource to a bytes array built from the
 * buffer it holds.
 */
public class d_2 implements ResourceTranscoder<com.bumptech.glide.load.resource.gif.GifDrawable, byte[]> {

  @Nullable
  @Override
  public Resource<byte[]> transcode(@NonNull Resource<com.bumptech.glide.load.resource.gif.GifDrawable> toTranscode,
      @NonNull Options options) {
    com.bumptech.glide.load.resource.gif.GifDrawable gifData = toTranscode.get();
    // Options are ignored; the bytes come only from the buffer that the drawable data holds.
    ByteBuffer byteBuffer = gifData.getBuffer();
    return new com.bumptech.glide.load.resource.bytes.BytesResource(com.bumptech.glide.util.ByteBufferUtil.toBytes(byteBuffer));
  }
}
