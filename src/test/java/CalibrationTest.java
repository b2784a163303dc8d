import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 2: calibrate the screen height, keep it in record 2 and read it back at the next start. */
public class CalibrationTest {
	@Test
	public void calibrationIsStoredWithTheLanguageAndReadBack() throws Exception {
		Phone.start();
		Phone.keys(Phone.A);
		assertTrue(Phone.text(), Phone.text().contains("Verschieb mich bis zum Bildschirmrand\nKalibrierung\n"));
		Phone.keys(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN,
				Phone.UP, Phone.FIRE);
		assertTrue(Phone.text(), Phone.text().contains("\nSprachauswahl\n"));
		Phone.keys(Phone.FIRE);
		assertEquals(0, ActionCanvas.step);
		assertTrue(IniFile.readRecord(2));
		assertEquals("01002", IniFile.getContent());

		Phone.restart();
		assertEquals(7, ActionCanvas.step);
		IntroPanel intro = (IntroPanel) Phone.field(Phone.canvas(), "introScreen");
		assertEquals(2, intro.calibrationValue);

		// confirming near the top edge stops at 0, which is stored readably
		Phone.keys(Phone.A, Phone.FIRE);
		assertEquals(0, intro.calibrationValue);
		Phone.keys(Phone.FIRE);
		assertTrue(IniFile.readRecord(2));
		assertEquals("01000", IniFile.getContent());
	}
}
