/*
 * Keeps one shared table of text strings keyed by ID, filled either from a built-in German set or
 * by parsing UTF-8 resource files on the class path, then read back with optional argument
 * substitution. setDefaultValues clears the table, fills it and sets initialized; from then on
 * initMain and loadLanguage return true without reading anything. Otherwise each loader opens
 * "/lang/Resource.<suffix>" and calls readEntry until it returns false, storing every entry whose
 * key is non-empty and does not start with '#'. The loaders never clear the table, so a later load
 * replaces only the keys it contains. getString looks a key up, and formatString fills its "$parm"
 * placeholders from left to right.
 */
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;

/** Management of resources used by all components.
 */
public final class LanguageResources
{

   private static Logger log = new Logger(3);
   /** Currently loaded strings.
    *  The encapsulated hashtable contains the keys/IDs and the associated
    *  Strings
    */
   private static Hashtable strings = new Hashtable();

   /**
    * Set only by setDefaultValues. Once true, both loaders return true without reading any file,
    * so the built-in table is kept.
    */
   private static boolean initialized = false;

   /**
    * True only after setDefaultValues has run; loading a file never sets it, so this does not tell
    * whether any file was read.
    */
   public static boolean isInitialized()
   {
      return initialized;
   }


   /**
    * The per-language keys carry the prefix "1_", the same number that is stored under
    * LANG_NUMBER; the other keys have no prefix.
    */
   public static void setDefaultValues()
   {

      log.log(3, "ResourceBundle", "setDefaultValues()");

      String defaultLang = "Deutsch";
      String defaultLangSuffix = "de_DE";

      // Clearing first drops anything a loader stored earlier, so afterwards the table holds
      // exactly the built-in set.
      strings.clear();
      //init the default value with the default language
      strings.put("LANG_NUMBER", "1");
      strings.put("1_SUFFIX", defaultLangSuffix);
      strings.put("1_NAME", defaultLang);
      

      //Keys/ID for the startscreen
      strings.put("1_LANG_SEL", "Sprachauswahl");
      strings.put("1_CALIBRATION", "Kalibrierung");
      strings.put("1_CALIBRATION_EXPLANATION", "Das graue Rechteck sollte den unteren Bildschirmrand ber\u00fchren, aber noch vollst\u00e4ndig sichtbar sein.");
      strings.put("1_MANUAL","Anleitung");
      strings.put("1_MANUAL_LEFT", "Links oder '4'");
      strings.put("1_MANUAL_RIGHT", "Rechts oder '6'");
      strings.put("1_MANUAL_UP", "Hoch oder '2'");
      strings.put("1_MANUAL_DOWN", "Runter oder '8'");
      strings.put("1_MANUAL_FIRE", "Feuer oder '5'");
      strings.put("1_MANUAL_A", "A-Taste oder '1' oder '7'");
      strings.put("1_MANUAL_B", "B-Taste oder '3' oder '9'");
      strings.put("1_MOVE_ME", "Verschieb mich bis zum Bildschirmrand");
      strings.put("1_BUT_OK", "Ok");
      strings.put("1_BUT_BACK", "Zur\u00fcck (A)");
      strings.put("1_BUT_CALIBRATION_OK", "Kalibrierung beendet");
      strings.put("1_BUT_MANUAL","Anleitung (B)");
      strings.put("1_BUT_CALIBRATION", "Kalibrierung (A)");
      strings.put("YES", "ja");
      strings.put("NO", "nein");
      strings.put("OR", "oder");
      strings.put("AND", "und");
      strings.put("CURRENCY_SIGN", "\u20ac");

      //KEYS/ID for the BetStates
      strings.put("PREFLOP", "Pre-Flop");
      strings.put("FLOP", "Flop");
      strings.put("TURN", "Turn");
      strings.put("RIVER", "River");

      //KEYS/ID for ButtonKat (fire keys)
      strings.put("FOLD", "Fold");
      strings.put("CHECK","Check");
      strings.put("CALL","Call");
      strings.put("BET","Bet");
      strings.put("RAISE","Raise");
      strings.put("ALLIN","All-In");

      //KEYS/ID for Buttons (a and b keys)
      strings.put("BUT_EXIT", "Exit (A)");
      strings.put("BUT_CANCEL", "Exit (A)");
      strings.put("BUT_START", "Spielstart");
      strings.put("BUT_DEFAULTNAME", "MeinName");
      // "$parm" marks a placeholder for formatString; entries with two of them, such as
      // BUT_ENTRY_FEE, take args[0] for the first and args[1] for the second.
      strings.put("BUT_SERVER", "Ich bin der Server $parm");
      strings.put("BUT_CLIENT", "Ich bin ein Client");
      strings.put("BUT_PLAYERS", "$parm Spieler");
      strings.put("BUT_DONT_SHOW_CARDS", "Meine Siegkarten nicht zeigen");
      strings.put("BUT_SHOW_CARDS", "Meine Siegkarten zeigen");
      strings.put("BUT_ENTRY_FEE", "Startgeld $parm $parm");
      strings.put("BUT_DISPLAY_TIMEOUT", "Anzeigedauer $parm");
      strings.put("BUT_SEC", "$parm Sek.");
      strings.put("BUT_BLIND_SETTINGS", "Blind-Einstellungen");
      strings.put("BUT_FIRST_SMALLBLIND", "Erster Small-Blind $parm $parm");
      strings.put("BUT_ROUNDS", "runden");
      strings.put("BUT_TIME", "zeit");
      strings.put("BUT_ALL_ROUNDS", "alle $parm Runden");
      strings.put("BUT_ALL_MINUTES", "alle $parm Minuten");
      strings.put("BUT_NO_INCREASE", "Keine Erh\u00f6hung");
      // formatString removes exactly the five characters of "$parm", so the argument here is
      // joined directly to "basierend" with no space.
      strings.put("BUT_INCREASE_ADDON", "$parmbasierend erh.");
      strings.put("BUT_NO_BLINDS_DOUBLING", "Blinds nicht verdoppeln");
      strings.put("BUT_BLINDS_DOUBLING", "Blinds immer verdoppeln");
      strings.put("BUT_BLINDS_INCREASE", "Blinds erh\u00f6hen um $parm $parm");
      strings.put("BUT_GAME_SETTINGS", "Spieleinstellungen");

      //KEYS/ID for menu items at the waiting screens
      strings.put("LINK_CONN", "Kommunikationsaufbau");
      strings.put("WAIT_4_PLAYER", "Warte auf einen weiteren Mitspieler.");
      strings.put("WAIT_4_PLAYERS", "Warte auf $parm weitere Mitspieler.");
      strings.put("STILL_WAIT_4_PLAYERS", "Der Spielleiter wartet immer noch auf weitere Mitspieler.");
      strings.put("WAIT_4_GM", "Warte auf den Spielleiter.");
      strings.put("STILL_WAIT_4_GM", "Warte immer noch auf den Spielleiter.");
      strings.put("PLAYERS_FOUND", "Folgende Mitspieler wurden bisher gefunden:");

      //KEYS/ID for some final messages
      strings.put("END_OF_GAME_GM", "Der Spielleiter hat das Spiel beendet.");
      strings.put("END_OF_GAME_PLAYER", "$parm hat das Spiel verlassen.");
      strings.put("END_OF_GAME", "Spielende");
      strings.put("END_OF_ROUND", "Rundenende");

      //KEYS/ID for game information
      strings.put("PLAYER_ACTION", "Spieleraktion");
      strings.put("CURRENT_STACK", "Dein Stack:");
      strings.put("CURRENT_BID", "Aktuelles Gebot:");
      strings.put("CURRENT_BLINDS", "Aktuelle Blinds:");
      strings.put("CURRENT_TOTAL_POT", "Pot (total)");
      strings.put("NUMBER_OF_PLAYERS", "Anzahl Spieler:");
      strings.put("CURRENT_PLAYER_STATS_CHIPS", "Aktueller Spielerstatus (Chips):");
      strings.put("CURRENT_PLAYER_STATS_ACTION", "Aktueller Spielerstatus (Aktion):");
      strings.put("PLAYER_STAT_OUT", "out");
      strings.put("PLAYER_STAT_DC", "disconnected");
      strings.put("PLAYER_STAT_FOLD", "fold");
      strings.put("PLAYER_STAT_CHECK", "Check");
      strings.put("PLAYER_STAT_CALL", "Call");
      strings.put("PLAYER_STAT_BET", "Bet");
      strings.put("PLAYER_STAT_RAISE", "Raise");
      strings.put("PLAYER_STAT_ALLIN", "All-In");
      strings.put("PLAYER_STAT_TOCALL", "to call");
      strings.put("GAME_ROUND_INFO", "Das Spiel ist in der $parm. Runde");
      strings.put("NEXT_BLIND_INCREASE", "N\u00e4chste Blind-Erh\u00f6hung:");
      strings.put("INCREASE_NONE_MORE", "keine mehr");
      strings.put("INCREASE_NEVER", "nie");
      strings.put("INCREASE_NEXT_ROUND", "In der n\u00e4chsten Runde!");
      strings.put("INCREASE_INTO_ROUND_X", "In Runde $parm");
      strings.put("INCREASE_IN_X_MINUTES_1", "In $parm Minute(n)");
      strings.put("INCREASE_IN_X_MINUTES_2", "in $parm Minute(n)");

      //KEYS/ID for the handling of ActionCanvas
      strings.put("BROKE", "Du bist pleite   :-(");
      strings.put("YOUR_TURN", "Du $parm bist am Zug!");
      strings.put("X_TURN", "$parm $parm ist am Zug!");
      strings.put("BUT_GAME_INFO", "Spielinfo (B)");
      strings.put("BUT_FURTHER", "Weiter (B)");
      strings.put("SHOWDOWN_RUNNING", "$parm Showdown l\u00e4uft $parm");
      strings.put("SHOWDOWN", "Showdown");
      strings.put("SHOWDOWN_POT", "Es geht um $parm $parm.");
      strings.put("SHOWDOWN_PLAYERS", "Folgende Spieler sind dabei:");

      //KEYS/ID for the patterns
      strings.put("HIGH_CARD", "High-Card");
      strings.put("PAIR", "Paar");
      strings.put("DOUBLE_PAIR", "Doppelpaar;");
      strings.put("THREE_OF_A_KIND", "Drilling");
      strings.put("STRAIGHT", "Strasse");
      strings.put("FLUSH", "Flush");
      strings.put("FULL_HOUSE", "Full House");
      strings.put("FOUR_OF_A_KIND", "Vierling");
      strings.put("STRAIGHT_FLUSH", "Strassen-Flush");
      strings.put("ROYAL_FLUSH", "Royal Flush");

      //KEYS/ID for the cards
      strings.put("TWO", "Zwei");
      strings.put("TWO_PLURAL", "Zweier");
      strings.put("THREE", "Drei");
      strings.put("THREE_PLURAL", "Dreier");
      strings.put("FOUR", "Vier");
      strings.put("FOUR_PLURAL", "Vierer");
      strings.put("FIVE", "F\u00fcnf");
      strings.put("FIVE_PLURAL", "F\u00fcnfer");
      strings.put("SIX", "Sechs");
      strings.put("SIX_PLURAL", "Sechser");
      strings.put("SEVEN", "Sieben");
      strings.put("SEVEN_PLURAL", "Siebener");
      strings.put("EIGHT", "Acht");
      strings.put("EIGHT_PLURAL", "Achter");
      strings.put("NINE", "Neun");
      strings.put("NINE_PLURAL", "Neuner");
      strings.put("TEN", "Zehn");
      strings.put("TEN_PLURAL", "Zehner");
      strings.put("JACK", "Bube");
      strings.put("JACK_PLURAL", "Buben");
      strings.put("QUEEN", "Dame");
      strings.put("QUEEN_PLURAL", "Damen");
      strings.put("KING", "K\u00f6nig");
      strings.put("KING_PLURAL", "K\u00f6nige");
      strings.put("ACE", "Ass");
      strings.put("ACE_PLURAL", "Asse");
      strings.put("DIAMOND", "Karo");
      strings.put("HEART", "Herz");
      strings.put("SPADE", "Pik");
      strings.put("CLUBS", "Kreuz");

      //KEYS/ID for supplementary information messages
      strings.put("YOU_SAID", "Du sagtest");
      strings.put("X_SAID", "$parm sagte");
      strings.put("YOU_WON", "Du hast $parm $parm gewonnen!");
      strings.put("X_WON", "$parm hat $parm $parm gewonnen!");
      strings.put("YOU_GET", "Du erh\u00e4lst $parm $parm deines Einsatzes zur\u00fcck!");
      strings.put("X_GET", "$parm erh\u00e4lt $parm $parm des Einsatzes zur\u00fcck!");
      strings.put("NOT_DIV_CHIPS", "Nicht teilbare(r) Chip(s)!");
      strings.put("YOU_LAST_MAN", "Es ist keiner mehr zum Spielen da, damit hast du das Spiel gewonnen!");
      strings.put("X_LAST_MAN", "Es ist keiner mehr zum Spielen da, damit hat $parm das Spiel gewonnen!");
      strings.put("DEMO_TXT", "Das war die 5. Spielrunde, damit endet die Demoversion!");
      strings.put("YOU_WON_GAME", "Du hast das Spiel gewonnen!");
      strings.put("X_WON_GAME", "$parm hat das Spiel gewonnen!");

      //SHOW STATISTICS
      strings.put("FLOPS_TOTAL", "Du hast $parm Flop(s) gesehen.");
      strings.put("NO_FLOP", "Du hast keinen Flop gesehen.");
      strings.put("HANDS_PERCENT", "Du hast $parm% der gespielten H\u00e4nde gewonnen.");
      strings.put("NO_HAND", "Du hast keine Hand gespielt.");
      strings.put("SHOWDOWN_PERCENT", "Du hast $parm% der gespielten Showdowns gewonnen.");
      strings.put("NO_SHOWDOWN", "Du hast keinen Showdown gespielt.");
      strings.put("HIGHEST_PROFIT", "Dein h\u00f6chster Gewinn waren $parm $parm.");
      strings.put("NO_PROFIT", "Du hast nicht einen Cent gewonnen.");

      //SOME MORE
      strings.put("WITH_KICKER", "mit Kicker");
      strings.put("UPTO_1", "bis zum");
      strings.put("UPTO_2", "bis zur");
      strings.put("HIGHEST_CARD", "h\u00f6chste Karte");

      // Set only after every entry is stored; from here on both loaders return true without
      // touching the table.
      initialized=true;

      log.log(3, "ResourceBundle", "end of setDefaultValues()");

   }


