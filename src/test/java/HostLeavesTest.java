import org.junit.Test;

/** Job 14: the host that drops ends the game on the other phones. */
public class HostLeavesTest {
	@Test
	public void hostDropEndsTheGame() throws Exception {
		Radio.Peer host = Table.joined(2);
		Table.deal(host, "002630Host    AhKd0002631AB      2c3d0002247h8h9hTcJs000500004096");
		host.close();
		Phone.waitFor("the end of the game", 5000, () -> Phone.text().endsWith("\nSpielende\nDer Spielleiter hat das Spiel\nbeendet."));
		Phone.waitFor("the MIDlet to end", 15000, () -> !Phone.running());
	}
}
