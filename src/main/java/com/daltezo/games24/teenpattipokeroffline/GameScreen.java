/*
 * Runs every screen of the card game from one object. render draws the screen chosen by
 * Globals.screen on each call, and onTouch passes touch events to that screen's handler, which may
 * set Globals.screen to switch screens. Two fields are shared by all screens. frame counts
 * rendered frames and paces the splash, the promo, the blinking and the computer turns. hit holds
 * the region under the finger, so draw methods can show that button pressed and handlers can act
 * on ACTION_UP. During a hand, drawGame deals the cards, flies the boot coins, then calls
 * updateTurns, which plays computer seats through aiMove while seat 2 acts through touchGame; both
 * charge chips through placeBet.
 */
package com.daltezo.games24.teenpattipokeroffline;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

public class GameScreen extends GlObject {
	/**
	 * Holds the table state and textures that every method here reads and writes: players, deck,
	 * round, coins, counters and images.
	 */
	GameRenderer game = null;
	public GameScreen(GameRenderer game) {
		this.game = game;
	}
	/**
	 * Counts frames drawn since the last reset, and render adds one on each call. It is set to 0
	 * when the menu or a new game starts, so the splash and promo timers count from there.
	 * touchGame sets it to 1 after a human bet, so the next computer move waits for the next
	 * multiple of 60.
	 */
	int frame = 0;

	/**
	 * Holds the id of the region under the current touch, or 0 for none. Each handler rebuilds it
	 * on every event, draw methods show the matching button at scale 1.1 and alpha 0.5, and it is
	 * cleared after an ACTION_UP is handled.
	 */
	int hit = 0;

	public boolean checkEdgeTouch(MotionEvent e) {
		isInside(-0.8f, 0, 0.1f, 0.1f, toGlX(e.getX()),
				toGlY(e.getY()), 0.1f);
		isInside(0.8f, 0, 0.1f, 0.1f, toGlX(e.getX()),
				toGlY(e.getY()), 0.1f);
		isInside(0, -0.8f, 0.1f, 0.1f, toGlX(e.getX()),
				toGlY(e.getY()), 0.1f);
		isInside(0, 0.8f, 0.1f, 0.1f, toGlX(e.getX()),
				toGlY(e.getY()), 0.1f);

		e.getAction();
		return true;
	}
	// exit screen: back to menu, rate app, quit
	void touchExit(MotionEvent e) {
		// Regions are tested in order and a later match overrides an earlier one, so the store
		// button (100) wins over any region it overlaps.
		hit=0;
		// The three bottom buttons share the menu button's size and sit 0.3 apart. Each half-size
		// is half the texture size, plus a margin of 0.02 in GL units.
		if (isInside(-0.3f, -0.7f, game.menuButton.getWidth()*0.5f, game.menuButton.getHeight()*0.5f, toGlX(e.getX()),
				toGlY(e.getY()), 0.02)) {
			hit = 1;
		}
		if (isInside(0, -0.7f, game.menuButton.getWidth()*0.5f, game.menuButton.getHeight()*0.5f, toGlX(e.getX()),
				toGlY(e.getY()), 0.02)) {
			hit = 2;
		}
		if (isInside(0.3f, -0.7f, game.menuButton.getWidth()*0.5f, game.menuButton.getHeight()*0.5f, toGlX(e.getX()),
				toGlY(e.getY()), 0.02)) {
			hit = 3;
		}
		if (game.promoImage != null && isInside(0, 0, game.promoImage.getWidth()*0.5f, game.promoImage.getHeight()*0.5f, toGlX(e.getX()),
				toGlY(e.getY()), 0.02)) {
			hit = 10;
		}
		if (isInside(-0.8f, 0.68f, game.storeButton.getWidth()*0.5f, game.storeButton.getHeight()*0.5f, toGlX(e.getX()),
				toGlY(e.getY()), 0.02)) {
			hit = 100;
		}
		// Actions fire only when the finger lifts. On down and move events, hit only marks the
		// button so it is drawn pressed.
		if (MotionEvent.ACTION_UP == e.getAction() && hit > 0) {
			switch (hit) {
				case 1:
					Globals.screen = 1;
					GameRenderer.activity.showAd();
					break;
				case 2:
					rateApp();
					break;
				case 3:
					GameRenderer.activity.finish();
					Globals.screen = 0;
					game.surface.frameCount = 0;
					break;
				case 10:
					openStore(Globals.storePackage);
					break;
				case 100:
					// The store button opens the developer page when Globals.storePackage equals
					// this class's package name, ignoring case, and that package's store listing
					// otherwise.
					if (Globals.storePackage.equalsIgnoreCase(GameScreen.class.getPackage().getName())) {
						openDeveloperPage();
					} else {
						openStore(Globals.storePackage);
					}
					break;
			}
			Globals.playSound(R.raw.button_click);
			hit=0;
		}
	}
	/**
	 * Shows the stats of game.selectedPlayer, the seat tapped in touchGame, while Globals.screen
	 * is 5.
	 */
	void drawProfile(GL10 gl) {
		drawTexture(gl, game.background, 0, 0);
		drawTexture(gl, game.nameLabel, -0.21f, -0.35f);
		drawTexture(gl, game.avatars[game.selectedPlayer], 0.11f, -0.35f);
		drawTexture(gl, game.chipsLabel, -0.19f, -0.49f);
		drawNumber(gl, ";" + game.players[game.selectedPlayer].chips, -0.04f, -0.49f,0);
		
		// Profit or loss is measured against a fixed 999999 chips. 1000500 chips gives a
		// difference of -500, the profit label and 500; 999000 gives the loss label and 999;
		// exactly 999999 counts as a profit of 0.
		int difference=999999-game.players[game.selectedPlayer].chips;
		if (game.players[game.selectedPlayer].chips>=999999) {
			drawTexture(gl, game.profitLabel, -0.12f, -0.63f);
		} else {
			drawTexture(gl, game.lossLabel, -0.145f, -0.63f);
		}
		drawNumber(gl, ";" + Math.abs(difference), -0.04f, -0.63f,0);
		
		drawTexture(gl, game.handsLabel, -0.15f, -0.77f);
		// Shows the selected seat's wins against the table-wide count of hands played.
		drawNumber(gl, game.players[game.selectedPlayer].handsWon + ":" + game.handsPlayed, -0.04f, -0.77f,0);

		// The button is highlighted on hit 2, the id touchProfile gives to the region at this same
		// spot.
		drawTexture(gl, game.playButton, 0.8f, -0.8f, hit == 2 ? 1.1f : 1, hit == 2 ? 0.5f : 1);

		drawStoreButton(gl, -0.8f, 0.68f);
	}

