package com.intel.bluetooth.emu;

import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Stand-in radio for the phones of this machine, not part of the game: starts BlueCove's emulator
 * server (an RMI registry on this machine, port 8090 unless --port says otherwise). Its devices are
 * phones (bluecove.emulator.properties beside this folder's root), and each device keeps its open
 * connections when it opens another, so that a host keeps all its clients.
 */
public final class PhoneRadio {

	public static void main(String[] args) throws Exception {
		if (System.getProperty("java.rmi.server.hostname") == null) {
			System.setProperty("java.rmi.server.hostname", "localhost");
		}
		keepConnections();
		EmuServer.main(args);
		System.out.println("Phone radio running; stop it with Ctrl-C.");
	}

	/** Every device created from now on forgets only its closed connections. */
	public static void keepConnections() throws Exception {
		Field devices = DeviceManagerServiceImpl.class.getDeclaredField("devices");
		devices.setAccessible(true);
		devices.set(null, new Hashtable() {
			public synchronized Object put(Object address, Object device) {
				try {
					Field connections = Device.class.getDeclaredField("connections");
					connections.setAccessible(true);
					connections.set(device, new OpenConnections());
				} catch (Exception e) {
					throw new IllegalStateException(e.toString());
				}
				return super.put(address, device);
			}
		});
	}

	/** A device's connection table, whose clear() drops the closed connections alone. */
	static final class OpenConnections extends Hashtable {
		public synchronized void clear() {
			for (Iterator i = values().iterator(); i.hasNext();) {
				if (((ConnectionBuffer) i.next()).isClosed()) {
					i.remove();
				}
			}
		}
	}
}
