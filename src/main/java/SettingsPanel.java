/*
 * Builds and runs a two-page settings screen: a game page (player name, card display, server mode
 * with player count, entry fee and display timeout) and a blind page (first small blind, increase
 * mode, rounds, minutes, doubling, increase step). The constructor fills each option list, lays
 * out every Button from font height and panel width, then loads record 1 via readSettings. Key and
 * pointer handlers move selectedRow, step option lists and set selected, hovered and pressed
 * flags. paint reads that state on each call to pick kinds, labels and highlights. Releasing Start
 * writes record 1, and the caller polls isStartPressed and isExitPressed.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * SettingsPanel.java
 *
 * Anzeige und Eingabe der Spieleinstellungen.
 */
public final class SettingsPanel
{
	/**
	 * Never null after construction, because a null logger argument is replaced, so every method
	 * can log without a check.
	 */
	private Logger trace;
	private int    topMargin = 0;             // Abstand am oberen Rand
	private int    panelWidth = 0;            // Breite des Bereichs für die Einstellungen
	private int    buttonsTop = 0;            // Position der oberen Kante der beiden größeren Buttons ("Start" und "Blind-Settings")
	private String playerName = "";           // voreingestellter Spielername
	/**
	 * Index of the focused row, which the key handlers keep in 0..7: rows 0 to 5 are the option
	 * rows of the current page, 6 is the page toggle and 7 is Start. The same number means a
	 * different row on each page, so every page switch resets it to 0.
	 */
	private int    selectedRow = 0;           // gewählte Zeile
	/**
	 * Taken unchanged from the constructor argument. It sets the number shown in serverLabel and,
	 * plus one, the largest player-count entry.
	 */
	private int    playerCount = 0;           // Spieleranzahl (bestimmt die größte wählbare Spieleranzahl)
	/**
	 * Used only as the top edge of the labelled box in paint. The first row itself starts lower;
	 * see the worked numbers in the constructor.
	 */
	private int    contentTop;                // Position der oberen Kante der Einstellungen-Zeilen
	
	/**
	 * rowHeight is always fontHeight + 4, so each value text sits 2 px below its row's top.
	 * columnX and columnWidth span the gap between a row's left and right arrow buttons and size
	 * the highlight rectangle of the focused row.
	 */
	private int    rowHeight = 0,             // Höhe der Buttons (und der Texte) in den Zeilen, in denen die Einstellungen erfolgen
			           fontHeight = 0,            // Höhe der Texte in den Zeilen, in denen die Einstellungen erfolgen
			           columnX,                   // linker Rand der Markierung einer gewählten Zeile
			           columnWidth = 0;           // Breite der Markierung einer gewählten Zeile
	/**
	 * Every value text is drawn with this anchor at x = panelWidth/2, so the given point is the
	 * top centre of the text.
	 */
	private byte   textAnchor = Graphics.TOP | Graphics.HCENTER; // Ausrichtung der Texte
	/**
	 * Chooses which page paint draws and which rows key and pointer input reach. Only a release on
	 * the page toggle flips it, and each flip also sets selectedRow to 0.
	 */
	private boolean isGameSettings = true;    // "true" --> Spieleinstellungen, "false" --> Blind-Einstellungen
	
	// Buttons (und andere Steuerelemente)
	private Button exitButton,       // "Beenden" (in der unteren linken Ecke des Display)
	               startButton,      // "Start"
	               blindSettingsButton, // der "Button" (gewählte Zeile), Umschalten der Anzeigearten zwischen "Spieloptionen" und "Blind-Optionen"
	               nameRow,          // Eingabezeile für den Spielernamen
	               cardsRow,         // Zeile mit Button zum Ablehnen der Kartenanzeige
	               serverRow,        // Zeile mit Button zum Erzeugen eines Spiels
	               nameLeft,         // Buttons zum Bearbeiten des Spielernamens
	               nameRight,
	               nameUp,
	               nameDown,
	               playerCountLeft,  // Buttons für die Server-spezifischen Optionen
	               playerCountRight,
	               entryFeeLeft,
	               entryFeeRight,
	               timeoutLeft,
	               timeoutRight,
	               smallBlindLeft,   // Buttons für die Blind-Optionen
	               smallBlindRight,
	               increaseLeft,
	               increaseRight,
	               roundsLeft,
	               roundsRight,
	               minutesLeft,
	               minutesRight,
	               blindsDoublingRow,  // Zeile mit Button, der festlegt, ob die Blinds verdoppelt werden
	               blindsIncreaseLeft, // Buttons für Blind-Increase
	               blindsIncreaseRight;

	// gewählte Optionen für das neue Spiel
	public  NameInput nameInput; // der Name des eigenen Spielers
	/**
	 * Each list holds display labels, not numbers, and current() is the chosen value.
	 * writeSettings turns the current labels into the fixed-width record and readSettings steps
	 * the lists back to stored values, so the label texts and their order are part of the record
	 * format.
	 */
	public  CyclicStringList serverOption,      // "Ja" --> Spiel inkl. Server. "Nein" --> normales Spiel
	                          playerCountOption, // [2..6] Spieler
	                          entryFeeOption,    // Eintrittsgeld [1000..9900]
	                          cardsOption,       // "Ja" --> eigene Hand anzeigen. "Nein" --> keine Anzeige
	                          timeoutOption,     // [1..5] sec. Anzeigezeit für die Einsätze
	                          smallBlindOption,  // Anfangs-Blind-Grenze
	                          increaseModeOption,// wird die Blind-Grenze periodisch erhöht?
	                          roundsOption,      // alle [1..20] Runden
	                          minutesOption,     // alle [5..60] Minuten
	                          blindsDoublingOption, // "Ja" --> Blinds verdoppeln
	                          blindsIncreaseOption; // Erhöhung der Blind-Grenze [10..500]

