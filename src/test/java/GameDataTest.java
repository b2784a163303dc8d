/*
 * Exercises GameData directly on the host with a table that newGame resets. Each GameData.reset
 * starts the next hand, so repeated resets show the blinds rising by round count, by timer, or by
 * a fixed increment. The dealer and blinds are moved past a busted seat, and bets are played
 * through setBid and continueHand. The game-end rules and the result text are checked against the
 * seat statistics.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The host's blind schedule, the betting rules and the end of the game, as GameData keeps them. */
public class GameDataTest {
	@BeforeClass
	public static void start() {
		Phone.start(); // the texts and the font the game state needs
	}

	/** A new heads-up game on the host, blinds 50 / 100. */
	private static void newGame(int rounds, int minutes, boolean doubling, int added) {
		UiState.isServer = true;
		UiState.ownSeat = 0;
		GameData.playerCount = 2;
		GameData.roundNumber = 0;
		GameData.dealerSeat = -1;
		GameData.initialSmallBlind = GameData.smallBlind = 50;
		GameData.blindRoundInterval = rounds;
		GameData.blindIntervalMinutes = minutes;
		GameData.doublingBlinds = doubling;
		GameData.raiseIncrement = added;
		GameData.blindTimer = null;
		// Only seats 0 and 1 get 3000 chips; the other four seats start empty.
		for (int i = 0; i < 6; i++) {
			Seats.chips[i] = i < 2 ? 3000 : 0;
		}
	}

	/**
	 * Calls reset once per hand and records the small blind after each call, so 5 gives the blinds
	 * of hands 1 to 5.
	 */
	private static int[] smallBlinds(int hands) {
		int[] blinds = new int[hands];
		for (int i = 0; i < hands; i++) {
			GameData.reset();
			blinds[i] = GameData.smallBlind;
		}
		return blinds;
	}

	@Test
	public void blindsRiseEveryNRoundsByDoublingOrAdding() {
		newGame(2, 0, true, 0);
		// With a 2-round interval and doubling, the small blind doubles every second hand, so the
		// big blind ends at 400.
		assertArrayEquals(new int[] { 50, 50, 100, 100, 200 }, smallBlinds(5));
		assertEquals(400, GameData.bigBlind);
		newGame(2, 0, false, 55);
		// With 55 added instead of doubling, each rise adds 55: 50, then 105, then 160.
		assertArrayEquals(new int[] { 50, 50, 105, 105, 160 }, smallBlinds(5));
	}

	@Test
	public void blindsRiseWhenTheMinutesAreUp() throws Exception {
		newGame(0, 5, true, 0);
		GameData.reset();
		assertEquals(50, GameData.smallBlind);
		// The timer that reset started is replaced by a shorter CountdownTimer(500), so it expires
		// within the wait.
		GameData.blindTimer.stop();
		GameData.blindTimer = new CountdownTimer(500);
		new Thread(GameData.blindTimer).start();
		// Cleared so the next reset is seen to set it back to the 5 minutes.
		GameData.blindsRaisedAt = 0;
		Phone.waitFor("the minutes to be up", 5000, () -> GameData.blindTimer.isExpired());
		GameData.reset();
		assertEquals(100, GameData.smallBlind);
		assertEquals(5, GameData.blindsRaisedAt);
		GameData.blindTimer.stop();
	}

	@Test
	public void theSmallBlindSitsNextToTheDealerWhenTheOldSmallBlindIsOut() {
		newGame(0, 0, true, 0);
		// With four funded seats, the first reset makes seat 0 dealer and seat 1 small blind.
		GameData.playerCount = 4;
		Seats.chips[2] = Seats.chips[3] = 3000;
		GameData.reset();
		assertEquals(1, GameData.smallBlindSeat);
		// With seat 1 busted, the next reset moves the dealer past it to seat 2 and puts the
		// blinds on the next live seats, 3 and 0.
		Seats.chips[1] = 0;
		GameData.reset();
		assertEquals(2, GameData.dealerSeat);
		assertEquals(3, GameData.smallBlindSeat);
		assertEquals(0, GameData.bigBlindSeat);
	}

	@Test
	public void raisesReopenTheBettingCallsCloseItAndAllInsGoToShowdown() {
		newGame(0, 0, true, 0);
		GameData.reset();
		assertEquals(0, GameData.actingPlayer); // the dealer posts the small blind and acts first
		// setBid adds to what the seat already has in: 50 plus 250 makes 300, so seat 1, with its
		// 100 big blind in, owes 200.
		GameData.setBid(0, 250);
		assertEquals(200, Seats.toCall[1]);
		GameData.continueHand();
		assertEquals(1, GameData.actingPlayer);
		// The call brings both seats to 300, which gives the 600 pot checked after the flop.
		GameData.setBid(1, 200);
		assertFalse(GameData.isEndOfRound());
		GameData.continueHand();
		assertTrue(GameData.flopDealt);
		assertEquals(1, GameData.actingPlayer);
		assertEquals(600, GameData.potSize);

		// Each stack has 3000 less 300 left, so both bids of 2700 are all-in. That skips straight
		// to showdown without the turn, with a pot of 6000.
		GameData.setBid(1, 2700);
		GameData.continueHand();
		assertEquals(0, GameData.actingPlayer);
		GameData.setBid(0, 2700);
		GameData.continueHand();
		assertTrue(GameData.showdownReached);
		assertFalse(GameData.turnDealt);
		assertEquals(6000, GameData.potSize);

		GameData.reset();
		// After a fresh reset, a bid of -1 by seat 1 ends the round at once.
		GameData.setBid(1, -1);
		assertTrue(GameData.isEndOfRound());
	}

	@Test
	public void gameEndsWithOnePlayerLeftOrAfterFiveHands() {
		newGame(0, 0, true, 0);
		Seats.names[1] = "Ben     ";
		Seats.chips[1] = 0;
		Seats.wentAllIn[1] = false;
		GameData.roundNumber = 3;
		Seats.flopsSeen[0] = 2;
		Seats.handsPlayed[0] = 4;
		Seats.handsWon[0] = 2;
		Seats.showdowns[0] = 1;
		Seats.showdownsWon[0] = 1;
		Seats.highestProfit[0] = 900;
		// Seat 1 busted in round 3 leaves only the host, so the game ends. The percentages come
		// from seat 0: 2 of 4 hands won is 50%, and 1 of 1 showdowns won is 100%.
		assertTrue(GameData.isEndOfGame());
		assertEquals("Du hast das Spiel gewonnen!\nDu hast 2 Flop(s) gesehen.\nDu hast 50% der gespielten H\u00e4nde gewonnen.\n"
				+ "Du hast 100% der gespielten Showdowns gewonnen.\nDein h\u00f6chster Gewinn waren \u20ac 900.",
				GameData.getGameResultInfo(false));

		Seats.chips[1] = 3000;
		assertFalse(GameData.isEndOfGame());
		// With both seats funded, round 5 alone ends the game, and the demo-end text replaces the
		// statistics.
		GameData.roundNumber = 5;
		assertTrue(GameData.isEndOfGame());
		assertEquals(" \n \nDas war die 5. Spielrunde, damit endet die Demoversion!\n \n ", GameData.getGameResultInfo(false));
	}
}