    /** Loads generic language variables.
     */
   public static boolean initMain()
   {
      InputStream fis  = null;
      Reader r = null;
      boolean success = true;

      log.log(3,   "ResourceBundle", "initMain()");
      // When the defaults are in place, the file is not read at all, so it cannot override the
      // built-in strings.
      if (initialized) {
          log.log(3, "ResourceBundle", "Default values are set - initMain() returns TRUE");
          return true;
      }
      final String FILENAME = "/lang/Resource.Main";

      try {
      	// The absolute path is resolved through the class of the Hashtable instance. A missing
      	// resource gives null here rather than an exception; the reader constructor below then
      	// throws, and the method returns false from that catch.
      	fis = strings.getClass().getResourceAsStream(FILENAME);
      }
      catch (Exception e) {
         log.log(1, "ResourceBundle", "File \"" + FILENAME + "\" not found (" + e.toString() + ")!");
         log.log(3, "ResourceBundle", "initMain() returns FALSE");
         return false;
   	  }

      try {
      	// A failure here also closes the stream; that close throws and is ignored when the stream
      	// is null.
      	r = new InputStreamReader(fis, "UTF-8");
      }
      catch (Exception e) {
      	try {fis.close();} catch (Exception ee) {}
         log.log(1, "ResourceBundle", "Content of File \"" + FILENAME + "\" couldn't be encoded (" + e.toString() + ")!");
         log.log(3, "ResourceBundle", "initMain() returns FALSE");
         return false;
      }

      StringBuffer key = null;
  	  StringBuffer value = null;

      for (;;) {

      // New buffers are needed for every entry because readEntry only appends to them.
      key = new StringBuffer();
   	value = new StringBuffer();
   	// readEntry returns false both at the end of input and when the input ends inside a key, so a
   	// last line with no delimiter is never stored.
   	if (!readEntry(key, value, r)) {
   	   break;
      }

      // An entry whose key starts with '#' is a comment line and is not stored, nor is a line
      // that starts with a delimiter and so has an empty key.
      if (key.length() > 0 && key.charAt(0) != '#') {
      	log.log(3, "ResourceBundle", "Key: " + key.toString() + "/ Value: " + "\"" + value.toString() + "\"");
      	strings.put(key.toString(), value.toString());
      }
      }

      // Close failures are ignored; all entries read so far are already in the table.
      try {r.close(); fis.close();} catch (Exception e) {}
      log.log(3,   "ResourceBundle", "end of init()");
      // Because the table is not cleared, this is false only when neither this file nor any
      // earlier load stored an entry.
      if (strings.size() < 1) {
      	success = false;
   	  }
   	  else {
   	  	success = true;
   	  }
   	  return success;
   }