	/**
	 * Konstruktor
	 *
	 * @param aTrace Logger für die Protokollierung
	 * @param aTopMargin Abstand am oberen Rand
	 * @param aPanelWidth Breite des Bereichs für die Einstellungen
	 * @param aScreenHeight Höhe des Display
	 * @param aPlayerCount die Spieleranzahl
	 * @param aPlayerName voreingestellter Spielername
	 */
	public SettingsPanel(Logger aTrace, int aTopMargin, int aPanelWidth, int
	    aScreenHeight, int aPlayerCount, String aPlayerName)
	{
		// A missing logger is replaced by a new Logger(0), so the trace field is set before the
		// first log call below.
		if (aTrace != null)
			this.trace = aTrace;
		else
			this.trace = new Logger(0);
		this.trace.log(3, "SettingsPanel", "constructor(Trace, " + aTopMargin + "," + aPanelWidth + ","
				+ aScreenHeight + "," + aPlayerCount + ")");

		this.topMargin = aTopMargin;
		this.panelWidth = aPanelWidth;
		this.playerCount = aPlayerCount;
		// One-slot argument array reused for each formatString call in the constructor. Every use
		// overwrites slot 0 before formatting.
		String[] params = { "" };
		// A player count of 0 shows a dash in the server label, any other count its number, e.g. 3
		// gives " (3)".
		if (playerCount == 0)
			params[0] = " (-)";
		else
			params[0] = " (" + playerCount + ")";
		// serverLabel is fixed here and shown by paint only while the server option is Yes. The
		// field is declared further down, but its initializer has already run.
		this.serverLabel = LanguageResources.formatString("BUT_SERVER", params);
    // fontHeight comes from the shared UiState.font, which must be set before construction. Every
    // row position and size below is derived from it.
    this.fontHeight = UiState.font.getHeight();
    playerName = LanguageResources.getString("BUT_DEFAULTNAME");
    // aPlayerName must not be null, since equals is called on it. An empty name keeps the resource
    // default, and a longer one is cut to its first 8 characters to fit the 8-character name field
    // of the record, e.g. a 10-character name loses its last 2.
    if (!aPlayerName.equals(""))
    	if (aPlayerName.length() <= 8)
    		playerName = aPlayerName;
    	else
    		playerName = aPlayerName.substring(0, 8);
    // Spielername
		this.nameInput = new NameInput(8, playerName.trim());
		// "incl. Server spielen"
		this.serverOption = new CyclicStringList();
		// No is added first, so it is the initial value, and readSettings relies on this order
		// when a stored flag 1 moves one step to Yes. yesText and noText are already set here,
		// because field initializers run before the constructor body even though they are declared
		// further down.
		serverOption.add(noText);
		serverOption.add(yesText);
		// Spieler-Anzahl
		int maxPlayerOption = this.playerCount + 1;
		// The list offers 2 up to one more than playerCount, and 6 is used whenever that bound
		// falls outside 2..6. Examples: playerCount 3 gives entries 2, 3, 4; 0 and 7 both give
		// 2..6; 1 gives the single entry 2.
		if (maxPlayerOption > 6 || maxPlayerOption < 2)
			maxPlayerOption = 6;
		this.playerCountOption = new CyclicStringList();
		for (int i=2; i <= maxPlayerOption; i++)
		{
			params[0] = (new Integer(i)).toString();
			playerCountOption.add(LanguageResources.formatString("BUT_PLAYERS", params));
		}
		// "Kartenanzeige"
		this.cardsOption = new CyclicStringList();
		cardsOption.add(noText);
		cardsOption.add(yesText);
		// Anzeige-Timeouts
		this.timeoutOption = new CyclicStringList();
		// Five timeout entries, for 1 to 5.
		for (int i=1; i < 6; i++)
		{
			params[0] = (new Integer(i)).toString();
			timeoutOption.add(LanguageResources.formatString("BUT_SEC", params));
		}
		// Steps forward from the first entry until a label starting with the character 3 is
		// current. writeSettings stores, and readSettings compares, the same first character as
		// the timeout.
		while (!timeoutOption.current().substring(0, 1).equals("3"))
			timeoutOption.move(true);
		// Eintrittsgeld
		this.entryFeeOption = new CyclicStringList();
		// 90 entries from 1000 to 9900 in steps of 100. Each is four digits wide, exactly the
		// width of the entry-fee field of the record.
		for (int i=1000; i <= 9900; i=i+100)
			entryFeeOption.add((new Integer(i)).toString());
		// The default 3000 is reached after 20 forward steps from 1000.
		while (!entryFeeOption.current().equals("3000"))
			entryFeeOption.move(true);
		// Blind-Grenze
		this.smallBlindOption = new CyclicStringList();
		// 50 entries from 10 to 500. The record stores them zero-padded to three digits, e.g. 50
		// as 050.
		for (int i=10; i <= 500; i=i+10)
			smallBlindOption.add((new Integer(i)).toString());
		// The default 50 is the fifth entry, four steps from 10.
		while (!smallBlindOption.current().equals("50"))
			smallBlindOption.move(true);
		// The order of these four entries matters. readSettings leaves the first entry in place
		// when only rounds are stored, and the combined label must equal the one rebuilt in paint
		// and readSettings for their equals tests to match.
		this.increaseModeOption = new CyclicStringList();
		increaseModeOption.add(LanguageResources.getString("BUT_ROUNDS"));
		increaseModeOption.add(LanguageResources.getString("BUT_TIME"));
		increaseModeOption.add(LanguageResources.getString("BUT_ROUNDS") + "/" + LanguageResources.getString("BUT_TIME"));
		increaseModeOption.add(noText);
		// Runden
		this.roundsOption = new CyclicStringList();
		// Twenty round entries, for 1 to 20.
		for (int i=1; i <= 20; i++)
		{
			params[0] = (new Integer(i)).toString();
			roundsOption.add(LanguageResources.formatString("BUT_ALL_ROUNDS", params));
		}
		// The default is the entry with '8' as its sixth character. writeSettings and
		// readSettings read the round count from the same character position.
		while (!roundsOption.current().substring(5, 6).equals("8"))
			roundsOption.move(true);
		// Minuten
		this.minutesOption = new CyclicStringList();
		// 56 minute entries, 5 to 60. No stepping loop follows, so the first entry is the default.
		for (int i=5; i <= 60; i++)
		{
			params[0] = (new Integer(i)).toString();
			minutesOption.add(LanguageResources.formatString("BUT_ALL_MINUTES", params));
		}
		// Blinds verdoppeln
		this.blindsDoublingOption = new CyclicStringList();
		// Yes is added first, so doubling starts enabled. This is why blindsDoublingRow is set
		// hovered below, and why readSettings steps once for a stored 0.
		blindsDoublingOption.add(yesText);
		blindsDoublingOption.add(noText);
		// Blind-Schrittweite
		blindsIncreaseOption = new CyclicStringList();
		// 99 entries from 10 to 500 in steps of 5, stored like the small blind as three
		// zero-padded digits.
		for (int i=10; i <= 500; i=i+5)
			blindsIncreaseOption.add((new Integer(i)).toString());
		// The default 50 is eight steps from 10.
		while (!blindsIncreaseOption.current().equals("50"))
			blindsIncreaseOption.move(true);
		
		// Positionen der Elemente festlegen
		this.contentTop = 5 * this.topMargin + 2*(fontHeight+2) - (topMargin+2) - fontHeight/2;
		// Same numbers: 10 + 96 + 44 = 150. The last row ends at 5*topMargin + 8*fontHeight + 38 =
		// 144, so the box bottom lies 6 px below it, and the page toggle and Start sit at
		// buttonsTop + 6.
		this.buttonsTop = 5 * this.topMargin + 8*(fontHeight) + 44;
    // Rows are fontHeight+6 apart, leaving a 2 px gap. Row k starts at 5*topMargin +
    // (k+2)*fontHeight + 6k + 4. This gives the offsets 2f+4, 3f+10, ... 7f+34 used below and in
    // paint, and both places must stay equal.
    this.rowHeight = fontHeight + 4;
		// Spaltenpositionen in den Zeilen
    int buttonWidth = panelWidth - 4*(rowHeight+4) - 6 - 18,
    		valueFieldX1 = (panelWidth-buttonWidth-4*(rowHeight+4))/2,
    		valueFieldX2 = (valueFieldX1+buttonWidth+4),
    		valueFieldX3 = (valueFieldX2+rowHeight+4),
    		valueFieldX4 = (valueFieldX3+rowHeight+4),
    		valueFieldX5 = (valueFieldX4+rowHeight+4);
    // Traced for panelWidth 176 and rowHeight 16: buttonWidth = 176 - 80 - 24 = 72. valueFieldX1
    // is 12 for any width, because the subtraction always leaves exactly 24. Then X2 = 88, X3 =
    // 108, X4 = 128, X5 = 148, so the last arrow ends at 164, 12 px from the right edge as X1 is
    // from the left. columnX = 12 + 16 + 2 = 30.
    this.columnX = valueFieldX1 + rowHeight + 2;
    // In that example columnWidth = 148 - 30 - 2 = 116, so the highlight covers 30..146 and leaves
    // 2 px beside each arrow button.
    this.columnWidth = valueFieldX5 - columnX - 2;
		// Eingabezeile für den Spielernamen
 		this.nameRow = new Button("", fontHeight, valueFieldX1, 5 * aTopMargin + 2*(fontHeight+2), buttonWidth, rowHeight, 1);
 		// valueFieldX1 + buttonWidth + 4 equals valueFieldX2, and valueFieldX2 + rowHeight + 4
 		// equals valueFieldX3, so the four name-editing buttons fill the slots X2 to X5 right of
 		// the name field.
 		this.nameLeft = new Button("<", fontHeight, valueFieldX1+buttonWidth+4, 5 * aTopMargin + 2*(fontHeight+2), rowHeight, rowHeight, 1);
 		this.nameRight = new Button(">", fontHeight, valueFieldX2+rowHeight+4, 5 * aTopMargin + 2*(fontHeight+2), rowHeight, rowHeight, 1);
 		this.nameUp = new Button("^", fontHeight, valueFieldX4, 5 * aTopMargin + 2*(fontHeight+2), rowHeight, rowHeight, 1);
 		this.nameDown = new Button("!^", fontHeight, valueFieldX5, 5 * aTopMargin + 2*(fontHeight+2), rowHeight, rowHeight, 1);
		// Zeile mit Button zum Ablehnen der Kartenanzeige
 		this.cardsRow = new Button("", fontHeight, valueFieldX1, 5 * aTopMargin + 3*fontHeight+10, valueFieldX5+rowHeight-valueFieldX1, rowHeight, 1);
		// Zeile mit Button zum Erzeugen eines Spiels
 		this.serverRow = new Button("", fontHeight, valueFieldX1, 5 * aTopMargin + 4*fontHeight+16, valueFieldX5+rowHeight-valueFieldX1, rowHeight, 1);
		// Buttons für die Server-spezifischen Optionen
 		this.playerCountLeft = new Button("<", fontHeight, valueFieldX1, 5 * aTopMargin + 5*fontHeight+22, rowHeight, rowHeight, 1);
 		// Rows 3 to 5 of the game page get only two arrows, at X1 and X5. paint draws their value
 		// texts in the space between, centred on panelWidth/2.
 		this.playerCountRight = new Button(">", fontHeight, valueFieldX5, 5 * aTopMargin + 5*fontHeight+22, rowHeight, rowHeight, 1);
 		this.entryFeeLeft = new Button("<", fontHeight, valueFieldX1, 5 * aTopMargin + 6*fontHeight+28, rowHeight, rowHeight, 1);
 		this.entryFeeRight = new Button(">", fontHeight, valueFieldX5, 5 * aTopMargin + 6*fontHeight+28, rowHeight, rowHeight, 1);
 		this.timeoutLeft = new Button("<", fontHeight, valueFieldX1, 5 * aTopMargin + 7*fontHeight+34, rowHeight, rowHeight, 1);
 		this.timeoutRight = new Button(">", fontHeight, valueFieldX5, 5 * aTopMargin + 7*fontHeight+34, rowHeight, rowHeight, 1);
		// Buttons für die Blind-Optionen
 		this.smallBlindLeft = new Button("<", fontHeight, valueFieldX1, 5 * aTopMargin + 2*(fontHeight+2), rowHeight, rowHeight, 1);
 		// The blind page reuses the six row positions of the game page, so its buttons overlap the
 		// game-page buttons. Each row check in pointerPressed tests isGameSettings to tell them
 		// apart.
 		this.smallBlindRight = new Button(">", fontHeight, valueFieldX5, 5 * aTopMargin + 2*(fontHeight+2), rowHeight, rowHeight, 1);
 		this.increaseLeft = new Button("<", fontHeight, valueFieldX1, 5 * aTopMargin + 3*fontHeight+10, rowHeight, rowHeight, 1);
 		this.increaseRight = new Button(">", fontHeight, valueFieldX5, 5 * aTopMargin + 3*fontHeight+10, rowHeight, rowHeight, 1);
 		this.roundsLeft = new Button("<", fontHeight, valueFieldX1, 5 * aTopMargin + 4*fontHeight+16, rowHeight, rowHeight, 1);
 		this.roundsRight = new Button(">", fontHeight, valueFieldX5, 5 * aTopMargin + 4*fontHeight+16, rowHeight, rowHeight, 1);
 		this.minutesLeft = new Button("<", fontHeight, valueFieldX1, 5 * aTopMargin + 5*fontHeight+22, rowHeight, rowHeight, 1);
 		this.minutesRight = new Button(">", fontHeight, valueFieldX5, 5 * aTopMargin + 5*fontHeight+22, rowHeight, rowHeight, 1);
		// Zeile mit Button, der festlegt, ob die Blinds verdoppelt werden
 		this.blindsDoublingRow = new Button("", fontHeight, valueFieldX1, 5 * aTopMargin + 6*fontHeight+28, valueFieldX5+rowHeight-valueFieldX1, rowHeight, 1);
 		this.blindsDoublingRow.setHovered(true);
		// Buttons für Blind-Increase
 		this.blindsIncreaseLeft = new Button("<", fontHeight, valueFieldX1, 5 * aTopMargin + 7*fontHeight+34, rowHeight, rowHeight, 1);
 		this.blindsIncreaseRight = new Button(">", fontHeight, valueFieldX5, 5 * aTopMargin + 7*fontHeight+34, rowHeight, rowHeight, 1);

 		// Buttons mit Beschriftungen
		  // der "Button" (gewählte Zeile), Umschalten der Anzeigearten zwischen "Spieloptionen" und "Blind-Optionen"
 		String label_blind_settings = LanguageResources.getString("BUT_BLIND_SETTINGS"),
 		       label_game_settings = LanguageResources.getString("BUT_GAME_SETTINGS");
 		// Sized for the wider of the two page labels plus 10 px, because paint switches this
 		// button's label with the page while its size stays fixed.
 		int blindSettingsButtonWidth = UiState.font.getStringWidth(label_blind_settings) + 10;
 		if (UiState.font.getStringWidth(label_game_settings) + 10 > blindSettingsButtonWidth)
 			blindSettingsButtonWidth = UiState.font.getStringWidth(label_game_settings) + 10;
 		// Left edge at 6 and top at buttonsTop + 6. The label stays empty until paint sets it.
 		this.blindSettingsButton = new Button("", fontHeight, 6, buttonsTop+6, blindSettingsButtonWidth, rowHeight, 1);
 		String label_start = LanguageResources.getString("BUT_START");
 		// Start is right-aligned: x = panelWidth - textWidth - 16 with width textWidth + 10 puts
 		// its right edge 6 px from the panel edge, mirroring the toggle's 6 px on the left.
 		this.startButton = new Button(label_start, fontHeight, panelWidth-UiState.font.getStringWidth(label_start)-16, buttonsTop+6, UiState.font.getStringWidth(label_start) + 10, rowHeight, 2);
 		String label_exit = LanguageResources.getString("BUT_EXIT");
 		// Exit sits rowHeight + 5 px above the bottom of the screen, outside the settings box. It
 		// is the last Button built, which matters because readSettings, called next, sets hovered
 		// flags on serverRow, cardsRow and blindsDoublingRow.
 		this.exitButton = new Button(label_exit, fontHeight, 6, aScreenHeight-rowHeight-5, UiState.font.getStringWidth(label_exit)+10, rowHeight, 0);

 		// Inhalt der Eingabefelder mit ggf. letzter Benutzereingabe belegen
 		this.readSettings();
 		
		trace.log(3, "SettingsPanel", "end of constructor(...)");
	}

	/**
	 * Gibt an, ob der Start-Button betätigt wurde.
	 *
	 * @return "true" wenn der Start-Button betätigt wurde, "false" sonst
	 */
	public final boolean isStartPressed()
	{
		// Set only by the release handlers, in the same step that writes record 1, and nothing in
		// this class clears it again.
		return this.startButton.isPressed();
	}

