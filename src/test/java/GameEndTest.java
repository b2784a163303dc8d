/*
 * Plays a whole heads-up hand as the joined phone in seat 1. The host calls, then checks each
 * street while the MIDlet checks. On the river the host bets 2900 and the MIDlet goes all in,
 * winning 6000 with three twos. The end-of-game statistics are then shown and the MIDlet ends.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 13: the last player with chips wins the game, sees the own statistics, and the MIDlet ends. */
public class GameEndTest {
	@Test
	public void lastPlayerLeftSeesTheStatisticsAndTheMidletEnds() throws Exception {
		Radio.Peer host = Table.joined(2);
		Table.deal(host, "002630Host    AhKd0002631AB      2c2d0002247h8h9h2sKs000500004096");
		String[] hostActions = { "00050", "00000", "00000", "02900" };
		// Before the flop the host acts first; on later streets the MIDlet acts first, so its
		// check precedes the host's message.
		for (int street = 0; street < 4; street++) {
			if (street > 0) {
				myTurn();
				Phone.act("Check");
				assertEquals("00009100000", host.read());
				Phone.waitFor("the host's turn", 5000, () -> !ActionCanvas.alertMode);
			}
			host.send("000090" + hostActions[street]);
			// Each host action appears as an alert before the turn passes on.
			Phone.waitFor("the host's action", 5000, () -> ActionCanvas.alertMode);
			if (street == 0) {
				myTurn();
				Phone.act("Check");
				assertEquals("00009100000", host.read());
			}
		}
		myTurn();
		// The host's 2900 bet takes the MIDlet's whole remaining stack to call, so All-In sends
		// 02900.
		Phone.act("All-In");
		assertEquals("00009102900", host.read());
		Phone.waitFor("the round result", 5000, () -> Phone.text().endsWith("\nRundenende\nDu hast \u20ac 6000 gewonnen!\n(Drilling Zweier)"));
		Phone.waitFor("the end of the game", 15000, () -> Phone.text().endsWith("\nSpielende\nDu hast das Spiel gewonnen!\n"
				+ "Du hast 1 Flop(s) gesehen.\nDu hast 100% der gespielten\nH\u00e4nde gewonnen.\n"
				+ "Du hast keinen Showdown\ngespielt.\nDein h\u00f6chster Gewinn waren\n\u20ac 6000."));
		Phone.waitFor("the MIDlet to end", 25000, () -> !Phone.running());
	}

	/**
	 * Waits until the turn line names the MIDlet, which sits as big blind throughout.
	 */
	private static void myTurn() throws Exception {
		Phone.waitFor("the MIDlet's turn", 5000, () -> Phone.text().contains("\nDu (BB) bist am Zug!\n"));
	}
}
