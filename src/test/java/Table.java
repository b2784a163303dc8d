import static org.junit.Assert.assertEquals;

/** Seats a table around the MIDlet, with the other phones on the emulated radio. */
final class Table {
	/** The MIDlet hosts (its settings' other values kept) until these phones are dealt in. */
	static Radio.Peer[] hosted(String... names) throws Exception {
		Radio.start();
		Phone.start();
		Radio.Peer[] phones = new Radio.Peer[names.length];
		for (int i = 0; i < names.length; i++) {
			phones[i] = Radio.joining(names[i]);
		}
		startHosting(names.length + 1);
		for (int i = 0; i < names.length; i++) {
			String init = phones[i].read();
			assertEquals("08192" + (i + 1) + (names.length + 1), init.substring(0, 7));
			phones[i].send("00259" + (i + 1) + pad(names[i]) + "0");
		}
		for (int i = 0; i < names.length; i++) {
			assertEquals("00263", phones[i].read().substring(0, 5));
		}
		Phone.waitFor("the first deal", 10000, () -> ActionCanvas.step == 2);
		return phones;
	}

	/** From the intro: OK, then Start as the host of this many players, the other settings kept. */
	static void startHosting(int players) {
		Phone.keys(Phone.FIRE, Phone.DOWN, Phone.DOWN, Phone.FIRE, Phone.DOWN);
		for (int i = 2; i < players; i++) {
			Phone.keys(Phone.RIGHT);
		}
		Phone.keys(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
	}

	/** The MIDlet joins, as "AB", a host that seats it at 1 of the players; display time 2 s. */
	static Radio.Peer joined(int players) throws Exception {
		return joined(players, "05000080003000");
	}

	/** The same with the host's blind, minutes, rounds, amount added and entry fee. */
	static Radio.Peer joined(int players, String blinds) throws Exception {
		Radio.start();
		Phone.start();
		Phone.keys(Phone.FIRE, Phone.FIRE, Phone.UP, Phone.RIGHT, Phone.UP, Phone.UP, Phone.FIRE, Phone.DOWN,
				Phone.DOWN, Phone.DOWN, Phone.FIRE);
		Radio.Peer host = Radio.hosting("Host");
		host.send("081921" + players + blinds + "2000");
		assertEquals("002591AB      0", host.read());
		return host;
	}

	/** The host deals the MIDlet into a hand with this message. */
	static void deal(Radio.Peer host, String deal) throws Exception {
		host.send(deal);
		Phone.waitFor("the hand to be dealt", 10000, () -> ActionCanvas.step == 2 && !ActionCanvas.alertMode);
	}

	/** The name field of a message: eight characters. */
	static String pad(String name) {
		return (name + "        ").substring(0, 8);
	}
}
