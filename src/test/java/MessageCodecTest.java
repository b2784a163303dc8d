/*
 * Builds messages with collectData and wrapWithLength from set GameData, Seats and PokerCards
 * values. It then clears those values and feeds the same string to updateData, so writing and
 * reading are checked against one layout.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The messages both ways: what collectData writes, updateData reads back on another phone. */
public class MessageCodecTest {
	@BeforeClass
	public static void start() {
		Phone.start(); // the texts and the font the game state needs
	}

	@Test
	public void seatMessageCarriesTheHostsSettings() {
		GameData.playerCount = 3;
		GameData.initialSmallBlind = 50;
		GameData.blindIntervalMinutes = 5;
		GameData.blindRoundInterval = 8;
		GameData.raiseIncrement = 55;
		GameData.startingChips = 3000;
		GameData.displayMillis = 2000;
		// The result is 29 characters and starts with 0029, its own length. Code 08192 follows,
		// then seat 2, 3 players, blind 050, 05 minutes, 08 rounds, 055 added, 3000 chips and 2000
		// display.
		String message = MessageCodec.wrapWithLength(MessageCodec.collectData(2, 8192));
		assertEquals("00290819223050050805530002000", message);

		// Zeroed so that only updateData can restore them.
		GameData.playerCount = GameData.initialSmallBlind = GameData.raiseIncrement = GameData.startingChips = 0;
		UiState.playerName = "Cleo";
		MessageCodec.updateData(message);
		assertTrue(MessageCodec.initialized);
		// The reader takes its seat from the message and files its own player name there.
		assertEquals(2, UiState.ownSeat);
		assertEquals("Cleo", Seats.names[2]);
		assertEquals(3, GameData.playerCount);
		assertEquals(50, GameData.initialSmallBlind);
		assertEquals(5, GameData.blindIntervalMinutes);
		assertEquals(8, GameData.blindRoundInterval);
		assertEquals(55, GameData.raiseIncrement);
		assertEquals(2000, GameData.displayMillis);
		assertArrayEquals(new int[] { 3000, 3000, 3000 }, new int[] { Seats.chips[0], Seats.chips[1], Seats.chips[2] });
	}

	@Test
	public void seatsCardsTableAndBlindsRoundTrip() {
		UiState.ownSeat = 2;
		Seats.names[1] = "Ben";
		Seats.showCards[1] = true;
		PokerCards.setHand(1, new String[] { "Qs", "Jd" });
		PokerCards.setHand(6, new String[] { "2c", "3c", "4c" });
		PokerCards.setHand(7, new String[] { "5c" });
		PokerCards.setHand(8, new String[] { "6c" });
		GameData.smallBlind = 100;
		GameData.blindIntervalMinutes = 5;
		GameData.blindsRaisedAt = 4;
		// Two blocks share one length prefix. 00263 carries seat 1, the padded name, QsJd and show
		// flag 1. 00224 carries the five table cards, small blind 00100 and minutes 04.
		String message = MessageCodec.wrapWithLength(MessageCodec.collectData(1, 263) + MessageCodec.collectData(0, 224));
		assertEquals("0045002631Ben     QsJd1002242c3c4c5c6c0010004", message);

		Seats.names[1] = "";
		Seats.showCards[1] = false;
		PokerCards.setHand(1, new String[] { "", "" });
		PokerCards.setHand(7, new String[] { "" });
		GameData.smallBlind = 50;
		GameData.blindsRaisedAt = 5;
		MessageCodec.updateData(message);
		// The name comes back padded to eight characters.
		assertEquals("Ben     ", Seats.names[1]);
		assertTrue(Seats.showCards[1]);
		assertArrayEquals(new String[] { "Qs", "Jd" }, PokerCards.getHand(1));
		assertEquals("5c", PokerCards.getHand(7)[0]);
		// Only the small blind travels, and the big blind is set to double it, 200.
		assertEquals(200, GameData.bigBlind);
		assertEquals(4, GameData.blindsRaisedAt);
		// Minutes read from a 00224 block leave blindTimerSet false, unlike the 00128 message
		// below.
		assertFalse(MessageCodec.blindTimerSet);
	}

	@Test
	public void theMinutesAloneAreAQuietUpdateAndAWrongLengthIsIgnored() {
		GameData.blindIntervalMinutes = 5;
		GameData.blindsRaisedAt = 3;
		String minutes = MessageCodec.wrapWithLength(MessageCodec.collectData(0, 128));
		// 0011 is the length, 00128 the code and 03 the minutes.
		assertEquals("00110012803", minutes);
		GameData.blindsRaisedAt = 5;
		MessageCodec.updateData(minutes);
		assertTrue(MessageCodec.blindTimerSet);
		assertEquals(3, GameData.blindsRaisedAt);

		// A prefix of 0012 on an 11-character message, and a three-character message, both leave
		// the minutes unchanged.
		MessageCodec.updateData("0012" + minutes.substring(4));
		MessageCodec.updateData("001");
		assertEquals(3, GameData.blindsRaisedAt);
	}
}
