package com.daltezo.games24.teenpattipokeroffline;

// one seat at the table
public class Player {
	int chips;
	int totalBet;
	int lastBet;
	// -1 packed, else 0..5 the hand strength once looked at
	int status;
	boolean blind = true;
	int handsWon;
	Hand hand;
	float seatX;
	float seatY;
	float cardX;
	float cardY;

	public Player(float seatX, float seatY, float cardX, float cardY) {
		this.seatX = seatX;
		this.seatY = seatY;
		this.cardX = cardX;
		this.cardY = cardY;
	}
}
