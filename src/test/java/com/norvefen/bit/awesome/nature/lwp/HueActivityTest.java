/*
 * Checks that releasing the hue seek bar makes a recoloured copy of the background and shows it in
 * the image view.
 */
package com.norvefen.bit.awesome.nature.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HueActivityTest {

	@Test
	public void releasingSeekBarShowsRecolouredBackground() {
		HueActivity hue = Robolectric.buildActivity(HueActivity.class).setup().get();
		Bitmap original = hue.bitmap1;
		SeekBar seek = hue.findViewById(R.id.seekbar);
		seek.setProgress(90);
		// setProgress alone does not call onStopTrackingTouch, so the listener is called as
		// lifting a finger would.
		shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
		Bitmap shown = ((BitmapDrawable) ((ImageView) hue.findViewById(R.id.img)).getDrawable()).getBitmap();
		// bitmap1 now holds a new bitmap, while the one taken before keeps its sky blue.
		assertSame(hue.bitmap1, shown);
		// Sky blue (hue about 197) shifted by 90 degrees is a violet of the same saturation and value.
		assertEquals(0xffd687eb, shown.getPixel(5, 5));
		assertEquals(0xff87ceeb, original.getPixel(5, 5));
	}
}