	/**
	 * Gibt an, ob der Beenden-Button betätigt wurde.
	 *
	 * @return "true" wenn der Beenden-Button betätigt wurde, "false" sonst
	 */
	public final boolean isExitPressed()
	{
		// Set by a GAME_A release after a press marked Exit, or by a pointer release on Exit after
		// a press on it. No settings are written on this path.
		return this.exitButton.isPressed();
	}

	/**
	 * Anzeige und Eingabe aller Spieleinstellungen
	 *
	 * @param g Grafikkontext
	 */
	public final void paint(Graphics g)
	{
		// Rebuilds the kind and label of every button from the current state on each call. The
		// handlers only change selectedRow, option lists and flags, and their effect shows on the
		// next paint.
		this.trace.log(3, "SettingsPanel", "paint(Graphics)");
		// Two format arguments. Slot 1 is reset to "" before formats that use only slot 0, because
		// the array is shared between rows.
		String[] params = { "", "" };
		UiState.font.disableBold();
		g.setColor(66015);
		// Überschrift des Rahmens
		String game_settings = LanguageResources.getString("BUT_GAME_SETTINGS");
		// The box title names the page being shown, whereas the toggle button further down names
		// the other page.
		if (!this.isGameSettings)
			game_settings = LanguageResources.getString("BUT_BLIND_SETTINGS");
		// äußerer Rahmen
		BorderPainter.drawLabeledBox(g, game_settings, 15, 5, this.contentTop, this.panelWidth - 10, this.buttonsTop - this.contentTop);
		// Buttons (und Eingabefelder) zeichnen
		if (this.isGameSettings)                                                   // "Spieleinstellungen"
		{
			// Eingabezeile für den Spielername
			this.nameRow.setLabel(this.nameInput.getText().trim());
			// While the name is being edited, the name row and its four editing buttons choose
			// their kinds from their own selected flags, whatever selectedRow is. Otherwise the
			// editing buttons get kind 3, and only a focus on row 0 lifts the name row above kind
			// 0.
			if (this.nameInput.isActive())
			{
				if (this.nameRow.isSelected())
					this.nameRow.setKind(6);
				else
					this.nameRow.setKind(7);
				if (this.nameLeft.isSelected())
					this.nameLeft.setKind(2);
				else
					this.nameLeft.setKind(1);
				if (this.nameRight.isSelected())
					this.nameRight.setKind(2);
				else
					this.nameRight.setKind(1);
				if (this.nameUp.isSelected())
					this.nameUp.setKind(2);
				else
					this.nameUp.setKind(1);
				if (this.nameDown.isSelected())
					this.nameDown.setKind(2);
				else
					this.nameDown.setKind(1);
			}
			else
			{
				if (this.selectedRow == 0)
				{
					if (this.nameRow.isSelected())
						this.nameRow.setKind(2);
					else
						this.nameRow.setKind(1);
				}
				else
					this.nameRow.setKind(0);
				this.nameLeft.setKind(3);
				this.nameRight.setKind(3);
				this.nameUp.setKind(3);
				this.nameDown.setKind(3);
			}
			this.nameRow.paint(g);
			this.nameLeft.paint(g);
			this.nameRight.paint(g);
			this.nameUp.paint(g);
			this.nameDown.paint(g);
			// Zeile mit Button zum Ablehnen der Kartenanzeige
			this.cardsRow.setLabel(LanguageResources.getString("BUT_DONT_SHOW_CARDS"));
			if (this.selectedRow == 1)
			{
				if (this.cardsRow.isSelected())
					this.cardsRow.setKind(2);
				else
					this.cardsRow.setKind(1);
				// When the row is focused, the label and, if also hovered, the kind follow the Yes
				// state. hovered is flipped on each FIRE or pointer release, in step with the
				// option that the press moved.
				if (this.cardsOption.current().equals(this.yesText))                   // "Kartenanzeige"
				{
					this.cardsRow.setLabel(LanguageResources.getString("BUT_SHOW_CARDS"));
					if (this.cardsRow.isHovered())
						this.cardsRow.setKind(5);
				}
			}
			else
			{
				// Unfocused: Yes gives kind 4 and the show-cards label, No gives kind 0 with the
				// label set at the top of this block.
				if (this.cardsOption.current().equals(this.yesText))
				{
					this.cardsRow.setLabel(LanguageResources.getString("BUT_SHOW_CARDS"));
					this.cardsRow.setKind(4);
				}
				else
					this.cardsRow.setKind(0);
			}
			this.cardsRow.paint(g);
			// Zeile mit Button zum Erzeugen eines Spiels
			this.serverRow.setLabel(LanguageResources.getString("BUT_CLIENT"));
			if (this.selectedRow == 2)
			{
				if (this.serverRow.isSelected())
					this.serverRow.setKind(2);
				else
					this.serverRow.setKind(1);
				// Same scheme as the cards row, with serverLabel as the Yes label and the client
				// text for No.
				if (this.serverOption.current().equals(this.yesText))
				{
					this.serverRow.setLabel(this.serverLabel);
					if (this.serverRow.isHovered())
						this.serverRow.setKind(5);
				}
			}
			else
				if (this.serverOption.current().equals(this.yesText))
				{
					this.serverRow.setLabel(this.serverLabel);
					this.serverRow.setKind(4);
				}
				else
					this.serverRow.setKind(0);
			this.serverRow.paint(g);
			// Buttons für die Server-spezifischen Optionen
			if (this.serverOption.current().equals(this.yesText))
			{
				// With the server option on, the three server rows use kind 0 and the first
				// colour; off, kind 3 and the second colour. A focus on one of these rows then
				// overrides its arrows and resets the colour before its value text is drawn.
				this.playerCountLeft.setKind(0);
				this.playerCountRight.setKind(0);
				this.entryFeeLeft.setKind(0);
				this.entryFeeRight.setKind(0);
				this.timeoutLeft.setKind(0);
				this.timeoutRight.setKind(0);
				g.setColor(66015);
			}
			else
			{
				this.playerCountLeft.setKind(3);
				this.playerCountRight.setKind(3);
				this.entryFeeLeft.setKind(3);
				this.entryFeeRight.setKind(3);
				this.timeoutLeft.setKind(3);
				this.timeoutRight.setKind(3);
				g.setColor(3054334);
			}
			if (this.selectedRow == 3)
			{
				// Textbox sieht optisch ausgewählt aus
  			g.setColor(13558774);
  			// The highlight for row 3 uses the same y as the player-count arrows, 5*topMargin +
  			// 5*fontHeight + 22, and fills the gap between them.
  			g.fillRect(this.columnX, 5 * this.topMargin+5*this.fontHeight+22, this.columnWidth, this.rowHeight);
  			g.setColor(66015);
				// Buttons sind sichtbar
				if (this.playerCountLeft.isSelected())
					this.playerCountLeft.setKind(2);
				else
					this.playerCountLeft.setKind(1);
				if (this.playerCountRight.isSelected())
					this.playerCountRight.setKind(2);
				else
					this.playerCountRight.setKind(1);
			}
			this.playerCountLeft.paint(g);
			// The text top is the row top plus (rowHeight - fontHeight)/2, which is always 2 px
			// because rowHeight is fontHeight + 4.
			UiState.font.drawString(g, this.playerCountOption.current(), this.panelWidth/2, 5 * this.topMargin+5*this.fontHeight+22+(this.rowHeight-this.fontHeight)/2, this.textAnchor); // Mitte
			this.playerCountRight.paint(g);
			if (this.selectedRow == 4)
			{
				// Textbox sieht optisch ausgewählt aus
  			g.setColor(13558774);
  			g.fillRect(this.columnX, 5 * this.topMargin+6*this.fontHeight+28, this.columnWidth, this.rowHeight);
  			g.setColor(66015);
				// Buttons sind sichtbar
				if (this.entryFeeLeft.isSelected())
					this.entryFeeLeft.setKind(2);
				else
					this.entryFeeLeft.setKind(1);
				if (this.entryFeeRight.isSelected())
					this.entryFeeRight.setKind(2);
				else
					this.entryFeeRight.setKind(1);
			}
			this.entryFeeLeft.paint(g);
			// The entry-fee format takes the currency sign as first argument and the four-digit
			// amount as second.
			params[0] = LanguageResources.getString("CURRENCY_SIGN");
			params[1] = this.entryFeeOption.current();
			UiState.font.drawString(g, LanguageResources.formatString("BUT_ENTRY_FEE", params), this.panelWidth/2, 5 * this.topMargin+6*this.fontHeight+28+(this.rowHeight-this.fontHeight)/2, this.textAnchor); // Mitte
			this.entryFeeRight.paint(g);
			if (this.selectedRow == 5)
			{
				// Textbox sieht optisch ausgewählt aus
  			g.setColor(13558774);
  			g.fillRect(this.columnX, 5 * this.topMargin+7*this.fontHeight+34, this.columnWidth, this.rowHeight);
  			g.setColor(66015);
				// Buttons sind sichtbar
				if (this.timeoutLeft.isSelected())
					this.timeoutLeft.setKind(2);
				else
					this.timeoutLeft.setKind(1);
				if (this.timeoutRight.isSelected())
					this.timeoutRight.setKind(2);
				else
					this.timeoutRight.setKind(1);
			}
			this.timeoutLeft.paint(g);
			params[0] = this.timeoutOption.current();
			// Clears the amount that the entry-fee row left in slot 1.
			params[1] = "";
			UiState.font.drawString(g,
					LanguageResources.formatString("BUT_DISPLAY_TIMEOUT", params),
					this.panelWidth/2, 5 * this.topMargin+7*this.fontHeight+34 +(this.rowHeight-this.fontHeight)/2,
					this.textAnchor); // Mitte
			this.timeoutRight.paint(g);
			// der "Button" (gewählte Zeile), Umschalten der Anzeigearten zwischen "Spieloptionen" und "Blind-Optionen"
			if (this.selectedRow == 6)
			{
				// Unfocused, the toggle gets kind 0 only with the server option on and kind 3
				// otherwise; that is also the only case in which pointerPressed accepts it and the
				// keys can reach row 6 on this page.
				if (this.blindSettingsButton.isSelected())
					this.blindSettingsButton.setKind(2);
				else
					this.blindSettingsButton.setKind(1);
			}
			else
				if (this.serverOption.current().equals(this.yesText))
					this.blindSettingsButton.setKind(0);
				else
					this.blindSettingsButton.setKind(3);
			// On the game page the toggle is labelled with the blind page it leads to.
			this.blindSettingsButton.setLabel(LanguageResources.getString("BUT_BLIND_SETTINGS"));
			this.blindSettingsButton.paint(g);
		}
		else                                                                       // "Blind-Einstellungen"
		{
			// The blind page draws no name field. Its rows 0 to 5 are small blind, increase mode,
			// rounds, minutes, doubling and increase step.
			if (this.selectedRow == 0)
			{
				// Textbox sieht optisch ausgewählt aus
  			g.setColor(13558774);
  			g.fillRect(this.columnX, 5 * this.topMargin+2*(this.fontHeight+2), this.columnWidth, this.rowHeight);
  			g.setColor(66015);
				// Buttons sind sichtbar
				if (this.smallBlindLeft.isSelected())
					this.smallBlindLeft.setKind(2);
				else
					this.smallBlindLeft.setKind(1);
				if (this.smallBlindRight.isSelected())
					this.smallBlindRight.setKind(2);
				else
					this.smallBlindRight.setKind(1);
			}
			else
			{
				this.smallBlindLeft.setKind(0);
				this.smallBlindRight.setKind(0);
			}
			this.smallBlindLeft.paint(g);
			params[0] = LanguageResources.getString("CURRENCY_SIGN");
			params[1] = this.smallBlindOption.current();
			UiState.font.drawString(g,
					LanguageResources.formatString("BUT_FIRST_SMALLBLIND", params),
					this.panelWidth/2, 5 * this.topMargin+2*(this.fontHeight+2)+(this.rowHeight-this.fontHeight)/2,
					this.textAnchor);
			this.smallBlindRight.paint(g);
			if (this.selectedRow == 1)
			{
				// Textbox sieht optisch ausgewählt aus
  			g.setColor(13558774);
  			g.fillRect(this.columnX, 5 * this.topMargin+3*this.fontHeight+10, this.columnWidth, this.rowHeight);
  			g.setColor(66015);
				// Buttons sind sichtbar
				if (this.increaseLeft.isSelected())
					this.increaseLeft.setKind(2);
				else
					this.increaseLeft.setKind(1);
				if (this.increaseRight.isSelected())
					this.increaseRight.setKind(2);
				else
					this.increaseRight.setKind(1);
			}
			else
			{
				this.increaseLeft.setKind(0);
				this.increaseRight.setKind(0);
			}
			this.increaseLeft.paint(g);
			// params[0] carries the current mode label into BUT_INCREASE_ADDON. The no-increase
			// mode uses its own fixed text instead.
			params[0] = this.increaseModeOption.current();
			params[1] = "";
			if (this.increaseModeOption.current().equals(this.noText))
				UiState.font.drawString(g, LanguageResources.getString("BUT_NO_INCREASE"), this.panelWidth/2, 5 * this.topMargin+3*this.fontHeight+10+(this.rowHeight-this.fontHeight)/2, this.textAnchor); // Mitte
			else
				if (this.increaseModeOption.current().equals(LanguageResources.getString("BUT_ROUNDS") + "/" + LanguageResources.getString("BUT_TIME")))
					UiState.font.drawString(g, LanguageResources.formatString("BUT_INCREASE_ADDON", params), this.panelWidth/2, 5 * this.topMargin+3*this.fontHeight+10+(this.rowHeight-this.fontHeight)/2, this.textAnchor); // Mitte
				else
					UiState.font.drawString(g, LanguageResources.formatString("BUT_INCREASE_ADDON", params), this.panelWidth/2, 5 * this.topMargin+3*this.fontHeight+10+(this.rowHeight-this.fontHeight)/2, this.textAnchor); // Mitte
			this.increaseRight.paint(g);
			// indexOf instead of equals, so the rounds row is active for both the rounds mode and
			// the combined mode. The minutes row below uses the same test with BUT_TIME.
			if (this.increaseModeOption.current().indexOf(LanguageResources.getString("BUT_ROUNDS")) >= 0)
			{
				this.roundsLeft.setKind(0);
				this.roundsRight.setKind(0);
				g.setColor(66015);
			}
			else
			{
				this.roundsLeft.setKind(3);
				this.roundsRight.setKind(3);
				g.setColor(3054334);
			}
			if (this.selectedRow == 2)
			{
				// Textbox sieht optisch ausgewählt aus
  			g.setColor(13558774);
  			g.fillRect(this.columnX, 5 * this.topMargin+4*this.fontHeight+16, this.columnWidth, this.rowHeight);
  			g.setColor(66015);
				// Buttons sind sichtbar
				if (this.roundsLeft.isSelected())
					this.roundsLeft.setKind(2);
				else
					this.roundsLeft.setKind(1);
				if (this.roundsRight.isSelected())
					this.roundsRight.setKind(2);
				else
					this.roundsRight.setKind(1);
			}
			this.roundsLeft.paint(g);
			// In the combined mode the rounds text gets the OR word appended, so the rounds and
			// minutes rows read as alternatives.
			if (this.increaseModeOption.current().indexOf(LanguageResources.getString("BUT_TIME")) >= 0 && this.increaseModeOption.current().indexOf(LanguageResources.getString("BUT_ROUNDS")) >= 0)
				UiState.font.drawString(g, "" + this.roundsOption.current() + " " + LanguageResources.getString("OR"), this.panelWidth/2, 5 * this.topMargin+4*this.fontHeight+16+(this.rowHeight-this.fontHeight)/2, this.textAnchor); // Mitte
			else
				UiState.font.drawString(g, this.roundsOption.current(), this.panelWidth/2, 5 * this.topMargin+4*this.fontHeight+16+(this.rowHeight-this.fontHeight)/2, this.textAnchor); // Mitte
			this.roundsRight.paint(g);
			if (this.increaseModeOption.current().indexOf(LanguageResources.getString("BUT_TIME")) >= 0)
			{
				this.minutesLeft.setKind(0);
				this.minutesRight.setKind(0);
				g.setColor(66015);
			}
			else
			{
				this.minutesLeft.setKind(3);
				this.minutesRight.setKind(3);
				g.setColor(3054334);
			}
			if (this.selectedRow == 3)
			{
				// Textbox sieht optisch ausgewählt aus
  			g.setColor(13558774);
  			g.fillRect(this.columnX, 5 * this.topMargin+5*this.fontHeight+22, this.columnWidth, this.rowHeight);
  			g.setColor(66015);
				// Buttons sind sichtbar
				if (this.minutesLeft.isSelected())
					this.minutesLeft.setKind(2);
				else
					this.minutesLeft.setKind(1);
				if (this.minutesRight.isSelected())
					this.minutesRight.setKind(2);
				else
					this.minutesRight.setKind(1);
			}
			this.minutesLeft.paint(g);
			UiState.font.drawString(g, this.minutesOption.current(), this.panelWidth/2, 5 * this.topMargin+5*this.fontHeight+22+(this.rowHeight-this.fontHeight)/2, this.textAnchor); // Mitte
			this.minutesRight.paint(g);
			// Zeile mit Button zum Ablehnen der Blind-Verdopplung
			this.blindsDoublingRow.setLabel(LanguageResources.getString("BUT_NO_BLINDS_DOUBLING"));
			if (this.selectedRow == 4)
			{
				if (this.blindsDoublingRow.isSelected())
					this.blindsDoublingRow.setKind(2);
				else
					this.blindsDoublingRow.setKind(1);
				if (this.blindsDoublingOption.current().equals(this.yesText))
				{
					this.blindsDoublingRow.setLabel(LanguageResources.getString("BUT_BLINDS_DOUBLING"));
					if (this.blindsDoublingRow.isHovered())
						this.blindsDoublingRow.setKind(5);
				}
			}
			else
			{
				// Unfocused with no increase, the row gets kind 3 while its label still follows
				// the Yes state. With an increase mode, Yes gives kind 4 and No kind 0.
				if (this.increaseModeOption.current().equals(this.noText))
				{
					this.blindsDoublingRow.setKind(3);
					if (this.blindsDoublingOption.current().equals(this.yesText))
						this.blindsDoublingRow.setLabel(LanguageResources.getString("BUT_BLINDS_DOUBLING"));
				}
				else
				{
					if (this.blindsDoublingOption.current().equals(this.yesText))
					{
						this.blindsDoublingRow.setLabel(LanguageResources.getString("BUT_BLINDS_DOUBLING"));
						this.blindsDoublingRow.setKind(4);
					}
					else
						this.blindsDoublingRow.setKind(0);
				}
			}
			this.blindsDoublingRow.paint(g);
			// Buttons für Blind-Increase
			if (this.blindsDoublingOption.current().equals(this.yesText) || this.increaseModeOption.current().equals(this.noText))
			{
				// The step row gets kind 3 when doubling is on or there is no increase.
				// pointerPressed and the UP and DOWN navigation use the same condition to keep it
				// out of reach.
				this.blindsIncreaseLeft.setKind(3);
				this.blindsIncreaseRight.setKind(3);
				g.setColor(3054334);
			}
			else
			{
				this.blindsIncreaseLeft.setKind(0);
				this.blindsIncreaseRight.setKind(0);
				g.setColor(66015);
			}
			if (this.selectedRow == 5)
			{
				// Textbox sieht optisch ausgewählt aus
  			g.setColor(13558774);
  			g.fillRect(this.columnX, 5 * this.topMargin+7*this.fontHeight+34, this.columnWidth, this.rowHeight);
  			g.setColor(66015);
				// Buttons sind sichtbar
				if (this.blindsIncreaseLeft.isSelected())
					this.blindsIncreaseLeft.setKind(2);
				else
					this.blindsIncreaseLeft.setKind(1);
				if (this.blindsIncreaseRight.isSelected())
					this.blindsIncreaseRight.setKind(2);
				else
					this.blindsIncreaseRight.setKind(1);
			}
			this.blindsIncreaseLeft.paint(g);
			params[0] = LanguageResources.getString("CURRENCY_SIGN");
			params[1] = this.blindsIncreaseOption.current();
			UiState.font.drawString(g,
					LanguageResources.formatString("BUT_BLINDS_INCREASE", params),
					this.panelWidth/2, 5 * this.topMargin+7*this.fontHeight+34+(this.rowHeight-this.fontHeight)/2, this.textAnchor); // Mitte
			this.blindsIncreaseRight.paint(g);
			// der "Button" (gewählte Zeile), Umschalten der Anzeigearten zwischen "Spieloptionen" und "Blind-Optionen"
			if (this.selectedRow == 6)
			{
				if (this.blindSettingsButton.isSelected())
					this.blindSettingsButton.setKind(2);
				else
					this.blindSettingsButton.setKind(1);
			}
			else
				this.blindSettingsButton.setKind(0);
			// On the blind page the toggle gets kind 0 without a server check and is labelled with
			// the game page it returns to.
			this.blindSettingsButton.setLabel(LanguageResources.getString("BUT_GAME_SETTINGS"));
			this.blindSettingsButton.paint(g);
		}
		// Start-Button
		if (this.selectedRow == 7)
		{
			// Start shows a focused kind only on row 7 and is otherwise always kind 0.
			if (this.startButton.isSelected())
				this.startButton.setKind(2);
			else
				this.startButton.setKind(1);
		}
		else
			this.startButton.setKind(0);
		this.startButton.paint(g);
		// Exit-Button
		if (this.exitButton.isSelected())
			this.exitButton.setKind(2);
		else
			this.exitButton.setKind(0);
		// Exit depends only on its own selected flag, because it is not one of the keyboard rows
		// and is reached through GAME_A or a touch.
		this.exitButton.paint(g);

		this.trace.log(3, "SettingsPanel", "end of paint(Graphics)");
	}