  /** Loads language variables.
   *  @param ln the suffix of the resource file "/lang/Resource.&lt;ln&gt;"
   *  @return true if the initialization was successful / false if an
   *               error occured.
   */
  public static boolean loadLanguage(String ln)
  {
      InputStream fis  = null;
      Reader r = null;
      boolean success = true;

      log.log(3,   "ResourceBundle", "init()");
      if (initialized) {
      	log.log(3, "ResourceBundle", "Default values are set - init() returns TRUE");
      	return true;
      }

      // For example, the suffix "de_DE" gives "/lang/Resource.de_DE".
      final String FILENAME = "/lang/Resource." + ln;

      try {
      	fis = strings.getClass().getResourceAsStream(FILENAME);
      }
      catch (Exception e) {
         log.log(1, "ResourceBundle", "File \"" + FILENAME + "\" not found (" + e.toString() + ")!");
         log.log(3, "ResourceBundle", "init() returns FALSE");
         return false;
   	  }

      try {
      	r = new InputStreamReader(fis, "UTF-8");
      }
      catch (Exception e) {
      	try {fis.close();} catch (Exception ee) {}
         log.log(1, "ResourceBundle", "Content of File \"" + FILENAME + "\" couldn't be encoded (" + e.toString() + ")!");
         log.log(3, "ResourceBundle", "init() returns FALSE");
         return false;
      }

      StringBuffer key = null;
  	  StringBuffer value = null;

      for (;;) {

      key = new StringBuffer();
   	value = new StringBuffer();
   	if (!readEntry(key, value, r)) {
   	   break;
      }

      // Entries go into the same table initMain fills, so a key present in both files ends up with
      // this file's value.
      if (key.length() > 0 && key.charAt(0) != '#') {
      	log.log(3, "ResourceBundle", "Key: " + key.toString() + "/ Value: " + "\"" + value.toString() + "\"");
      	strings.put(key.toString(), value.toString());
      }
      }

      try {r.close(); fis.close();} catch (Exception e) {}
      log.log(3,   "ResourceBundle", "end of init()");
   	  // success is never changed from true, so once the reader is open this returns true even if
   	  // the file held no entries.
   	  return success;
  }


