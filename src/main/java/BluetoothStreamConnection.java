import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * A BluetoothStreamConnection can be considered as an virtual wire to a remote client.
 * 
 *
 */
public final class BluetoothStreamConnection
{

	private InputStream dis;
	private OutputStream dos;

	private StreamConnection myConn;

	private String url;

	private String name;

	/**
	 * creates a bt client from an already opened stream connection
	 */
	public BluetoothStreamConnection(StreamConnection connection, String port,
			String name) throws IOException
	{
		this.name = name;
		this.url = "";
		myConn = connection;
		openStreams();
	}

	/**
	 * creates a bt client by opening a connection to the given url
	 */
	public BluetoothStreamConnection(String url, String port, String name) throws IOException
	{
		this.name = name;
		this.url = url;
		myConn = (StreamConnection) Connector.open(this.url);
		openStreams();
	}

	private void openStreams() throws IOException
	{
		dis = myConn.openInputStream();
		dos = myConn.openOutputStream();
	}

	public synchronized void close()
	{
		try
		{
			dos.close();
		} catch (Exception e)
		{
		}

		try
		{
			dis.close();
		} catch (Exception e)
		{
		}

		try
		{
			if (myConn != null)
			{
				myConn.close();
				myConn = null;
			}
		} catch (Exception e)
		{
		}
	}

	public String getName()
	{
		return name;
	}

	protected void setName(String name)
	{
		this.name = name;
	}

	public void writeMessage(String msg) throws IOException
	{
		byte[] data = msg.getBytes();

		// The length goes first in two bytes, high byte first.
		dos.write(data.length >> 8);
		dos.write(data.length);
		dos.write(data);
		dos.flush();
	}

	public String readMessage() throws IOException
	{
		try
		{
			int bytesToRead = (dis.read() << 8) | dis.read();
			// read() gives -1 at the end of the stream, which makes the length negative.
			if (bytesToRead < 0)
				throw new IOException("end of stream");
			byte[] readData = new byte[bytesToRead];

			// how many bytes already read
			int totalBytesReadSoFar = 0;

			// read bytes until array full
			while (totalBytesReadSoFar < readData.length)
			{
				// bytes read in this iteration
				int bytesReadSoFar = dis.read(readData, totalBytesReadSoFar,
						readData.length - totalBytesReadSoFar);
				if (bytesReadSoFar < 0)
					throw new IOException("end of stream");
				
				totalBytesReadSoFar += bytesReadSoFar;
			}

			// convert to string
			return new String(readData);
		}
		catch (Exception e)
		{
			throw e;
		}
	}
}
