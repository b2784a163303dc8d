import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 5: A in the settings, and the cancel button of the connection alert, end the MIDlet. */
public class ExitTest {
	@Test
	public void exitFromTheSettingsAndFromTheSearch() throws Exception {
		Radio.start();
		Phone.start();
		Phone.keys(Phone.FIRE, Phone.A);
		assertFalse(Phone.running());

		Phone.restart();
		Table.startHosting(2);
		assertEquals(1, ActionCanvas.step);
		assertTrue(Phone.text(), Phone.text().endsWith("\nKommunikationsaufbau\nWarte auf einen weiteren\nMitspieler.\nExit (A)"));
		long pressed = System.currentTimeMillis();
		Phone.keys(Phone.A);
		Phone.waitFor("the MIDlet to end", 10000, () -> !Phone.running());
		assertTrue(System.currentTimeMillis() - pressed < 10000);
	}
}
