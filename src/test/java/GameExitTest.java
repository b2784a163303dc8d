import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 5: A in the game closes the connection and ends the MIDlet. */
public class GameExitTest {
	@Test
	public void exitFromTheGame() throws Exception {
		Radio.Peer host = Table.joined(2);
		Table.deal(host, "002630Host    AhKd0002631AB      2c3d0002247h8h9hTcJs000500004096");
		Phone.keys(Phone.A);
		Phone.waitFor("the MIDlet to end", 10000, () -> !Phone.running());
		assertEquals("closed", host.read());
	}
}
