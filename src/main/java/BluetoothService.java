import java.util.Vector;

import javax.bluetooth.DataElement;
import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.ServiceRecord;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnectionNotifier;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * This class encapsulates the Bluetooth server service.
 * It represents the Bluetooth application that handles the quest
 * for and the use of services of Bluetooth enabled devices
 * within range.
 */
public final class BluetoothService extends Alert implements CommandListener {
    private LocalDevice localDevice = null;
    /**
     * -1 means the previous discoverable mode could not be read, so acceptClients leaves it
     * unchanged.
     */
    private int discoverableMode = -1;
    private DiscoveryAgent agent;
    private String uuid = null;
    private String serviceName = null;
    private String localName = null;
    /**
     * Describes the reason why a search failed.
     */
    private String lastError;
    private Vector deviceNames;
    private Vector serviceRecords;
    private DeviceDiscoveryListener inquiryListener = null;
    private int selectedIndex;
    private BluePoker app;
    /**
     * State of the search.
     */
    private int searchState;
    /**
     * Number of services accepted. Set to -1 if the search failed.
     */
    private int clientCount = -1;
    /**
     * Connections to the clients found.
     */
    private BluetoothStreamConnection[] clients;
    /**
     * Maximum number of clients to be handled (0 for no limit).
     */
    private int maxClients = 0;
    /**
     * Maximum number of clients pending.
     */
    private int maxDevices;
    private StreamConnectionNotifier notifier;
    private ServiceSelectList serviceListener;
    private Object inquiryLock;
    private Object acceptLock;
    private Object cancelLock;
    private Object notifierLock;
    
    public BluetoothService(Display display, BluePoker controller) {
        // TODO: Drop display, we never use it!
        super("");
        app = controller;
        serviceListener = null;
        inquiryListener = null;
        // Each blocking call waits on its own lock object. The thread calling searchDevices or
        // acceptClients sleeps until that object is notified.
        inquiryLock = new Object();
        acceptLock = new Object();
        cancelLock = new Object();
        notifierLock = new Object();
        try {
            localDevice = LocalDevice.getLocalDevice();
            try {
                maxDevices = Integer.parseInt(LocalDevice.getProperty("bluetooth.connected.devices.max"));
            } catch (Exception e) {
                // An absent or non-numeric property leaves maxDevices at 0; the adapter stays.
            }
            // Capped at seven, the most active peers a Bluetooth master can hold in one piconet.
            if (maxDevices > 7) {
                maxDevices = 7;
            }
        } catch (Exception e) {
            // A null localDevice makes later searchDevices and acceptClients calls throw.
            localDevice = null;
        }
    }
    
    /**
     * Close notifier only to shut down.
     */
    private void closeNotifier() {
        synchronized (notifierLock) {
            // Nulling the notifier under notifierLock makes a second close a no-op.
            if (notifier != null) {
                try {
                    notifier.close();
                } catch (Exception e) {
                    String info = "Error trying to close notifier" + e.getMessage();
                }
                notifier = null;
            }
        }
    }
    
    /**
     * Handle CANCEL command. Stops a running search.
     */
    public final void commandAction(Command c, Displayable d) {
        switch (c.getCommandType()) {
        case Command.CANCEL:
            try {
                // Cancels the inquiry on the agent, then hands the rest of the cancellation to
                // SearchCancelThread. The listener is cleared so a second CANCEL does not cancel
                // again.
                if (inquiryListener != null) {
                    agent.cancelInquiry(inquiryListener); //local agent
                    SearchCancelThread sct =
                            new SearchCancelThread(this);
                    sct.start();
                }
                inquiryListener = null;
                //interrupt notifying
                closeNotifier();
            } catch (Exception e) {
                String info = "Error trying to cancel: " + e.getMessage();
            }
            break;
        }
    }
    
    /**
     * Set the device name.
     */
    public final void setLocalName(String name) {
        localName = name;
    }
    
