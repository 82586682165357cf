package com.daltezo.games24.teenpattipokeroffline;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

import java.util.Random;

public class Globals {
	// 0 splash, 1 menu, 2 table, 3 help, 4 game over, 5 profile, 6 pause, 7 options, 8 promo, 100 exit
	public static int screen = 0;
	// the app the promo image and the store button show
	public static String storePackage = "com.example.games.fearlessmotoracing3d";
	public static boolean soundOn = true;
	public static Random random = new Random();
	public static int screenWidth;
	public static int screenHeight;

	static SoundPool soundPool;
	// sound pool ids by raw resource
	static SparseIntArray sounds = new SparseIntArray();
	static MediaPlayer dealPlayer;

	static void loadSounds(Context context) {
		soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		for (int id : new int[] {R.raw.button_click, R.raw.fold, R.raw.card_show, R.raw.coin1, R.raw.coin2}) {
			sounds.put(id, soundPool.load(context, id, 1));
		}
	}

	public static void playSound(int id) {
		if (soundOn) {
			soundPool.play(sounds.get(id), 1, 1, 1, 0, 1);
		}
	}

	public static void playFoldSound(int id) {
		playSound(id);
	}

	public static void playShowSound(int id) {
		playSound(id);
	}

	public static void playCoinSound(int id) {
		playSound(id);
	}

	public static void playAltCoinSound(int id) {
		playSound(id);
	}

	// called on every frame of the deal: a sound still playing is not started again
	public static void playDealSound(int id) {
		if (soundOn) {
			if (dealPlayer == null) {
				dealPlayer = MediaPlayer.create(GameRenderer.context, id);
			}
			if (!dealPlayer.isPlaying()) {
				dealPlayer.start();
			}
		}
	}
}
