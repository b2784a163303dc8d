import java.util.Enumeration;
import java.util.Vector;

/** Notifies registered <code>BluePoker</code> objects of status changes.
 */
public final class StatusNotifier {

	private String source = "Anonymus";
	/**
	 * Listeners are kept in the order added; adding one twice notifies it twice.
	 */
	private Vector v = new Vector();

	/** Creates a new <code>StatusNotifier</code> object.
	 */
	public StatusNotifier() {
		super();
	}

	/** Creates a new <code>StatusNotifier</code> object.
	 *
	 * @param src an identifier for the source of status notifications
	 */
	public StatusNotifier(String src) {
		super();
		source = src;
	}

	/** Adds the specified <code>BluePoker</code> object to this notifier.
	 * @param bp a <code>BluePoker</code> object
	 * @return <code>true</code> if the <code>BluePoker</code> object
	 * 					could be added to this notifier; <code>false</code> otherwise
	 */
	public final boolean addListener(BluePoker bp) {
		if (bp == null)
			return false;
		v.addElement(bp);
		return true;
	}

	/** Notifies a status change to the registered BluePoker objects.
	 * @param matchType the status value passed on to the listeners
	 */
	public final void fireStatusChanged(int matchType) {
		if (v.isEmpty())
			return;
		Enumeration e = v.elements();
		while (e.hasMoreElements()) {
			BluePoker bp = null;
			if ( (bp = (BluePoker) e.nextElement()) != null) {
				bp.statusChanged(new Slot(source, matchType));
			}
		}
	}

}
