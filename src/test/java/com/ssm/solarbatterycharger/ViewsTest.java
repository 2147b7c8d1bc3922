/*
 * Tests the two custom views on their own, with the application as context and no screen.
 * AnimatedGifImageView is checked in measuring with and without a movie, in drawing, in stopping
 * on every image setter, and in reading a raw GIF. ExtendedGallery is checked in what it consumes
 * with scrolling off.
 */
package com.ssm.solarbatterycharger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void gifViewWithoutMovieTakesItsMinimumSize() {
		AnimatedGifImageView view = new AnimatedGifImageView(context);
		view.setMinimumWidth(30);
		view.setMinimumHeight(20);
		int exactly = MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY);
		// Even an exact 500 by 500 spec yields the minimum size when there is no movie.
		view.measure(exactly, exactly);
		assertEquals(30, view.getMeasuredWidth());
		assertEquals(20, view.getMeasuredHeight());
	}

	/** Movie's natives decode and measure nothing here: this gives the test's movie 200 x 100. */
	@Implements(Movie.class)
	public static class SizedMovie {
		@Implementation
		protected int width() { return 200; }

		@Implementation
		protected int height() { return 100; }
	}

	@Test
	@Config(shadows = SizedMovie.class)
	public void gifViewShrinksAnOversizedMovieToFitAndDrawsIt() {
		AnimatedGifImageView view = new AnimatedGifImageView(context);
		// ReflectionHelpers reaches Movie's constructor that takes a native handle, and the shadow
		// supplies the size.
		view.movie = ReflectionHelpers.callConstructor(Movie.class, ClassParameter.from(long.class, 1L));
		int atMost = MeasureSpec.makeMeasureSpec(100, MeasureSpec.AT_MOST);
		view.measure(atMost, atMost);
		// The 200 x 100 movie is scaled by 100 / 200 = 0.5 to fit the limit of 100, giving 100 x
		// 50 with its shape kept.
		assertEquals(100, view.getMeasuredWidth());
		assertEquals(50, view.getMeasuredHeight());
		view.playing = true;
		// Drawing while playing onto a bitmap of the measured size passes if nothing throws.
		view.draw(new Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void everyImageSetterStopsTheGif() {
		AnimatedGifImageView view = new AnimatedGifImageView(context);
		view.playing = true;
		view.setImageResource(R.drawable.on);
		assertFalse(view.playing);
		view.playing = true;
		view.setImageDrawable(new ColorDrawable());
		assertFalse(view.playing);
		view.playing = true;
		view.setImageURI(Uri.EMPTY);
		assertFalse(view.playing);
	}

	@Test
	public void readStreamReadsTheWholeGif() throws Exception {
		byte[] gif = AnimatedGifImageView.readStream(context.getResources().openRawResource(R.raw.arrow));
		try (InputStream again = context.getResources().openRawResource(R.raw.arrow)) {
			// The result must equal a second full read of the same resource, byte for byte.
			assertArrayEquals(again.readAllBytes(), gif);
		}
		// The first six bytes are the GIF signature.
		assertEquals("GIF89a", new String(gif, 0, 6, "US-ASCII"));
	}

	@Test
	public void galleryWithScrollingOffConsumesTouchesAndSideKeysOnly() {
		ExtendedGallery gallery = new ExtendedGallery(context);
		KeyEvent left = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
		// With scrolling on, the left key is not consumed. Once scrolling is off, touches and the
		// left and right keys are consumed, while other keys such as A still are not.
		assertFalse(gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, left));
		gallery.setScrollingEnabled(false);
		assertTrue(gallery.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
		assertTrue(gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, left));
		assertTrue(gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
		assertFalse(gallery.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
	}
}