	/**
	 * Wird aufgerufen, wenn der Benutzer eine Key-Taste drückt. D.h. die Taste
	 * ist noch nicht wieder losgelassen worden.
	 *
	 * @param keyCode Spielaktion der gedrückten Taste
	 * @return "true" wenn der Beenden-Button gedrückt wurde, "false" sonst
	 */
	public final boolean keyPressed(int keyCode)
	{
		// Handles the press half of a key. Navigation keys change selectedRow, LEFT and RIGHT step
		// the focused option and mark the matching arrow, and FIRE marks the focused element.
		// keyReleased clears these marks and completes the toggle, Start and name actions.
		this.trace.log(3, "SettingsPanel", "keyPressed(" + keyCode + ").");
		switch (keyCode)
		{
		case Canvas.UP:                                                          // "move up"
			switch (this.selectedRow)
			{
			// UP on row 0 wraps round to Start (0 + 7), except while the name is being edited,
			// where UP changes the character at the cursor instead.
			case 0:
				if (this.isGameSettings)
					if (this.nameInput.isActive())
					{
						this.nameInput.scrollChar(true);
						this.nameUp.setSelected(true);
					}
					else
						this.selectedRow += 7;
				else
					this.selectedRow += 7;
				break;
			// Blind page: UP from minutes skips the rounds row when the mode has no rounds, e.g.
			// the time-only mode goes from 3 to 1.
			case 3:
				if (this.isGameSettings)
					this.selectedRow -= 1;
				else
					if (increaseModeOption.current().indexOf(LanguageResources.getString("BUT_ROUNDS")) >= 0)
						this.selectedRow -= 1;                                         // Zeile "Runden" ist aktiv
					else
						this.selectedRow -= 2;                                         // Zeile "Runden" überspringen
				break;
			// Blind page: UP from doubling lands on minutes if time is in the mode, otherwise on
			// rounds if rounds are, otherwise on the increase row (4 - 3 = 1).
			case 4:
				if (this.isGameSettings)
					this.selectedRow -= 1;
				else
					if (increaseModeOption.current().indexOf(LanguageResources.getString("BUT_TIME")) >= 0)
						this.selectedRow -= 1;                                         // Zeile "Minuten" ist aktiv
					else
						if (increaseModeOption.current().indexOf(LanguageResources.getString("BUT_ROUNDS")) >= 0)
							this.selectedRow -= 2;                                         // Zeile "Minuten" überspringen
						else
							this.selectedRow -= 3;                                         // Zeilen "Minuten" und "Runden" überspringen
				break;
			// Blind page: UP from the toggle goes to the increase row when there is no increase (6
			// - 5 = 1), skips the step row when doubling is on (to 4), and otherwise goes to step
			// row 5.
			case 6:
				if (this.isGameSettings)
					this.selectedRow -= 1;
				else
					if (increaseModeOption.current().equals(this.noText))
						this.selectedRow -= 5;
					else
						if (this.blindsDoublingOption.current().equals(this.yesText))
							this.selectedRow -= 2;
						else
							this.selectedRow -= 1;
				break;
			// Game page with the server off: UP from Start jumps over rows 3 to 6 back to the
			// server row (7 - 5 = 2), the reverse of DOWN from row 2.
			case 7:
				if (this.isGameSettings)
					if (this.serverOption.current().equals(this.noText))
						this.selectedRow -= 5;
					else
						this.selectedRow -= 1;
				else
					this.selectedRow -= 1;
				break;
			default:
				// Every other row moves up by one, e.g. row 1 to 0 and row 5 to 4.
				this.selectedRow -= 1;
				break;
			}
			break;
		case Canvas.LEFT:                                                        // "linksschieben"
			switch (this.selectedRow)
			{
			// Row 0 moves the name cursor on the game page and steps the small blind back on the
			// blind page, in both cases marking the matching left button.
			case 0:
				if (this.isGameSettings)
				{
					this.nameInput.moveCursor(false);
					this.nameLeft.setSelected(true);
				}
				else
				{
					smallBlindOption.move(false);
					smallBlindLeft.setSelected(true);
				}
				break;
			// On the game page row 1 is switched with FIRE, so LEFT does nothing there; the same
			// holds for row 2 below.
			case 1:
				if (!this.isGameSettings)
				{
					increaseModeOption.move(false);
					increaseLeft.setSelected(true);
				}
				break;
			case 2:
				if (!this.isGameSettings)
				{
					roundsOption.move(false);
					roundsLeft.setSelected(true);
				}
				break;
			// Row 3 is the player count on the game page and the minutes on the blind page. No
			// server or mode check is made here; the navigation keeps focus away from these rows
			// when they are off.
			case 3:
				if (this.isGameSettings)
				{
					this.playerCountOption.move(false);
					this.playerCountLeft.setSelected(true);
				}
				else
				{
					this.minutesOption.move(false);
					this.minutesLeft.setSelected(true);
				}
				break;
			case 4:
				// On the blind page row 4 is the doubling row, switched with FIRE, so LEFT does
				// nothing.
				if (this.isGameSettings)
				{
					this.entryFeeOption.move(false);
					this.entryFeeLeft.setSelected(true);
				}
				break;
			case 5:
				if (this.isGameSettings)
				{
					this.timeoutOption.move(false);
					this.timeoutLeft.setSelected(true);
				}
				else
				{
		  		blindsIncreaseOption.move(false);
			  	blindsIncreaseLeft.setSelected(true);
				}
				break;
			case 7:
				// LEFT on Start moves focus to the toggle (row 6), except on the game page with
				// the server off, where focus stays on Start because row 6 is out of reach there.
				if (this.isGameSettings)
					if (this.serverOption.current().equals(this.noText))
						break;
					else
						this.selectedRow -= 1;
				else
					this.selectedRow -= 1;
				break;
			default:
				break;
			}
			break;
		case Canvas.RIGHT:                                                       // "rechtsschieben"
			// RIGHT mirrors LEFT with forward steps, and on row 6 it moves focus to Start, the
			// reverse of LEFT on row 7.
			switch (this.selectedRow)
			{
			case 0:
				if (this.isGameSettings)
				{
					this.nameInput.moveCursor(true);
					this.nameRight.setSelected(true);
				}
				else
				{
					smallBlindOption.move(true);
					smallBlindRight.setSelected(true);
				}
				break;
			case 1:
				if (!this.isGameSettings)
				{
					increaseModeOption.move(true);
					increaseRight.setSelected(true);
				}
				break;
			case 2:
				if (!this.isGameSettings)
				{
					roundsOption.move(true);
					roundsRight.setSelected(true);
				}
				break;
			case 3:
				if (this.isGameSettings)
				{
					this.playerCountOption.move(true);
					this.playerCountRight.setSelected(true);
				}
				else
				{
					this.minutesOption.move(true);
					this.minutesRight.setSelected(true);
				}
				break;
			case 4:
				if (this.isGameSettings)
				{
					this.entryFeeOption.move(true);
					this.entryFeeRight.setSelected(true);
				}
				break;
			case 5:
				if (this.isGameSettings)
				{
					this.timeoutOption.move(true);
					this.timeoutRight.setSelected(true);
				}
				else
				{
			  	blindsIncreaseOption.move(true);
			  	blindsIncreaseRight.setSelected(true);
				}
				break;
			case 6:
				// The only case in which RIGHT changes the row.
				selectedRow++;
				break;
			default:
				break;
			}
			break;
		case Canvas.DOWN:                                                        // "move down"
			switch (this.selectedRow)
			{
			case 0:
				// DOWN on row 0 scrolls the character at the cursor the other way while the name
				// is being edited, and otherwise moves focus to row 1.
				if (this.isGameSettings)
					if (this.nameInput.isActive())
					{
						this.nameInput.scrollChar(false);
						this.nameDown.setSelected(true);
					}
					else
						this.selectedRow += 1;
				else
					this.selectedRow += 1;
				break;
			case 1:
				// Blind page, from the increase row: to rounds if the mode has rounds, to minutes
				// for the time-only mode (1 + 2), and with no increase straight to the toggle (1 +
				// 5 = 6).
				if (this.isGameSettings)
					this.selectedRow += 1;
				else
					if (increaseModeOption.current().indexOf(LanguageResources.getString("BUT_ROUNDS")) >= 0)
						this.selectedRow += 1;                                         // Zeile "Runden" ist aktiv
					else
						if (increaseModeOption.current().indexOf(LanguageResources.getString("BUT_TIME")) >= 0)
							this.selectedRow += 2;                                         // Zeile "Runden" überspringen
						else
							this.selectedRow += 5;                                         // weiter zum Umschalt-Button
				break;
			case 2:
				// Game page with the server off jumps from row 2 to Start (2 + 5 = 7). The blind
				// page goes to minutes if the mode has time, else skips to the doubling row (2 +
				// 2).
				if (this.isGameSettings)
					if (this.serverOption.current().equals(this.noText))
						this.selectedRow += 5;
					else
						this.selectedRow += 1;
				else
					if (increaseModeOption.current().indexOf(LanguageResources.getString("BUT_TIME")) >= 0)
						this.selectedRow += 1;                                         // Zeile "Minuten" ist aktiv
					else
						this.selectedRow += 2;                                         // Zeile "Minuten" überspringen
				break;
			case 4:
			  // Blind page with doubling on skips the step row (4 + 2 = 6).
			  if (!this.isGameSettings)
			  	if (this.blindsDoublingOption.current().equals(this.yesText))
			  		this.selectedRow += 2;
			  	else
			  		this.selectedRow += 1;
			  else
			  	this.selectedRow += 1;
				break;
			case 7:
				// DOWN from Start wraps to row 0, the reverse of UP from row 0.
				this.selectedRow = 0;
				break;
			default:
				this.selectedRow += 1;
				break;
			}
			break;
		case Canvas.FIRE:                                                        // "markieren"
			// FIRE on rows 1 and 2 of the game page and row 4 of the blind page steps the
			// two-entry option at once and marks the row. The isSelected guard stops a second
			// press before the release from stepping it again, and the release flips hovered to
			// match.
			switch (this.selectedRow)
			{
			case 0:
				if (this.isGameSettings)
					this.nameRow.setSelected(true);
				break;
			case 1:
				if (this.isGameSettings && !this.cardsRow.isSelected())
				{
					this.cardsOption.move(false);
					this.cardsRow.setSelected(true);
				}
				break;
			case 2:
				if (this.isGameSettings && !this.serverRow.isSelected())
				{
					this.serverOption.move(false);
					this.serverRow.setSelected(true);
				}
				break;
			case 4:
				if (!this.isGameSettings && !this.blindsDoublingRow.isSelected())
				{
					this.blindsDoublingOption.move(false);
					this.blindsDoublingRow.setSelected(true);
				}
				break;
			case 6:
				// The toggle is marked here on both pages without a server check; on the game page
				// keys reach row 6 only with the server on.
				this.blindSettingsButton.setSelected(true);
				break;
			case 7:
				this.startButton.setSelected(true);
				break;
			default:
				break;
			}
			break;
		// Exit is only marked here, though true is returned at once. setPressed happens in
		// keyReleased.
		case Canvas.GAME_A:                                                      // "A"
			this.exitButton.setSelected(true);
			this.trace.log(3, "SettingsPanel", "keyPressed(...) returns TRUE - after A-Button.");
			return true;
		default:
			break;
		}

		// Returns false for every key except GAME_A, which returns from inside the switch.
		this.trace.log(3, "SettingsPanel", "keyPressed(...) returns FALSE.");
		return false;
	}

