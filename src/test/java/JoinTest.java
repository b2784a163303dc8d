/*
 * Joins a host of three as seat 1. It then checks that the deal fills in the third name, the own
 * cards and stack, and whose turn it is.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 7: the MIDlet joins a host, takes its seat, sends its name and plays the first deal. */
public class JoinTest {
	@Test
	public void joiningPhoneTakesItsSeatSendsItsNameAndIsDealtIn() throws Exception {
		Radio.Peer host = Table.joined(3);
		assertEquals(1, UiState.ownSeat);
		assertEquals(3, GameData.playerCount);
		Phone.waitFor("the wait for the other players", 5000, () -> Phone.text().contains("\nWarte auf  weitere Mitspieler.\n"));

		Table.deal(host, "002630Host    AhKd0002631AB      2c3d0002632Cleo    9s9d0002247h8h9hTcJs000500004096");
		// Names arrive padded, so the comparison trims them.
		assertEquals("Cleo", Seats.names[2].trim());
		assertArrayEquals(new String[] { "2c", "3d" }, PokerCards.getHand(1));
		// With three players seat 1 posts the small blind, which leaves 50 less than 3000.
		assertEquals(2950, Seats.chips[1]);
		assertTrue(Phone.text(), Phone.text().contains("\nHost (D) ist am Zug!\n"));
	}
}
