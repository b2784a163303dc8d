/*
 * A full-screen MIDP canvas that hosts the intro, settings, game, alert and showdown panels. It
 * chooses which panel is painted and which receives key and pointer input from the static step and
 * alertMode fields. It reports releases that start, confirm or exit to its listener through a
 * StatusNotifier. The constructor reads an optional calibration record, picks the shared font and
 * builds only the intro panel. The other panels stay null until initScreens runs after the intro
 * panel's OK is released, so the getters, setters and resetAmounts need that to have happened
 * first.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class ActionCanvas extends Canvas {

	//------------ Private Properties ----------------
	private Logger trace;
	/**
	 * Created in the constructor with the observer as its only listener; the release handlers send
	 * it status 0 or 4.
	 */
	private StatusNotifier dispatcher;
	
	/**
	 * Only introScreen is built by the constructor; the other four are built, or rebuilt, by
	 * initScreens.
	 */
	private SettingsPanel	initScreen		= null;
	private GamePanel		gameScreen		= null;
	private AlertPanel		alertScreen		= null;
	private ShowdownPanel	showdownScreen	= null;
	private IntroPanel		introScreen		= null;

	/**
	 * Appended to the title line that paint draws on every frame.
	 */
	private  String versionSuffix= "- Demoversion";
	private String playerName = "";
	
	private int width; // Real display width
	private int height =0; // Real display height
	private int separatorY=0; // separator line coordinates

	/**
	 * Either 1 or 2, depending on whether the shared font's size is 16; it is passed to every
	 * panel and used in the separatorY formula.
	 */
	private int spaceHeight=0;  // Real display scaled space height

	/**
	 * Only passed on to the settings panel.
	 */
	private int maxDevices=0;
	/**
	 * Offset added to the display height when the font is chosen; it stays 0 unless record 2 holds
	 * a valid number.
	 */
	private int calibration= 0;
	
	//------------ Public Properties ----------------
	public static int step = 7; // 0=init, 1=alert, 2=Game, 3=Showdown, 7=intro
	/**
	 * While true, paint draws the alert panel instead of the step's panel, and game input is not
	 * forwarded.
	 */
	public static boolean alertMode= false; // true when alert is displayed in front of the other screens
	
	//------------ Constructor ----------------
	public ActionCanvas(final Logger theTrace, final BluePoker theObserver, int maxDevicesLocal, String playerNameLocal) {
		if ( theTrace!=null ) {
			trace= theTrace;
		} else {
			trace= new Logger(0); // Safe default
		}
		trace.log(3, "ActionCanvas", "constructor(Trace, INotificationObserver, " + maxDevicesLocal +")" );

		dispatcher= new StatusNotifier ("ActionCanvas");
		// Status events from the key and pointer release handlers go to this observer.
		dispatcher.addListener(theObserver);

		//Set free screen space
		setFullScreenMode(true);

		width= this.getWidth();
		height= this.getHeight();

		step = 7;
		maxDevices=maxDevicesLocal;
		playerName=playerNameLocal;

		trace.log(3, "ActionCanvas", "readSettings()" );
		// Record 2 is optional. When it is missing or unreadable, calibration stays 0.
		if (IniFile.readRecord(2)) {
			String content = IniFile.getContent();
			trace.log(3,"ActionCanvas", "File content: \"" + content + "\".");
			// Only a 5-character record is used, and characters 2 to 4 are parsed. For example,
			// "XY042" gives "042" and a calibration of 42; non-numeric text gives 0 through
			// parseSetting.
			if (content.length() == 5) {
				calibration =parseSetting (content.substring(2, 5));
			} else {
				trace.log (1,"ActionCanvas", "Invalid content length (expected: 5, read: " + content.length() + ").");
			}
			trace.log (3,"ActionCanvas", "end of readSettings()");
		}
		
		// Choose a font that fits the widest expected label on the screen
		UiState.font = BitmapFont.getOptimizedFont("MWMWMWMW (SB): \u20ac 99999 to call", width, height+calibration);

		// The same rule is repeated in initScreens and in both calibration-confirm handlers, so
		// that spaceHeight follows the current shared font.
		spaceHeight=1;
		if(UiState.font.getSize()==16){
			spaceHeight=2;
		}

		trace.log(3, "ActionCanvas", "Space height is \"" + spaceHeight + "\".");

		
		// Example: with spaceHeight 2 and a font height of 16, this gives 3*2 + 16 + 2 = 24; paint
		// draws the fat line spaceHeight + 2 pixels above this y.
		separatorY = (3 * this.spaceHeight + UiState.font.getHeight()) /*text height*/ + 2 /*fat line*/;

		// The intro panel gets the uncalibrated height; the calibration it collects is applied in
		// initScreens.
		introScreen= new IntroPanel (trace, this.spaceHeight, width, height);
		
		trace.log(3, "ActionCanvas", "end of constructor(...)." );
	}

	//------------ Private methods ---------------
	private static int parseSetting(String sValue) {
		// Any parse failure, including null or non-digit text, yields 0. A leading minus sign
		// parses, so negative offsets are possible.
		int result = 0;
		try {
			result = Integer.parseInt(sValue);
		} catch (Exception e) {
		}
		return result;
	}

	private void initScreens() {
		trace.log(3, "ActionCanvas", "initClass()");
		
		// The language is loaded from the intro panel's locale before any of the panels below are
		// constructed.
		LanguageResources.loadLanguage(introScreen.locale);

		// The intro panel's calibration is added to the height that every panel built below
		// receives.
		height= height + introScreen.calibrationValue;

		spaceHeight=1;
		if(UiState.font.getSize()==16){
			spaceHeight=2;
		}

		trace.log(3, "ActionCanvas", "Space height is \"" + spaceHeight + "\".");

		// Each call replaces the previous panel instances, so state held in the old panels is
		// lost.
		showdownScreen= new ShowdownPanel (trace, this.spaceHeight, width, height);
		
		this.initScreen= new SettingsPanel (trace, spaceHeight, width, height, this.maxDevices,this.playerName);
		this.gameScreen= new GamePanel (trace, spaceHeight, width, height);
		this.alertScreen= new AlertPanel (trace, spaceHeight, width, height);

	}

	//------------ Public methods ----------------
	public final void resetAmounts() {
		// Rebuilds the game panel's bet amounts for the own seat from Seats and GameData. It then
		// rewinds the amounts to "0" and the actions to FOLD. It needs the game panel built by
		// initScreens.
		trace.log(3, "ActionCanvas", "resetAmounts().");
		int i;

		// The list is created on the first call and only cleared afterwards, so getBetValue
		// returns -1 only before the first reset.
		if (gameScreen.amounts == null) {
			gameScreen.amounts = new CyclicStringList();
		} else {
			gameScreen.amounts.clear();
		}

		// Add default values
		gameScreen.amounts.add("0");
		// After everyone has called, the only choices are "0" and the own seat's toCall.
		if (GameData.allPlayersCalled) {
			gameScreen.amounts.add(new Integer(Seats.toCall[UiState.ownSeat]).toString());
		} else {
			// Steps of bigBlind below the seat's chips, kept only when at least the round bet.
			// Example: bigBlind 20, toCall 30, chips 100 gives 40, 60, 80, then 30 and 100
			// below. bigBlind must be positive or this loop never ends.
			i = GameData.bigBlind;
			boolean currentPresent = false;
			// When handBets equals smallBlind, stepping starts at smallBlind instead of bigBlind.
			if (Seats.handBets[UiState.ownSeat] == GameData.smallBlind) {
				i = GameData.smallBlind;
			}
			while (i < Seats.chips[UiState.ownSeat]) {
				if (i >= Seats.toCall[UiState.ownSeat]) {
					gameScreen.amounts.add(new Integer(i).toString());
					if (i == Seats.toCall[UiState.ownSeat]) {
						currentPresent = true;
					}
				}
				i += GameData.bigBlind;
			}
			// toCall is appended only when the stepping missed it. For example, with toCall 40 and
			// bigBlind 20, the loop already adds 40, so it is not appended again.
			if (!currentPresent && (Seats.toCall[UiState.ownSeat] > 0) && (Seats.chips[UiState.ownSeat] > Seats.toCall[UiState.ownSeat])) {
				gameScreen.amounts.add(new Integer(Seats.toCall[UiState.ownSeat]).toString());
			}
			// The full chip count is the last entry whenever it is positive.
			if (Seats.chips[UiState.ownSeat] > 0) {
				gameScreen.amounts.add(new Integer(Seats.chips[UiState.ownSeat]).toString());
			}
		}

		// "0" was always added first, so rotating stops once it becomes current.
		while (!gameScreen.amounts.current().equals("0")) {
			gameScreen.amounts.move(true);
		}

		// Point to first item
		String action = gameScreen.actions.current();
		while (!action.equals(LanguageResources.getString("FOLD"))) {
			gameScreen.actions.move(true);
			action = gameScreen.actions.current();
		}

		trace.log(3, "ActionCanvas", "end of resetAmounts().");
	}

	public final void setAlertText(String value) {
		trace.log(3, "ActionCanvas", "setAlertText(" + value + ").");
		// Only this setter calls prepareLayout; setAlertLabel, enableGauge and enableCancelButton
		// only set fields.
		this.alertScreen.message = value;
		this.alertScreen.prepareLayout();
	}

	public final void setActualPage(int value) {
		trace.log(3, "ActionCanvas", "setActualPage(" + value + ").");
		// Only stores the mode; the showdown panel reads it when painted.
		this.showdownScreen.showdownMode = value;
	}

	public final void setAlertLabel(String value) {
		trace.log(3, "ActionCanvas", "setAlertLabel(" + value + ").");
		this.alertScreen.title= value;
	}

	public final void enableGauge(boolean value) {
		trace.log(3, "ActionCanvas", "enableGauge(" + value + ").");
		this.alertScreen.showProgress= value;
		// Progress restarts at 0 whether the gauge is being enabled or disabled.
		this.alertScreen.progress= 0;
	}

	public final void enableCancelButton(boolean value) {
		trace.log(3, "ActionCanvas", "enableCancelButton(" + value + ").");
		this.alertScreen.hasButton= value;
	}

	public final void incGaugeLevel() {
		trace.log(3, "ActionCanvas", "incGaugeLevel().");
		// Bounces progress between 0 and 20. From 0 with titleShown false, 20 calls reach 20; the
		// 21st sets titleShown and steps to 19. It then counts down to 0, and the next call clears
		// titleShown and steps to 1.
		if (this.alertScreen.titleShown) {
			if (this.alertScreen.progress > 0) {
				this.alertScreen.progress--;
			} else {
				this.alertScreen.titleShown = false;
				this.alertScreen.progress++;
			}
		} else {
			if (this.alertScreen.progress < 20) {
				this.alertScreen.progress++;
			} else {
				this.alertScreen.titleShown = true;
				this.alertScreen.progress--;
			}
		}
	}
	
	public final void setGameText(String text) { 
		this.gameScreen.message = text; 
	}

	public final String getPlayerName() { 
		return this.initScreen.nameInput.getText(); 
	}
	public final int getPlayerCount() { 
		// Only the first character of the option text is parsed, so it must be a digit; otherwise
		// a NumberFormatException is thrown.
		return Integer.valueOf(this.initScreen.playerCountOption.current().substring(0, 1)).intValue(); 
	}
	public final int getStartingChips() { 
		return Integer.valueOf(this.initScreen.entryFeeOption.current()).intValue(); 
	}
	public final int getSmallBlind() { 
		return Integer.valueOf(this.initScreen.smallBlindOption.current()).intValue(); 
	}

	public final int getBlindRoundInterval() {
		// The offset of "$parm" in the localized template is used to cut two characters from the
		// selected rounds option. For example, a template "Every $parm rounds" gives offset 6, and
		// "Every 5 rounds" yields "5 ", which is trimmed to 5. If "$parm" is absent, the offset is
		// -1 and substring throws.
		final int index = LanguageResources.getString("BUT_ALL_ROUNDS").indexOf("$parm");
		// A non-zero result requires the increase mode to contain the localized rounds label; any
		// other mode returns 0.
		if(this.initScreen.increaseModeOption.current().indexOf(LanguageResources.getString("BUT_ROUNDS"))>= 0) {
			return Integer.valueOf(this.initScreen.roundsOption.current().substring(index, index + 2).trim()).intValue();
		}
		return 0;
	}

	public final int getBlindIntervalMinutes() {
		// Same offset technique as getBlindRoundInterval, using the minutes template and option;
		// it returns 0 unless the time mode is selected.
		int index = LanguageResources.getString("BUT_ALL_MINUTES").indexOf("$parm");
		if (this.initScreen.increaseModeOption.current().indexOf(LanguageResources.getString("BUT_TIME"))>= 0){
			return Integer.valueOf(this.initScreen.minutesOption.current().substring(index, index + 2).trim()).intValue();
		}
		return 0;
	}
	
	public final int getBlindIncreaseInterval() {
		// While doubling is selected, 0 is returned and the increase option is ignored.
		if (!this.initScreen.blindsDoublingOption.current().equals(LanguageResources.getString("YES"))) {
			return Integer.valueOf(this.initScreen.blindsIncreaseOption.current()).intValue();
		}
		else return 0;
	}

	public final int getDisplaySeconds() {
		// Parses only the first character, so the timeout option must begin with a digit.
		return Integer.valueOf(this.initScreen.timeoutOption.current().substring(0, 1)).intValue();
	}

	public final boolean isShowCards() {
		return this.initScreen.cardsOption.current().equals(LanguageResources.getString("YES"));
	}

	public final boolean isServer() {
		return this.initScreen.serverOption.current().equals(LanguageResources.getString("YES"));
	}

	public final boolean isGaugeEnabled() {
		return this.alertScreen.showProgress;
	}
	
	public final boolean isBlindsDoubling() {
		return this.initScreen.blindsDoublingOption.current().equals(LanguageResources.getString("YES"));
	}
	
	/**
	 * @return Returns the selected bet amount, or -1 when no amounts exist.
	 */
	public final int getBetValue() {
		// Null only before the first resetAmounts call.
		if (gameScreen.amounts == null) {
			return -1;
		} else {
			return Integer.parseInt(gameScreen.amounts.current());
		}
	}
	
	public final int getActionCode() {
		// Compares against the labels of the currently loaded language, so the code is only right
		// while the actions list was built in that same language.
		final String action = this.gameScreen.actions.current();
		if (action.equals(LanguageResources.getString("FOLD"))) {
			return 0; // FOLD
		} else if (action.equals(LanguageResources.getString("CHECK"))) {
			return 1; // CHECK
		} else if (action.equals(LanguageResources.getString("CALL"))) {
			return 2; // CALL
		} else if (action.equals(LanguageResources.getString("BET"))) {
			return 3; // BET
		} else if (action.equals(LanguageResources.getString("RAISE"))) {
			return 4; // RAISE
		} else  {
			return 5; // any other action
		} 
	}

	//-------------- Screen Drawing -------------------
	public final void paint(final Graphics graphics) {
		// Paint is only logged when no alert is shown.
		if (!alertMode) {
			trace.log(3, "ActionCanvas", "paint(Graphic).");
		}

		// Bold is switched off for the background and separator, then switched on before the
		// title; the panels below inherit the bold state.
		UiState.font.disableBold();

		//Unterlegen mit der Hintergrundfarbe zum verdecken vorheriger Elemente
		graphics.setColor(0xa9d0f5);
		// A fixed 320 by 320 area is always filled; the full display is filled only when it is
		// larger in either direction.
		graphics.fillRect(0, 0,320, 320);
		if (this.width > 320 || this.height > 320) {
			graphics.fillRect(0, 0,width, height);
		}
		AlertPanel.fatLine(graphics, 5, separatorY - (this.spaceHeight + 2), this.width - 6, separatorY - (this.spaceHeight + 2),   0x0080ff, 0xffffff);
		graphics.setColor(0x0101df);

		UiState.font.enableBold();
		UiState.font.drawString(graphics, "BluePoker \u00ae2009 " + versionSuffix, width / 2, spaceHeight, Graphics.HCENTER | Graphics.TOP);

		//Check Modal or Standard Interface
		if (alertMode) {
			// The alert covers whatever step is active. With step 1 and no alert, only the
			// background and title are drawn, because the switch has no case 1.
			alertScreen.paint(graphics);
		} else {

			//Paint standard Interface
			switch (step) {
			// Form init
				case 0:
					initScreen.paint(graphics);
					trace.log(3, "ActionCanvas", "end of paint(...) - STEP_INIT.");
					break;
				case 2:
					gameScreen.paint(graphics);
					trace.log(3, "ActionCanvas", "end of paint(...) - STEP_GAME.");
					break;
				case 3:
					showdownScreen.paint(graphics);
					trace.log(3, "ActionCanvas", "end of paint(...) - STEP_SHOWDOWN.");
					break;
				case 7:
					introScreen.paint(graphics);					
					trace.log(3, "ActionCanvas", "end of paint(...) - STEP_INTRO.");					
					break;					
			}
		}
	}

	//-------------- Keyboard Handling -----------------
	protected final void keyPressed(final int keyCode) {
		// Keys without a game action map to 0, which falls to the default branch and is forwarded
		// as 0.
		final int action = getGameAction(keyCode);
		trace.log(3, "ActionCanvas", "keyPressed(" + action + ")");
		// GAME_A returns without repainting when the active panel reports it unhandled. Step 3 has
		// no case, so it still repaints.
		switch (action) {
			case Canvas.GAME_A:
				switch (step) {
					case 0: // STEP_INIT
						if (!initScreen.keyPressed(Canvas.GAME_A)) {
							trace.log(3, "ActionCanvas", "keyPressed(...) returns without action.");
							return;
						}
						break;
					case 1: // alert screen
						if (!alertMode || !alertScreen.keyPressed(Canvas.GAME_A)) return;
						break;
					case 2: // STEP_GAME
						if (alertMode || !gameScreen.keyPressed(Canvas.GAME_A)) {
							trace.log(3, "ActionCanvas", "keyPressed(...) returns without action.");
							return;
						}
						break;
					case 7: // STEP_INTRO
						if (!introScreen.keyPressed(Canvas.GAME_A)) {
							trace.log(3, "ActionCanvas", "keyPressed(...) returns without action.");
							return;
						}
						break;
				}
				break;

			case Canvas.GAME_B:
				// Evaluated as (step is neither 2 nor 7) or alertMode, so GAME_B reaches only the
				// game or intro panel, and only when no alert is up.
				if ((step != 2) && (step != 7) || alertMode) {
					trace.log(3, "ActionCanvas", "keyPressed(...) returns without action.");
					return;
				}

				if (step == 7) { //STEP_INTRO
					if (!introScreen.keyPressed(Canvas.GAME_B)) {
						trace.log(3, "ActionCanvas", "keyPressed(...) returns without action.");
						return;
					}
				} else if (!gameScreen.keyPressed(Canvas.GAME_B)) {
					trace.log(3, "ActionCanvas", "keyPressed(...) returns without action.");
					return;
				}
				break;

			// Other keys are forwarded without checking the result and always repaint. Alert and
			// showdown get none of them, nor does the game behind an alert.
			default:
				switch (step) {
					case 0: // STEP_INIT
						initScreen.keyPressed(action);
						break;
					case 2: // STEP_GAME
						if (!alertMode) gameScreen.keyPressed(action);
						break;
					case 7: // STEP_INTRO
						introScreen.keyPressed(action);
						break;
				}
				break;
		}
		// Reached for every press that was not rejected above, including every key in the default
		// branch.
		this.repaint();
		trace.log(3, "ActionCanvas", "end of keyPressed(...) with repaint.");
	}

	protected final void keyRepeated(final int keyCode) {
		// Held keys act as repeated presses, so every repeat is routed and repaints like a fresh
		// press.
		keyPressed(keyCode);
	}

	protected final void keyReleased(final int keyCode) {
		final int action = getGameAction(keyCode);
		trace.log(3, "ActionCanvas", "keyReleased(" + action + ")");

		switch (step) {
			case 0: // STEP_INIT
				if (initScreen.keyReleased(action)) {
					// serviceRepaints makes the pending paint finish before the listener is
					// notified.
					this.repaint();
					this.serviceRepaints();
					if (initScreen.isStartPressed()) {
						dispatcher.fireStatusChanged(0);
						trace.log(3, "ActionCanvas", "keyReleased(...) returns with FIRE.");
						return;
					} else if (initScreen.isExitPressed()) {
						dispatcher.fireStatusChanged(4);
						trace.log(3, "ActionCanvas", "keyReleased(...) returns with EXIT.");
						return;
					}
				}
				break;
			case 1: // alert screen
				if (alertMode && alertScreen.keyReleased(action)) {
					this.repaint();
					this.serviceRepaints();
					if (alertScreen.isCancelSelected()) {
						dispatcher.fireStatusChanged(4);
						trace.log(3, "ActionCanvas", "keyReleased(...) returns with EXIT.");
						return;
					}
				}
				break;
			case 2: // STEP_GAME
				if (!alertMode && gameScreen.keyReleased(action)) {
					this.repaint();
					this.serviceRepaints();
					if (gameScreen.isExitPressed()) {
						dispatcher.fireStatusChanged(4);
						trace.log(3, "ActionCanvas", "keyReleased(...) returns with EXIT.");
						return;
					} else if (gameScreen.isBottomValuePressed() || 
							   gameScreen.isTopValuePressed()) {
						dispatcher.fireStatusChanged(0);
						trace.log(3, "ActionCanvas", "keyReleased(...) returns with FIRE.");
						return;
					}
				}
				break;
			case 7: // STEP_INTRO
				if (introScreen.keyReleased(action)) {
					this.repaint();
					this.serviceRepaints();
					if (introScreen.isOkEnabled()) {
						// The remaining panels are built before status 0 is fired, so they exist
						// when the listener reacts.
						initScreens();						
						dispatcher.fireStatusChanged(0);
						trace.log(3, "ActionCanvas", "keyReleased(...) returns with FIRE.");
						return;
					} else if(introScreen.isCalibrationOkEnabled()) {
						// Calibration confirmation only refreshes spaceHeight and separatorY from
						// the current font. The step stays at the intro, no panels are built, and
						// the trailing repaint is skipped because the frame was already flushed
						// above.
						this.spaceHeight=1;
						if(UiState.font.getSize()==16){
							this.spaceHeight=2;
						}
						trace.log(3, "ActionCanvas", "Space height is \"" + spaceHeight + "\".");
						separatorY = (3 * this.spaceHeight + UiState.font.getHeight()) /*text height*/ + 2 /*fat line*/;
						return;						
					}
				}
				break;							
				
		}
		// Every path that does not return early ends here with a plain repaint and no
		// serviceRepaints.
		trace.log(3, "ActionCanvas", "keyReleased(...) returns without event.");
		this.repaint();
	}

	//-------------- Touch Handling -----------------
	protected final void pointerPressed(final int x, final int y) {
		// Uses the same routing as keyPressed but repaints only when the panel reports a change;
		// the showdown panel gets no pointer input.
		switch (step) {
			case 0: // STEP_INIT
				if (initScreen.pointerPressed(x, y)) repaint();
				break;
			case 1: // alert screen
				if (alertMode && alertScreen.pointerPressed(x, y)) 
					repaint();
				break;
			case 2: // STEP_GAME
				if (!alertMode && gameScreen.pointerPressed(x, y)) repaint();
				break;
			case 7: // STEP_INTRO
				if (introScreen.pointerPressed(x, y)) repaint();
				break;				
		}
	}

	/**
	 * Drag events are ignored.
	 */
	protected final void pointerDragged(final int x, final int y) {
		// nothing
	}

	/**
	 * Mirrors keyReleased, including building the panels before firing status 0. It has no early
	 * returns and no trailing repaint when the panel reports no change.
	 */
	protected final void pointerReleased(final int x, final int y) {
		switch (step) {
			case 0: // STEP_INIT
				if (initScreen.pointerReleased (x, y)) {
					this.repaint();
					this.serviceRepaints();
					if (initScreen.isStartPressed()) {
						dispatcher.fireStatusChanged(0);
					} else if (initScreen.isExitPressed()) {
						dispatcher.fireStatusChanged(4);
					}
				}
				break;
			case 1: // alert screen
				if (alertMode && alertScreen.pointerReleased(x, y)) {
					this.repaint();
					this.serviceRepaints();
					if (alertScreen.isCancelSelected()) {
						dispatcher.fireStatusChanged(4);
					}
				}
				break;
			case 2: // STEP_GAME
				if (!alertMode && gameScreen.pointerReleased (x, y)) {
					this.repaint();
					this.serviceRepaints();
					if (gameScreen.isExitPressed()) {
						dispatcher.fireStatusChanged(4);
					} else if (gameScreen.isBottomValuePressed() ||
							   gameScreen.isTopValuePressed()) {
						dispatcher.fireStatusChanged(0);
					}
				}
				break;
			case 7: // STEP_INTRO
				if (introScreen.pointerReleased(x, y)) {
					this.repaint();
					this.serviceRepaints();
					if (introScreen.isOkEnabled()) {
						initScreens();						
						dispatcher.fireStatusChanged(0);						
					} else if(introScreen.isCalibrationOkEnabled()) {
						this.spaceHeight=1;
						if(UiState.font.getSize()==16){
							this.spaceHeight=2;
						}
						trace.log(3, "ActionCanvas", "Space height is \"" + spaceHeight + "\".");
						separatorY = (3 * this.spaceHeight + UiState.font.getHeight()) /*text height*/ + 2 /*fat line*/;						
					}
				}
				break;												
		}
	}
} // end of class ActionCanvas
