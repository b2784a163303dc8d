import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.bluetooth.LocalDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;

import com.intel.bluetooth.BlueCoveImpl;
import com.intel.bluetooth.EmulatorTestsHelper;
import com.intel.bluetooth.emu.PhoneRadio;

/**
 * BlueCove's in-process emulator for one test JVM: the MIDlet's phone on the default stack, every
 * other phone on a stack of its own, talking the game's protocol through the game's own classes.
 */
final class Radio {
	static final String UUID = "20000000000010008000006057028C19";

	/** Call before the MIDlet starts: every thread without a stack of its own is the MIDlet's. */
	static void start() throws Exception {
		PhoneRadio.keepConnections();
		EmulatorTestsHelper.startInProcessServer();
		EmulatorTestsHelper.useThreadLocalEmulator();
		BlueCoveImpl.setDefaultThreadBluetoothStackID(BlueCoveImpl.getThreadBluetoothStackID());
	}

	/** Runs code on a new phone's stack and waits for it. */
	private static void onNewPhone(final Task task) throws Exception {
		final Exception[] failure = { null };
		Thread t = EmulatorTestsHelper.runNewEmulatorStack(new Runnable() {
			public void run() {
				try {
					task.run();
				} catch (Exception e) {
					failure[0] = e;
				}
			}
		});
		t.join(60000);
		if (failure[0] != null) {
			throw failure[0];
		}
	}

	private interface Task {
		void run() throws Exception;
	}

	/** A phone that offers the game's service, as a joining phone does, and waits for the host. */
	static Peer joining(final String name) throws Exception {
		final Peer peer = new Peer();
		EmulatorTestsHelper.runNewEmulatorStack(new Runnable() {
			public void run() {
				BluetoothService service = new BluetoothService(null, null);
				service.setUuid(UUID);
				service.setServiceName("poker");
				service.setLocalName(name);
				peer.attach(service.acceptClients()[0]);
			}
		});
		return peer;
	}

	/** A hosting phone that finds the MIDlet's service and connects, sending its own name first. */
	static Peer hosting(final String name) throws Exception {
		final Peer peer = new Peer();
		onNewPhone(new Task() {
			public void run() throws Exception {
				String url = null;
				for (int i = 0; url == null && i < 20; i++) {
					url = LocalDevice.getLocalDevice().getDiscoveryAgent().selectService(new UUID(UUID, false),
							ServiceRecord.NOAUTHENTICATE_NOENCRYPT, false);
				}
				BluetoothStreamConnection c = new BluetoothStreamConnection(url, name, "client");
				c.writeMessage(name);
				peer.attach(c);
			}
		});
		return peer;
	}

	/** The other end of one of the MIDlet's connections. */
	static final class Peer {
		private final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
		private BluetoothStreamConnection connection;

		private synchronized void attach(final BluetoothStreamConnection c) {
			connection = c;
			notifyAll();
			new Thread() {
				public void run() {
					try {
						while (true) {
							received.put(c.readMessage());
						}
					} catch (Exception e) {
						received.add("closed");
					}
				}
			}.start();
		}

		/** The next message, without its length field. */
		String read() throws Exception {
			String message = received.poll(90, TimeUnit.SECONDS);
			if (message == null) {
				throw new AssertionError("no message");
			}
			return message.equals("closed") ? message : message.substring(4);
		}

		synchronized void send(String data) throws Exception {
			long end = System.currentTimeMillis() + 90000;
			while (connection == null && System.currentTimeMillis() < end) {
				wait(100);
			}
			connection.writeMessage(MessageCodec.wrapWithLength(data));
		}

		void close() {
			connection.close();
		}
	}
}
