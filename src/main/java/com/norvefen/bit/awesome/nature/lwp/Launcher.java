/*
 * Home screen of the app: five buttons share one click handler that dispatches on view id, and a
 * banner ad is set up on create. The wallpaper button opens the system live wallpaper picker for
 * Wallpaper, and the back key is handed to the ad manager.
 */
package com.norvefen.bit.awesome.nature.lwp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.norvefen.bit.admanager.AdApplication;
import com.norvefen.bit.admanager.Admanager;
import com.norvefen.bit.admanager.Utils;

public class Launcher extends AppCompatActivity implements OnClickListener {
	Button setWallpaper, moreFree, rateApp, settings, featured, share;
	Admanager admanager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper_launcher);
		setWallpaper = initButton(R.id.setwallpaper);
		moreFree = initButton(R.id.morefree);
		rateApp = initButton(R.id.rate);
		settings = initButton(R.id.settings);
		share = initButton(R.id.share);

		// The ad manager comes from the application object, so the app's Application class must be
		// an AdApplication or this cast throws; the app id is set before the banner is created.
		admanager = ((AdApplication) getApplication()).getAdmanager();
		admanager.initAdmobAppId(getString(R.string.app_id));
		admanager.init_banner(this, null, getString(R.string.banner_id));

	}

	private Button initButton(int id) {
		Button button = (Button) findViewById(id);
		button.setOnClickListener(this);
		return button;
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.setwallpaper:
			setWallpaper(this);
			break;

		case R.id.morefree:
			Utils.moreapps(Launcher.this, "TwoBit");
			break;

		case R.id.rate:
			Utils.rateThisApp(Launcher.this);
			break;

		case R.id.settings:
			startActivity(new Intent(Launcher.this, Setting.class));
			break;
		case R.id.share:
			String appName = getResources().getString(R.string.app_name);
			Utils.share(this, appName);
			break;

		default:
			break;
		}
	}

	@SuppressLint("InlinedApi")
	public void setWallpaper(final Activity cntx) {
		final Intent intent = new Intent();
		// From API 16 the intent names the Wallpaper service directly so that its preview opens;
		// older systems only offer the general chooser, so a toast tells the user which entry to
		// pick.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			String pkg = Wallpaper.class.getPackage().getName();
			String cls = Wallpaper.class.getCanonicalName();
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					new ComponentName(pkg, cls));

		} else {
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			Toast.makeText(
					cntx,
					"Set " + cntx.getResources().getString(R.string.app_name)
							+ " Wallpaper", Toast.LENGTH_LONG).show();
		}
		cntx.startActivityForResult(intent, 0);
	}

	/**
	 * super.onBackPressed is not called, so the default finish does not run here; ads are loaded
	 * with the full-page id before the ad manager's back handling runs.
	 */
	@Override
	public void onBackPressed() {

		admanager.loadAds(this, null, null, getString(R.string.fullpage_id));
		admanager.onBackPressedAds(Launcher.this);

	}
}
