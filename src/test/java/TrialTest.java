/*
 * Hosts a two-seat game with Anna and plays five hands, each ended by a fold, until the trial
 * alert ends the MIDlet and its connection.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 13: the trial ends the game after five hands, and the MIDlet ends after the alert. */
public class TrialTest {
	@Test
	public void gameEndsAfterFiveHands() throws Exception {
		Radio.Peer anna = Table.hosted("Anna")[0];
		for (int hand = 1; hand <= 5; hand++) {
			Phone.waitFor("hand " + hand, 20000, () -> ActionCanvas.step == 2 && !ActionCanvas.alertMode);
			// On odd hands the MIDlet folds with two FIREs; on even hands Anna folds.
			if (hand % 2 == 1) {
				Phone.keys(Phone.FIRE, Phone.FIRE);
				assertEquals("000170", anna.read());
			} else {
				anna.send("000171");
			}
			Phone.waitFor("the result of hand " + hand, 10000, () -> ActionCanvas.step == 4);
			if (hand < 5) {
				assertEquals("00005", anna.read().substring(0, 5));
			}
		}
		Phone.waitFor("the end of the trial", 15000,
				() -> Phone.text().contains("\nSpielende\n \n \nDas war die 5. Spielrunde, damit\nendet die Demoversion!\n"));
		Phone.waitFor("the MIDlet to end", 25000, () -> !Phone.running());
		// Anna's reader queues "closed" once the connection ends.
		assertEquals("closed", anna.read());
	}
}
