/*
 * Provides an ImageView that can play an android.graphics.Movie, scaled according to scaleType and
 * centred in the view. onMeasure derives the scale and scaled size from the movie and the measure
 * specs, onLayout turns them into centring offsets, and onDraw chooses the frame from elapsed
 * uptime and redraws itself while playing is set. Setting an ordinary image through any of the
 * three setters clears playing, so the plain ImageView drawing takes over. readStream gathers a
 * stream's bytes into an array.
 */
package com.ssm.solarbatterycharger;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AnimatedGifImageView extends ImageView {
  
  public AnimatedGifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);  
  }

  public AnimatedGifImageView(Context context, AttributeSet attrs) {
    super(context, attrs);    
  }
  
  public AnimatedGifImageView(Context context) {
    super(context);  
  }
  /**
   * onDraw advances the movie only while this is true; each image setter below resets it to false.
   */
  boolean playing;
  Paint paint = new Paint();
  
  @Override
  public void setImageResource(int resId) {
    playing = false;
    super.setImageResource(resId);
  }

  @Override
  public void setImageURI(Uri uri) {
    playing = false;
    super.setImageURI(uri);
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    playing = false;
    super.setImageDrawable(drawable);
  }
  
  InputStream gifStream = null;
  Movie movie = null;

  /**
   * Reads in 1024-byte chunks until read returns -1. On an IOException it returns whatever was
   * collected so far, which may be empty, and it leaves the stream open.
   */
  static byte[] readStream(InputStream stm) {
      ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
      final byte[] buf = new byte[1024];
      int r = -1;
      try {
          while ((r = stm.read(buf)) >= 0) {
              bos.write(buf, 0, r);
          }
      } catch (IOException e) {
      }
      return bos.toByteArray();
  }

  /**
   * Zero means no frame has been drawn yet; the first playing onDraw stamps it with the current
   * uptime.
   */
  private long movieStartTime = 0;
  
  /**
   * Defines how the animated gif should be displayed in its container.
   *
   */
public static final class ScaleType {

    protected ScaleType() {}

    public static final int FIT = 1;
    public static final int FILL = 2;
    public static final int ACTUAL = 3;

    private static final int[] VALUES = {FIT, FILL, ACTUAL};

    /**
     * Returns a copy, so callers cannot change the shared array.
     */
    public static int[] values() {
      return VALUES.clone();
    }
  }

  int scaleType = ScaleType.FIT;

  private float scaleY = 1.0f;
  /**
   * Initialised from scaleY, so both scales start at 1.0 until the first measure with a movie.
   */
  private float scaleX = scaleY;
  private float offsetY;
  private float offsetX;
  private int scaledWidth;
  private int scaledHeight;

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    if (movie != null) {

	      int movieWidth = movie.width();
	      int movieHeight = movie.height();

	      // An axis with an UNSPECIFIED mode keeps a ratio of 1.0, meaning the movie's own size on
	      // that axis.
	      float widthRatio = 1.0f;
	      float heightRatio = 1.0f;

	      if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
	        int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
	        // The ratio is the allowed size over the movie's: 100 in 300 gives 3.0, and 300 in 100
	        // gives 1/3, so a movie larger than its space is shrunk.
	        widthRatio = (float) maximumWidth / (float) movieWidth;
	      }

	      if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
	        int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
	        heightRatio = (float) maximumHeight / (float) movieHeight;
	      }

	      // For a 200x100 movie in a 100x100 space, widthRatio is 0.5 and heightRatio is 1.0. FIT
	      // uses 0.5 for both axes and gives 100x50, while FILL stretches to 100x100. Any other
	      // value keeps the previous scales.
	      switch (scaleType) {
	        case ScaleType.FIT:
	          scaleY = scaleX = Math.min(heightRatio, widthRatio);
	          break;
	        case ScaleType.ACTUAL:
	          scaleX = scaleY = 1.0f;
	          break;
	        case ScaleType.FILL:
	          scaleY = heightRatio;
	          scaleX = widthRatio;
	          break;
	      }

	      // The cast truncates, so 99.6 pixels becomes 99.
	      scaledWidth = (int) (movieWidth * scaleX);
	      scaledHeight = (int) (movieHeight * scaleY);

	      setMeasuredDimension(scaledWidth, scaledHeight);
	    } else {
	      setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
	    }
	  }

	  @Override
	  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
	    super.onLayout(changed, left, top, right, bottom);
	    // Centres the scaled movie: a 100x100 view holding 100x50 gives offsetY 25. The offset
	    // turns negative when the movie is larger than the view, as can happen with ACTUAL.
	    offsetX = (getWidth() - scaledWidth) / 2.0f;
	    offsetY = (getHeight() - scaledHeight) / 2.0f;
	  }

  @Override
  protected void onDraw(Canvas canvas) {
     super.onDraw(canvas);
	    if (playing) {
	      long now = android.os.SystemClock.uptimeMillis();

	      if (movieStartTime == 0) {
	        movieStartTime = now;
	      }

	      if (movie != null) {

	    	paint.setAntiAlias(true);
	        int duration = movie.duration();
	        // A zero duration is replaced by 1000 so the modulo below never divides by zero.
	        if (duration == 0) {
	          duration = 1000;
	        }

	        // Loops playback: 2500 ms after the start with a 1000 ms duration shows the frame at
	        // 500 ms.
	        int relTime = (int) ((now - movieStartTime) % duration);

	        movie.setTime(relTime);

	        canvas.save(Canvas.MATRIX_SAVE_FLAG);
	        canvas.scale(scaleX, scaleY);
	        // The canvas is already scaled, so the offsets are divided back: an offset of 25 at
	        // scale 0.5 becomes 50 movie units, which the scale draws at 25 pixels.
	        movie.draw(canvas, offsetX / scaleX, offsetY / scaleY);
	        canvas.restore();

	        // Schedules the next draw, so frames keep coming while playing is true and a movie is
	        // set.
	        invalidate();
	      }
	    }
	  }
}
