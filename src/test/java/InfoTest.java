/*
 * Pressing B on a joined heads-up phone cycles three info screens. The first shows actions with
 * the blinds and the next rise, the second the chip stacks, and the third the own stack.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 9: B cycles the overview, the players' actions and the chip stacks, with the blinds. */
public class InfoTest {
	@Test
	public void gameInfoShowsActionsStacksBlindsAndTheNextIncrease() throws Exception {
		Radio.Peer host = Table.joined(2);
		Table.deal(host, "002630Host    AhKd0002631AB      2c3d0002247h8h9hTcJs000500004096");

		Phone.keys(Phone.B);
		String info = Phone.text();
		assertTrue(info, info.contains("\nDas Spiel ist in der 1. Runde\nAktueller Spielerstatus (Aktion):\n"));
		// The host as small blind still owes 50 to match the big blind's 100.
		assertTrue(info, info.contains("\nAB (BB): \n---\nHost (SB): \n\u20ac 50 to call\n"));
		assertTrue(info, info.contains("\nAktuelle Blinds: \u20ac 50 / \u20ac 100\nN\u00e4chste Blind-Erh\u00f6hung: \nIn Runde 9\n"));
		Phone.keys(Phone.B);
		// The stacks are 3000 less each posted blind: 100 for the big blind and 50 for the small
		// blind.
		assertTrue(Phone.text(), Phone.text().contains("\nAktueller Spielerstatus (Chips):\nAB (BB): \n\u20ac  2900\nHost (SB): \n\u20ac  2950\n"));
		Phone.keys(Phone.B);
		assertTrue(Phone.text(), Phone.text().contains("\nDein Stack:\n\u20ac 2900\n"));
	}
}