	/**
	 * Wird aufgerufen, wenn der Benutzer eine Key-Taste losgelassen hat.
	 *
	 * @param keyCode Spielaktion der losgelassenen Taste
	 * @return "true" wenn Start oder Beenden ausgelöst wurde, "false" sonst
	 */
	public final boolean keyReleased(int keyCode)
	{
		// Completes what keyPressed marked. Arrow and name-edit marks are cleared by key, whatever
		// the row or page, while FIRE acts on the focused row. Returns true only when Start or
		// Exit fires.
		this.trace.log(3, "SettingsPanel", "keyReleased(" + keyCode + ").");
		switch (keyCode)
		{
		  case Canvas.UP:
		  	// Clears the up mark that UP set while the name was being edited.
		  	this.nameUp.setSelected(false);
		  	break;
	  	case Canvas.LEFT:                                                      // "linksschieben"
	  		// Clears every left arrow, since the press may have marked any one of them, on either
	  		// page.
	  		this.playerCountLeft.setSelected(false);
	  		this.nameLeft.setSelected(false);
	  		this.entryFeeLeft.setSelected(false);
	  		this.timeoutLeft.setSelected(false);
	  		this.smallBlindLeft.setSelected(false);
	  		this.increaseLeft.setSelected(false);
	  		this.roundsLeft.setSelected(false);
	  		this.minutesLeft.setSelected(false);
	  		this.blindsIncreaseLeft.setSelected(false);
		  	break;
	  	case Canvas.RIGHT:                                                     // "rechtsschieben"
	  		this.playerCountRight.setSelected(false);
	  		this.nameRight.setSelected(false);
	  		this.entryFeeRight.setSelected(false);
	  		this.timeoutRight.setSelected(false);
	  		this.smallBlindRight.setSelected(false);
	  		this.increaseRight.setSelected(false);
	  		this.roundsRight.setSelected(false);
	  		this.minutesRight.setSelected(false);
	  		this.blindsIncreaseRight.setSelected(false);
		  	break;
		  case Canvas.DOWN:
		  	this.nameDown.setSelected(false);
		  	break;
		  case Canvas.FIRE:                                                    // "fire"
				switch (this.selectedRow)
				{
				case 0:
					// FIRE on the name row switches editing on or off on each release, so UP,
					// DOWN, LEFT and RIGHT change their meaning on row 0.
					if (this.isGameSettings)
					{
		  			this.nameRow.setSelected(false);
		  			if (this.nameInput.isActive())
		  				this.nameInput.deactivate();
		  			else
		  				this.nameInput.activate();
					}
					break;
				case 1:
					// The option was stepped on the press, so flipping hovered here keeps the
					// row's Yes look in step with it.
					if (this.isGameSettings)
					{
						this.cardsRow.setSelected(false);
						this.cardsRow.setHovered(!this.cardsRow.isHovered());
					}
					break;
				case 2:
					if (this.isGameSettings)
					{
						this.serverRow.setSelected(false);
						this.serverRow.setHovered(!this.serverRow.isHovered());
					}
					break;
				case 4:
					if (!this.isGameSettings)
					{
						this.blindsDoublingRow.setSelected(false);
						this.blindsDoublingRow.setHovered(!this.blindsDoublingRow.isHovered());
					}
					break;
				case 6:
					// Flips the page and puts focus on its first row. The toggle's new label
					// appears on the next paint.
					this.blindSettingsButton.setSelected(false);
					this.isGameSettings = !isGameSettings;
					this.selectedRow = 0;
					break;
				case 7:
					// Start stores record 1 before returning true, so the values are saved before
					// the caller reacts to isStartPressed.
					this.startButton.setPressed(true);
					this.startButton.setSelected(false);
					this.writeSettings();
					this.trace.log(3, "SettingsPanel", "keyReleased(...) returns TRUE - after FIRE.");
					return true;
				default:
					break;
				}
				break;
		  case Canvas.GAME_A:                                                  // "A"
		  	// Exit fires only if the GAME_A press marked it. Its release never writes settings.
		  	if (this.exitButton.isSelected())
		  	{
		  		this.exitButton.setPressed(true);
		  		this.exitButton.setSelected(false);
		  		this.trace.log(3, "SettingsPanel", "keyReleased(...) returns TRUE - after A-Button.");
		  		return true;
		  	}
		  	break;
		  default:
		  	break;
		  }
		// Any other release, including FIRE on a row without a release action, returns false.
		this.trace.log(3, "SettingsPanel", "keyReleased(...) returns FALSE.");
		return false;
	}

