import java.io.IOException;
import java.util.Vector;

import javax.bluetooth.BluetoothStateException;
import javax.bluetooth.LocalDevice;

/**
 * This class implements the game server.
 * It searches for clients until at least <code>requiredCount</code> clients
 * are connected. Then it starts the reading threads and is finished.
 * The reading threads call the <code>BluePoker</code> controlling object.
 */
public final class BluetoothServer implements Runnable {
    // Controller to call for game actions.
    private BluePoker app;
    //network
    private String localName;
    private int requiredCount;
    //input
    private BluetoothStreamConnection[] clients;//name and stream of each client
    private BluetoothService server;
    
    public BluetoothServer() {
        requiredCount = 0;
        localName = null;
    }
    
    /**
     * Maximum number of devices to be connected.
     *
     * Get the maximum number of devices this device is
     * allowed to connect to.
     */
    public static int getMaxDevices() {
        // Returns 0 if Bluetooth is unavailable or the property is missing or not a number.
        String sDevices = null;
        int maxDevices = 0;
        try {
            LocalDevice localAdapter = LocalDevice.getLocalDevice();
            sDevices = LocalDevice.getProperty("bluetooth.connected.devices.max");
            maxDevices = Integer.parseInt(sDevices);
        } catch (Exception e) {
            maxDevices = 0;
        }
        return maxDevices;
    }
    
    /**
     * Get the friendly name of the local device,
     * or an empty string if it is not available.
     */
    public static String getDeviceName() {
        String localName = "";
        try {
            LocalDevice localAdapter = LocalDevice.getLocalDevice();
            localName = localAdapter.getFriendlyName();
        } catch (BluetoothStateException be) {
            localName = "";
        }
        return localName;
    }
    
    /**
     * Start the server.
     * @param passwd Service name to be advertised.
     * @param counter Number of clients to be accepted.
     */
    public final String startServer(String passwd, int counter, BluePoker callback) {
        requiredCount = counter;
        app = callback;
        //let BluetoothService do network functions
        server = new BluetoothService(null, app);
        server.setUuid("20000000000010008000006057028C19");
        // The password becomes the service name, the part of the advertised name before the host
        // name.
        server.setServiceName(passwd);
        try {
            localName = LocalDevice.getLocalDevice().getFriendlyName();
            // serverError doubles as a status line here, reporting the local name.
            app.serverError("my name: " + localName);
        } catch (BluetoothStateException be) {
            app.serverError("Please switch Bluetooth on!");
            // With Bluetooth off, no search thread is started and "" is returned.
            return "";
        }
        server.setLocalName(localName);
        // Tying maxClients to requiredCount makes each search return null until at least that many
        // services are found, and cuts any surplus.
        server.setMaxClients(requiredCount);
        new Thread(this).start();
        return localName;
    }
    
    /**
     * Runs the server.
     * Searches for clients, then makes their names unique, starts a reader
     * for each connection and reports the client names.
     */
    public final void run() {
        try {
            //search until requiredCount clients are found
            while (server.getClientCount() < requiredCount) {
                clients = server.searchDevices(2);
                if (!(server.getLastError().equals(""))) {
                    app.serverError(server.getLastError());
                    // try again
                } 
                if (server.getClientCount() < requiredCount) {
                    // wait a second before searching again
                    Thread.sleep(1000);
                }
            }
            if (clients.length == 0) {
                app.serverError("keine Verbindung m\u00f6glich!");
                return;
            }
            //a network thread is created for each client.
            for (int i = 0; i < clients.length; i++) {
                ClientReader reader = new ClientReader(this, i);
                reader.start();
                //make the name unique
                String name = clients[i].getName();
                for (int j = 0; j < i; j++) {
                    if (name.equals(clients[j].getName())) {
                        name = name + i;
                        clients[i].setName(name);
                    }
                }
            }
            // Insertion sort by String.compareTo, with ties placed before the existing equal name.
            // Clients named "b", "a", "c" are reported as "a", "b", "c".
            Vector clientNames = new Vector(clients.length);
            for (int i = 0; i < clients.length; i++) {
                boolean added = false;
                for (int j = 0; j < clientNames.size(); j++) {
                    if (clients[i].getName().compareTo((String)clientNames.elementAt(j)) <= 0) {
                        clientNames.insertElementAt(clients[i].getName(), j);
                        added = true;
                        break;
                    }
                }
                if (!added) {
                    clientNames.addElement(clients[i].getName());
                }
            }
            //report the client names in sorted order
            for (int i = 0; i < clientNames.size(); i++) {
                app.connectedClient((String)clientNames.elementAt(i));
            }
        } catch (Exception e) {
            app.serverError("searchService: " + e.toString());
        }
    }
    
    final BluetoothStreamConnection[] getClients() { return clients; }
    final BluePoker getApp() { return app; }

    /**
     * Send a message to all bluetooth clients.
     * @param s Message to be sent.
     */
    public final synchronized void sendToAll(String s) {
        // All send methods and disconnectAll synchronize on this host, so messages to a connection
        // do not interleave. Null messages are ignored.
        if (s == null) {
            return;
        }
        for (int i = 0; i < clients.length; i++) {
            try {
                clients[i].writeMessage(s); //network send everybody
            } catch (IOException ioe) {
                // report the error and go on with the other clients
                app.serverError("send2Client: " + ioe.toString());
            }
        }
    }
    
    /**
     * Send message to named client.
     */
    public final synchronized void sendToClient(String name, String s) {
        if (s == null) {
            return;
        }
        for (int i = 0; i < clients.length; i++) {
            try {
                // Every client with a matching name receives the message; names are unique once
                // run has renamed duplicates.
                if (name.equals(clients[i].getName())) {
                    clients[i].writeMessage(s);
                }
            } catch (IOException ioe) {
                // report the error and go on with the other clients
                app.serverError("send2Client: " + ioe.getMessage());
            }
        }
    }
    
    /**
     * Disconnect all clients connected to this server.
     */
    public final synchronized void disconnectAll() {
        // clients stays null until a search has returned connections.
        if (clients == null) {
            return;
        }
        try {
            for (int i = 0; i < clients.length; i++) {
                clients[i].close();
            }
        } catch (Exception e) {
            // ignore error
        }
    }
}
