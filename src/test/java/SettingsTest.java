import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 4: the game and blind settings, kept in record 1 at the start and read back at the next. */
public class SettingsTest {
	@Test(timeout = 60000)
	public void settingsAreStoredAtStartAndReadBack() throws Exception {
		Phone.start();
		Phone.keys(Phone.FIRE);
		assertTrue(Phone.text(), Phone.text().contains("\nSpieleinstellungen\n"));
		// name "AB", show my cards, host, 4 players, fee 3100, display time 1 s
		Phone.keys(Phone.FIRE, Phone.UP, Phone.RIGHT, Phone.UP, Phone.UP, Phone.FIRE, Phone.DOWN, Phone.FIRE,
				Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.RIGHT, Phone.RIGHT, Phone.DOWN, Phone.RIGHT, Phone.DOWN,
				Phone.LEFT, Phone.LEFT, Phone.DOWN, Phone.FIRE);
		assertTrue(Phone.text(), Phone.text().contains("\nBlind-Einstellungen\n"));
		// small blind 60, by rounds and time, every 9 rounds or 6 minutes, add 55
		Phone.keys(Phone.RIGHT, Phone.DOWN, Phone.RIGHT, Phone.RIGHT, Phone.DOWN, Phone.RIGHT, Phone.DOWN,
				Phone.RIGHT, Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.RIGHT);
		assertTrue(Phone.text(), Phone.text().contains("\nErster Small-Blind \u20ac 60\nrunden/zeitbasierend erh."
				+ "\nalle 9 Runden oder\nalle 6 Minuten\nBlinds nicht verdoppeln\nBlinds erh\u00f6hen um \u20ac 55\n"));
		Phone.keys(Phone.DOWN, Phone.DOWN, Phone.FIRE);
		assertEquals(1, ActionCanvas.step);
		assertTrue(IniFile.readRecord(1));
		assertEquals("AB      14310010609 6 00551", IniFile.getContent());

		Phone.restart();
		Phone.keys(Phone.FIRE);
		ActionCanvas settings = Phone.canvas();
		assertEquals("AB", settings.getPlayerName());
		assertTrue(settings.isShowCards());
		assertTrue(settings.isServer());
		assertEquals(4, settings.getPlayerCount());
		assertEquals(3100, settings.getStartingChips());
		assertEquals(1, settings.getDisplaySeconds());
		assertEquals(60, settings.getSmallBlind());
		assertEquals(9, settings.getBlindRoundInterval());
		assertEquals(6, settings.getBlindIntervalMinutes());
		assertEquals(55, settings.getBlindIncreaseInterval());

		// a name with an umlaut: the whole record is kept
		Phone.keys(Phone.FIRE, Phone.DOWN, Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN,
				Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
		assertTrue(IniFile.readRecord(1));
		assertEquals("AB\u00fc     14310010609 6 00551", IniFile.getContent());
		Phone.restart();
		Phone.keys(Phone.FIRE);
		assertEquals("AB\u00fc", Phone.canvas().getPlayerName());
		assertEquals(4, Phone.canvas().getPlayerCount());

		// a later start offering fewer players than the 4 stored keeps the first count
		SettingsPanel fewer = new SettingsPanel(null, 1, 240, 320, 2, "");
		assertEquals("2 Spieler", fewer.playerCountOption.current());
	}
}