	/**
	 * Zeigt an, dass eine Bildschirmberührung erfolgt ist
	 *
	 * @param x X-Koordinate der Berührung
	 * @param y Y-Koordinate der Berührung
	 * @return "true" wenn ein Element getroffen wurde, "false" sonst
	 */
	public final boolean pointerPressed(int x, int y)
	{
		// Tests the touched point against the elements in a fixed order and acts on the first
		// match, returning true at once, so the order decides which element wins. Most matches
		// also move selectedRow to that element's row, so keys continue from there. Options on
		// arrows and rows step on the press, not on the release.
		this.trace.log(3, "SettingsPanel", "pointerPressed(" + x  + "/" + y + ").");
		// The name row is only marked here; editing is switched on release. Touches on the other
		// option rows end name editing, while the four editing buttons respond only while it is
		// on.
		if (this.nameRow.contains(x, y) && this.isGameSettings)                  // Eingabezeile für den Spielernamen
		{
 			this.selectedRow = 0;
	  	this.nameRow.setSelected(true);
	  	this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns TRUE.");
			return true;
		}
		if (this.startButton.contains(x, y))                                     // Start-Button
		{
 			this.selectedRow = 7;
	  	this.startButton.setSelected(true);
	  	this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns TRUE.");
			return true;
		}
		// The toggle reacts only while the server option is Yes. Otherwise the point falls through
		// to the remaining checks.
		if (this.blindSettingsButton.contains(x, y))                             // Button "hin- und herschalten"
  		if (this.serverOption.current().equals(this.yesText))
  		{
 			this.selectedRow = 6;
  			this.blindSettingsButton.setSelected(true);
			  this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns TRUE.");
  			return true;
  		}
		if (this.exitButton.contains(x, y))                                      // Beenden-Button
	  {
		  // Exit is only marked here and pointerReleased sets it pressed. selectedRow is left as
		  // it was.
		  this.exitButton.setSelected(true);
		  this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns TRUE.");
		  return true;
		}
		// The option is stepped on press. pointerReleased flips the hovered flag.
		if (this.cardsRow.contains(x, y) && this.isGameSettings)                 // "Ja" --> eigene Hand anzeigen. "Nein" --> keine Anzeige
		{
			this.cardsOption.move(false);
			this.cardsRow.setSelected(true);
			this.selectedRow = 1;
			if (this.nameInput.isActive())
				this.nameInput.deactivate();
			this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns TRUE.");
			return true;
		}
		if (this.serverRow.contains(x, y) && this.isGameSettings)                 // "Ja" --> Spiel inkl. Server. "Nein" --> normales Spiel
		{
			this.serverOption.move(false);
			this.serverRow.setSelected(true);
			this.selectedRow = 2;
			if (this.nameInput.isActive())
				this.nameInput.deactivate();
			this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns TRUE.");
			return true;
		}
		// The editing buttons move the cursor or scroll the character exactly as LEFT, RIGHT, UP
		// and DOWN do on row 0.
		if (this.nameLeft.contains(x, y) && this.isGameSettings && this.nameInput.isActive()) // Cursor nach links
		{
			this.nameInput.moveCursor(false);
			this.nameLeft.setSelected(true);
 			this.selectedRow = 0;
			this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns TRUE.");
			return true;
		}
		if (this.nameRight.contains(x, y) && this.isGameSettings && this.nameInput.isActive()) // Cursor nach rechts
		{
			this.nameInput.moveCursor(true);
			this.nameRight.setSelected(true);
 			this.selectedRow = 0;
			this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns TRUE.");
			return true;
		}
		if (this.nameUp.contains(x, y) && this.isGameSettings && this.nameInput.isActive()) // Button hoch
		{
			this.nameInput.scrollChar(true);
			this.nameUp.setSelected(true);
 			this.selectedRow = 0;
			this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns TRUE.");
			return true;
		}
		if (this.nameDown.contains(x, y) && this.isGameSettings && this.nameInput.isActive()) // Button runter
		{
			this.nameInput.scrollChar(false);
			this.nameDown.setSelected(true);
 			this.selectedRow = 0;
			this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns TRUE.");
			return true;
		}
		// Server rows respond only with the server option on, matching the kind 3 that paint gives
		// them otherwise. If it is off, the checks fall through.
		if (this.playerCountLeft.contains(x, y) && this.isGameSettings)          // Spieleranzahl
		{
			if (this.serverOption.current().equals(this.yesText))
			{
				this.playerCountOption.move(false);
				this.playerCountLeft.setSelected(true);
 				this.selectedRow = 3;
				if (this.nameInput.isActive())
					this.nameInput.deactivate();
				this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns TRUE.");
				return true;
			}
		}
		if (this.playerCountRight.contains(x, y) && this.isGameSettings)
		{
			if (this.serverOption.current().equals(this.yesText))
			{
				this.playerCountOption.move(true);
				this.playerCountRight.setSelected(true);
 				this.selectedRow = 3;
				if (this.nameInput.isActive())
					this.nameInput.deactivate();
				this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns TRUE.");
				return true;
			}
		}
		if (this.entryFeeLeft.contains(x, y) && this.isGameSettings)             // Eintrittsgeld
		{
			if (this.serverOption.current().equals(this.yesText))
			{
				this.entryFeeOption.move(false);
				this.entryFeeLeft.setSelected(true);
 				this.selectedRow = 4;
				if (this.nameInput.isActive())
					this.nameInput.deactivate();
				this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns TRUE.");
				return true;
			}
		}
		if (this.entryFeeRight.contains(x, y) && this.isGameSettings)
		{
			if (this.serverOption.current().equals(this.yesText))
			{
				this.entryFeeOption.move(true);
				this.entryFeeRight.setSelected(true);
 				this.selectedRow = 4;
				if (this.nameInput.isActive())
					this.nameInput.deactivate();
				this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns TRUE.");
				return true;
			}
		}
		if (this.timeoutLeft.contains(x, y) && this.isGameSettings)              // Anzeigezeit [1..5] Sekunden
		{
			if (this.serverOption.current().equals(this.yesText))
			{
				this.timeoutOption.move(false);
				this.timeoutLeft.setSelected(true);
 				this.selectedRow = 5;
				if (this.nameInput.isActive())
					this.nameInput.deactivate();
				this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns TRUE.");
				return true;
			}
		}
		if (this.timeoutRight.contains(x, y) && this.isGameSettings)
		{
			if (this.serverOption.current().equals(this.yesText))
			{
				this.timeoutOption.move(true);
				this.timeoutRight.setSelected(true);
 				this.selectedRow = 5;
				if (this.nameInput.isActive())
					this.nameInput.deactivate();
				this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns TRUE.");
				return true;
			}
		}
		// Blind-page arrows step their option and focus its row, just like LEFT and RIGHT on that
		// row.
		if (this.smallBlindLeft.contains(x, y) && !this.isGameSettings)          // Einsatz der ersten Runde
		{
			this.smallBlindOption.move(false);
			this.smallBlindLeft.setSelected(true);
 			this.selectedRow = 0;
			this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns TRUE.");
			return true;
		}
		if (this.smallBlindRight.contains(x, y) && !this.isGameSettings)
		{
			this.smallBlindOption.move(true);
			this.smallBlindRight.setSelected(true);
 			this.selectedRow = 0;
			this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns TRUE.");
			return true;
		}
		if (this.increaseLeft.contains(x, y) && !this.isGameSettings)            // Blind-Grenze erhöhen
		{
			this.increaseModeOption.move(false);
			this.increaseLeft.setSelected(true);
 			this.selectedRow = 1;
			this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns TRUE.");
			return true;
		}
		if (this.increaseRight.contains(x, y) && !this.isGameSettings)
		{
			this.increaseModeOption.move(true);
			this.increaseRight.setSelected(true);
 			this.selectedRow = 1;
			this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns TRUE.");
			return true;
		}
		// Rounds arrows respond only when the mode contains the rounds label, the same test that
		// enables the row in paint; the minutes arrows below use the time label.
		if (this.roundsLeft.contains(x, y) && !this.isGameSettings)              // Runden
			if (this.increaseModeOption.current().indexOf(LanguageResources.getString("BUT_ROUNDS")) >= 0)
			{
				this.roundsOption.move(false);
				this.roundsLeft.setSelected(true);
 				this.selectedRow = 2;
				this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns TRUE.");
				return true;
			}
		if (this.roundsRight.contains(x, y) && !this.isGameSettings)
			if (this.increaseModeOption.current().indexOf(LanguageResources.getString("BUT_ROUNDS")) >= 0)
			{
				this.roundsOption.move(true);
				this.roundsRight.setSelected(true);
 				this.selectedRow = 2;
				this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns TRUE.");
				return true;
			}
		if (this.minutesLeft.contains(x, y) && !this.isGameSettings)             // Minuten
			if (this.increaseModeOption.current().indexOf(LanguageResources.getString("BUT_TIME")) >= 0)
			{
				this.minutesOption.move(false);
				this.minutesLeft.setSelected(true);
 				this.selectedRow = 3;
				this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns TRUE.");
				return true;
			}
		if (this.minutesRight.contains(x, y) && !this.isGameSettings)
			if (this.increaseModeOption.current().indexOf(LanguageResources.getString("BUT_TIME")) >= 0)
			{
				this.minutesOption.move(true);
				this.minutesRight.setSelected(true);
 				this.selectedRow = 3;
				this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns TRUE.");
				return true;
			}
		// Doubling can be switched only while an increase mode is set, matching kind 3 for this
		// row in paint when there is none.
		if (this.blindsDoublingRow.contains(x, y) && !this.isGameSettings)       // "Blinds verdoppeln ..."
			if (!this.increaseModeOption.current().equals(this.noText))
			{
				this.blindsDoublingOption.move(false);
				this.blindsDoublingRow.setSelected(true);
 				this.selectedRow = 4;
				this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns TRUE.");
				return true;
			}
		// The blind increase can only be changed with an increase mode set and doubling off. This
		// is the same condition paint and the keyboard navigation use.
		if (this.blindsIncreaseLeft.contains(x, y) && !this.isGameSettings)
			if (!this.increaseModeOption.current().equals(this.noText) &&
					this.blindsDoublingOption.current().equals(this.noText))
			{
			  blindsIncreaseOption.move(false);
			  blindsIncreaseLeft.setSelected(true);
 				this.selectedRow = 5;
				this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns TRUE.");
				return true;
			}
		if (this.blindsIncreaseRight.contains(x, y) && !this.isGameSettings)
			if (!this.increaseModeOption.current().equals(this.noText) &&
					this.blindsDoublingOption.current().equals(this.noText))
			{
			  blindsIncreaseOption.move(true);
			  blindsIncreaseRight.setSelected(true);
 				this.selectedRow = 5;
				this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns TRUE.");
				return true;
			}
		// No element matched, so nothing was changed.
		this.trace.log(3, "SettingsPanel", "pointerPressed(...) returns FALSE.");
		return false;
	}

