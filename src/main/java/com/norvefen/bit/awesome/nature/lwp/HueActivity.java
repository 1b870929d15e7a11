/*
 * Shows a seek bar that shifts the hue of a drawable bitmap and displays the result.
 * onProgressChanged only records the bar position in progressValues. On release,
 * onStopTrackingTouch runs applyHueFilterEffect on bitmap1 and shows the new bitmap in bg.
 */
package com.norvefen.bit.awesome.nature.lwp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

public class HueActivity extends Activity {

	ImageView bg, plantbg;
	Bitmap bitmap1;
	/**
	 * Last position reported by the seek bar, from 0 to 360; it stays 0 until the bar first moves.
	 */
	int progressValues;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hue_layout);

		bg = (ImageView) findViewById(R.id.img);
		plantbg = (ImageView) findViewById(R.id.img1);

		bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.bg);

		SeekBar seek = (SeekBar) findViewById(R.id.seekbar);
		seek.setMax(360);
		seek.setProgress(180);
		seek.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The result replaces bitmap1, so shifts add up: releasing at 180 twice turns hue
				// 30 into 210 and then back to 30.
				bitmap1 = applyHueFilterEffect(bitmap1, progressValues);
				bg.setImageBitmap(bitmap1);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				progressValues = progress;
				System.out.println("progress" + progress);

			}
		});
	}

	/**
	 * Converts each pixel to HSV, adds hueShift degrees to the hue and converts back with the
	 * pixel's own alpha. All pixels go into a new ARGB_8888 bitmap of the same size, and the input
	 * bitmap is left as it was.
	 */
	public Bitmap applyHueFilterEffect(Bitmap bitmap, int hueShift) {

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		float[] HSV = new float[3];

		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

		for (int y = 0; y < height; ++y) {
			for (int x = 0; x < width; ++x) {
				int index = y * width + x;
				int argb = pixels[index];

				Color.colorToHSV(pixels[index], HSV);
				HSV[0] += hueShift;
				// The shifted hue wraps round into 0..360; hue 100 plus 300 gives 400, stored as 40.
				HSV[0] = HSV[0] % 360.0f;
				argb = Color.HSVToColor(Color.alpha(argb), HSV);

				pixels[index] = argb;

			}
		}

		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

		return bitmap;
	}

	@Override
	public void onBackPressed() {
		finish();
	}

}
