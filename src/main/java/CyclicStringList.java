import java.util.Vector;

/**
 * This class implements functions to display a list
 * of Strings, where the user can cycle through a virtual
 * infinite list of loop around.
 */
public final class CyclicStringList {
    private Vector entries = new Vector();
    private int index = 0;
    
    /**
     * Returns current item.
     */
    public final String current() {
        // An empty list yields "" instead of failing on elementAt.
        if (entries.size() == 0) return "";
        return (String)entries.elementAt(index);
    }
    
    /**
     * Clears the list of entries.
     */
    public final void clear() {
        entries.removeAllElements();
        index = 0;
    }
    
    /**
     * Adds a new item to the end of the list.
     */
    public final void add(String entry) {
        entries.addElement(entry);
    }
    
    /**
     * Moves to the next (down) or previous entry, wrapping around at the ends.
     */
    public final void move(boolean down) {
        // index wraps in both directions: with three entries, down from 2 goes to 0 and up from 0
        // goes to 2.
        if (entries.size() == 0) return;
        if (down) {
            index++;
            if (index > entries.size() - 1) index = 0;
        } else {
            index--;
            if (index < 0) index = entries.size() - 1;
        }
    }
}