  public static String getString(String key)
  {
     // Hashtable.get returns null for an unknown key, and that null is passed on to the caller.
     final String value = (String) strings.get(key);
     log.log(3, "ResourceBundle", "Key: \"" + key + "\"" + "/ Value: " + "\"" + value + "\"");
     return value;
  }

  /**
   * Each argument replaces the first "$parm" still left in the text. For example, X_WON with
   * {"P1", "20", "€"} gives "P1 hat 20 € gewonnen!". Arguments beyond the placeholders change
   * nothing, and placeholders beyond the arguments stay as "$parm". Text inserted by an argument
   * is searched again by the next one.
   */
  public static String formatString(String key, String[] args)  //Die Eingabe muss ein key sein!
  {
     String source = getString(key);
     String input = "";
     String result = "";
     for (int i = 0; i < args.length; i++) {
     	result = "";
     	input = args[i];
     	result = source;
     	log.log(3, "ResourceBundle", "Source: " + "\"" + result + "\"" + "/ Input: " + "\"" + input + "\"");
            int offset=0;
            try {
                // For an unknown key, result is null, so indexOf throws; the catch sets offset to
                // -1 and null is returned. With an empty args array, null is returned without this
                // step.
                offset = result.indexOf("$parm");
            }
            catch (Exception e) {
            	offset = -1;
            }
            if (offset < 0) {
            	//Zeichenkette $parm gibt es leider nicht.
            	result = source;
            }
            else {
            	log.log(3, "ResourceBundle", "Offset: " + offset);
            	// offset+5 skips the five characters of "$parm", so only the first remaining
            	// placeholder is replaced on each pass.
            	result = result.substring(0, offset) + input + result.substring(offset+5, result.length());
            }
     	source = result;
     }
     return source;
  }