	void drawMenu(GL10 gl) {
		drawTexture(gl, game.background, 0, 0);
		drawTexture(gl, game.menuTitle, 0, 0);
		// Hits 1 and 2 match the ids touchMenu sets for these two positions.
		drawTexture(gl, game.newGameButton, -0.7f, -0.55f, hit == 1 ? 1.1f : 1, hit == 1 ? 0.5f : 1);
		drawTexture(gl, game.optionsButton, -0.4f, -0.65f, hit == 2 ? 1.1f : 1, hit == 2 ? 0.5f : 1);
		drawStoreButton(gl, -0.8f, 0.68f);
	}

	void touchProfile(MotionEvent e) {
		hit=0;
		if (isInside(0.8f, -0.8f, game.menuButton.getWidth()*0.5f, game.menuButton.getHeight()*0.5f, toGlX(e.getX()),
				toGlY(e.getY()), 0.02)) {
			hit = 2;
		}
		if (isInside(-0.8f, 0.68f, game.storeButton.getWidth()*0.5f, game.storeButton.getHeight()*0.5f, toGlX(e.getX()),
				toGlY(e.getY()), 0.02)) {
			hit = 100;
		}
		if (MotionEvent.ACTION_UP == e.getAction() && hit > 0) {
			switch (hit) {
				case 2:
					Globals.screen = 2;
					break;
				case 10:
					openStore("com.example.games.fearlessmotoracing3d");
					break;
				case 100:
					if (Globals.storePackage.equalsIgnoreCase(GameScreen.class.getPackage().getName())) {
						openDeveloperPage();
					} else {
						openStore(Globals.storePackage);
					}
					break;
			}
			Globals.playSound(R.raw.button_click);
			hit=0;
		}
	}

	void touchMenu(MotionEvent e) {
		hit=0;
		// The new-game region uses 0.35 of the texture width rather than half, so it is narrower
		// than the drawn button; its height uses half as usual.
		if (isInside(-0.7f, -0.55f, game.newGameButton.getWidth()*0.35, game.newGameButton.getHeight()*0.5f, toGlX(e.getX()),
				toGlY(e.getY()), 0.02)) {
			hit = 1;
		}
		if (isInside(-0.4f, -0.65f, game.optionsButton.getWidth()*0.5f, game.optionsButton.getHeight()*0.5f, toGlX(e.getX()),
				toGlY(e.getY()), 0.02)) {
			hit = 2;
		}
		if (isInside(-0.8f, 0.68f, game.storeButton.getWidth()*0.5f, game.storeButton.getHeight()*0.5f, toGlX(e.getX()),
				toGlY(e.getY()), 0.02)) {
			hit = 100;
		}
		if (MotionEvent.ACTION_UP == e.getAction() && hit > 0) {
			switch (hit) {
				case 1:
					// newGame runs before the switch to the promo screen (8). frame is reset so
					// that render's promo timer counts from 0 and moves on to the table once frame
					// reaches 155.
					game.newGame();
					Globals.screen = 8;
					frame = 0;
					break;
				case 2:
					Globals.screen = 7;
					GameRenderer.activity.showAd();
					break;
				case 100:
					if (Globals.storePackage.equalsIgnoreCase(GameScreen.class.getPackage().getName())) {
						openDeveloperPage();
					} else {
						openStore(Globals.storePackage);
					}
					break;
			}
			Globals.playSound(R.raw.button_click);
			hit=0;
		}
	}

	void drawOptions(GL10 gl) {
		drawTexture(gl, game.background, 0, 0);
		drawTexture(gl, game.menuButton, -0.3f, -0.7f, hit == 1 ? 1.1f : 1, hit == 1 ? 0.5f : 1);
		drawTexture(gl, game.moreGamesButton, 0, -0.7f, hit == 2 ? 1.1f : 1, hit == 2 ? 0.5f : 1);
		// The sound icon uses index 1 when sound is on and index 0 when it is off.
		drawTexture(gl, game.soundIcons[Globals.soundOn ? 1 : 0], 0.3f, -0.7f, hit == 3 ? 1.1f : 1, hit == 3 ? 0.5f : 1);
		drawStoreButton(gl, -0.8f, 0.68f);
	}

	// pause screen: menu, resume, sound toggle
	void touchPause(MotionEvent e) {
		hit=0;
		if (isInside(-0.3f, -0.7f, game.menuButton.getWidth()*0.5f, game.menuButton.getHeight()*0.5f, toGlX(e.getX()),
				toGlY(e.getY()), 0.02)) {
			hit = 1;
		}
		if (isInside(0, -0.7f, game.menuButton.getWidth()*0.5f, game.menuButton.getHeight()*0.5f, toGlX(e.getX()),
				toGlY(e.getY()), 0.02)) {
			hit = 2;
		}
		if (isInside(0.3f, -0.7f, game.menuButton.getWidth()*0.5f, game.menuButton.getHeight()*0.5f, toGlX(e.getX()),
				toGlY(e.getY()), 0.02)) {
			hit = 3;
		}
		if (isInside(-0.8f, 0.68f, game.storeButton.getWidth()*0.5f, game.storeButton.getHeight()*0.5f, toGlX(e.getX()),
				toGlY(e.getY()), 0.02)) {
			hit = 100;
		}
		if (MotionEvent.ACTION_UP == e.getAction() && hit > 0) {
			switch (hit) {
				case 1:
					Globals.screen = 1;
					break;
				case 2:
					Globals.screen = 2;
					break;
				case 3:
					Globals.soundOn = ! Globals.soundOn;
					break;
				case 100:
					if (Globals.storePackage.equalsIgnoreCase(GameScreen.class.getPackage().getName())) {
						openDeveloperPage();
					} else {
						openStore(Globals.storePackage);
					}
					break;
			}
			Globals.playSound(R.raw.button_click);
			hit=0;
		}
	}

