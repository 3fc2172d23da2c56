/*
 * Turns a GifDrawable resource into a byte-array resource by taking the ByteBuffer the drawable
 * holds, converting it with ByteBufferUtil and wrapping the result in a BytesResource.
 */
package com.bumptech.glide.load.q.h;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.ByteBufferUtil;

import java.nio.ByteBuffer;

/**
 * Converts a {@link GifDrawable} resource to a bytes array built from the
 * buffer it holds.
 */
public class d_2 implements ResourceTranscoder<GifDrawable, byte[]> {

  @Nullable
  @Override
  public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode,
      @NonNull Options options) {
    GifDrawable gifData = toTranscode.get();
    // The options argument is not consulted; the output depends only on the drawable's buffer.
    ByteBuffer byteBuffer = gifData.getBuffer();
    return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
  }
}
