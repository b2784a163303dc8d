import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 3: the key manual opens with B and closes with A or FIRE. */
public class ManualTest {
	@Test
	public void manualOpensWithBAndClosesWithAOrFire() throws Exception {
		Phone.start();
		Phone.keys(Phone.B);
		assertTrue(Phone.text(), Phone.text().contains("\nAnleitung\n"));
		assertTrue(Phone.text(), Phone.text().contains("\nA-Taste oder '1' oder '7'\nB-Taste oder '3' oder '9'\n"));
		Phone.keys(Phone.A);
		assertTrue(Phone.text(), Phone.text().contains("\nSprachauswahl\n"));
		Phone.keys(Phone.B, Phone.FIRE);
		assertTrue(Phone.text(), Phone.text().contains("\nSprachauswahl\n"));
	}
}