	// options screen: menu, more games, sound toggle
	void touchOptions(MotionEvent e) {
		hit=0;
		if (isInside(-0.3f, -0.7f, game.menuButton.getWidth()*0.5f, game.menuButton.getHeight()*0.5f, toGlX(e.getX()),
				toGlY(e.getY()), 0.02)) {
			hit = 1;
		}
		if (isInside(0, -0.7f, game.menuButton.getWidth()*0.5f, game.menuButton.getHeight()*0.5f, toGlX(e.getX()),
				toGlY(e.getY()), 0.02)) {
			hit = 2;
		}
		if (isInside(0.3f, -0.7f, game.menuButton.getWidth()*0.5f, game.menuButton.getHeight()*0.5f, toGlX(e.getX()),
				toGlY(e.getY()), 0.02)) {
			hit = 3;
		}
		if (isInside(-0.8f, 0.68f, game.storeButton.getWidth()*0.5f, game.storeButton.getHeight()*0.5f, toGlX(e.getX()),
				toGlY(e.getY()), 0.02)) {
			hit = 100;
		}
		if (MotionEvent.ACTION_UP == e.getAction() && hit > 0) {
			switch (hit) {
				case 1:
					Globals.screen = 1;
					GameRenderer.activity.showAd();
					break;
				case 2:
					// Here the middle button opens the developer page directly, without the
					// package check the store button makes.
					openDeveloperPage();
					break;
				case 3:
					Globals.soundOn = ! Globals.soundOn;
					break;
				case 10:
					openStore(Globals.storePackage);
					break;
				case 100:
					if (Globals.storePackage.equalsIgnoreCase(GameScreen.class.getPackage().getName())) {
						openDeveloperPage();
					} else {
						openStore(Globals.storePackage);
					}
					break;
			}
			Globals.playSound(R.raw.button_click);
			hit=0;
		}
	}

	public void render(GL10 gl) {
		// Each call draws one screen and then adds one to frame, whatever the screen, so
		// frame-based timers run on every screen.
		switch (Globals.screen) {
			case 0:
				drawTexture(gl, game.splash, 0, 0);
				// The splash holds until frame first exceeds 100. The menu and an ad then appear
				// and frame restarts at 0.
				if (frame > 100) {
					Globals.screen = 1;
					GameRenderer.activity.showAd();
					frame = 0;
				}
				break;
			case 1:
				drawMenu(gl);
				break;
			case 2:
				drawGame(gl);
				break;
			case 3:
				drawHelp(gl);
				break;
			case 4:
				drawGameOver(gl);
				break;
			case 5:
				drawProfile(gl);
				break;
			case 6:
				drawPause(gl);
				break;
			case 7:
				drawOptions(gl);
				break;
			case 8:
				if (game.promoImage != null) {
					drawTexture(gl, game.promoImage, 0, 0,
							hit==1?1.1f:1,hit==1?0.5f:1);
				}
				drawTexture(gl, game.promoCaption, 0, -0.8f);
				// With integer division, frame/5 > 30 first holds at frame 155. frame is not reset
				// here, so updateTurns keeps pacing on multiples of 60 of this running count.
				if (frame/5>30){
					Globals.screen=2;
				}
				break;
			case 100:
				drawExit(gl);
				break;
		}
		frame++;


	}
	void drawExit(GL10 gl) {
		drawTexture(gl, game.background, 0, 0);
		if (game.promoImage  !=  null) {
			drawTexture(gl, game.promoImage, 0, 0, hit == 10 ? 1.1f : 1, hit == 10 ? 0.5f : 1);
		}

		// Hits 1, 2 and 3 match the ids touchExit sets for these three positions.
		drawTexture(gl, game.exitButtons[0], -0.3f, -0.7f,hit==1?1.1f:1,hit==1?0.5f:1);
		drawTexture(gl, game.exitButtons[1], 0, -0.7f,hit==2?1.1f:1,hit==2?0.5f:1);
		drawTexture(gl, game.exitButtons[2], 0.3f, -0.7f,hit==3?1.1f:1,hit==3?0.5f:1);
	}

	void touchHelp(MotionEvent e) {
		hit=0;
		if (isInside(0, -0.7f, game.menuButton.getWidth()*0.5f, game.menuButton.getHeight()*0.5f, toGlX(e.getX()),
				toGlY(e.getY()), 0.02)) {
			hit = 2;
		}
		if (isInside(-0.8f, 0.68f, game.storeButton.getWidth()*0.5f, game.storeButton.getHeight()*0.5f, toGlX(e.getX()),
				toGlY(e.getY()), 0.02)) {
			hit = 100;
		}
		if (MotionEvent.ACTION_UP == e.getAction() && hit > 0) {
			switch (hit) {
				case 2:
					Globals.screen = 2;
					break;
				case 100:
					if (Globals.storePackage.equalsIgnoreCase(GameScreen.class.getPackage().getName())) {
						openDeveloperPage();
					} else {
						openStore(Globals.storePackage);
					}
					break;
			}
			Globals.playSound(R.raw.button_click);
			hit=0;
		}
	}