  /** Reads a key/value pair from the specified reader.
   *  @param key an open StringBuffer
   *  @param value an open StringBuffer
   *  @param r a Reader object that encapsulates an open input stream
   *  @return true if there is apparently another key/value pair and false
   *          otherwise
   */
  private static boolean readEntry(StringBuffer key, StringBuffer value, Reader r)
  {
     boolean isEOF = true;

     try {
         // ready() is used as the end-of-input test; if it reports no characters or throws, no
         // entry is read.
         isEOF = !r.ready();
     }
     catch (Exception e) {
     	isEOF = true;
     }

     if (isEOF) {
     	log.log(3, "ResourceBundle", "File is empty now.");
     	return false; //No more characters to read
     }

     char c = ' ';

     try {
       for (;;) {
        // The key runs up to the first space or ':'; the value runs to the next '\r' or '\n' and
        // may itself contain spaces and colons. For example, "BUT_EXIT Exit (A)" gives the key
        // "BUT_EXIT" and the value "Exit (A)".
        c = (char) r.read();

        // line breaks before the key are skipped
        if ((c != '\n') && (c != '\r')) {

        // Only the first delimiter splits the line, and a line that starts with one leaves the key
        // empty. Line breaks are skipped while reading a key, so a line with no delimiter runs on
        // into the next line's key: "A" followed by "B:v" gives the key "AB".
        if ((c == ' ') || (c == ':')) { //":" and space are the delimiters
           try {
      	      //read value now until \r, \n, \r\n
      	      for (;;) {
      	         c = (char) r.read();
      	         // The break character is consumed but not stored; the '\n' of a "\r\n" pair is
      	         // left in the stream and skipped as a leading line break on the next call.
      	         if ((c == '\r') || (c == '\n')) {
      	         	 break;
      	         }
      	         value.append(c);
      	         // If the stream runs out in the middle of a value, the value read so far is
      	         // returned as a complete entry.
      	         if (!r.ready()) {
                     break;
                 }
               }
            }
            catch (Exception e) {
               break;
         	}
         	// This returns true even when the value is empty or the stream is now exhausted; the
         	// next call then sees ready() false and returns false.
         	return true;
        }

        key.append(c);
        }

        // If the input ends while a key is still being read, the key has no value and false is
        // returned, so the caller stores nothing for it.
        if (!r.ready()) {
           break;
        }
      }
   }
   catch (Exception e) {
   	// A read error ends loading as if the input had ended, and the partly filled buffers are
   	// discarded.
   	return false;
   }

   return false;
  }


}
