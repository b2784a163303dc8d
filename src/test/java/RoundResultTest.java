import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 11: the round result on a phone that folded: a split pot and its odd chips. */
public class RoundResultTest {
	@Test
	public void splitPotAndOddChipsAreShownAndPaid() throws Exception {
		Radio.Peer host = Table.joined(3);
		Table.deal(host, "002630Host    Ah3d0002631AB      2c2d0002632Cleo    Ad3h0002247h8s9cJdKs000500004096");
		act(host, "000090" + "00100");
		Phone.keys(Phone.FIRE, Phone.FIRE);
		assertEquals("000171", host.read());
		Phone.waitFor("the fold", 5000, () -> !ActionCanvas.alertMode);
		String[] checks = { "2", "2", "0", "2", "0", "2", "0" };
		for (int i = 0; i < checks.length; i++) {
			act(host, "00009" + checks[i] + "00000");
		}
		Phone.waitFor("the round result", 5000, () -> ActionCanvas.step == 4);
		assertTrue(Phone.text(), Phone.text().endsWith("\nRundenende\nHost hat \u20ac 120 gewonnen!\n(High-Card Ass)\n"
				+ "Cleo hat \u20ac 120 gewonnen!\n(High-Card Ass)\nCleo hat \u20ac 10 gewonnen!\n(Nicht teilbare(r) Chip(s)!)"));
		assertEquals(3020, Seats.chips[0]);
		assertEquals(2950, Seats.chips[1]);
		assertEquals(3030, Seats.chips[2]);
	}

	/** An action as the host sends it, once the MIDlet has shown the one before. */
	private static void act(Radio.Peer host, String action) throws Exception {
		host.send(action);
		Phone.waitFor("the action " + action, 5000, () -> ActionCanvas.alertMode);
		Phone.waitFor("the alert of " + action + " to close", 5000, () -> !ActionCanvas.alertMode || ActionCanvas.step == 4);
	}
}
