/*
 * Collects nearby devices during a Bluetooth inquiry, then searches them one at a time for a
 * service with the owner's UUID, storing each record found and its connection URL in the owner's
 * lists. deviceDiscovered filters and queues devices, inquiryCompleted either records an error or
 * starts the chain, and each serviceSearchCompleted either stops on termination or calls
 * searchNextDevice, which takes the next queued device until none are left. Threads waiting for
 * the result are woken through the owner's inquiry lock. The owner's cancel lock orders completion
 * handling against cancellation, and the selected index holds the running transaction id, or -1
 * when none is running.
 */
import java.io.IOException;
import java.util.Vector;

import javax.bluetooth.BluetoothStateException;
import javax.bluetooth.DataElement;
import javax.bluetooth.DeviceClass;
import javax.bluetooth.DiscoveryListener;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;
import javax.microedition.lcdui.List;

/**
 * Handles different callback methods for the discovery of bluetooth devices.
 * 
 */
final class DeviceDiscoveryListener implements DiscoveryListener
{
   /**
    * Queue of devices still to be searched; searchNextDevice takes them from the front.
    */
   private Vector devices;
   /**
    * Holds the devices whose friendly names have been reported, so each is reported at most once.
    */
   private Vector names;
   /**
    * Record from the current service search; cleared before each search, set by servicesDiscovered
    * and read on completion.
    */
   private ServiceRecord servrec;

   private final BluetoothService owner;

   public DeviceDiscoveryListener(BluetoothService aOwner)
   {
      owner = aOwner;
      devices = new Vector();
      names = new Vector();
   }

   /**
    * called when a device is found. Collects matching devices and reports
    * the name of each new one to the application.
    */
   public final void deviceDiscovered(RemoteDevice btDevice, DeviceClass cod)
   {
      // only phones (major device class 0x200)
      if (cod.getMajorDeviceClass() != 0x200)
         return;
      
      // Vector.contains compares with equals, so a device reported again by the inquiry is
      // ignored.
      if (!devices.contains(btDevice))
      {
         devices.addElement(btDevice);

         try
         {
            
            if (!names.contains(btDevice))
            {
               names.addElement(btDevice);
               // getFriendlyName(true) asks the remote device and can throw IOException; the
               // device is then not reported but stays queued for the service search.
               BluetoothService.getApp(owner).discoveredClient(
                     btDevice.getFriendlyName(true));
            }

         } catch (IOException ex)
         {
            ex.printStackTrace();
         }
      }
   }

   /**
    * called when an inquiry has been completed and starts a search on the device
    */
   public final void inquiryCompleted(int discType)
   {
      // Only a normal completion can start the service search. Here 0 max clients means no
      // minimum, while a maximum of 3 with 2 devices found sets the error. A terminated or failed
      // inquiry falls through to waking the waiters.
      if (discType == DiscoveryListener.INQUIRY_COMPLETED)
      {
      	if (devices.size() == 0)
      	{
      		BluetoothService.setLastError(owner, "No devices found!");
      	}
      	else if (BluetoothService.getMaxClients(owner) > 0 && devices.size() < BluetoothService.getMaxClients(owner))
      	{
      		// too less devices found
      		BluetoothService.setLastError(owner, "too less devices found");
      	}
      	else
      	{
      		// Returning skips the notify below; the waiters are woken later by the search chain.
      		searchNextDevice();
      		return;
      	}
      }

      synchronized (BluetoothService.getInquiryLock(owner))
      {
         BluetoothService.getInquiryLock(owner).notifyAll();
      }
   }

