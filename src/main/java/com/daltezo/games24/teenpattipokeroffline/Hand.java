package com.daltezo.games24.teenpattipokeroffline;

import java.util.Arrays;

// a seat's three cards deck[seat*3 .. seat*3+2]: rank = card % 13 (0 the two, 12 the ace), suit = card / 13
public class Hand {
	// 0 high card, 1 pair, 2 colour, 3 sequence, 4 pure sequence, 5 trail
	int strength;
	boolean winner;
	// ranks in the order two hands of one strength are compared: high first, a pair's rank before its odd card
	int[] ranks = new int[3];

	public Hand(int[] deck, int seat) {
		for (int i = 0; i < 3; i++) {
			ranks[i] = deck[seat * 3 + i] % 13;
		}
		Arrays.sort(ranks);
		int low = ranks[0];
		ranks[0] = ranks[2];
		ranks[2] = low;
		boolean colour = deck[seat * 3] / 13 == deck[seat * 3 + 1] / 13 && deck[seat * 3 + 1] / 13 == deck[seat * 3 + 2] / 13;
		// A-2-3 is a sequence too; high first it reads 12 1 0, below A-K-Q and above K-Q-J
		boolean sequence = ranks[0] - ranks[1] == 1 && ranks[1] - ranks[2] == 1 || ranks[0] == 12 && ranks[1] == 1 && ranks[2] == 0;
		if (ranks[0] == ranks[2]) {
			strength = 5;
		} else if (sequence) {
			strength = colour ? 4 : 3;
		} else if (colour) {
			strength = 2;
		} else if (ranks[0] == ranks[1]) {
			strength = 1;
		} else if (ranks[1] == ranks[2]) {
			strength = 1;
			ranks[2] = ranks[0];
			ranks[0] = ranks[1];
		}
	}

	// above 0 when this hand beats o, 0 on a tie
	int compareTo(Hand o) {
		if (strength != o.strength) {
			return strength - o.strength;
		}
		for (int i = 0; i < 3; i++) {
			if (ranks[i] != o.ranks[i]) {
				return ranks[i] - o.ranks[i];
			}
		}
		return 0;
	}
}
