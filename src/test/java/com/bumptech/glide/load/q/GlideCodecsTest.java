/*
 * Tests the Glide codec classes h_2, i, b_2, c_2 and d_2 on a real GIF. Before each test, a 2 by 1
 * RGB image is written as GIF bytes with ImageIO and read into a StandardGifDecoder. The decoder
 * is moved to its first frame and passed to h_2's decode, which gives the frame resource the tests
 * share. Every piece uses one 1 MiB LruBitmapPool and one empty Options.
 */
package com.bumptech.glide.load.q;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder;
import com.bumptech.glide.load.q.g.h_2;
import com.bumptech.glide.load.q.g.i;
import com.bumptech.glide.load.q.h.b_2;
import com.bumptech.glide.load.q.h.c_2;
import com.bumptech.glide.load.q.h.d_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class GlideCodecsTest {
    private final BitmapPool pool = new LruBitmapPool(1 << 20);
    private final Options options = new Options();
    private byte[] gif;
    private StandardGifDecoder decoder;
    private Resource<Bitmap> frame;

    @Before
    public void decodeFrame() throws Exception {
        BufferedImage image = new BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB);
        // Only pixel (1, 0) is set, to green given as RGB without alpha. Pixel (0, 0) keeps the
        // image's initial zero, which is black.
        image.setRGB(1, 0, 0x00FF00);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "gif", out);
        gif = out.toByteArray();
        decoder = new StandardGifDecoder(new GifBitmapProvider(pool));
        decoder.read(gif);
        // advance must come before a frame is decoded; without it the decoder has no current
        // frame.
        decoder.advance();
        frame = new h_2(pool).decode(decoder, 2, 1, options);
    }

    @Test
    public void h2DecodesNextFrameIntoBitmapResource() {
        assertEquals(2, frame.get().getWidth());
        // getPixel returns ARGB. The green set as 0x00FF00 therefore comes back as 0xFF00FF00, and
        // the untouched black as 0xFF000000, both fully opaque.
        assertEquals(0xFF00FF00, frame.get().getPixel(1, 0));
        assertEquals(0xFF000000, frame.get().getPixel(0, 0));
    }

    @Test
    public void iHasGlidesGifOptionKeysAndDefaults() {
        // Glide options compare equal by key, so these assertions tie i.a and i.b to exactly these
        // key strings.
        assertEquals(i.a, com.bumptech.glide.load.Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat"));
        assertEquals(i.b, com.bumptech.glide.load.Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation"));
        // Nothing was set in options, so get returns each option's default.
        assertEquals(DecodeFormat.DEFAULT, options.get(i.a));
        assertEquals(false, options.get(i.b));
    }

    @Test
    public void b2WrapsBitmapInBitmapDrawable() {
        BitmapDrawable drawable = new b_2(RuntimeEnvironment.getApplication()).transcode(frame, options).get();
        // assertSame requires the drawable to hold the very bitmap from frame, not a copy.
        assertSame(frame.get(), drawable.getBitmap());
    }

    @Test
    public void c2AndD2TurnDrawablesIntoBytes() throws Exception {
        c_2 toBytes = new c_2(pool, new BitmapBytesTranscoder(), new d_2());
        Drawable bitmapDrawable = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), frame.get());
        // The expected bytes come from running BitmapBytesTranscoder on frame directly.
        assertArrayEquals(new BitmapBytesTranscoder().transcode(frame, options).get(),
                toBytes.transcode(new SimpleResource<>(bitmapDrawable), options).get());

        GifDrawable gifDrawable = new GifDrawable(RuntimeEnvironment.getApplication(), decoder, UnitTransformation.get(), 2, 1, frame.get());
        // Both d_2 and c_2 must give back the GIF bytes written before the test, byte for byte.
        assertArrayEquals(gif, new d_2().transcode(new SimpleResource<>(gifDrawable), options).get());
        assertArrayEquals(gif, toBytes.transcode(new SimpleResource<>(gifDrawable), options).get());

        // An unsupported drawable type is expected to give a null resource rather than an
        // exception.
        assertNull(toBytes.transcode(new SimpleResource<>(new ColorDrawable()), options));
    }
}
