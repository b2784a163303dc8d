/*
 * Waits on the owner's notifier for a single connection and registers it as the only client. The
 * client's first message is taken as its name, and a failure leaves the slot null. The notifier is
 * then stopped and waiters on the accept lock are woken.
 */
import javax.microedition.io.StreamConnection;

// Waits for one incoming connection and registers it as the first client.
final class HostAcceptThread extends Thread {
	private final BluetoothService owner;

	HostAcceptThread(BluetoothService owner) {
		this.owner = owner;
	}

	public final void run() {
		BluetoothStreamConnection[] clients = new BluetoothStreamConnection[1];
		BluetoothService.setClients(owner, clients);
		try {
			StreamConnection connection = BluetoothService.getNotifier(owner).acceptAndOpen();
			BluetoothService.getClients(owner)[0] = new BluetoothStreamConnection(connection,
					BluetoothService.getServiceName(owner), "Host");
			String clientName = BluetoothService.getClients(owner)[0].readMessage();
			BluetoothService.getClients(owner)[0].setName(clientName);
		} catch (Exception exception) {
			BluetoothService.getClients(owner)[0] = null;
		}
		BluetoothService.stopNotifier(owner);
		// Waiters are woken on success and on failure alike, so they must check whether slot 0 is
		// null.
		synchronized (BluetoothService.getAcceptLock(owner)) {
			BluetoothService.getAcceptLock(owner).notifyAll();
		}
	}
}
