/*
 * Plays one heads-up hand from the MIDlet's seat 1 to an all-in showdown: the emulated host deals
 * and bets, and the MIDlet answers all in; then the test follows the showdown alert, the panel's
 * Pre-Flop to River steps and the result that pays seat 1.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 10: with everyone all in, the showdown panel shows the hands and deals the board street by street. */
public class ShowdownTest {
	@Test
	public void showdownShowsTheLiveHandsAndDealsTheRestOfTheBoard() throws Exception {
		Radio.Peer host = Table.joined(2);
		Table.deal(host, "002630Host    AhKd0002631AB      2c2d0002247h8h9h2sKs000500004096");
		host.send("00009002950");
		Phone.waitFor("the MIDlet's turn", 5000, () -> Phone.text().contains("\nDu (BB) bist am Zug!\n"));
		// RIGHT steps the action row to All-In, showing the 2900 that the reply read from the host
		// then carries.
		Phone.keys(Phone.RIGHT);
		assertTrue(Phone.text(), Phone.text().contains("\nAll-In\n\u20ac 2900\n"));
		Phone.keys(Phone.FIRE);
		assertEquals("00009102900", host.read());

		Phone.waitFor("the showdown alert", 5000,
				() -> Phone.text().endsWith("\nShowdown\nEs geht um \u20ac 6000.\nFolgende Spieler sind dabei:\nHost, AB"));
		Phone.waitFor("the showdown panel", 5000, () -> ActionCanvas.step == 3 && !ActionCanvas.alertMode);
		assertTrue(Phone.text(), Phone.text().endsWith("\nHost\nShowdown\nPre-Flop"));
		Phone.waitFor("the flop", 15000, () -> Phone.text().endsWith("\nShowdown\nFlop"));
		Phone.waitFor("the turn", 15000, () -> Phone.text().endsWith("\nShowdown\nTurn"));
		Phone.waitFor("the river", 15000, () -> Phone.text().endsWith("\nShowdown\nRiver"));
		// Hole 2c 2d with the board's 2s make three twos, which beat the host's pair of kings.
		Phone.waitFor("the round result", 15000, () -> Phone.text().endsWith("\nRundenende\nDu hast \u20ac 6000 gewonnen!\n(Drilling Zweier)"));
		assertEquals(6000, Seats.chips[1]);
	}
}
