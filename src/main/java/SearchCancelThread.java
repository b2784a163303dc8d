/**
 * Cancels the running service search from its own thread: under the cancel lock, if a transaction
 * id is stored, it asks the agent to cancel it, waits until the completion callback notifies that
 * lock, then wakes threads waiting on the inquiry lock.
 */
final class SearchCancelThread extends Thread
{
   private final BluetoothService owner;

   SearchCancelThread(BluetoothService aOwner)
   {
      owner = aOwner;
   }

   public final void run()
   {
      synchronized (BluetoothService.getCancelLock(owner))
      {
         if (BluetoothService.getSelectedIndex(owner) != -1)
         {
            BluetoothService.getAgent(owner).cancelServiceSearch(BluetoothService.getSelectedIndex(owner));
            try
            {
               BluetoothService.getCancelLock(owner).wait();
            } catch (InterruptedException ex)
            {
            }

            synchronized (BluetoothService.getInquiryLock(owner))
            {
               BluetoothService.getInquiryLock(owner).notifyAll();
            }
         }
      }
   }
}
