/*
 * Plays the table through Phone taps and frames and by calling GameRenderer and GameScreen
 * directly. Globals.random is seeded with 7, so every run deals the same deck. Seat 2 is the
 * person, and the action buttons sit on the row at y 451. give rigs hands by swapping cards in the
 * deck.
 */
package com.daltezo.games24.teenpattipokeroffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.Interstitial;

// the table played from GameActivity: deal, turns, bets, show, game over, profile
@RunWith(RobolectricTestRunner.class)
public class TableTest {
	GameRenderer game;

	@Before
	public void start() {
		Globals.random = new Random(7);
		game = Phone.start();
	}

	@After
	public void stop() {
		Phone.stop();
	}

	// plays frames until the person's turn
	void toOwnTurn() {
		// Capped at 400 frames, so a turn that never comes ends in the assert below instead of an
		// endless loop.
		for (int i = 0; i < 400 && game.round.turn != 2; i++) {
			Phone.frames(1);
		}
		assertEquals(2, game.round.turn);
	}

	// moves the given cards to a seat and deals the hands again from the deck
	void give(int seat, int... cards) {
		for (int j = 0; j < 3; j++) {
			int k = 0;
			// Finds where the wanted card sits; swapping it into the seat's slot keeps the deck a
			// permutation.
			while (game.deck[k] != cards[j]) {
				k++;
			}
			game.deck[k] = game.deck[seat * 3 + j];
			game.deck[seat * 3 + j] = cards[j];
		}
		// Every hand is rebuilt because the swap also changed the seat the card came from.
		for (int i = 0; i < 5; i++) {
			game.players[i].hand = new Hand(game.deck, i);
		}
	}

	@Test
	public void dealGivesFifteenCardsThenTheBootsFlyToThePot() {
		Phone.frames(120);
		Phone.tap(120, 372);
		Phone.frames(156);
		for (int i = 0; i < 200 && game.dealCount < 15; i++) {
			// The boots stay out of the pot for all 15 cards and arrive only after, giving 5 *
			// 100.
			assertEquals(0, game.round.pot);
			Phone.frames(1);
		}
		assertEquals(15, game.dealCount);
		Phone.dealt();
		assertEquals(5 * game.round.boot, game.round.pot);
		int[] sorted = game.deck.clone();
		Arrays.sort(sorted);
		// A max minus min of 51 with 52 distinct values shows that the shuffle kept every card
		// 0..51 exactly once.
		assertEquals(51, sorted[51] - sorted[0]);
		assertEquals(52, Arrays.stream(sorted).distinct().count());
	}

	@Test
	public void computerSeatsMoveInTurnSkippingPackedSeatsAndStopAtThePerson() {
		Phone.toTable();
		game.players[1].status = -1;
		Phone.frames(61);
		assertEquals(2, game.round.turn);
		// Within 61 frames seat 0 has either bet above its boot or packed, packed seat 1 has bet
		// nothing, and the turn then waits at the person however many frames pass.
		assertTrue(game.players[0].totalBet > game.round.boot || game.players[0].status == -1);
		assertEquals(game.round.boot, game.players[1].totalBet);
		Phone.frames(180);
		assertEquals(2, game.round.turn);
	}

	@Test
	public void personSeesRaisesAndPaysTheShownAmount() {
		Phone.toTable();
		toOwnTurn();
		Phone.tap(444, 451);
		assertTrue(game.doubleBet);
		Phone.tap(240, 451);
		assertFalse(game.doubleBet);
		Phone.tap(500, 372);
		assertFalse(game.players[2].blind);
		assertEquals(2, Globals.screen);
		Phone.tap(444, 451);
		int stake = game.round.stake;
		int chips = game.players[2].chips;
		Phone.tap(540, 451);
		// After seeing, a doubled chaal costs 4 times the old stake, twice the new one: with a
		// stake of 100, 400 chips go and the stake becomes 200.
		assertEquals(chips - 4 * stake, game.players[2].chips);
		assertEquals(2 * stake, game.round.stake);
		assertEquals(3, game.round.turn);
		assertFalse(game.doubleBet);
	}

	@Test
	public void packEndsTheDealInAShowThatThePackedHandCannotWin() {
		Phone.toTable();
		// 12, 25 and 38 are the ace in three suits, a trail of aces, yet packing still loses the
		// hand.
		give(2, 12, 25, 38);
		toOwnTurn();
		Phone.tap(148, 451);
		assertTrue(game.showTimer > 0);
		assertEquals(-1, game.players[2].status);
		assertFalse(game.players[2].hand.winner);
		assertEquals(1, game.handsPlayed);
	}

