/*
 * Plays one heads-up hand as the joined phone in seat 1, the big blind. The host's call arrives as
 * a message and is shown as an alert. The MIDlet's Check and Bet, picked with the arrow keys and
 * confirmed with FIRE, go back to the host as messages. The pot and the own stack are then checked
 * after the flop bet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 8: actions and amounts on the MIDlet's turn, the action alerts, the turn and the streets. */
public class BetTest {
	@Test
	public void playersActInTurnAndEveryActionIsShown() throws Exception {
		Radio.Peer host = Table.joined(2);
		Table.deal(host, "002630Host    AhKd0002631AB      2c3d0002247h8h9hTcJs000500004096");

		host.send("00009000050");
		Phone.waitFor("the host's call", 5000, () -> Phone.text().endsWith("\nSpieleraktion\nHost sagte: \"Call (\u20ac 50)\""));
		Phone.waitFor("the MIDlet's turn", 5000, () -> Phone.text().contains("\nDu (BB) bist am Zug!\n"));
		Phone.keys(Phone.RIGHT);
		assertTrue(Phone.text(), Phone.text().contains("\nCheck\n\u20ac 0\n"));
		Phone.keys(Phone.FIRE);
		// The action goes out as code 00009, the own seat digit 1 and a five-digit amount, here
		// 00000 for a check.
		assertEquals("000091" + "00000", host.read());
		assertTrue(Phone.text(), Phone.text().endsWith("\nDu sagtest: \"Check\""));

		Phone.waitFor("the flop and the MIDlet's turn", 5000, () -> GameData.flopDealt && !ActionCanvas.alertMode);
		// These keys end on Bet with € 200 as the amount, as the next assertion shows.
		Phone.keys(Phone.RIGHT, Phone.DOWN, Phone.RIGHT);
		assertTrue(Phone.text(), Phone.text().contains("\nBet\n\u20ac 200\n"));
		Phone.keys(Phone.FIRE);
		assertEquals("000091" + "00200", host.read());
		Phone.waitFor("the host's turn", 5000, () -> Phone.text().contains("\nHost (SB) ist am Zug!\n"));
		// The pot is 100 from each blind before the flop plus the 200 bet, which makes 400. The
		// stack is 2900 after the big blind, less 200, which leaves 2700.
		assertEquals(400, GameData.potSize);
		assertEquals(2700, Seats.chips[1]);
	}
}
