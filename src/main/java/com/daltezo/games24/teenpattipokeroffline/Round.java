package com.daltezo.games24.teenpattipokeroffline;

// the bets of one deal
public class Round {
	int turn;
	int stake;
	int pot;
	// raises that doubled the stake this deal
	int raises;
	int boot = 100;
}
