/*
 * Builds the launcher screen under Robolectric and checks where each of its buttons leads by
 * reading the intent it starts.
 */
package com.norvefen.bit.awesome.nature.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	/**
	 * JUnit makes a new instance per test, so each test gets a freshly set up launcher.
	 */
	private final Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();

	/**
	 * getNextStartedActivity takes the oldest intent not yet read, so each click should be
	 * followed by exactly one read.
	 */
	private Intent click(int id) {
		launcher.findViewById(id).performClick();
		return shadowOf(launcher).getNextStartedActivity();
	}

	@Test
	public void setWallpaperOpensLivePreviewOfThisWallpaper() {
		Intent intent = click(R.id.setwallpaper);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		assertEquals(new ComponentName(launcher, Wallpaper.class),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void settingsOpensSettingScreen() {
		assertEquals(Setting.class.getName(), click(R.id.settings).getComponent().getClassName());
	}

	@Test
	public void rateMoreAppsAndShareOpenStoreAndShare() {
		assertEquals(Uri.parse("market://details?id=" + launcher.getPackageName()), click(R.id.rate).getData());
		assertEquals(Uri.parse("market://search?q=pub:TwoBit"), click(R.id.morefree).getData());
		// Share starts a wrapper intent whose EXTRA_INTENT holds the actual ACTION_SEND, with text
		// that begins with the app name.
		Intent send = click(R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(launcher.getString(R.string.app_name)));
	}

	@Test
	public void backLeavesTheScreen() {
		// isFinishing must already be true when onBackPressed returns, so the screen has to finish
		// synchronously.
		launcher.onBackPressed();
		assertTrue(launcher.isFinishing());
	}
}