	@Test
	public void showPaysTheBestHandThenTheNextDealStarts() {
		Phone.toTable();
		give(4, 11, 24, 37);
		// 0, 14 and 29 are the 2, 3 and 5 in different suits, a plain high card against seat 4's
		// trail of kings.
		give(2, 0, 14, 29);
		toOwnTurn();
		// Show pressed this early leaves showTimer at 0; it works after three more chaals.
		Phone.tap(652, 451);
		assertEquals(0, game.showTimer);
		for (int turn = 0; turn < 3; turn++) {
			toOwnTurn();
			Phone.tap(540, 451);
		}
		toOwnTurn();
		int chips = game.players[4].chips;
		Phone.tap(652, 451);
		assertTrue(game.players[4].hand.winner);
		// The whole pot goes to the winner, and showCards does not empty round.pot.
		assertEquals(chips + game.round.pot, game.players[4].chips);
		// the buttons are hidden during the show: a second Show pays nothing
		Phone.tap(652, 451);
		assertEquals(1, game.players[4].handsWon);
		assertEquals(1, game.handsPlayed);
		Phone.frames(100);
		assertEquals(0, game.showTimer);
		assertFalse(game.players[4].hand.winner);
		assertEquals(game.round.boot, game.players[4].totalBet);
		Phone.dealt();
		assertEquals(5 * game.round.boot, game.round.pot);
	}

	@Test
	public void eleventhChaalShowsTheCardsAndTheComputerSeatsWait() {
		Phone.toTable();
		toOwnTurn();
		// Ten turns are already made, so this chaal is the eleventh.
		game.playerTurns = 10;
		Phone.tap(540, 451);
		assertTrue(game.showTimer > 0);
		int pot = game.round.pot;
		Phone.frames(99);
		assertTrue(game.showTimer > 0);
		assertEquals(pot, game.round.pot);
	}

	@Test
	public void lastChipsOpenGameOverWherePlayStartsAgain() {
		Phone.toTable();
		toOwnTurn();
		// 50 chips cannot cover the chaal, so they all go and game over opens with an ad.
		game.players[2].chips = 50;
		Phone.tap(540, 451);
		assertEquals(0, game.players[2].chips);
		assertEquals(4, Globals.screen);
		assertEquals(2, Interstitial.shown);
		Phone.tap(520, 408);
		assertEquals(8, Globals.screen);
		assertEquals(999999 - game.round.boot, game.players[2].chips);
		Globals.screen = 4;
		Phone.tap(280, 408);
		assertEquals(1, Globals.screen);
	}

	@Test
	public void seatTapOpensItsProfile() {
		Phone.toTable();
		// Pixel (680, 153) maps to GL (0.7, 0.3625), seat 0's spot, and (400, 372) maps to (0,
		// -0.55), seat 2.
		Phone.tap(680, 153);
		assertEquals(5, Globals.screen);
		assertEquals(0, game.selectedPlayer);
		Phone.tap(720, 432);
		assertEquals(2, Globals.screen);
		Phone.tap(400, 372);
		assertEquals(2, game.selectedPlayer);
	}

	static Hand hand(int... cards) {
		return new Hand(cards, 0);
	}

	// cards: rank + 13 * suit, rank 0 the two and 12 the ace
	@Test
	public void handsRankByCategoryThenByRanks() {
		Hand[] best = {
				hand(0, 13, 26), // trail of twos
				hand(2, 1, 0), // pure sequence 4-3-2
				hand(12, 24, 36), // sequence A-K-Q
				hand(2, 14, 26), // sequence 4-3-2
				hand(12, 11, 9), // colour A-K-J
				hand(3, 1, 0), // colour 5-3-2
				hand(12, 25, 11), // pair of aces
				hand(0, 13, 1), // pair of twos
				hand(12, 24, 22), // high A-K-J
		};
		int[] strengths = {5, 4, 3, 3, 2, 2, 1, 1, 0};
		for (int i = 0; i < best.length; i++) {
			assertEquals(strengths[i], best[i].strength);
			if (i > 0) {
				assertTrue(best[i - 1].compareTo(best[i]) > 0);
			}
		}
		// A-2-3 is a sequence below A-K-Q and above K-Q-J
		assertEquals(3, hand(12, 13, 27).strength);
		assertTrue(hand(12, 13, 27).compareTo(hand(12, 24, 36)) < 0);
		assertTrue(hand(12, 13, 27).compareTo(hand(11, 23, 35)) > 0);
		// a pair's rank counts before its odd card; the odd card breaks a tie
		assertTrue(hand(11, 24, 0).compareTo(hand(10, 23, 12)) > 0);
		assertTrue(hand(3, 16, 7).compareTo(hand(29, 42, 6)) > 0);
		assertEquals(0, hand(12, 24, 22).compareTo(hand(25, 37, 48)));
	}

	@Test
	public void raisesDoubleTheStakeOnlyWithChipsAndWithinFiveBets() {
		game.newGame();
		game.round.turn = 1;
		// Seat 1 raises while blind, doubling the stake from 100 to 200.
		game.screen.placeBet(2);
		assertEquals(200, game.round.stake);
		assertEquals(1, game.round.raises);
		game.players[1].chips = 300;
		// With 300 chips a further raise is refused, but 200 is still taken at the unchanged
		// stake.
		game.screen.placeBet(2);
		assertEquals(200, game.round.stake);
		assertEquals(100, game.players[1].chips);
		// placeBet(0) with only 100 chips left takes them all and records 100 as lastBet.
		game.screen.placeBet(0);
		assertEquals(0, game.players[1].chips);
		assertEquals(100, game.players[1].lastBet);
		game.round.turn = 3;
		game.betCount = 5;
		game.screen.placeBet(2);
		assertEquals(200, game.round.stake);
		assertEquals(1, game.round.raises);
		assertEquals(1200, game.round.pot);
	}
}