   private void searchNextDevice()
   {
      UUID[] uuidSet = new UUID[1];
      // The false flag selects a long UUID, not a 16- or 32-bit short one.
      uuidSet[0] = new UUID(BluetoothService.getUuid(owner), false);

      // 0x0100 is the service name attribute, requested so serviceSearchCompleted can read it.
      int[] attrSet = { 0x0100 };

      RemoteDevice dev = null;
      try
      {
         // firstElement throws on an empty vector, which is how the end of the queue is detected.
         dev = (RemoteDevice) devices.firstElement();
         devices.removeElementAt(0);

      } catch (Exception e)
      {
         if (BluetoothService.getServiceRecords(owner).size() == 0)
            BluetoothService.setLastError(owner, "No service found!");
         
         // Waiters are woken if nothing was found or in search state 2; in states 3 and 4 the
         // selection list stays open for the user.
         if ((BluetoothService.getServiceRecords(owner).size() == 0)
               | (BluetoothService.getSearchState(owner) == 2))
         {
            synchronized (BluetoothService.getInquiryLock(owner))
            {
               BluetoothService.getInquiryLock(owner).notifyAll();
            }
         }
         if (BluetoothService.getServiceListener(owner) != null)
            BluetoothService.getServiceListener(owner).showCancelOnly();
         return;
      }

      try
      {
         // Cleared so a record from the previous device is not stored a second time.
         servrec = null;

         int id = BluetoothService.getAgent(owner).searchServices(attrSet,
               uuidSet, dev, BluetoothService.getInquiryListener(owner));

         // The transaction id is kept so a cancel can stop this search.
         BluetoothService.setSelectedIndex(owner, id);

      } catch (BluetoothStateException e)
      {
         // A device whose search cannot start is skipped, and the next one is tried.
         searchNextDevice();
      } catch (Exception e)
      {
         searchNextDevice();
      }
   }

   /**
    * called when a service is found
    * 
    * @param transID
    *           the transaction id for the inquiry request
    * @param servRecords
    *           the service records that have been found
    */
   public final void servicesDiscovered(int transID, ServiceRecord[] servRecords)
   {
      // Only the first record of each callback is kept; a later callback in the same transaction
      // overwrites it.
      servrec = servRecords[0];
   }

   /**
    * called when a service search has ended. Stores the found service and
    * either notifies waiting threads or continues with the next device.
    */
   public final void serviceSearchCompleted(int transID, int respCode)
   {
      // Held so cancellation sees a consistent selected index; the nested lock below is the same
      // monitor, which Java lets a thread reenter.
      synchronized (BluetoothService.getCancelLock(owner))
      {
         BluetoothService.setSelectedIndex(owner, -1);

         if (servrec != null)
         {
            BluetoothService.getServiceRecords(owner).addElement(servrec);
            BluetoothService.getDeviceNames(owner).addElement(
                  servrec.getConnectionURL(0, false));
         }

         DataElement serviceName;
         String status = "";

         switch (BluetoothService.getSearchState(owner))
			{
				case 1:
				{
					// In state 1 the first service found ends the whole search and no further
					// devices are searched.
					if (servrec != null)
					{
						synchronized (BluetoothService.getInquiryLock(owner))
						{
							BluetoothService.getInquiryLock(owner).notifyAll();
						}
						return;
					}
				}
				break;
			case 3:
			case 4:
				if (servrec != null)
				{
					if (BluetoothService.getServiceListener(owner) == null)
					{
						int listType;

						// State 4 lets the user pick several services; state 3 a single one.
						if (BluetoothService.getSearchState(owner) == 4)
							listType = List.MULTIPLE;
						else
							listType = List.IMPLICIT;

						BluetoothService.setServiceListener(owner, new ServiceSelectList(owner, listType));
					}
					
					// lastElement is the record added just above.
					serviceName = ((ServiceRecord) BluetoothService.getServiceRecords(owner).lastElement())
							.getAttributeValue(0x0100);
					
					status = (String)serviceName.getValue();

					BluetoothService.getServiceListener(owner).append(status, null);
				}
				break;
			}

         // A terminated search was cancelled, so the cancelling thread waiting on the cancel lock
         // is woken instead of searching on.
         if (respCode == DiscoveryListener.SERVICE_SEARCH_TERMINATED)
            {
            synchronized (BluetoothService.getCancelLock(owner))
            {
               BluetoothService.getCancelLock(owner).notifyAll();
            }
         } else
         {
            searchNextDevice();
         }
      }
   }
}
