package com.daltezo.games24.teenpattipokeroffline;

import android.app.Activity;
import android.os.Bundle;

import ads.Interstitial;

// the start: landscape, full screen, one GL surface
public class GameActivity extends Activity {
	GameSurface surface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameRenderer.activity = this;
		GameRenderer.context = this;
		Globals.loadSounds(this);
		surface = new GameSurface(this);
		setContentView(surface);
	}

	@Override
	protected void onPause() {
		super.onPause();
		surface.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		surface.onResume();
	}

	// the phone's back key opens the exit screen
	@Override
	public void onBackPressed() {
		Globals.screen = 100;
	}

	void showAd() {
		Interstitial.show(this);
	}
}
