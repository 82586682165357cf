// Stand-in for the phone around the app. Robolectric builds GameActivity but never calls a GLSurfaceView's
// renderer, so this class plays the GL thread with a GL10 that draws nothing, an 800x480 touch screen and
// the back key. Surefire's default patterns skip it; run it with
//   mvn -q test -Dtest=Phone -Dplay="frames 120; tap 120 372; back"
// Commands, separated by ';': frames N, tap X Y (pixels, 0,0 top left), back. After each one it prints a line.
package com.daltezo.games24.teenpattipokeroffline;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import ads.Interstitial;

@RunWith(RobolectricTestRunner.class)
public class Phone {
	static final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, method, args) -> method.getReturnType() == int.class ? 0 : null);
	static ActivityController<GameActivity> controller;
	static GameActivity activity;
	static GameRenderer game;

	// launches the app and hands the renderer an 800x480 surface; statics carry over between tests
	static GameRenderer start() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
		Globals.screen = 0;
		Globals.soundOn = true;
		Interstitial.shown = 0;
		Globals.dealPlayer = null;
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		game = activity.surface.renderer;
		game.onSurfaceCreated(gl, null);
		game.onSurfaceChanged(gl, 800, 480);
		return game;
	}

	// about 60 frames a second
	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			game.onDrawFrame(gl);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	// from the splash through New game and the promo to a dealt table with the boots in the pot
	static void toTable() {
		frames(120);
		tap(120, 372);
		frames(156);
		dealt();
	}

	// plays the deal until the boots are in the pot
	static void dealt() {
		for (int i = 0; i < 300 && game.dealCount < 16; i++) {
			frames(1);
		}
	}

	static void tap(float x, float y) {
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			long now = SystemClock.uptimeMillis();
			activity.surface.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		}
	}

	static void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	static void stop() {
		controller.pause().stop().destroy();
	}

	// the view intents started since the last call, oldest first
	static String opened() {
		String s = "";
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			s = " | opened " + intent.getData() + s;
		}
		return s;
	}

	static String card(int c) {
		return "23456789TJQKA".charAt(c % 13) + "cdhs".substring(c / 13, c / 13 + 1);
	}

	static String state() {
		String s = "screen " + Globals.screen + " | ads " + Interstitial.shown + opened();
		if (activity.isFinishing()) {
			s += " | finished";
		}
		// the table and the screens opened from it: help, game over, profile, pause
		if (game.players[0].hand != null && Globals.screen >= 2 && Globals.screen <= 6) {
			s += " | pot " + game.round.pot + " stake " + game.round.stake + " turn " + game.round.turn + " dealt " + Math.min(game.dealCount, 15);
			for (int i = 0; i < 5; i++) {
				Player p = game.players[i];
				s += " | " + i + ": " + p.chips + " bet " + p.totalBet + (p.status <= -1 ? " packed" : p.blind ? " blind" : " seen");
				if (p.status > -1 && (game.showTimer > 0 || i == 2 && !p.blind)) {
					s += " cards " + card(game.deck[i * 3]) + " " + card(game.deck[i * 3 + 1]) + " " + card(game.deck[i * 3 + 2]);
				}
				if (game.showTimer > 0 && p.hand.winner) {
					s += " winner";
				}
			}
		}
		return s;
	}

	@Test
	public void play() {
		start();
		for (String command : System.getProperty("play", "").split(";")) {
			String[] words = command.trim().split("\\s+");
			if (words[0].equals("frames")) {
				frames(Integer.parseInt(words[1]));
			} else if (words[0].equals("tap")) {
				tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			} else if (words[0].equals("back")) {
				back();
			} else if (!words[0].isEmpty()) {
				throw new IllegalArgumentException("unknown command: " + command);
			}
			System.out.println(command.trim() + " | " + state());
		}
		stop();
	}
}