    /**
     * Set the uuid of the service to search.
     */
    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }
    
    /**
     * Set the service name (unique by uuid).
     */
    public final void setServiceName(String name) {
        serviceName = name;
    }
    
    /**
     * Maximum number of devices to search.
     */
    public final void setMaxClients(int max) {
        maxClients = max;
    }
    
    /**
     * Get the number of accepted services..
     */
    public final int getClientCount() {
        return clientCount;
    }
    
    /**
     * Get the reason of an unsuccessfull search / advertising.
     */
    public final String getLastError() {
        return lastError;
    }
    
    /**
     * Search for nearby devices.
     * This method uses the default local device discovery agent
     * and waits until the inquiry has finished.
     * @param mode not used.
     * @return The connections to the clients found or
     * <code>null</code> if there are none.
     */
    public final BluetoothStreamConnection[] searchDevices(
            int mode) {
        try {
            selectedIndex = -1;
            searchState = 2;
            
            if ((searchState == 4) && (maxDevices == 1)) {
                searchState = 3;
            }
            
            serviceRecords = new Vector();
            deviceNames = new Vector();
            
            agent = localDevice.getDiscoveryAgent();
            
            // Reset the UI status line and paint it.
            app.discoveredClient("###");
            inquiryListener = new DeviceDiscoveryListener(this);
            lastError = "";
            
            // The inquiry is started while holding inquiryLock. A notify from the listener can
            // therefore only arrive after wait() has released the lock, so it is not lost.
            synchronized (inquiryLock) {
                // General inquiry (0x9E8B33)
                agent.startInquiry(
                        DiscoveryAgent.GIAC,
                        inquiryListener);
                // Wait until the inquiry has finished
                inquiryLock.wait();
            }
            
            // With maxClients set, finding fewer services counts as a failure (null and
            // clientCount -1), and any surplus is dropped. A maxClients of 0 keeps every service
            // found.
            if (serviceRecords.size() > 0) {
                clientCount = serviceRecords.size();
                if (maxClients > 0) {
                    if (clientCount < maxClients) {
                        clientCount = -1;
                        return null;
                    } else if (clientCount > maxClients) {
                        clientCount = maxClients;
                    }
                }
                
                serviceListener = null;
                
                clients = new BluetoothStreamConnection[clientCount];
                
                try {
                    // Positive response, service(s) found
                    if (deviceNames.size() > 0) {
                        for (int i = 0; i < clientCount; i++) {
                            ServiceRecord serviceRecord = (ServiceRecord)serviceRecords.elementAt(i);
                            // Attribute 0x0100 is the SDP service name. acceptClients on the
                            // advertising device builds it as serviceName, a space, then that
                            // host's name. Everything after the first space is kept, so "table
                            // host1" gives "host1".
                            DataElement elem = serviceRecord.getAttributeValue(0x0100);
                            String connectionUrl = (String)elem.getValue();
                            String btName = connectionUrl.substring(connectionUrl.indexOf(" ") + 1);
                            clients[i] = new BluetoothStreamConnection(
                                    (String)deviceNames.elementAt(i), // Bluetooth name
                                    localName,                        // Host name identification
                                    btName);                          // see serviceName
                            // Send the local name to identify this host.
                            clients[i].writeMessage(localName);
                        }
                    }
                } catch (Exception e) {
                    clientCount = -1;
                    return null;
                }
                inquiryListener = null;
                return clients;
            } else {
                clientCount = -1;
                return null;
            }
        } catch (Throwable t) {
            // Passes checked exceptions such as InterruptedException on unchanged, without
            // declaring them.
            throw rethrow(t);
        }
    }
    
    /**
     * Open server connection.
     */
    public final BluetoothStreamConnection[] acceptClients() {
        try {
            try {
                // The current discoverable mode is saved so it can be restored after accepting.
                discoverableMode = LocalDevice.getLocalDevice().getDiscoverable();
            } catch (Exception e) {
                // ignore error
            }
            localDevice.setDiscoverable(DiscoveryAgent.GIAC);
            
            // The advertised name is serviceName and localName separated by a space, which
            // searchDevices splits on.
            String url = "btspp://localhost:" + uuid
                    + ";name=" + serviceName + " " + localName
                    + ";authorize=false"
                    + ";authenticate=false"
                    + ";encrypt=false";
            
            notifier = (StreamConnectionNotifier)Connector.open(url);
            HostAcceptThread acceptThread = new HostAcceptThread(this);
            //Thread waits
            synchronized (acceptLock) {
                acceptThread.start();
                acceptLock.wait();
            }
            
            notifier = null;
            
            try {
                if (discoverableMode != -1) {
                    localDevice.setDiscoverable(discoverableMode);
                }
            } catch (Exception e) {
                // ignore error
            }
            return clients;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    // Access for the listener and the helper threads, which share this service's state.
    static Object getInquiryLock(BluetoothService s) { return s.inquiryLock; }
    static Object getCancelLock(BluetoothService s) { return s.cancelLock; }
    static Object getAcceptLock(BluetoothService s) { return s.acceptLock; }
    static Vector getServiceRecords(BluetoothService s) { return s.serviceRecords; }
    static Vector getDeviceNames(BluetoothService s) { return s.deviceNames; }
    static ServiceSelectList getServiceListener(BluetoothService s) { return s.serviceListener; }
    static void setServiceListener(BluetoothService s, ServiceSelectList l) { s.serviceListener = l; }
    static int getSelectedIndex(BluetoothService s) { return s.selectedIndex; }
    static void setSelectedIndex(BluetoothService s, int i) { s.selectedIndex = i; }
    static int getSearchState(BluetoothService s) { return s.searchState; }
    static BluetoothStreamConnection[] getClients(BluetoothService s) { return s.clients; }
    static void setClients(BluetoothService s, BluetoothStreamConnection[] c) { s.clients = c; }
    static void setLastError(BluetoothService s, String e) { s.lastError = e; }
    static DiscoveryAgent getAgent(BluetoothService s) { return s.agent; }
    static int getMaxClients(BluetoothService s) { return s.maxClients; }
    static String getUuid(BluetoothService s) { return s.uuid; }
    static String getServiceName(BluetoothService s) { return s.serviceName; }
    static StreamConnectionNotifier getNotifier(BluetoothService s) { return s.notifier; }
    static DeviceDiscoveryListener getInquiryListener(BluetoothService s) { return s.inquiryListener; }
    static BluePoker getApp(BluetoothService s) { return s.app; }
    static void stopNotifier(BluetoothService s) { s.closeNotifier(); }

    /**
     * Rethrows any exception without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable is thrown as is. The return type only
        // lets callers write "throw rethrow(t)".
        throw (T) thrown;
    }
}
