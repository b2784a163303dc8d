/*
 * Advertises a Bluetooth service, accepts clients on a background thread and then sends text to
 * them. start sets up a BluetoothService, reads the local friendly name and starts the thread; run
 * then waits in acceptClients, starts one ReaderThread per connection and reports each client name
 * to BluePoker. sendString writes to every connection, and stop closes them. Failures are passed
 * to poker.clientError.
 */
import java.io.IOException;

import javax.bluetooth.BluetoothStateException;
import javax.bluetooth.LocalDevice;

public final class BluetoothHost implements Runnable
{
	private BluetoothService session;
	private BluetoothStreamConnection[] connections;

	private BluePoker poker;
	private String localName = null;


	/**
	 * Returns the local friendly name, or "" if it cannot be read. In that case no thread is
	 * started and connections stays null. poker is assigned first because the error path reports
	 * through it.
	 */
	public final String start(String name, BluePoker p)
	{
		poker      = p;

		session    = new BluetoothService(null, null);
		session.setUuid("20000000000010008000006057028C19");
		session.setServiceName(name);

		try
		{
			localName=LocalDevice.getLocalDevice().getFriendlyName();
			poker.clientError("my name: " + localName);
		}
		catch(BluetoothStateException be)
		{
			poker.clientError("getFriendlyName: " + be.getMessage());
			return "";
		}
		
		// The name must be set on the service before the thread starts, because acceptClients runs
		// on that thread.
		session.setLocalName(localName);


		// acceptClients runs on this thread, so start returns without waiting for clients.
		new Thread(this).start();
		return localName;
	}
	
	
	public final void run()
	{
		try
		{
			String prop = "bluetooth.api.version";
			LocalDevice.getLocalDevice();
			String vers = LocalDevice.getProperty(prop);

			prop = "bluetooth.master.switch";
			LocalDevice.getLocalDevice();
			String master = LocalDevice.getProperty(prop);
			
			
			prop = "bluetooth.connected.devices.max";
			LocalDevice.getLocalDevice();
			String max  = LocalDevice.getProperty(prop);

			prop = "bluetooth.sd.trans.max";
			LocalDevice.getLocalDevice();
			String maxS = LocalDevice.getProperty(prop);

			// acceptClients blocks here on the background thread. Until it returns, connections is
			// null, so stop() returns at once.
			connections = session.acceptClients();
			
			// A null first slot is taken to mean that no client connected, so no reader threads
			// start and the clients are never reported.
			if(connections[0]==null)
			{
			poker.clientError("keine Verbindung m\u00f6glich");
			return;
			}

		    for(int i=0;i<connections.length;i++)
		    {
			String name=connections[i].getName();
					
			// Each reader is given this host and its index i into connections.
			ReaderThread reading = new ReaderThread(this,i);
			reading.start();

			poker.connectedServer(name);
		    }
		}
		catch(Exception e)
		{
			poker.clientError("exc: " + e.getMessage());
		}
	}


	public final void sendString(String message)
	{
		if(message == null) return;

		// A failed write is reported and the loop goes on to the next client, so one broken link
		// does not stop the others from receiving the message.
		for(int i = 0; i < connections.length; i++)
		{
			try
			{
				connections[i].writeMessage(message);
			}
			catch(IOException be)
			{
				poker.clientError("writeString: " + be.getMessage());
			}
		}
	}



	/**
	 * These static accessors take the host as an argument.
	 */
	static BluetoothStreamConnection[] getConnections(BluetoothHost h) { return h.connections; }
	static BluePoker getPoker(BluetoothHost h) { return h.poker; }

	public final synchronized void stop()
	{
		if(connections == null) return;

		try
		{
			for(int i = 0; i < connections.length; i++)
			{
				// Exceptions from close are ignored, and an exception ends the closing loop at
				// that connection.
				connections[i].close();
			}
		}
		catch(Exception e)
		{}
	}
	

} // end class BluetoothHost