	void touchGameOver(MotionEvent e) {
		hit=0;
		if (isInside(-0.3f, -0.7f, game.menuButton.getWidth()*0.5f, game.menuButton.getHeight()*0.5f, toGlX(e.getX()),
				toGlY(e.getY()), 0.02)) {
			hit = 1;
		}
		if (isInside(0.3f, -0.7f, game.storeButton.getWidth()*0.5f, game.storeButton.getHeight()*0.5f, toGlX(e.getX()),
				toGlY(e.getY()), 0.02)) {
			hit = 2;
		}
		if (isInside(-0.8f, 0.68f, game.storeButton.getWidth()*0.5f, game.storeButton.getHeight()*0.5f, toGlX(e.getX()),
				toGlY(e.getY()), 0.02)) {
			hit = 100;
		}
		if (MotionEvent.ACTION_UP == e.getAction() && hit > 0) {
			switch (hit) {
				case 1:
					Globals.screen = 1;
					break;
				case 2:
					// Play again works like a new game from the menu: the promo screen runs first,
					// timed from frame 0.
					game.newGame();
					frame=0;
					Globals.screen = 8;
					break;
				case 10:
					openStore("com.example.games.fearlessmotoracing3d");
					break;
				case 100:
					if (Globals.storePackage.equalsIgnoreCase(GameScreen.class.getPackage().getName())) {
						openDeveloperPage();
					} else {
						openStore(Globals.storePackage);
					}
					break;
			}
			Globals.playSound(R.raw.button_click);
			hit=0;
		}
	}

	// moves the coin of seat i toward the pot; returns true once it has arrived
	boolean animateCoin(GL10 gl, int i, int amount) {
		// arrived starts true, so a coin already past its target line stays where it is and
		// reports arrival on the first call.
		boolean arrived = true;
		// Each seat has its own per-frame step. A coin stops once its x crosses 0, or for seat 2
		// once its y reaches 0.2. For example, a seat 0 coin starting at x 0.3 needs about ten
		// steps of 0.03.
		switch (i) {
			case 0:
				if (game.coins[i].x > 0) {
					game.coins[i].x -= 0.03f;
					game.coins[i].y -= 0.007f;
					arrived = false;
				}
				break;
			case 1:
				if (game.coins[i].x > 0) {
					game.coins[i].x -= 0.025f;
					game.coins[i].y += 0.0225f;
					arrived = false;
				}
				break;
			case 2:
				if (game.coins[i].y < 0.2) {
					// 0.005 * 4.9 is the double 0.0245, and the compound assignment narrows the
					// sum back to float.
					game.coins[i].y += 0.005f * 4.9;
					arrived = false;
				}
				break;
			case 3:
				if (game.coins[i].x < 0) {
					game.coins[i].x += 0.025f;
					game.coins[i].y += 0.0225f;
					arrived = false;
				}
				break;
			default:
				if (game.coins[i].x < 0) {
					game.coins[i].x += 0.03f;
					game.coins[i].y -= 0.007f;
					arrived = false;
				}
				break;
		}
		// The coin is drawn on every call, moving or not, with the amount centred on it.
		game.coinShape.draw(gl, game.coins[i].x, game.coins[i].y, 0.1f, 0.1f, 0.1f);
		drawNumber(gl, ";" + amount, game.coins[i].x, game.coins[i].y,1);
		return arrived;
	}

	void drawGameOver(GL10 gl) {
		drawTexture(gl, game.background, 0, 0);
		drawTexture(gl, game.gameOverImage, 0, -0.35f);
		drawTexture(gl, game.menuButton, -0.3f, -0.7f, hit == 1 ? 1.1f : 1, hit == 1 ? 0.5f : 1);
		drawTexture(gl, game.playButton, 0.3f, -0.7f, hit == 2 ? 1.1f : 1, hit == 2 ? 0.5f : 1);
		drawStoreButton(gl, -0.8f, 0.68f);
	}

