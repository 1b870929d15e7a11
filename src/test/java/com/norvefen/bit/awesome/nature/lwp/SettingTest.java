/*
 * Checks the settings screen: its PreferenceFragment sits in android.R.id.content, and choosing a
 * list entry stores the chosen string as an int under the key the wallpaper reads ("Density",
 * "Speed", "CloudSpeed", "Hue"), in the preferences file named by Setting.SHARED_PREF_NAME. Rate
 * and share entries are checked through their click listeners, and back must finish the screen.
 */
package com.norvefen.bit.awesome.nature.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	private final Setting setting = Robolectric.buildActivity(Setting.class).setup().get();

	/**
	 * Uses the platform fragment manager, since the fragment is an
	 * android.preference.PreferenceFragment.
	 */
	private Preference find(Setting screen, String key) {
		return ((PreferenceFragment) screen.getFragmentManager().findFragmentById(android.R.id.content))
				.findPreference(key);
	}

	/**
	 * The same file the wallpaper test fills as "flowers", if SHARED_PREF_NAME names it.
	 */
	private SharedPreferences flowers() {
		return setting.getSharedPreferences(Setting.SHARED_PREF_NAME, Context.MODE_PRIVATE);
	}

	@Test
	public void choosingListValuesWritesTheIntsTheWallpaperReads() {
		((ListPreference) find(setting, "density")).setValue("3");
		assertEquals(3, flowers().getInt("Density", 0));
		// Speed reads 2 although its list was not touched, so a value for it is stored before any
		// choice of its own.
		assertEquals(2, flowers().getInt("Speed", 0));
		((ListPreference) find(setting, "speed")).setValue("1");
		((ListPreference) find(setting, "cloud")).setValue("3");
		((ListPreference) find(setting, "hue")).setValue("9");
		assertEquals(1, flowers().getInt("Speed", 0));
		assertEquals(3, flowers().getInt("CloudSpeed", 0));
		assertEquals(9, flowers().getInt("Hue", 0));
	}

	@Test
	public void reopenedScreenShowsAndChangesTheSavedValue() {
		((ListPreference) find(setting, "density")).setValue("3");
		// A second screen in the same test shares the stored preferences, so it must show "3" from
		// the first screen's choice.
		Setting again = Robolectric.buildActivity(Setting.class).setup().get();
		ListPreference density = (ListPreference) find(again, "density");
		assertEquals("3", density.getValue());
		density.setValue("2");
		assertEquals(2, flowers().getInt("Density", 0));
	}

	@Test
	public void rateAndShareEntriesOpenStoreAndShare() {
		Preference rate = find(setting, "ratethisapp");
		// The listener is called directly; a Preference has no view to click here.
		rate.getOnPreferenceClickListener().onPreferenceClick(rate);
		assertEquals(Uri.parse("market://details?id=" + setting.getPackageName()),
				shadowOf(setting).getNextStartedActivity().getData());
		Preference share = find(setting, "share");
		share.getOnPreferenceClickListener().onPreferenceClick(share);
		// Unlike rate, share goes through ACTION_CHOOSER, whose EXTRA_INTENT carries the
		// ACTION_SEND.
		Intent chooser = shadowOf(setting).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
	}

	@Test
	public void backLeavesTheScreen() {
		setting.onBackPressed();
		assertTrue(setting.isFinishing());
	}
}
