import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/** The alert text, wrapped at spaces to the panel's width. */
public class AlertPanelTest {
	@BeforeClass
	public static void start() {
		Phone.start(); // the texts and the font the panel measures with
	}

	@Test
	public void aWordWiderThanTheLineStandsOnItsOwn() throws Exception {
		String wide = "MMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMM";
		AlertPanel panel = new AlertPanel(null, 2, 240, 320);
		panel.message = wide + " und der Rest\nfolgt";
		panel.prepareLayout();
		String[] lines = (String[]) Phone.field(panel, "lines");
		assertEquals(wide, lines[0]);
		assertEquals("und der Rest", lines[1]);
		assertEquals("folgt", lines[2]);
	}
}
