/*
 * Holds the table state and drives GL. onSurfaceCreated turns on blending and loads every texture.
 * onSurfaceChanged maps the viewport to a -1..1 square. onDrawFrame clears the screen, lets
 * GameScreen draw and counts the frame on the surface. newGame refills chips and calls nextDeal,
 * which shuffles, gives each seat deck[seat*3..seat*3+2] and charges the boot; showCards pays the
 * pot to the best hand still in. The static context must be set, as GameActivity.onCreate does,
 * before the surface is created, because load resolves every resource through it.
 */
package com.daltezo.games24.teenpattipokeroffline;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer {
	/**
	 * GameActivity.onCreate sets these before the surface exists; load and its name lookup read
	 * context.
	 */
	static GameActivity activity;
	static Context context;
	GameSurface surface;
	GameScreen screen = new GameScreen(this);

	Texture background, splash, menuTitle, table, helpImage, gameOverImage, promoImage, promoCaption;
	Texture newGameButton, optionsButton, menuButton, moreGamesButton, playButton, storeButton, pauseButton, helpButton;
	Texture nameLabel, chipsLabel, profitLabel, lossLabel, handsLabel, cardBack, foldIcon, winnerMark, seeHint;
	Texture[] avatars, soundIcons, exitButtons, seatFrames, seatHighlights, blindIcons, actionButtons, cardFaces, digits;
	CoinShape coinShape = new CoinShape();

	// seats 0 upper right, 1 lower right, 2 the person at the bottom, 3 lower left, 4 upper left, each on
	// the line its coin flies to the pot at (0, 0.2); cards toward the middle
	Player[] players = {
			new Player(0.7f, 0.363f, 0.35f, 0.363f),
			new Player(0.7f, -0.43f, 0.35f, -0.43f),
			new Player(0, -0.55f, 0.25f, -0.55f),
			new Player(-0.7f, -0.43f, -0.5f, -0.43f),
			new Player(-0.7f, 0.363f, -0.5f, 0.363f)};
	Coin[] coins = {new Coin(), new Coin(), new Coin(), new Coin(), new Coin()};
	Round round = new Round();
	/**
	 * After nextDeal this is a shuffled permutation of 0..51, each value rank + 13 * suit as Hand
	 * reads it.
	 */
	int[] deck = new int[52];
	float deckY = 0.6f;
	float dealX, dealY;
	// cards dealt this deal: 15 all dealt, 16 the boots are in the pot
	int dealCount;
	// frames since the show began, 0 while the deal is played
	int showTimer;
	boolean showAllowed, doubleBet;
	int betCount, playerTurns, coinPlayer = -1, selectedPlayer, handsPlayed;

	public GameRenderer(GameSurface surface) {
		this.surface = surface;
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Alpha blending lets transparent bitmap pixels show what is under them. The vertex array
		// stays enabled for every draw, while Texture.draw turns the texture coordinate array on
		// and off around each quad.
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		background = load(gl, R.drawable.background);
		splash = load(gl, R.drawable.splash);
		menuTitle = load(gl, R.drawable.menu_title);
		table = load(gl, R.drawable.table);
		helpImage = load(gl, R.drawable.help_image);
		gameOverImage = load(gl, R.drawable.game_over_image);
		promoImage = load(gl, R.drawable.promo_image);
		promoCaption = load(gl, R.drawable.promo_caption);
		newGameButton = load(gl, R.drawable.new_game_button);
		optionsButton = load(gl, R.drawable.options_button);
		menuButton = load(gl, R.drawable.menu_button);
		moreGamesButton = load(gl, R.drawable.more_games_button);
		playButton = load(gl, R.drawable.play_button);
		storeButton = load(gl, R.drawable.store_button);
		pauseButton = load(gl, R.drawable.pause_button);
		helpButton = load(gl, R.drawable.help_button);
		nameLabel = load(gl, R.drawable.name_label);
		chipsLabel = load(gl, R.drawable.chips_label);
		profitLabel = load(gl, R.drawable.profit_label);
		lossLabel = load(gl, R.drawable.loss_label);
		handsLabel = load(gl, R.drawable.hands_label);
		cardBack = load(gl, R.drawable.card_back);
		foldIcon = load(gl, R.drawable.fold_icon);
		winnerMark = load(gl, R.drawable.winner_mark);
		seeHint = load(gl, R.drawable.see_hint);
		avatars = load(gl, "avatar", 5);
		soundIcons = load(gl, "sound_icon", 2);
		exitButtons = load(gl, "exit_button", 3);
		seatFrames = load(gl, "seat_frame", 2);
		seatHighlights = load(gl, "seat_highlight", 2);
		blindIcons = load(gl, "blind_icon", 2);
		actionButtons = load(gl, "action_button", 7);
		cardFaces = load(gl, "card", 52);
		// 0-9, ':' at 10, ';' the chip sign at 11
		digits = load(gl, "digit", 12);
	}

	Texture load(GL10 gl, int resource) {
		return new Texture(gl, context, resource);
	}

	// drawables name0, name1, ...
	Texture[] load(GL10 gl, String name, int count) {
		Texture[] textures = new Texture[count];
		for (int i = 0; i < count; i++) {
			// Resources are found by name, so index i holds drawable name+i; for example,
			// avatars[3] comes from "avatar3".
			textures[i] = load(gl, context.getResources().getIdentifier(name + i, "drawable", context.getPackageName()));
		}
		return textures;
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		Globals.screenWidth = width;
		Globals.screenHeight = height;
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Both axes span -1..1 whatever the aspect: on 800x480 one unit is 400 pixels across and
		// 240 up, the units Texture.width and height use.
		gl.glOrthof(-1, 1, -1, 1, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		screen.render(gl);
		surface.frameCount++;
	}

	void newGame() {
		for (int i = 0; i < players.length; i++) {
			players[i].chips = 999999;
			players[i].handsWon = 0;
		}
		handsPlayed = 0;
		// nextDeal takes the boot at once, so every seat starts the game with 999999 minus the
		// boot.
		nextDeal();
	}

	// shuffles, deals the hands and takes the boots
	void nextDeal() {
		for (int i = 0; i < deck.length; i++) {
			deck[i] = i;
		}
		// Fisher-Yates: each position from 51 down swaps with a random one at or below it.
		// TableTest seeds Globals.random with 7 to get a repeatable deck.
		for (int i = deck.length - 1; i > 0; i--) {
			int j = Globals.random.nextInt(i + 1);
			int card = deck[i];
			deck[i] = deck[j];
			deck[j] = card;
		}
		for (int i = 0; i < players.length; i++) {
			// Five seats use deck positions 0..14; the other cards are never dealt.
			players[i].hand = new Hand(deck, i);
			players[i].status = 0;
			players[i].blind = true;
			// Chips and totalBet already count the boot, while the pot stays 0 until the coins
			// reach it.
			players[i].chips -= round.boot;
			players[i].totalBet = round.boot;
			coins[i].moveTo(players[i].seatX, players[i].seatY);
		}
		// drawGame adds the boots to the pot when the coins arrive
		round.stake = round.boot;
		round.pot = 0;
		round.raises = 0;
		round.turn = 0;
		dealCount = 0;
		dealX = 0;
		dealY = deckY;
		showTimer = 0;
		showAllowed = false;
		doubleBet = false;
		betCount = 0;
		playerTurns = 0;
		coinPlayer = -1;
	}

	// the best hand still in wins the pot
	void showCards() {
		Player best = null;
		for (int i = 0; i < players.length; i++) {
			// Packed seats (status -1) are skipped. A strict > keeps the lower seat on a tie, so
			// equal hands at seats 1 and 3 pay seat 1.
			if (players[i].status > -1 && (best == null || players[i].hand.compareTo(best.hand) > 0)) {
				best = players[i];
			}
		}
		// The flag lives on the Hand, so the fresh Hands of the next deal clear it.
		best.hand.winner = true;
		best.chips += round.pot;
		best.handsWon++;
		handsPlayed++;
	}
}
