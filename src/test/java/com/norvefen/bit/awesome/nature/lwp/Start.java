package com.norvefen.bit.awesome.nature.lwp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import devicehost.WallpaperHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a user does: the launcher icon, then "Set wallpaper"; the wallpaper named by
 * that intent then runs for a few seconds in the wallpaper host. Run with `mvn test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Intent icon = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity launcher = Robolectric.buildActivity(
				Class.forName(icon.getComponent().getClassName()).asSubclass(Activity.class), icon).setup().get();
		launcher.findViewById(R.id.setwallpaper).performClick();
		Intent started = shadowOf(launcher).getNextStartedActivity();
		System.out.println("Started: " + started + " " + started.getExtras());

		ComponentName wallpaper = started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		WallpaperHost host = new WallpaperHost(
				Class.forName(wallpaper.getClassName()).asSubclass(AndroidLiveWallpaperService.class), 1080, 1920);
		for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(16)) {
			host.drawFrame();
		}
		System.out.println("Frames drawn: " + host.frames());
	}
}
