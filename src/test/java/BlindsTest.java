/*
 * Drives the MIDlet as host through the setup keys with one joining phone, then checks the seat
 * message and the first deal. It ends the first hand, where Anna takes the 150 of both blinds. It
 * then checks that the second deal carries the blinds doubled from 50/100 to 100/200, and that the
 * info screen names the next round for the next rise.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Jobs 11 and 12: the host deals the next hand with the blinds doubled after every round. */
public class BlindsTest {
	@Test
	public void hostDoublesTheBlindsEveryRoundAndTellsThePhones() throws Exception {
		Radio.start();
		Phone.start();
		Radio.Peer anna = Radio.joining("Anna");
		// host, display time 1 s; blinds: every round, doubled
		Phone.keys(Phone.FIRE, Phone.DOWN, Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.LEFT,
				Phone.LEFT, Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.DOWN);
		for (int i = 0; i < 7; i++) {
			Phone.keys(Phone.LEFT);
		}
		Phone.keys(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
		// After code 08192 and seat 1 come the chosen settings: 2 players, blind 050, 00 minutes,
		// every 01 round, 000 added, 3000 chips and 1000 display.
		assertEquals("0819212050000100030001000", anna.read());
		anna.send("002591Anna    0");
		String first = anna.read();
		// The first deal closes with small blind 00050 and 00 minutes.
		assertTrue(first, first.endsWith("000500004096"));
		Phone.waitFor("the first hand", 10000, () -> ActionCanvas.step == 2 && !ActionCanvas.alertMode);

		Phone.keys(Phone.FIRE, Phone.FIRE);
		assertEquals("000170", anna.read());
		Phone.waitFor("the round result", 5000, () -> Phone.text().endsWith("\nRundenende\nAnna hat \u20ac 150 gewonnen!"));
		String deal = anna.read();
		// The dots stand for each seat's four card characters and the ten table characters. The
		// 00100 is the doubled small blind.
		assertTrue(deal, deal.matches("000050....000051....00224.{10}001000004096"));
		Phone.waitFor("the second hand", 5000, () -> ActionCanvas.step == 2 && !ActionCanvas.alertMode);
		Phone.keys(Phone.B);
		assertTrue(Phone.text(), Phone.text().contains("\nAktuelle Blinds: \u20ac 100 / \u20ac 200\nN\u00e4chste Blind-Erh\u00f6hung: \nIn der n\u00e4chsten Runde!\n"));
	}
}
