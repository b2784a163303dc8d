/*
 * Runs the MIDlet as host of three with two joining phones, each of which receives a seat message.
 * The first deal goes out only after both phones have sent their names. Actions from the host, and
 * from a client, are then passed on to every other phone.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 6: the MIDlet hosts a table of three. */
public class HostTest {
	@Test
	public void hostFindsThePhonesGivesSeatsAndDealsOnceEveryNameIsIn() throws Exception {
		Radio.start();
		Phone.start();
		Radio.Peer anna = Radio.joining("Anna"), ben = Radio.joining("Ben");
		Table.startHosting(3);
		assertTrue(Phone.text(), Phone.text().endsWith("\nKommunikationsaufbau\nWarte auf 2 weitere Mitspieler.\nExit (A)"));
		Phone.waitFor("the phones found", 10000, () -> Phone.text().contains("gefunden:\nEmuDevice"));

		String seat = "3050000800030003000"; // 3 players, blinds 50, by rounds (8), doubling, fee 3000, 3 s
		// The two seat messages differ only in the seat digit after code 08192.
		assertEquals("081921" + seat, anna.read());
		assertEquals("081922" + seat, ben.read());
		ben.send("002592Ben     0");
		// With only Ben's name in, the host stays in step 1 and sends no deal.
		Thread.sleep(500);
		assertEquals(1, ActionCanvas.step);
		anna.send("002591Anna    0");

		String deal = anna.read();
		// Both phones get the identical deal, and the dots stand for each seat's four card
		// characters.
		assertEquals(deal, ben.read());
		// The host's own name is matched in its padded form, as the deal carries it.
		String host = Table.pad(Seats.names[0]);
		assertTrue(deal, deal.matches("002630" + host + "....0002631Anna    ....0002632Ben     ....000224.{10}000500004096"));
		Phone.waitFor("the first hand", 10000, () -> ActionCanvas.step == 2);
		assertArrayEquals(new String[] { host, "Anna    ", "Ben     " }, new String[] { Seats.names[0], Seats.names[1], Seats.names[2] });
		// The host holds seat 0 and the button, and with three players the dealer acts first.
		assertTrue(Phone.text(), Phone.text().contains("\nDu (D) bist am Zug!\n"));

		// every action goes to every other phone, the host's own and the relayed ones
		Phone.keys(Phone.FIRE, Phone.FIRE);
		assertEquals("000170", anna.read());
		assertEquals("000170", ben.read());
		Phone.waitFor("Anna's turn", 10000, () -> Phone.text().contains("\nAnna (SB) ist am Zug!\n"));
		// Anna's call is relayed unchanged to Ben.
		anna.send("00009100050");
		assertEquals("00009100050", ben.read());
		Phone.waitFor("Anna's call", 5000, () -> Phone.text().endsWith("\nAnna sagte: \"Call (\u20ac 50)\""));
	}
}
