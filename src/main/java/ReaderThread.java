/**
 * Reads messages in a loop from the owner's connection at index and hands each, with that
 * connection's name, to receiveFromServer; a read failure reports the error, closes the
 * connection, reports the disconnect and ends the thread.
 */
final class ReaderThread extends Thread
{
  private final BluetoothHost owner;
  private int index = 0;

  public ReaderThread(BluetoothHost owner, int index)
  {
    this.owner = owner;
    this.index = index;
  }

  public final void run()
  {
    String msg = null;

    while(true)
    {
      try
      {
        msg = BluetoothHost.getConnections(this.owner)[this.index].readMessage();
      }
      catch(Exception e)
      {
        // Each step has its own try, so a failing close still lets the disconnect be reported.
        try
        {
          BluetoothHost.getPoker(this.owner).clientError("readString("+this.index+"): "+e.getMessage());
          BluetoothHost.getConnections(this.owner)[this.index].close();
        }
        catch (Exception e1) {}
        try
        {
          BluetoothHost.getPoker(this.owner).disconnectedServer(BluetoothHost.getConnections(this.owner)[this.index].getName());
        }
        catch (Exception e1) {}
        break;
      }
      BluetoothHost.getPoker(this.owner).receiveFromServer(BluetoothHost.getConnections(this.owner)[this.index].getName(), msg);
    }
  }
}