	/**
	 * Zeigt an, dass eine Bildschirmberührung losgelassen worden ist.
	 *
	 * @param x X-Koordinate der Berührung
	 * @param y Y-Koordinate der Berührung
	 * @return "true" wenn ein Element ausgewertet wurde, "false" sonst
	 */
	public final boolean pointerReleased(int x, int y)
	{
		// Finishes a touch. Each element acts only if the press marked it and the release is still
		// inside it. A release elsewhere after any press clears every mark, and a release with
		// nothing marked returns false.
		this.trace.log(3, "SettingsPanel", "pointerReleased(" + x  + "/" + y + ").");
		// Eingabezeile für den Spielernamen umschalten
		if (this.nameRow.contains(x, y) && this.nameRow.isSelected())
		{
	  	// Switching on release means one press and release on the name row turns editing on or off
	  	// once.
	  	this.nameRow.setSelected(false);
	  	if (this.nameInput.isActive())
	  		this.nameInput.deactivate();
	  	else
	  		this.nameInput.activate();
	  	this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE.");
			return true;
		}
		if (this.startButton.contains(x, y) && this.startButton.isSelected())    // Start-Button
		{
			// Same order as the keyboard Start: pressed flag first, then record 1 written, after
			// name editing has been ended.
			this.startButton.setPressed(true);
	  	this.startButton.setSelected(false);
	  	if (this.nameInput.isActive())
	  		this.nameInput.deactivate();
			this.writeSettings();
			this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE.");
			return true;
		}
		// Reached only if the press marked the toggle, which pointerPressed allows only with the
		// server on.
		if (this.blindSettingsButton.contains(x, y) && this.blindSettingsButton.isSelected())
		{                                                                        // Umschalten der Anzeigeart
	  	this.blindSettingsButton.setSelected(false);
	  	this.isGameSettings = !isGameSettings;
  		this.selectedRow = 0;
	  	if (this.nameInput.isActive())
	  		this.nameInput.deactivate();
			this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE.");
			return true;
		}
		if (this.exitButton.contains(x, y) && this.exitButton.isSelected())
		{
			this.exitButton.setPressed(true);
	  	this.exitButton.setSelected(false);
	  	if (this.nameInput.isActive())
	  		this.nameInput.deactivate();
			this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE.");
			return true;
		}
		// toggled
		if (this.cardsRow.contains(x, y) && this.cardsRow.isSelected())
		{
	  	this.cardsRow.setSelected(false);
	  	// The option was already stepped on press, and flipping hovered here keeps the row's look
	  	// in step with it.
	  	this.cardsRow.setHovered(!this.cardsRow.isHovered());
			this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE.");
			return true;
		}
		if (this.serverRow.contains(x, y) && this.serverRow.isSelected())
		{
	  	this.serverRow.setSelected(false);
	  	this.serverRow.setHovered(!this.serverRow.isHovered());
			this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE.");
			return true;
		}
		if (this.nameLeft.contains(x, y) && this.nameLeft.isSelected())
		{
	  	// Arrow and editing-button releases only clear the mark, because the value changed on the
	  	// press.
	  	this.nameLeft.setSelected(false);
			this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE.");
			return true;
		}
		if (this.nameRight.contains(x, y) && this.nameRight.isSelected())
		{
	  	this.nameRight.setSelected(false);
			this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE.");
			return true;
		}
		if (this.nameUp.contains(x, y) && this.nameUp.isSelected())
		{
	  	this.nameUp.setSelected(false);
			this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE.");
			return true;
		}
		if (this.nameDown.contains(x, y) && this.nameDown.isSelected())
		{
	  	this.nameDown.setSelected(false);
			this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE.");
			return true;
		}
		if (this.playerCountLeft.contains(x, y) && this.playerCountLeft.isSelected())
		{
				this.playerCountLeft.setSelected(false);
				this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE.");
				return true;
		}
		if (this.playerCountRight.contains(x, y) && this.playerCountRight.isSelected())
		{
				this.playerCountRight.setSelected(false);
				this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE.");
				return true;
		}
		if (this.entryFeeLeft.contains(x, y) && this.entryFeeLeft.isSelected())
		{
				this.entryFeeLeft.setSelected(false);
				this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE.");
				return true;
		}
		if (this.entryFeeRight.contains(x, y) && this.entryFeeRight.isSelected())
		{
				this.entryFeeRight.setSelected(false);
				this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE.");
				return true;
		}
		if (this.timeoutLeft.contains(x, y) && this.timeoutLeft.isSelected())
		{
				this.timeoutLeft.setSelected(false);
				this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE.");
				return true;
		}
		if (this.timeoutRight.contains(x, y) && this.timeoutRight.isSelected())
		{
				this.timeoutRight.setSelected(false);
				this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE.");
				return true;
		}
		if (this.smallBlindLeft.contains(x, y) && this.smallBlindLeft.isSelected())
		{
				this.smallBlindLeft.setSelected(false);
				this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE.");
				return true;
		}
		if (this.smallBlindRight.contains(x, y) && this.smallBlindRight.isSelected())
		{
				this.smallBlindRight.setSelected(false);
				this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE.");
				return true;
		}
		if (this.increaseLeft.contains(x, y) && this.increaseLeft.isSelected())
		{
				this.increaseLeft.setSelected(false);
				this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE.");
				return true;
		}
		if (this.increaseRight.contains(x, y) && this.increaseRight.isSelected())
		{
				this.increaseRight.setSelected(false);
				this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE.");
				return true;
		}
		if (this.roundsLeft.contains(x, y) && this.roundsLeft.isSelected())
		{
				this.roundsLeft.setSelected(false);
				this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE.");
				return true;
		}
		if (this.roundsRight.contains(x, y) && this.roundsRight.isSelected())
		{
				this.roundsRight.setSelected(false);
				this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE.");
				return true;
		}
		if (this.minutesLeft.contains(x, y) && this.minutesLeft.isSelected())
		{
				this.minutesLeft.setSelected(false);
				this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE.");
				return true;
		}
		if (this.minutesRight.contains(x, y) && this.minutesRight.isSelected())
		{
				this.minutesRight.setSelected(false);
				this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE.");
				return true;
		}
		if (this.blindsDoublingRow.contains(x, y) && this.blindsDoublingRow.isSelected())
		{
	  	this.blindsDoublingRow.setSelected(false);
	  	this.blindsDoublingRow.setHovered(!this.blindsDoublingRow.isHovered());
			this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE.");
			return true;
		}
		if (this.blindsIncreaseLeft.contains(x, y) && this.blindsIncreaseLeft.isSelected())
		{
				this.blindsIncreaseLeft.setSelected(false);
				this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE.");
				return true;
		}
		if (this.blindsIncreaseRight.contains(x, y) && this.blindsIncreaseRight.isSelected())
		{
				this.blindsIncreaseRight.setSelected(false);
				this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE.");
				return true;
		}
		// Reached when a press marked some element but the release landed outside it.
		if (this.startButton.isSelected() || this.blindSettingsButton.isSelected() || this.exitButton.isSelected()
				|| this.serverRow.isSelected() || this.playerCountLeft.isSelected() || this.playerCountRight.isSelected()
				|| this.entryFeeLeft.isSelected() || this.entryFeeRight.isSelected() || this.cardsRow.isSelected()
				|| this.timeoutLeft.isSelected() || this.timeoutRight.isSelected() || this.nameRow.isSelected()
				|| this.nameLeft.isSelected() || this.nameRight.isSelected() || this.nameUp.isSelected()
				|| this.nameDown.isSelected() || this.smallBlindLeft.isSelected() || this.smallBlindRight.isSelected()
				|| this.increaseLeft.isSelected() || this.increaseRight.isSelected() || this.roundsLeft.isSelected()
				|| this.roundsRight.isSelected() || this.minutesLeft.isSelected() || this.minutesRight.isSelected()
				|| this.blindsDoublingRow.isSelected() || this.blindsIncreaseRight.isSelected() || this.blindsIncreaseLeft.isSelected())
		{                                                                        // außerhalb losgelassen: alle Markierungen zurücksetzen
			// The rows step their option on press, so their Yes look follows it here too.
			if (this.cardsRow.isSelected())
				this.cardsRow.setHovered(!this.cardsRow.isHovered());
			if (this.serverRow.isSelected())
				this.serverRow.setHovered(!this.serverRow.isHovered());
			if (this.blindsDoublingRow.isSelected())
				this.blindsDoublingRow.setHovered(!this.blindsDoublingRow.isHovered());
			// Clears every mark regardless, so no element stays marked whichever one the press
			// set.
			this.startButton.setSelected(false);
			this.blindSettingsButton.setSelected(false);
			this.exitButton.setSelected(false);
			this.cardsRow.setSelected(false);
			this.serverRow.setSelected(false);
			this.playerCountLeft.setSelected(false);
			this.playerCountRight.setSelected(false);
			this.entryFeeLeft.setSelected(false);
			this.entryFeeRight.setSelected(false);
			this.timeoutLeft.setSelected(false);
			this.timeoutRight.setSelected(false);
			this.nameRow.setSelected(false);
			this.nameRight.setSelected(false);
			this.nameLeft.setSelected(false);
			this.nameUp.setSelected(false);
			this.nameDown.setSelected(false);
			this.smallBlindLeft.setSelected(false);
			this.smallBlindRight.setSelected(false);
			this.increaseLeft.setSelected(false);
			this.increaseRight.setSelected(false);
			this.roundsLeft.setSelected(false);
			this.roundsRight.setSelected(false);
			this.minutesLeft.setSelected(false);
			this.minutesRight.setSelected(false);
			this.blindsDoublingRow.setSelected(false);
			this.blindsIncreaseRight.setSelected(false);
			this.blindsIncreaseLeft.setSelected(false);
			this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns TRUE with reset.");
			return true;
		}
		this.trace.log(3, "SettingsPanel", "pointerReleased(...) returns FALSE.");
		// Nothing was marked, so the release changes nothing.
		return false;
	}

