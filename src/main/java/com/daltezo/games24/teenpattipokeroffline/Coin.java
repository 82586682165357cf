package com.daltezo.games24.teenpattipokeroffline;

// a seat's coin on its way to the pot
public class Coin {
	float x;
	float y;

	void moveTo(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
