/*
 * Checks two things on a joined phone. A minutes message sets when the blinds next rise without
 * raising an alert. The blinds sent with the next deal then replace the old ones. Both results are
 * read on the B info screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 12: the host tells the other phones the minutes left and the risen blinds. */
public class BlindMinutesTest {
	@Test
	public void minuteUpdateIsTakenQuietlyAndRisenBlindsArrive() throws Exception {
		Radio.Peer host = Table.joined(2, "05005000003000");
		Table.deal(host, "002630Host    AhKd0002631AB      2c3d0002247h8h9hTcJs000500504096");

		host.send("0012804");
		Phone.waitFor("the minutes", 5000, () -> GameData.blindsRaisedAt == 4);
		// The pause gives an alert time to appear, had the minutes update raised one.
		Thread.sleep(300);
		assertFalse(ActionCanvas.alertMode);
		Phone.keys(Phone.B);
		assertTrue(Phone.text(), Phone.text().contains("\nN\u00e4chste Blind-Erh\u00f6hung: \nIn 4 Minute(n)\n"));

		// Ends the hand, so the next deal, which carries the risen blinds, can follow.
		host.send("00017" + "0");
		Phone.waitFor("the end of the hand", 5000, () -> ActionCanvas.step == 4);
		// The 00224 block ends in small blind 00100 and minutes 05, so the big blind read back is
		// double, 200.
		host.send("000050AhKd000051QsQd002242c3c4c5c6c001000504096");
		Phone.waitFor("the second hand", 15000, () -> ActionCanvas.step == 2 && !ActionCanvas.alertMode);
		assertEquals(200, GameData.bigBlind);
		Phone.keys(Phone.B);
		assertTrue(Phone.text(), Phone.text().contains("\nAktuelle Blinds: \u20ac 100 / \u20ac 200\n"));
	}
}
