/*
 * Runs the libGDX wallpaper under Robolectric through the device host at 1080 by 1920 and checks
 * the scene's falling flowers, drifting clouds, tint and settings. Settings go into the "flowers"
 * preferences before start() or between hide() and show(), and the tests expect the scene to read
 * them when it is created or resumed. start() builds the host, then reaches the scene's canvas by
 * reflection, so the tests can read and change its flower list and cloud positions between single
 * frames.
 */
package com.lanrifen.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaper;
import com.badlogic.gdx.graphics.Color;
import com.norvefen.bit.awesome.nature.lwp.Wallpaper;

import devicehost.WallpaperHost;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EnvironmentBeautyTest {
	private WallpaperHost host;
	private EnvironmentBeauty scene;
	private LwpCanvas canvas;

	/**
	 * commit() writes synchronously, so the values are stored before the host creates or resumes
	 * the scene.
	 */
	private void settings(int density, int speed, int cloudSpeed, int hue) {
		SharedPreferences flowers = RuntimeEnvironment.getApplication()
				.getSharedPreferences("flowers", Context.MODE_PRIVATE);
		flowers.edit().putInt("Density", density).putInt("Speed", speed)
				.putInt("CloudSpeed", cloudSpeed).putInt("Hue", hue).commit();
	}

	private void start() throws Exception {
		host = new WallpaperHost(Wallpaper.class, 1080, 1920);
		scene = (EnvironmentBeauty) ((AndroidLiveWallpaper) Gdx.app).getApplicationListener();
		// getDeclaredField finds the field whatever its access, and setAccessible lets field.get
		// read it.
		Field field = EnvironmentBeauty.class.getDeclaredField("canvas");
		field.setAccessible(true);
		canvas = (LwpCanvas) field.get(scene);
	}

	/**
	 * Alpha is not compared.
	 */
	private void assertColor(float r, float g, float b, Color color) {
		assertEquals(r, color.r, 0.001f);
		assertEquals(g, color.g, 0.001f);
		assertEquals(b, color.b, 0.001f);
	}

	/** The clouds move left by the speed each frame and start again at 0 past one screen width. */
	private void assertCloudMoved(float before, float speed) {
		// With a width of 1080, a cloud at -1078 moving 2.2 reaches -1080.2, so 0 is expected.
		float moved = before - speed;
		assertEquals(moved < -scene.screen_Width ? 0 : moved, canvas.cloudX, 0.001f);
	}

	@Test
	public void wallpaperDrawsFallingFlowersAndCloudsInTheChosenSettings() throws Exception {
		// Density 1, speed 3, cloud speed 3 and hue 0 give a cloud step of 2.2 and the green tint
		// checked below.
		settings(1, 3, 3, 0);
		start();
		// Taken before the first frame, so the stamp that frame records cannot be earlier.
		long begin = System.currentTimeMillis();
		host.drawFrame();
		long added = canvas.elapsedTime;
		assertTrue(added >= begin);
		assertColor(0.45f, 0.75f, 0.05f, scene.batcher.getColor());

		while (canvas.flowerList.size() < 8 && System.currentTimeMillis() - begin < 6000) {
			// The list is copied so that only flowers present before the frame are compared after
			// it.
			List<Flower> flowers = new ArrayList<Flower>(canvas.flowerList);
			float[] posY = new float[flowers.size()];
			for (int i = 0; i < posY.length; i++) posY[i] = flowers.get(i).posY;
			float cloudX = canvas.cloudX;
			host.drawFrame();
			for (int i = 0; i < posY.length; i++) {
				assertTrue(flowers.get(i).posY <= posY[i] - 0.4f);
			}
			assertCloudMoved(cloudX, 2.2f);
			// A change of elapsedTime is read as a new flower, and new flowers must come more than
			// 500 ms apart.
			if (canvas.elapsedTime != added) {
				assertTrue(canvas.elapsedTime - added > 500);
				added = canvas.elapsedTime;
			}
			Thread.sleep(15);
		}
		// Density 1 caps the scene at 8 flowers, and further frames must not exceed it.
		assertEquals(8, canvas.flowerList.size());
		for (int i = 0; i < 100; i++) host.drawFrame();
		assertTrue(canvas.flowerList.size() <= 8);

		// Settings change while the scene is paused, so show() makes it read them on resume: cloud
		// setting 1 gives a step of 1.0, density 2 gives 15, hue 2 an orange tint.
		host.hide();
		settings(2, 3, 1, 2);
		host.show();
		float cloudX = canvas.cloudX;
		host.drawFrame();
		assertCloudMoved(cloudX, 1.0f);
		assertEquals(15, scene.flower_density);
		assertColor(0.75f, 0.55f, 0f, scene.batcher.getColor());
	}

	@Test
	public void flowersLeavingAreDroppedCloudsCycleAndOutOfRangeSettingsKeepThePrevious() throws Exception {
		settings(1, 3, 3, 0);
		start();
		// Two flowers must exist before any frame is drawn.
		Flower below = canvas.flowerList.get(0), falling = canvas.flowerList.get(1);
		below.posY = -100;
		falling.pos = scene.screen_Width / 2;
		host.drawFrame();
		assertFalse(canvas.flowerList.contains(below));
		assertTrue(canvas.flowerList.contains(falling));
		// Only leaving past the right edge, 300 beyond the width, drops this flower.
		falling.pos = scene.screen_Width + 300;
		host.drawFrame();
		assertFalse(canvas.flowerList.contains(falling));

		for (int pair = 1; pair <= 6; pair++) {
			// -1079 minus 2.2 passes -1080, so each frame wraps the clouds once; cloud1 and cloud2
			// step through 0 to 5, and after the sixth wrap they are back to 0 and 1.
			canvas.cloudX = -scene.screen_Width + 1;
			host.drawFrame();
			assertEquals(pair % 6, canvas.cloud1);
			assertEquals((pair + 1) % 6, canvas.cloud2);
		}

		host.hide();
		// Density 5 and cloud speed 0 fall outside the ranges, so density 8 and step 2.2 from the
		// first settings remain.
		settings(5, 3, 0, 0);
		host.show();
		assertEquals(8, scene.flower_density);
		assertEquals(2.2f, scene.cloud_speed, 0f);
	}
}
