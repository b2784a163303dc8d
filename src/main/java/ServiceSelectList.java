/*
 * Shows the services found and turns the user's command into the search result. In search states 3
 * and 4, entries are appended in the same order as URLs are added to the owner's device names, so
 * entry i matches URL i. OK cancels any running search, drops the URLs of unselected entries and
 * wakes waiters; Cancel empties the URLs and wakes them; Stop only cancels the search and leaves
 * Cancel.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

final class ServiceSelectList extends List implements CommandListener
{
   private Command okCommand;

   private Command stopCommand;

   private Command cancelCommand;

   private final BluetoothService owner;

   public ServiceSelectList(BluetoothService aOwner, int listType)
   {
      super("Select:", listType);

      owner = aOwner;

      setFitPolicy(List.TEXT_WRAP_ON);

      okCommand = new Command("OK", Command.OK, 1);

      stopCommand = new Command("Stop", Command.STOP, 1);

      cancelCommand = new Command("Cancel", Command.CANCEL, 1);

      addCommand(okCommand);
      // Cancel is added later by showCancelOnly.
      addCommand(stopCommand);

      setCommandListener(this);
   }

   private void cancelSearch()
   {
      synchronized (BluetoothService.getCancelLock(owner))
      {
         if (BluetoothService.getSelectedIndex(owner) != -1)
         {
            BluetoothService.getAgent(owner).cancelServiceSearch(BluetoothService.getSelectedIndex(owner));
            try
            {
               // wait releases the lock, so serviceSearchCompleted can enter it and send the
               // notify that ends this wait.
               BluetoothService.getCancelLock(owner).wait();
            } catch (InterruptedException ex)
            {
            }
         }
      }
   }

   public final void showCancelOnly()
   {
      removeCommand(stopCommand);
      addCommand(cancelCommand);
   }

   public final void commandAction(Command c, Displayable s)
   {
      int cmdType = c.getCommandType();

      // In state 3 the list is implicit, so picking an entry counts as OK.
      if (c == SELECT_COMMAND)
         if (BluetoothService.getSearchState(owner) == 3)
            cmdType = Command.OK;

      switch (cmdType)
      {

         case Command.CANCEL:
         {
            // discard the search list
            BluetoothService.getDeviceNames(owner).removeAllElements();
            synchronized (BluetoothService.getInquiryLock(owner))
            {
               BluetoothService.getInquiryLock(owner).notifyAll();
            }
         }
            break;

         case Command.OK:
         {
            cancelSearch();

            // Walks backwards so removing index i does not shift entries still to be checked.
            for (int i = this.size() - 1; i >= 0; i--)
            {
               if (!isSelected(i))
               {
                  BluetoothService.getDeviceNames(owner).removeElementAt(i);
               }
            }

            synchronized (BluetoothService.getInquiryLock(owner))
            {
               BluetoothService.getInquiryLock(owner).notifyAll();
            }
         }
            break;

         case Command.STOP:
         {
            cancelSearch();
            showCancelOnly();
         }
            break;
      }
   }
}
