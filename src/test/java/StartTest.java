import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 1: the host starts the MIDlet and the intro screen shows. */
public class StartTest {
	@Test
	public void introScreenShowsLanguageOkCalibrationAndManual() throws Exception {
		Phone.start();
		assertEquals(7, ActionCanvas.step);
		assertTrue(Phone.text(), Phone.text().endsWith("\nSprachauswahl\nDeutsch\nOk\nKalibrierung (A)\nAnleitung (B)"));
	}
}
