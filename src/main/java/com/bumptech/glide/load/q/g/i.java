package com.bumptech.glide.load.q.g;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;

/** Options for decoding animated GIFs. */
public final class i {
  /**
   * Option to choose whether to disable the animation.
   *
   * <p>The default value is false.
   */
  public static final Option<Boolean> b =
      Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);

  /** Option to choose the decode format used for decoding GIF frames. */
  public static final Option<DecodeFormat> a =
      Option.memory(
          "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);

  /**
   * Only the static option keys are used, so no instance is made; the key strings must stay the
   * same for callers that set these options.
   */
  private i() {
    // Private constructor.
  }
}
