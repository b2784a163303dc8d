import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 14: a client that drops is out on every phone and play goes on, until fewer than two are left. */
public class LeaveTest {
	@Test
	public void droppedClientIsOutEverywhereAndTheLastDropEndsTheGame() throws Exception {
		Radio.Peer[] phones = Table.hosted("Anna", "Ben");
		phones[1].close();
		assertEquals("005132", phones[0].read());
		Phone.waitFor("the notice", 5000, () -> Phone.text().endsWith("\nBen hat das Spiel verlassen."));
		assertTrue(Seats.eliminated[2]);
		Phone.waitFor("play to go on", 10000, () -> ActionCanvas.step == 2 && !ActionCanvas.alertMode);
		Phone.keys(Phone.B);
		assertTrue(Phone.text(), Phone.text().contains("\nBen (BB): \ndisconnected\n"));

		phones[0].close();
		Phone.waitFor("the end of the game", 5000, () -> Phone.text().endsWith("\nSpielende\nAnna hat das Spiel verlassen."));
		Phone.waitFor("the MIDlet to end", 15000, () -> !Phone.running());
	}
}