  // vorausgewählte Spieleinstellungen
  private String fileContent = "",
			           serverLabel = "",
			           yesText = LanguageResources.getString("YES"),
			           noText = LanguageResources.getString("NO");

	/**
	 * Lesen der Spieleinstellungen aus dem Record 1.
	 */
	private void readSettings()
	{
		// Loads record 1 into the option lists. Nothing changes if the record cannot be read or
		// its length is not 27. Each field moves its list forward from the constructor default to
		// the stored label, so this must run after the constructor has built every list and
		// Button.
		String methodName = "readSettings";
		this.trace.log(3, "SettingsPanel", methodName + "()");
		// A failed read returns before any field changes, leaving every constructor default.
		if (!IniFile.readRecord(1))
			return;
		this.fileContent = IniFile.getContent();
		this.trace.log(3, "SettingsPanel", "File content: \"" + this.fileContent + "\".");
		// Record 1 is a fixed-width string of 27 characters: name 0-7, server flag 8, player count
		// 9, entry fee 10-13, timeout 14, small blind 15-17, rounds 18-19, minutes 20-21, doubling
		// flag 22, blind increase 23-25, cards flag 26. Any other length leaves every constructor
		// default in place, so writeSettings must keep each field at exactly this width.
		if (this.fileContent.length() == 27)
		{
			// Rebuilds the name input from the stored 8 characters, trimmed, and hands over the
			// trimmed default name as a third argument.
			this.nameInput = new NameInput(8, this.fileContent.substring(0, 8).trim(), this.playerName.trim());
			// A stored 1 moves the server option from its first entry, No, to Yes and sets the row
			// hovered, the same state a FIRE release leaves after one switch.
			if (Integer.parseInt(this.fileContent.substring(8, 9)) == 1)
			{
	  		this.serverRow.setHovered(true);
		  	this.serverOption.move(true);
			}
			// Each loop steps until the current entry matches the stored value, so the value must
			// be one of the entries or the loop never ends. A stored player count beyond the list
			// built from aPlayerCount keeps the first entry.
			String firstPlayerCount = this.playerCountOption.current();
			// Compares the first character of each label with the stored player character, the
			// same character writeSettings took.
			while (!this.playerCountOption.current().substring(0, 1).equals(this.fileContent.substring(9, 10)))
			{
				this.playerCountOption.move(true);
				if (this.playerCountOption.current().equals(firstPlayerCount))
					break;
			}
			// The entry fee is compared as exact 4-character text, e.g. 3000.
			while (!this.entryFeeOption.current().equals(this.fileContent.substring(10, 14)))
				this.entryFeeOption.move(true);
			// The timeout is compared by the first character of each label, as writeSettings
			// stored it.
			while (!this.timeoutOption.current().substring(0, 1).equals(this.fileContent.substring(14, 15)))
				this.timeoutOption.move(true);
			// The small blind is compared as numbers, so a stored 050 matches the entry 50.
			while (Integer.parseInt(this.smallBlindOption.current()) != Integer.parseInt(this.fileContent.substring(15, 18)))
				this.smallBlindOption.move(true);
			// Both fields are parsed after trimming, so the stored text must be numeric once
			// trimmed, and "00" parses to 0.
			int rounds = 0, minutes = 0;
			// A stored "00" means the rounds were not part of the increase mode, and the selection
			// keeps its default. The two stored characters are compared verbatim with label
			// characters 5..6, the same slice writeSettings stores, so the round count must stay
			// at that position in the label.
			if ((rounds = Integer.parseInt(this.fileContent.substring(18, 20).trim())) != 0)
				while (!this.roundsOption.current().substring(5, 7).equals(this.fileContent.substring(18, 20)))
			  	this.roundsOption.move(true);
			// Minutes are matched by the same two-character slice at index 5 that writeSettings
			// stores.
			if ((minutes = Integer.parseInt(this.fileContent.substring(20, 22).trim())) != 0)
		  	while (!this.minutesOption.current().substring(5, 7).equals(this.fileContent.substring(20, 22)))
		  		this.minutesOption.move(true);
			// The mode comes from which fields are nonzero: both give the combined mode, minutes
			// only give the time mode, both zero give no increase. Rounds only matches no branch
			// and keeps the first entry, the rounds mode.
			if (minutes > 0 && rounds > 0 )
				while (!this.increaseModeOption.current().equals(LanguageResources.getString("BUT_ROUNDS") + "/" 
						+ LanguageResources.getString("BUT_TIME")))
			  	this.increaseModeOption.move(true);                    // "Runden/Zeit"
			else
				if (minutes > 0)
					while (!this.increaseModeOption.current().equals(LanguageResources.getString("BUT_TIME")))
				  	this.increaseModeOption.move(true);                    // "Zeit"
				else
				  if (rounds == 0 )
					while (!this.increaseModeOption.current().equals(this.noText))
				  	this.increaseModeOption.move(true);                    // keine Erhöhung
			// A stored 0 moves doubling from Yes to No and clears the hovered flag set in the
			// constructor, then restores the stored step. With doubling on, the step field is not
			// read and keeps its default of 50.
			if (Integer.parseInt(this.fileContent.substring(22, 23)) == 0)
			{
				this.blindsDoublingOption.move(true);
				this.blindsDoublingRow.setHovered(false);
				while (Integer.parseInt(this.blindsIncreaseOption.current()) != Integer.parseInt(this.fileContent.substring(23, 26)))
					this.blindsIncreaseOption.move(true);
			}
			// A stored 1 moves card display from No to Yes and sets hovered, so paint shows the
			// Yes label and kind.
			if (Integer.parseInt(this.fileContent.substring(26, 27)) == 1)
			{
				this.cardsRow.setHovered(true);
		  	this.cardsOption.move(true);
			}
		}
		else
			this.trace.log(1, "SettingsPanel", "Invalid content length (expected: 27, read: " + this.fileContent.length() + ").");
		this.trace.log(3, "SettingsPanel", "end of " + methodName + "()");
	}

	/**
	 * Schreibt die geänderten Werte in den Record 1.
	 */
	private void writeSettings()
	{
		// Worked record: name ABC, server on, fee 3000, small blind 50, no time part, doubling on,
		// step 50, cards off gives ABC plus 5 spaces, 1, the player character, 3000, the timeout
		// character, 050, the two rounds characters, 00, 1, 050, 0; that is 8+1+1+4+1+3+2+2+1+3+1
		// = 27 characters.
		String methodName = "writeSettings";
		this.trace.log(3, "SettingsPanel", methodName + "()");
		// Builds the 27-character record in the same field order that readSettings parses.
		// Changing a width or the order here makes existing records unreadable.
		this.fileContent = this.nameInput.getText();
		// Pads the name with spaces up to 8 characters. The loop adds nothing for 8 or more
		// characters, so the total of 27 relies on the name text being no longer than 8.
		for (int i=this.nameInput.getText().length(); i<8;i++)
			this.fileContent += " ";
		// The server flag is 0 for No and 1 otherwise, read back by readSettings at index 8.
		if (this.serverOption.current().equals(this.noText))
			this.fileContent += "0";
		else
			this.fileContent += "1";
		// The first character of the player-count label, the character readSettings compares.
		this.fileContent += this.playerCountOption.current().substring(0, 1);
		// Every entry fee has four digits, so this keeps it unchanged.
		this.fileContent += padOrTruncate(this.entryFeeOption.current(), 4, '0');
		// The first character of the timeout label, matching the default search in the
		// constructor.
		this.fileContent += this.timeoutOption.current().substring(0, 1);
		// Pads the small blind to three digits, e.g. 50 becomes 050.
		this.fileContent += padOrTruncate(this.smallBlindOption.current(), 3, '0');
		// "00" marks rounds as unused. readSettings derives the increase mode from which of the
		// two fields are nonzero.
		if (this.increaseModeOption.current().indexOf(LanguageResources.getString("BUT_ROUNDS")) < 0)
			this.fileContent += "00";
		else
			this.fileContent += this.roundsOption.current().substring(5, 7);
		// Same rule for minutes: "00" unless the mode contains the time label, else the two label
		// characters at index 5.
		if (this.increaseModeOption.current().indexOf(LanguageResources.getString("BUT_TIME")) < 0)
			this.fileContent += "00";
		else
			this.fileContent += this.minutesOption.current().substring(5, 7);
		if (this.blindsDoublingOption.current().equals(this.noText))
			this.fileContent += "0";                                             // blindsDoubling: Nein
		else
			this.fileContent += "1";                                             // blindsDoubling: Ja
		// Stored even when doubling is on, in which case readSettings ignores it.
		this.fileContent += padOrTruncate(this.blindsIncreaseOption.current(), 3, '0');
		if (this.cardsOption.current().equals(this.noText))                      // Kartenanzeige: Nein
			this.fileContent += "0";
		else                                                                     // Kartenanzeige: Ja
			this.fileContent += "1";
		// Logs the full record before it is stored.
		this.trace.log(3, "SettingsPanel", "File content: \"" + this.fileContent + "\".");
		// The same record 1 that readSettings reads.
		IniFile.writeRecord(this.fileContent, 1);
		this.trace.log(3, "SettingsPanel", "end of " + methodName + "()");
	}
	
	/**
	 * Limitiert oder verlängert die übergebene Zeichenkette auf die Länge n.
	 * Im Fall einer Verlängerung wird der String von links mit dem Zeichen c aufgefüllt.  
	 * 
	 * @param s der zu bearbeitende String
	 * @param n die gewünschte Stringlänge
	 * @param c das ggf. einzufügende Zeichen
	 * @return der gefüllte oder limitierte String
	 */
	private static String padOrTruncate(String s, int n, char c)
	{
		// Examples: ("50", 3, '0') gives 050, ("3000", 4, '0') returns the input, ("12345", 3,
		// '0') gives 123, and n = 0 gives an empty string.
		String result = s;
		if (s.length() > n)
			result = result.substring(0, n);                                       // die ersten n Zeichen holen
		else
			while (result.length() < n)
				result = c + result;                                                 // String von links auffüllen
		return result;
	}
}
