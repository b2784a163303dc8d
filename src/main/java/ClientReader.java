/**
 * One thread per client slot. It forwards each message in arrival order until a read throws.
 */
final class ClientReader extends Thread {
	private final BluetoothServer server;
    private int clientIndex;
	
	public ClientReader(BluetoothServer server, int i) {
		this.server = server;
        this.clientIndex= i;
	}
	
	public final void run () {
		while (true) {
			String message=null;

			try {
				// A read failure ends the thread after a report, a close and a disconnect notice.
				message= server.getClients()[clientIndex].readMessage();
			} catch (Exception e) {
				// Connection drops in this case
				try {
					// Report the read error
				    server.getApp().serverError("readString(" + clientIndex + "): " + 
				    		e.getMessage());

				    // Close Connection
				    server.getClients()[clientIndex].close();
				} catch (Exception ee) {
				}
				// Kept in its own try, so a failing report or close still lets the app learn of
				// the drop.
				try {
					//Inform app, that a client dropped out.
					server.getApp().disconnectedClient(server.getClients()[clientIndex].getName());
				} catch (Exception ee) { 
				}
				return;
			}

			server.getApp().receiveFromClient(server.getClients()[clientIndex].getName(), message);
		}
	}

} // End of class ClientReader
