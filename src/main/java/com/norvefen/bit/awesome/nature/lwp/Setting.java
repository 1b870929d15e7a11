/*
 * Settings screen for the wallpaper, shown as a PreferenceFragment inside this activity. The
 * fragment keeps the list preferences in the "flowers" file, listens for changes to it and copies
 * the four string values into int keys of the same file. The rate and share entries call the Utils
 * helpers, and both the fragment and the back key use an ad manager held in a static field.
 */
package com.norvefen.bit.awesome.nature.lwp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvefen.bit.admanager.AdApplication;
import com.norvefen.bit.admanager.Admanager;
import com.norvefen.bit.admanager.Utils;

@SuppressWarnings("deprecation")
public class Setting extends PreferenceActivity {
	private PreferenceActivity context;
	public static final String SHARED_PREF_NAME = "flowers";
	/**
	 * Static so that the nested fragment can reach it; it is set in MyFragment.onCreate and again
	 * in onBackPressed.
	 */
	private static Admanager admanager;

	/**
	 * The default finish does not run here; the ad manager is set up and given the back press
	 * after loading with the full-page id.
	 */
	@Override
	public void onBackPressed() {

		admanager = ((AdApplication) getApplication()).getAdmanager();
		admanager.initAdmobAppId(getString(R.string.app_id));
		admanager.loadAds(this, null, null, getString(R.string.fullpage_id));
		admanager.onBackPressedAds(Setting.this);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// The fragment replaces the activity's content view, so its layout fills the screen.
		getFragmentManager().beginTransaction()
				.replace(android.R.id.content, new MyFragment()).commit();

	}

	@SuppressLint("ValidFragment")
	public static class MyFragment extends PreferenceFragment implements
			OnSharedPreferenceChangeListener {

		SharedPreferences preference;
		PreferenceFragment preferenceFragment;
		PreferenceCategory catPref;
		private PreferenceScreen prefScreen;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			PreferenceManager prefManager = getPreferenceManager();
			// The name has to be set before the preferences are added and before
			// getSharedPreferences, so both the list values and the listener use the "flowers" file.
			prefManager.setSharedPreferencesName(SHARED_PREF_NAME);

			addPreferencesFromResource(R.xml.preference);

			prefManager.getSharedPreferences()
					.registerOnSharedPreferenceChangeListener(this);

			// A second handle on the same "flowers" file; the change listener writes the int
			// copies through it.
			preference = getActivity().getSharedPreferences(SHARED_PREF_NAME,
					Context.MODE_PRIVATE);

			preferenceFragment = this;

			findPreference("ratethisapp")
					.setOnPreferenceClickListener(
							new OnPreferenceClickListener() {

								@Override
								public boolean onPreferenceClick(
										Preference preference) {
									Utils.rateThisApp(getActivity());
									return true;
								}
							});

			findPreference("share").setOnPreferenceClickListener(
					new OnPreferenceClickListener() {

						@Override
						public boolean onPreferenceClick(Preference preference) {
							String appName = getResources().getString(
									R.string.app_name);
							Utils.share(getActivity(), appName);
							return true;
						}
					});

			admanager = ((AdApplication) getActivity().getApplication())
					.getAdmanager();
			admanager.initAdmobAppId(getString(R.string.app_id));
			admanager.setPreferenceData(this, "mKey");
		}

		/**
		 * Unregisters from the same SharedPreferences the listener was registered on, so no
		 * callbacks reach a destroyed fragment.
		 */
		@Override
		public void onDestroy() {
			getPreferenceManager().getSharedPreferences()
					.unregisterOnSharedPreferenceChangeListener(this);
			super.onDestroy();
		}

		/**
		 * Whatever key changed, all four int values are rewritten, each from a string that
		 * defaults to "2". For example, speed "3" becomes Speed 3, while a string that is not a
		 * decimal integer makes Integer.valueOf throw NumberFormatException.
		 */
		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreference,
				String key) {

			// Mirror the string list values into the int values read by the wallpaper
			SharedPreferences.Editor editor = preference.edit();
			editor.putInt("Density",Integer.valueOf(sharedPreference.getString("density", "2")));
			editor.putInt("Speed",Integer.valueOf(sharedPreference.getString("speed", "2")));
			editor.putInt("CloudSpeed",Integer.valueOf(sharedPreference.getString("cloud", "2")));
			editor.putInt("Hue",Integer.valueOf(sharedPreference.getString("hue", "2")));

			// commit saves all four values in one write.
			editor.commit();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			View rootView = inflater.inflate(R.layout.settings_layout,
					container, false);

			// admanager is already set here because a fragment's onCreate runs before
			// onCreateView; the banner goes into this inflated layout.
			admanager.init_banner(getActivity(), rootView, getString(R.string.banner_id));
			return rootView;
		}
	}
}
