/*
 * Reads and writes single records of the MIDP record store "BluePoker.ini" by record id. Each call
 * opens the store, works on it and closes it again. readRecord keeps the decoded text in a static
 * field that getContent returns, so callers read getContent right after a true result. A failed
 * write deletes the whole store.
 */
import javax.microedition.rms.RecordStore;

public final class IniFile {
	private static Logger trace= new Logger(3);

	private static RecordStore recordStore= null;

	/**
	 * Holds the last successfully read record. A failed read leaves the previous value in place,
	 * which starts as "".
	 */
	private static String content= "";

	public static String getContent() {
		return IniFile.content;
	}

	public static boolean readRecord(int idx) {
		trace.log(3,"IniFile", "readRecord(" + idx + ")");

		// Opened without creation, so a missing store makes this return false.
		if (!IniFile.openFile(false)) return false;

			try
			  {

			    final byte[] data = recordStore.getRecord(idx);

			    // Bytes are decoded with the platform's default encoding. An empty record returns
			    // null and throws here, which counts as a failure.
			    content= new String(data);
			    trace.log(3,"IniFile", "File content: \"" + content + "\".");
			  }
			  catch (Exception e)
			  {
				  trace.log(1,"IniFile", "Record error \"" + e.getMessage() + "\" !");
				  trace.log(3, "IniFile", "readRecord() returns FALSE");
				  try { recordStore.closeRecordStore(); } catch (Exception er) {}
				  return false;
			  }


			  try
			  {
			    recordStore.closeRecordStore();
			  }
			  catch (Exception e) {}

		trace.log(3,"IniFile", "end of readRecord()");

		return true;
	}

	public static boolean writeRecord(String value, int idx) {
		trace.log(3,"IniFile", "writeRecord(" + value + "," + idx + ")");

		if (!IniFile.openFile(true)) return false;

		try
		  {

		    // Record ids start at 1 and are assigned in sequence, so one-space placeholders are
		    // added until idx exists. Example: writing idx 2 into a new store adds records 1 and
		    // 2, then overwrites 2.
		    while (recordStore.getNextRecordID() <= idx)  
		    {
		    	trace.log(3,"IniFile", "Create new record.");
		      // add a placeholder record
		      final byte[] data = new String(" ").getBytes();
		      recordStore.addRecord(data, 0, 1);
		    }
		    trace.log(3,"IniFile", "Update existing New record.");
		    final byte[] data = value.getBytes();
		    recordStore.setRecord(idx, data,0,data.length);

		    recordStore.closeRecordStore();

		}
		  catch (Exception e)
		  {
			  trace.log(1,"IniFile", "Record error \"" + e.toString() + "\" !");
			  trace.log(3, "IniFile", "writeRecord() returns FALSE");
			  trace.log(3, "IniFile", "Delete file \"BluePoker.ini\".");

			  try	{
			    if (recordStore != null)
			      recordStore.closeRecordStore();
			  }
			  catch (Exception er) {}

			  // Any write failure deletes the whole store, so every record, not only idx, is lost.
			  try	  {
			    RecordStore.deleteRecordStore("BluePoker.ini");
			  }
			  catch (Exception er) {}

			  return false;
		  }

		trace.log(3,"IniFile", "end of writeSettings()");

		return true;
	}

	/************************** Private methods ****************************/

	private static boolean openFile(boolean forWrite) {
		trace.log(3,"IniFile", "openFile(" + forWrite + ")");
		try {
		    // forWrite doubles as the create-if-missing flag, so only writes create the store.
		    recordStore = RecordStore.openRecordStore("BluePoker.ini", forWrite);
		} catch (final Exception e) {
			trace.log(2,"IniFile", "File error: \"" + e.getMessage() + "\" !");
			trace.log(3,"IniFile", "openFile(...) returns FALSE.");
			return false;
		}
		trace.log(3,"IniFile", "openFile(...) returns TRUE.");
		return true;
	}

} // End of class IniFile