	/**
	 * Taps are tested in order and the last matching region wins. The five action buttons respond
	 * only during seat 2's turn and outside a show, and nothing is committed until ACTION_UP.
	 */
	boolean touchGame(MotionEvent e) {
		hit=0;
		if (game.round.turn == 2 && game.showTimer == 0) {
			if (isInside(-0.63f, -0.88f, game.actionButtons[0].getWidth()*0.5f, game.actionButtons[0].getHeight()*0.5f, toGlX(e.getX()),
					toGlY(e.getY()), 0.02)) {
				hit = 1;
			}
			if (isInside(-0.4f, -0.88f, game.actionButtons[1].getWidth()*0.5f, game.actionButtons[1].getHeight()*0.5f, toGlX(e.getX()),
					toGlY(e.getY()), 0.02)) {
				hit = 2;
			}
			if (isInside(0.11f, -0.88f, game.actionButtons[1].getWidth()*0.5f, game.actionButtons[1].getHeight()*0.5f, toGlX(e.getX()),
					toGlY(e.getY()), 0.02)) {
				hit = 3;
			}
			if (isInside(0.35f, -0.88f, game.actionButtons[0].getWidth()*0.5f, game.actionButtons[0].getHeight()*0.5f, toGlX(e.getX()),
					toGlY(e.getY()), 0.02)) {
				hit = 4;
			}
			if (isInside(0.63f, -0.88f, game.actionButtons[0].getWidth()*0.5f, game.actionButtons[0].getHeight()*0.5f, toGlX(e.getX()),
					toGlY(e.getY()), 0.02)) {
				hit = 5;
			}
		}
		// The card region is centred on seat 2's first card and uses an action button's size. It
		// is tested whether or not it is the human's turn.
		if (isInside(game.players[2].cardX, game.players[2].cardY, game.actionButtons[0].getWidth()*0.5f, game.actionButtons[0].getHeight()*0.5f, toGlX(e.getX()),
				toGlY(e.getY()), 0.02)) {
			hit = 6;
		}
		// Pause and help use 0.4 of the texture height instead of 0.5.
		if (isInside(-0.87f, 0.86f, game.pauseButton.getWidth()*0.5f, game.pauseButton.getHeight()*0.4, toGlX(e.getX()),
				toGlY(e.getY()), 0.02)) {
			hit = 11;
		}
		if (isInside(-0.65f, 0.86f, game.pauseButton.getWidth()*0.5f, game.pauseButton.getHeight()*0.4, toGlX(e.getX()),
				toGlY(e.getY()), 0.02)) {
			hit = 12;
		}
		// Seat regions are tested last, so a tap on seat i gives hit 20 + i even where it overlaps
		// a button or the cards.
		for (int i = 0; i < game.players.length; i++) {
			if (isInside(game.players[i].seatX, game.players[i].seatY, game.pauseButton.getWidth()*0.5f, game.pauseButton.getHeight()*0.5f, toGlX(e.getX()),
					toGlY(e.getY()), 0.02)) {
				hit = 20+i;
			}
		}

		// Every finger lift plays the click sound here, even when hit is 0 and no case runs.
		if (MotionEvent.ACTION_UP == e.getAction()) {
			switch (hit) {
				case 20:
				case 21:
				case 22:
				case 23:
				case 24:
					// Hits 20 to 24 map to seat indexes 0 to 4, and the profile screen then shows
					// that seat.
					game.selectedPlayer = hit-20;
					Globals.screen = 5;
					break;
				case 11:
					Globals.screen = 6;
					break;
				case 12:
					Globals.screen = 3;
					break;
				case 13:
					if (Globals.storePackage.equalsIgnoreCase(GameScreen.class.getPackage().getName())) {
						openDeveloperPage();
					} else {
						openStore(Globals.storePackage);
					}
					break;
				case 1:
					// A human fold ends the hand at once: showTimer 1 starts the show countdown,
					// which updateTurns runs on to the next deal.
					if (game.round.turn == 2) {
						game.players[game.round.turn].status = -1;
						Globals.playFoldSound(R.raw.fold);
						game.showTimer = 1;
						game.showCards();
					}
					break;
				case 2:
					// Button 2 turns doubling off. Button 3 turns it on unless more than five bets
					// have been made, matching placeBet, which ignores raise requests from then
					// on.
					if (game.doubleBet) {
						game.doubleBet = false;
					}
					break;
				case 3:
					if (!game.doubleBet) {
						game.doubleBet = true;
					}
					if (game.betCount > 5) {
						game.doubleBet=false;
					}
					break;
				case 4:
					if (game.round.turn == 2) {
						// doubleBet asks placeBet for a raise. With stake 10 and cards seen, a
						// raise makes the stake 20 and charges 40, the figure drawGame showed on
						// the bet label.
						if (game.doubleBet) {
							placeBet(2);
						} else {
							placeBet(0);
						}
						// A human left with no chips goes straight to game over, and the turn
						// still advances below.
						if (game.players[2].chips <= 0) {
							Globals.screen = 4;
							GameRenderer.activity.showAd();
						}
						game.playerTurns ++;
						game.doubleBet = false;
						// The turn moves to the next seat that has not folded, stopping at seat 2
						// if it comes round again, so the loop runs at most one lap.
						do  {
							game.round.turn ++;
							game.round.turn %= game.players.length;
						} while (game.round.turn != 2     && game.players[game.round.turn].status <=  -1);
						// frame 1 makes the next computer move wait until frame counts up to 60.
						frame=1;
						// Once playerTurns passes 10, the hand is forced to a show.
						if (game.playerTurns > 10) {
							game.showTimer=1;
							game.showCards();
							Globals.playShowSound(R.raw.card_show);
						}
					}
					break;
				case 5:// show
					// Show needs more than two human bets or showAllowed, which updateTurns sets
					// once three seats have folded. It first places a bet with a raise request,
					// then reveals the cards.
					if (game.round.turn == 2     && (game.playerTurns > 2||game.showAllowed)) {
						placeBet(2);
						game.showTimer=1;
						game.showCards();
						Globals.playShowSound(R.raw.card_show);
					}
					break;
				case 6:
					// Tapping its own cards lets the human see them; nothing here turns blind back
					// on.
					if (game.players[2].blind) {
						game.players[2].blind=false;
					}
					break;
			}
			Globals.playSound(R.raw.button_click);
			hit=0;
		}
		return true;
	}

