/*
 * Taps at pixel points of an 800x480 screen walk the splash, menu, options, promo, pause, help and
 * exit screens. Each test checks Globals.screen, the ad count and the intents each tap starts.
 * Phone draws about 60 frames a second, so the timings below are frame counts.
 */
package com.daltezo.games24.teenpattipokeroffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import ads.Interstitial;

// the screens around the table, driven from GameActivity on an 800x480 screen
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	static final String MARKET = "market://details?id=";
	static final String DEVELOPER = "https://play.google.com/store/apps/developer?id=ExampleStudio";
	static final String OWN = GameScreen.class.getPackage().getName();
	static final String PROMO = "com.example.games.fearlessmotoracing3d";
	GameRenderer game;

	@Before
	public void start() {
		// storePackage is static and one test changes it, so it is reset before each test.
		Globals.storePackage = PROMO;
		game = Phone.start();
	}

	@After
	public void stop() {
		Phone.stop();
	}

	@Test
	public void splashOpensTheMenuWithAnAd() {
		// The splash holds for 101 frames and moves to the menu on the 102nd, showing the first
		// ad.
		Phone.frames(101);
		assertEquals(0, Globals.screen);
		Phone.frames(1);
		assertEquals(1, Globals.screen);
		assertEquals(1, Interstitial.shown);
	}

	@Test
	public void menuStartsANewGameThroughThePromoAndOpensOptions() {
		Phone.frames(120);
		Phone.tap(240, 396);
		assertEquals(7, Globals.screen);
		assertEquals(2, Interstitial.shown);
		Globals.screen = 1;
		// New game refills chips, so 5 becomes 999999 less the boot taken by the first deal.
		game.players[3].chips = 5;
		Phone.tap(120, 372);
		assertEquals(8, Globals.screen);
		assertEquals(999999 - game.round.boot, game.players[3].chips);
		// The promo shows for 155 frames and opens the table on the 156th.
		Phone.frames(155);
		assertEquals(8, Globals.screen);
		Phone.frames(1);
		assertEquals(2, Globals.screen);
	}

	@Test
	public void promoImageOpensTheStoreListing() {
		Phone.frames(120);
		Phone.tap(120, 372);
		// Drains the intents from earlier taps so the next check sees only the promo tap.
		Phone.opened();
		Phone.tap(400, 240);
		assertEquals(" | opened " + MARKET + PROMO, Phone.opened());
		// no promo image loaded: a tap opens nothing
		game.promoImage = null;
		Phone.tap(400, 240);
		assertEquals("", Phone.opened());
	}

	@Test
	public void pauseGoesToMenuResumesAndTurnsSoundOff() {
		Phone.toTable();
		Phone.tap(52, 34);
		assertEquals(6, Globals.screen);
		// The pause, options, exit and game over screens share a bottom row at y 408, with slots
		// at x 280, 400 and 520; here 520 toggles sound, 400 resumes and 280 goes to the menu.
		Phone.tap(520, 408);
		assertFalse(Globals.soundOn);
		Phone.tap(400, 408);
		assertEquals(2, Globals.screen);
		Phone.tap(52, 34);
		Phone.tap(280, 408);
		assertEquals(1, Globals.screen);
	}

	@Test
	public void helpGoesBackToTheTable() {
		Phone.toTable();
		Phone.tap(140, 34);
		assertEquals(3, Globals.screen);
		Phone.tap(400, 408);
		assertEquals(2, Globals.screen);
	}

	@Test
	public void optionsOpenMoreGamesToggleSoundAndGoToMenuWithAnAd() {
		Phone.frames(120);
		Phone.tap(240, 396);
		Phone.tap(400, 408);
		assertEquals(" | opened " + DEVELOPER, Phone.opened());
		Phone.tap(520, 408);
		assertFalse(Globals.soundOn);
		Phone.tap(280, 408);
		assertEquals(1, Globals.screen);
		assertEquals(3, Interstitial.shown);
	}

	@Test
	public void backKeyOpensTheExitScreen() {
		Phone.frames(120);
		Phone.back();
		assertEquals(100, Globals.screen);
		Phone.tap(400, 408);
		// These two taps open the app's own listing and then the promoted one; opened lists them
		// oldest first.
		Phone.tap(400, 168);
		assertEquals(" | opened " + MARKET + OWN + " | opened " + MARKET + PROMO, Phone.opened());
		Phone.tap(280, 408);
		assertEquals(1, Globals.screen);
		assertEquals(2, Interstitial.shown);
		Phone.back();
		Phone.tap(520, 408);
		// Exiting finishes the activity and puts the screen and the frame count back to 0.
		assertTrue(Phone.activity.isFinishing());
		assertEquals(0, Globals.screen);
		assertEquals(0, Phone.activity.surface.frameCount);
	}

	@Test
	public void storeButtonOpensTheListingOrTheDeveloperPage() {
		Phone.frames(120);
		Phone.tap(80, 77);
		assertEquals(" | opened " + MARKET + PROMO, Phone.opened());
		// When storePackage names this app itself, the store button opens the developer page
		// instead.
		Globals.storePackage = OWN;
		Phone.tap(80, 77);
		assertEquals(" | opened " + DEVELOPER, Phone.opened());
	}

	@Test
	public void soundsPlayOnlyWhileSoundIsOn() {
		ShadowSoundPool pool = shadowOf(Globals.soundPool);
		Phone.toTable();
		assertTrue(pool.wasResourcePlayed(R.raw.coin1));
		assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(Globals.dealPlayer).getState());
		Phone.tap(52, 34);
		assertTrue(pool.wasResourcePlayed(R.raw.button_click));
		Phone.tap(520, 408);
		// With sound off, 600 frames of play start no button or coin sound.
		pool.clearPlayed();
		Phone.tap(400, 408);
		Phone.frames(600);
		assertFalse(pool.wasResourcePlayed(R.raw.button_click));
		assertFalse(pool.wasResourcePlayed(R.raw.coin1));
		assertFalse(pool.wasResourcePlayed(R.raw.coin2));
	}
}
