/**
 * This class provides an editor for glyphs of names.
 */
public final class NameInput {
    /**
     * length always equals text.length(). The character under the cursor is kept apart in
     * currentChar, where '_' means none.
     */
    private int length = 0;
    private int maxLength = 0;
    private char currentChar = '_';
    private boolean active = false;
    private String text = "";
    private String initialText = "";
    
    public NameInput(int prompt_id, String initialText) {
        maxLength = 8;
        this.initialText = initialText;
        this.text = this.initialText;
    }
    
    public NameInput(int prompt_id, String text, String initialText) {
        maxLength = 8;
        this.initialText = initialText;
        this.text = text;
        // A full-length name puts its last character under the cursor. Committed text then stays
        // below maxLength, while getText still returns all 8 characters.
        if (this.text.length() == maxLength) {
            length = maxLength - 1;
            currentChar = this.text.charAt(length);
            this.text = this.text.substring(0, length);
        } else {
            length = this.text.length();
        }
    }
    
    /**
     * returns the input string,including current character
     */
    public final String getText() {
        // While inactive a blank cursor is hidden; while active the '_' is shown as the cursor.
        if (!active && currentChar == '_') {
            return text;
        } else {
            return text + currentChar;
        }
    }
    
    /**
     * returns true, if keypad input should be processed
     */
    public final boolean isActive() {
        return active;
    }
    
    /**
     * turns the char scroll thing on
     */
    public final void activate() {
        active = true;
        // if initial text, start new name input.
        if (text.equals(initialText)) {
            text = "";
            length = 0;
        }
    }
    
    /**
     * turns the char scroll thing off
     */
    public final void deactivate() {
        // moveCursor must run before active is cleared, because it does nothing when inactive; it
        // commits the pending character.
        if (currentChar != '_') {
            moveCursor(true);
        } else if (length == 0) {
            // An empty result restores the placeholder.
            text = initialText;
        }
        active = false;
    }
    
    /**
     * change the currently displayed char
     * @param next whether next char is sought
     */
    public final void scrollChar(boolean next) {
        if (!active) return;
        // From a blank cursor, either direction starts at 'A'.
        if (currentChar == '_') {
            currentChar = 'A';
            return;
        }
        
        // Forward order is A to Z, Ä Ö Ü, a to z, ä ö ü, then back to A; the backward branch walks
        // the same ring in reverse. Any other character just steps by one code point.
        if (next) {
            switch (currentChar) {
            case 'z':
                currentChar = '\u00e4'; // ä
                break;
            case '\u00e4': // ä
                currentChar = '\u00f6'; // ö
                break;
            case '\u00f6':
                currentChar = '\u00fc'; // ü
                break;
            case '\u00fc':
                currentChar = 'A';
                break;
            case 'Z':
                currentChar = '\u00c4'; // Ä
                break;
            case '\u00c4':
                currentChar = '\u00d6'; // Ö
                break;
            case '\u00d6':
                currentChar = '\u00dc'; // Ü
                break;
            case '\u00dc':
                currentChar = 'a';
                break;
            default:
                currentChar = (char)(currentChar + 1);
            }
        } else {
            switch (currentChar) {
            case 'a':
                currentChar = '\u00dc'; // Ü
                break;
            case '\u00fc':
                currentChar = '\u00f6'; // ö
                break;
            case '\u00f6':
                currentChar = '\u00e4'; // ä
                break;
            case '\u00e4':
                currentChar = 'z';
                break;
            case 'A':
                currentChar = '\u00fc'; // ü
                break;
            case '\u00dc':
                currentChar = '\u00d6'; // Ö
                break;
            case '\u00d6':
                currentChar = '\u00c4'; // Ä
                break;
            case '\u00c4':
                currentChar = 'Z';
                break;
            default:
                currentChar = (char)(currentChar - 1);
            }
        }
    }
    
    /**
     * move the cursor
     * @param right whether cursor is moving right
     */
    public final void moveCursor(boolean right) {
        if (!active) return;
        if (right) {
            // At maxLength - 1 committed characters the cursor character stays uncommitted, so
            // getText never exceeds maxLength.
            if (length == maxLength-1) {
                // do not cross maximun length.
                return;
            } else if (currentChar == '_') {
                // do not add blank spaces (e.g. double mid spaces)
                return;
            } else {
                text = text + currentChar;
                length = length + 1;
                currentChar = '_';
            }
        } else {
            // Moving left makes the last committed character editable again, and the character
            // under the cursor is dropped.
            if (length == 0) {
                currentChar = '_';
            } else {
                currentChar = text.charAt(length-1);
                text = text.substring(0, length-1);
                length = length -1;
            }
        }
    }
}