	void rateApp() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Opens this app's own store listing through a market: URI.
		intent.setData(Uri.parse("market://details?id=" + GameScreen.class.getPackage().getName()));
		GameRenderer.context.startActivity(intent);
	}

	// lets the computer players act in turn, one move every 60 frames
	void updateTurns() {
		// Computer seats act only on frames that are multiples of 60 and not during a show. Seat 2
		// is the human and is never played here.
		if (frame%60==0) {
			if (game.round.turn!=2 && game.showTimer==0) {
				// The modulo keeps the turn index within the seat array.
				game.round.turn %= game.players.length;
				// A status above -1 means the seat is still in the hand: aiMove plays it, then the
				// turn moves on.
				if (game.players[game.round.turn].status > -1) {
					aiMove();
					game.round.turn ++;
					game.round.turn %= game.players.length;
					// frame is unchanged, so the recursive call runs in the same frame. It skips
					// the folded seat, and an active computer seat reached this way moves at once.
					// Recursion stops when the turn reaches seat 2 or a show starts, so it goes at
					// most one lap deep.
					if (game.players[game.round.turn].status <= -1) {
						updateTurns();
					}
				} else {
					game.round.turn ++;
					game.round.turn %= game.players.length;
					updateTurns();
				}
				if (game.showTimer==0) {
					// Folds are counted over all seats, the human included. Four or more force a
					// show, and three or more make the show button available to the human.
					int count=0;
					for (int i=0; i<game.players.length; i++) {
						if (game.players[i].status <= -1) {
							count ++;
						}
					}
					if (count > 3) {
						game.showTimer=1;
						game.showCards();
					}
					if (count > 2) {
						game.showAllowed=true;
					}
				}
			}
		}
		// Once started, showTimer advances on every frame, not only on the 60-frame beats. The
		// next deal begins when it passes 100, 100 frames after the show began.
		if (game.showTimer > 0) {
			game.showTimer ++;
			if (game.showTimer > 100) {
				game.nextDeal();
			}
		}
	}

	void drawPause(GL10 gl) {
		drawTexture(gl, game.background, 0, 0);
		drawTexture(gl, game.menuButton, -0.3f, -0.7f, hit==1?1.1f:1,hit==1?0.5f:1);
		drawTexture(gl, game.playButton, 0, -0.7f, hit==2?1.1f:1,hit==2?0.5f:1);
		drawTexture(gl, game.soundIcons[Globals.soundOn?1:0], 0.3f, -0.7f, hit==3?1.1f:1,hit==3?0.5f:1);
		drawStoreButton(gl, -0.8f, 0.68f);
	}

	void drawGame(GL10 gl) {
		drawTexture(gl, game.table, 0, 0);
		for (int i = 0; i < game.players.length; i++) {
			// Seat 2 uses the first frame and highlight textures and its own label offsets. Its
			// turn highlight is hidden during a show, while computer seats blink regardless.
			if (i == 2) {
				drawTexture(gl, game.seatFrames[0], game.players[i].seatX, game.players[i].seatY);
				// frame%10 < 5 makes the highlight blink: five frames on, five off.
				if (i == game.round.turn && frame%10 < 5) {
					if (game.showTimer == 0) {
						drawTexture(gl, game.seatHighlights[0], game.players[i].seatX, game.players[i].seatY);
					}
				}
				drawTexture(gl, game.blindIcons[game.players[i].blind ? 0 : 1], game.players[i].seatX, game.players[i].seatY + 0.17f);
				drawNumber(gl, ";" + game.players[i].chips, game.players[i].seatX, game.players[i].seatY - 0.13f, 1);
				drawNumber(gl, ";" + game.players[i].totalBet, game.players[i].seatX, game.players[i].seatY - 0.05f, 1);
			} else {
				drawTexture(gl, game.seatFrames[1], game.players[i].seatX, game.players[i].seatY);
				if (i == game.round.turn && frame%10 < 5) {
					drawTexture(gl, game.seatHighlights[1], game.players[i].seatX, game.players[i].seatY);
				}
				if (game.players[i].status <= -1) {
					drawTexture(gl, game.foldIcon, game.players[i].seatX + 0.05f, game.players[i].seatY + 0.11f);
				} else {
					drawTexture(gl, game.blindIcons[game.players[i].blind ? 0 : 1], game.players[i].seatX + 0.05f, game.players[i].seatY + 0.11f);
				}
				drawNumber(gl, ";" + game.players[i].chips, game.players[i].seatX, game.players[i].seatY - 0.1f, 1);
				drawNumber(gl, ";" + game.players[i].totalBet, game.players[i].seatX, game.players[i].seatY - 0.03f, 1);
			}
			// Folded seats show no cards. During a show, each remaining seat i shows the faces of
			// deck[3i] to deck[3i + 2], and winners get a blinking mark.
			if (game.players[i].status > -1) {
				if (game.showTimer > 0) {
					if (game.players[i].hand.winner) {
						if (frame%10 < 5) {
							drawTexture(gl, game.winnerMark, game.players[i].cardX + 0.075f, game.players[i].cardY);
						}
					}
					for (int j = 0; j < 3; j++) {
						drawTexture(gl, game.cardFaces[game.deck[i * 3 + j]], game.players[i].cardX + j * 0.075f, game.players[i].cardY);
					}
				} else if (i == 2 && ! game.players[i].blind) {
					for (int j = 0; j < 3; j++) {
						drawTexture(gl, game.cardFaces[game.deck[i * 3 + j]], game.players[i].cardX + j * 0.075f, game.players[i].cardY);
					}
				} else {
					for (int j = 0; j < 3; j++) {
						// Card j of seat i is deal number i + 5j, so it appears once dealCount
						// passes that number: seat 1's third card shows from dealCount 12.
						if (game.dealCount > i + j * 5) {
							drawTexture(gl, game.cardBack, game.players[i].cardX + j * 0.075f, game.players[i].cardY);
						}
						if (i == 2 && frame%20 < 10) {
							drawTexture(gl, game.seeHint, game.players[i].cardX + 0.075f, game.players[i].cardY);
						}
					}
				}
			}
		}
		if (game.round.turn == 2 && game.showTimer == 0) {
			drawTexture(gl, game.actionButtons[0], -0.63f, -0.88f, hit==1?1.1f:1,hit==1?0.5f:1);
			drawTexture(gl, game.actionButtons[1], -0.4f, -0.88f, hit==2?1.1f:1,game.doubleBet ? 1 : 0.5f);
			drawTexture(gl, game.actionButtons[2], -0.15f, -0.88f);
			// The bet label previews what placeBet would charge: the stake, doubled when the cards
			// are seen and doubled again for a raise. Stake 10, seen, raising gives 40.
			drawNumber(gl, ";" + game.round.stake * (game.players[2].blind ? 1 : 2) * (game.doubleBet ? 2 : 1), -0.15f, -0.88f,1);

			// Button 3 looks active only while a raise is still possible and not already chosen.
			drawTexture(gl, game.actionButtons[3], 0.11f, -0.88f, hit==3?1.1f:1,game.betCount<=5&&!game.doubleBet ? 1 : 0.5f);
			// Button 4's texture depends on whether seat 2 is blind.
			drawTexture(gl, game.actionButtons[game.players[2].blind ? 4 : 5], 0.35f, -0.88f, hit==4?1.1f:1,hit==4?0.5f:1);
			if (game.playerTurns > 2||game.showAllowed) {
				drawTexture(gl, game.actionButtons[6], 0.63f, -0.88f, hit==5?1.1f:1,hit==5?0.5f:1);
			}
		}
		drawTexture(gl, game.cardBack, 0, game.deckY);
		// The deal phase comes before any betting. dealCount 0 to 14 animates the fifteen cards,
		// 15 flies each seat's boot coin to the pot, and from 16 on updateTurns runs.
		if (game.dealCount < 16) {
			if (game.dealCount>=15) {
				for (int i=0; i<game.coins.length; i++) {
					// The first coin to arrive sets dealCount to 16, but the loop still draws the
					// other coins this frame. The pot then adds every seat's totalBet once.
					if (animateCoin(gl, i, game.round.stake)) {
						game.dealCount = 16;
					}
				}
				if (game.dealCount == 16) {
					for (int i = 0; i < game.players.length; i++) {
						game.round.pot += game.players[i].totalBet;
					}
				}
			} else {
				animateDeal(gl);
				// The deal sound is requested on every frame of the dealing animation.
				Globals.playDealSound(R.raw.card_serve);
			}
		} else {
			updateTurns();
		}
		drawTexture(gl, game.actionButtons[2], 0, 0.2f);
		drawNumber(gl, ";" + game.round.pot, 0, 0.2f, 1);

		// coinPlayer is the seat whose last bet is in flight, or -1 for none. placeBet sets it and
		// this clears it when the coin arrives.
		if (game.coinPlayer > - 1) {
			if (animateCoin(gl, game.coinPlayer, game.players[game.coinPlayer].lastBet)) {
				game.coinPlayer = -1;
			}
		}

		drawTexture(gl, game.pauseButton, -0.87f, 0.86f, hit == 11 ? 1.1f : 1, hit == 11 ? 0.5f : 1);
		drawTexture(gl, game.helpButton, -0.65f, 0.86f, hit == 12 ? 1.1f : 1, hit == 12 ? 0.5f : 1);
	}
	// moves the dealt card from the deck toward the seat given by dealCount % 5
	void animateDeal(GL10 gl) {
		// dealCount % 5 picks the seat and its path. Each branch moves the card a fixed step per
		// frame, and once the card passes its limit it returns to the deck and the deal is
		// counted. For seat 0 from dealX 0, the card moves to 0.12, 0.24 and 0.36, then resets on
		// the fourth call.
		switch (game.dealCount % 5) {
			case 0:
				if (game.dealX < 0.3) {
					game.dealX += 0.12f;
					game.dealY -= 0.02f;
				} else {
					game.dealX = 0;
					game.dealY = game.deckY;
					game.dealCount ++;
				}
				break;
			case 1:
				if (game.dealX < 0.3) {
					game.dealX += 0.06f;
					game.dealY -= 0.08f;
				} else {
					game.dealX = 0;
					game.dealY = game.deckY;
					game.dealCount ++;
				}
				break;
			case 2:
				// Seat 2's card falls straight down in steps of 0.16 until dealY is at or below 0.
				if (game.dealY > 0) {
					game.dealY -= 0.16f;
				} else {
					game.dealX = 0;
					game.dealY = game.deckY;
					game.dealCount ++;
				}
				break;
			case 3:
				if (game.dealX > -0.3) {
					game.dealX -= 0.06f;
					game.dealY -= 0.08f;
				} else {
					game.dealX = 0;
					game.dealY = game.deckY;
					game.dealCount ++;
				}
				break;
			default:
				if (game.dealX > -0.3) {
					game.dealX -= 0.12f;
					game.dealY -= 0.02f;
				} else {
					game.dealX = 0;
					game.dealY = game.deckY;
					game.dealCount ++;
					// dealCount passing 14 means the fifteenth card is in, so the coin sound plays
					// before drawGame starts the boot coins.
					if (game.dealCount > 14) {
						Globals.playCoinSound(R.raw.coin1);
					}
				}
				break;
		}
		drawTexture(gl, game.cardBack, game.dealX, game.dealY);
	}

	public boolean onTouch(MotionEvent e) {
		
		// Screen 0, the splash, has no case, so touches there reach only checkEdgeTouch.
		switch (Globals.screen) {
			case 1:
				touchMenu(e);
				break;
			case 2:
				touchGame(e);
				break;
			case 3:
				touchHelp(e);
				break;
			case 4:
				touchGameOver(e);
				break;
			case 5:
				touchProfile(e);
				break;
			case 6:
				touchPause(e);
				break;
			case 7:
				touchOptions(e);
				break;
			case 8:
				// The promo screen handles its tap inline, using 0.45 of the image size and a
				// wider 0.05 margin. A lift over the image opens the store package.
				hit=0;
				if (game.promoImage != null && isInside(0, 0, game.promoImage.getWidth()*0.45f, game.promoImage.getHeight()*0.45f, toGlX(e.getX()),
						toGlY(e.getY()), 0.05f)) {
					hit = 1;
				}
				if (MotionEvent.ACTION_UP == e.getAction() && hit > 0) {
					if (hit == 1) {
						openStore(Globals.storePackage);
					}
					hit = 0;
				}
				break;
			case 100:
				touchExit(e);
				break;
		}
		checkEdgeTouch(e);
		return true;
	}

	// decides the move of the computer player whose turn it is
	void aiMove() {
		// A blind computer seat calls, then decides on a coin flip whether to see its cards. Its
		// status becomes its hand strength, which drives the seen branch on its next turn.
		if (game.players[game.round.turn].blind) {
			placeBet(0);
			game.players[game.round.turn].blind = Globals.random.nextBoolean();
			game.players[game.round.turn].status = game.players[game.round.turn].hand.strength;
		} else {
			// rankSum is the sum of card % 13 over the seat's three cards, 0 to 36.
			int rankSum = 0;
			for (int i = 0; i < 3; i++) {
				rankSum += game.deck[game.round.turn * 3 + i] % 13;
			}
			switch (game.players[game.round.turn].status) {
				// Strength 0: with rankSum below 15, fold or call on a coin flip. Otherwise call while
				// the stake is under 50 boots (folding 1 time in 7), and fold beyond that.
				case 0:
					if (rankSum < 15) {
						if (Globals.random.nextBoolean()) {
							game.players[game.round.turn].status = -1;
							Globals.playFoldSound(R.raw.fold);
						} else {
							placeBet(0);
						}
					} else {
						// Example: with boot 10 and stake 400, 500 > 400, so the seat calls six
						// times in seven; at stake 500 it folds.
						if (game.round.boot * 50 > game.round.stake) {
							if (Globals.random.nextInt(7) == 0) {
								game.players[game.round.turn].status = -1;
								Globals.playFoldSound(R.raw.fold);
							} else {
								placeBet(0);
							}
						} else {
							game.players[game.round.turn].status = -1;
							Globals.playFoldSound(R.raw.fold);
						}
					}
					break;
				case 1:
					// Strengths 1 to 5 all play alike: raise while fewer than two raises have been
					// made this round, then call. placeBet may still turn the raise into a call.
					if (game.round.raises < 2) {
						placeBet(2);
					} else {
						placeBet(0);
					}
					break;
				case 2:
					if (game.round.raises < 2) {
						placeBet(2);
					} else {
						placeBet(0);
					}
					break;
				case 3:
					if (game.round.raises < 2) {
						placeBet(2);
					} else {
						placeBet(0);
					}
					break;
				case 4:
					if (game.round.raises < 2) {
						placeBet(2);
					} else {
						placeBet(0);
					}
					break;
				case 5:
					if (game.round.raises < 2) {
						placeBet(2);
					} else {
						placeBet(0);
					}
					break;
			}
		}
	}

	void drawHelp(GL10 gl) {
		drawTexture(gl, game.background, 0, 0);
		drawTexture(gl, game.helpImage, 0, 0);
		drawTexture(gl, game.playButton, 0, -0.8f, hit == 2 ? 1.1f : 1, hit == 2 ? 0.5f : 1);
		drawStoreButton(gl, -0.8f, 0.68f);
	}


	void drawStoreButton(GL10 gl, float x, float y) {
		drawTexture(gl, game.storeButton, x, y, hit == 100 ? 1.1f : 1, hit == 100 ? 0.5f : 1);
	}

	void drawTexture(GL10 gl, Texture texture, float x, float y) {
		texture.draw(gl, x, y);
	}

	void drawTexture(GL10 gl, Texture texture, float x, float y, float scale, float alpha) {
		texture.draw(gl, x, y, scale, alpha);
	}

	float toGlY(float y) {
		// Converts a screen pixel row, flipping it: y 0 at the top gives 1, half the height gives
		// 0, and the full height gives -1.
		return  - 2 * (y / Globals.screenHeight - 0.5f);
	}

	/**
	 * Tests a box given by its centre and half-sizes. margin widens it on every side, so taps just
	 * outside the edge still count.
	 */
	boolean isInside(double x, double y, double halfWidth, double halfHeight, double touchX, double touchY, double margin) {
		// Example: a button at 0.3, -0.7 with half-width 0.1 and margin 0.02 accepts a tap at x
		// 0.41, since 0.11 <= 0.12.
		return Math.abs(touchX - x) <= halfWidth + margin && Math.abs(touchY - y) <= halfHeight + margin;
	}

	float toGlX(float x) {
		// Maps pixel x 0 to -1 and the screen width to 1; on a 1080-wide screen, x 810 gives 0.5.
		return 2 * (x / Globals.screenWidth - 0.5f);
	}

	// draws digit glyphs; characters are indexed from '0'
	void drawNumber(GL10 gl, String text, float x, float y, int align) {
		// Glyphs step by half the width of digit 0's texture. With align == 1 the text is centred:
		// four glyphs with step 0.05 start at x - 0.1. Characters whose offset from '0' falls
		// outside the digits array are skipped; ';' is offset 11 and ':' is 10.
		float left = x;
		float step = game.digits[0].getWidth() * 0.5f;
		if (align == 1) {
			left = (float) (left - step * 0.5 * text.length());
		}
		for (int i = 0; i < text.length(); i ++) {
			int glyph = text.charAt(i) - '0';
			if (glyph >= 0 && glyph < game.digits.length) {
				// The position uses the character index, so a skipped character still leaves a
				// gap.
				game.digits[glyph].draw(gl, i * step + left, y);
			}
		}
	}

	void openStore(String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Opens the store page of the given package through a market: URI on the renderer's
		// context.
		intent.setData(Uri.parse("market://details?id=" + packageName));
		GameRenderer.context.startActivity(intent);
	}

	/**
	 * Charges the seat whose turn it is and starts its coin flying. action == 2 asks for a raise, but
	 * from the sixth bet of a deal on (betCount above 5) every bet is a plain call. The stake
	 * doubles only if the player holds at least twice the current stake.
	 */
	void placeBet(int action) {
		game.betCount++;
		if (game.betCount > 5) {
			action = 0;
		}
		if (action == 2) {
			// The raise test uses twice the stake, not the amount a seen player would then pay. A
			// seat that fails it still pays at the old stake.
			if (game.players[game.round.turn].chips >= game.round.stake * 2) {
				game.round.stake *= 2;
				game.round.raises++;
			}
		}
		// Blind seats pay the stake and seen seats pay twice it. Example: stake 10, seen, raising
		// with 100 chips makes the stake 20, charges 40 and leaves 60.
		int amount = game.round.stake;
		if (! game.players[game.round.turn].blind) {
			amount *= 2;
		}
		// Without enough chips the seat goes all in: its whole stack becomes lastBet and chips
		// drop to 0.
		if (game.players[game.round.turn].chips >= amount) {
			game.players[game.round.turn].chips -= amount;
			game.players[game.round.turn].totalBet += amount;
			game.players[game.round.turn].lastBet = amount;
		} else {
			game.players[game.round.turn].lastBet = game.players[game.round.turn].chips;
			game.players[game.round.turn].totalBet += game.players[game.round.turn].chips;
			game.players[game.round.turn].chips = 0;
		}

		game.coinPlayer = game.round.turn;
		if (Globals.random.nextBoolean()) {
			Globals.playCoinSound(R.raw.coin1);
		} else {
			Globals.playAltCoinSound(R.raw.coin2);
		}
		// The seat's coin restarts at its seat, and drawGame flies it to the pot through
		// coinPlayer.
		game.coins[game.round.turn].moveTo(game.players[game.round.turn].seatX, game.players[game.round.turn].seatY);
		// The pot is rebuilt from every seat's totalBet, not added to, so after each bet it equals
		// their sum.
		int pot = 0;
		for (int i = 0; i < game.players.length; i++) {
			pot += game.players[i].totalBet;
		}
		game.round.pot = pot;
	}

	
	void openDeveloperPage() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Opens the developer's page on the Google Play website.
		intent.setData(Uri.parse("https://play.google.com/store/apps/developer" + "?id=" + "ExampleStudio"));
		GameRenderer.context.startActivity(intent);
	}
}
