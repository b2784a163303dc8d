/*
 * Runs a Bluetooth poker game on a MIDP phone, as host or as client. User input arrives through
 * statusChanged as event codes, and network traffic arrives through the connected, disconnected
 * and receive callbacks. Each path advances the shared static ActionCanvas.step and the static
 * game state in GameData and Seats. Outgoing data is first built into outgoingMessage with
 * MessageCodec.collectData and then sent by sendMessage, so each send must follow the assignment
 * of that field. alert shows a timed message, and event 2 (logged as dismiss) later resumes the
 * flow according to step.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * MIDlet that plays as either host or client. When UiState.isServer is true, this device runs the
 * server, holds seat 0 and relays messages. Otherwise it joins a host as a client.
 */
public class BluePoker extends MIDlet {
	private Logger logger = new Logger(3);
	private ActionCanvas actionCanvas;
	/**
	 * Created in startApp; alert and destroyApp call it unchecked, so both need startApp to have
	 * run first.
	 */
	private AlertThread alertTimer = null;
	/**
	 * Created on the first showdown dismissal and reused after that.
	 */
	private ShowdownThread showdownTimer = null;
	/**
	 * Only one of these two connections is set, depending on the role chosen at setup.
	 */
	private BluetoothHost clientConnection;
	private BluetoothServer serverConnection;
	/**
	 * Payload for the next sendMessage, built by concatenating collectData segments; it is wrapped
	 * with its length only when sent.
	 */
	private String outgoingMessage;
	/**
	 * Comma-separated device names reported through discoveredClient, e.g. "A" then "B" gives
	 * "A,B".
	 */
	private String connectedBluePokerMobiles = "";
	/**
	 * Count of joined clients, also used as the newest client's seat: the first client gets seat
	 * 1, the second seat 2.
	 */
	private int connectedMobileCount = 0;

	public void startApp() {
		this.logger.log(3, "BluePoker", "startApp().");
		if (!LanguageResources.isInitialized()) {
			LanguageResources.setDefaultValues();
		}
		// getActionCanvas creates the canvas on this call, so AlertThread on the next line
		// receives a non-null actionCanvas; reversing the two lines would hand it null.
		Display.getDisplay(this).setCurrent(this.getActionCanvas());
		this.alertTimer = new AlertThread(this.actionCanvas);
		this.logger.log(3, "BluePoker", "end of startApp().");
	}

	/**
	 * Event codes, as the logs name them: 0 fire, 2 dismiss, 3 end of showdown, 4 exit; inner
	 * cases use step (0 init, 1 search, 2 game, 3 showdown, 4 log, 5 disconnect, 6 end, 7 intro).
	 * Branches that return skip the closing repaint.
	 */
	public void statusChanged(Slot event) {
		this.logger.log(3, "BluePoker", "statusChanged(" + event.getValue() + ").");
		// Holds the number of missing players for the WAIT_4_PLAYERS text.
		String[] placeholderArr = new String[] { "" };
		switch (event.getValue()) {
		case 0:
			this.logger.log(3, "BluePoker", "EVENT_FIRE.");
			switch (ActionCanvas.step) {
			case 0:
				this.logger.log(3, "BluePoker", "STEP_INIT.");
				UiState.playerName = actionCanvas.getPlayerName();
				UiState.isServer = actionCanvas.isServer();
				UiState.showCards = actionCanvas.isShowCards();
				ActionCanvas.step = 1; // STEP_SEARCH
				// The host always occupies seat 0 and copies all table settings from the setup
				// form into GameData.
				if (UiState.isServer) {
					Seats.names[0] = UiState.playerName;
					Seats.showCards[0] = UiState.showCards;
					GameData.playerCount = this.actionCanvas.getPlayerCount();
					// Seconds become milliseconds for alert durations, e.g. 5 gives 5000.
					GameData.displayMillis = this.actionCanvas.getDisplaySeconds() * 1000;
					GameData.startingChips = this.actionCanvas.getStartingChips();
					GameData.smallBlind = GameData.initialSmallBlind = this.actionCanvas.getSmallBlind();
					GameData.blindRoundInterval = this.actionCanvas.getBlindRoundInterval();
					// blindsRaisedAt starts equal to the interval, which is what minutesLeft
					// reports for a fresh timer. With 15 minutes, nothing elapsed gives 15, so no
					// blind update is sent yet. After 61 s it gives 14, and sendMessage then sees
					// the mismatch.
					GameData.blindsRaisedAt = GameData.blindIntervalMinutes = this.actionCanvas.getBlindIntervalMinutes();
					GameData.raiseIncrement = this.actionCanvas.getBlindIncreaseInterval();
					GameData.doublingBlinds = this.actionCanvas.isBlindsDoubling();
					if (GameData.blindIntervalMinutes > 0) {
						this.logger.log(3, "BluePoker",
								"Starte Timer mit " + GameData.blindIntervalMinutes + ".");
						// Minutes become milliseconds, e.g. 15 gives 900000.
						GameData.blindTimer = new CountdownTimer(GameData.blindIntervalMinutes * 60000);
					}
					for (int i = 0; i < GameData.playerCount; i++) {
						if (StubState.isEnabled()) {
							Seats.chips[i] = StubState.getValue(i);
						} else {
							Seats.chips[i] = GameData.startingChips;
						}
					}
					this.serverConnection = new BluetoothServer();
					// The host waits for playerCount - 1 clients, because it fills seat 0 itself.
					this.serverConnection.startServer("poker", GameData.playerCount - 1, this);
					// Missing players are the total minus connected clients minus the host. For
					// example, 4 players with 1 connected leaves 2, so the plural text is shown
					// with "2".
					if (GameData.playerCount - this.connectedMobileCount - 1 > 1) {
						placeholderArr[0] = new Integer(
								GameData.playerCount - this.connectedMobileCount - 1).toString();
						alert(LanguageResources.getString("LINK_CONN"),
								LanguageResources.formatString("WAIT_4_PLAYERS", placeholderArr), 10000);
					} else {
						alert(LanguageResources.getString("LINK_CONN"), LanguageResources.getString("WAIT_4_PLAYER"),
								10000);
					}
				} else {
					this.clientConnection = new BluetoothHost();
					this.clientConnection.start("poker", this);
					alert(LanguageResources.getString("LINK_CONN"), LanguageResources.getString("WAIT_4_GM"), 30000);
				}
				break;
			case 7:
				this.logger.log(3, "BluePoker", "STEP_INTRO.");
				// The intro screen only returns to the setup step on fire.
				ActionCanvas.step = 0; // STEP_INIT
				break;
			default:
				// Input is ignored unless this device's own seat is the acting one.
				if (UiState.ownSeat == GameData.actingPlayer) {
					// Action code 0 folds and is stored as bid -1; any other code stores the
					// canvas bet value, with a different message type.
					if (this.actionCanvas.getActionCode() == 0) {
						this.logger.log(3, "BluePoker", "ACT_FOLD.");
						GameData.setBid(UiState.ownSeat, -1);
						this.outgoingMessage = MessageCodec.collectData(UiState.ownSeat, 17);
					} else {
						this.logger.log(3, "BluePoker", "not ACT_FOLD.");
						GameData.setBid(UiState.ownSeat, this.actionCanvas.getBetValue());
						this.outgoingMessage = MessageCodec.collectData(UiState.ownSeat, 9);
					}
					// true only announces the own action as an alert; play advances when that
					// alert is later dismissed with event 2.
					processPlayerAction(true);
					sendMessage();
				} else {
					this.logger.log(3, "BluePoker", "end of statusChanged(...) -> MyData.iUID is not active player.");
					return;
				}
				break;
			}
			break;
		case 2:
			this.logger.log(3, "BluePoker", "EVENT_DISMISS.");
			switch (ActionCanvas.step) {
			case 2:
				this.logger.log(3, "BluePoker", "STEP_GAME.");
				ActionCanvas.alertMode = false;
				// false applies dropped seats, detects round end or showdown, and moves on to the
				// next actor.
				processPlayerAction(false);
				break;
			case 3:
				this.logger.log(3, "BluePoker", "STEP_SHOWDOWN.");
				ActionCanvas.alertMode = false;
				if (this.showdownTimer == null) {
					// The ShowdownThread gets a duration of 10000 ms, the canvas and this MIDlet.
					this.showdownTimer = new ShowdownThread(10000, this.actionCanvas, this);
				}
				this.showdownTimer.start();
				return;
			case 4:
				this.logger.log(3, "BluePoker", "STEP_LOG.");
				// A finished game takes precedence over dealing another hand.
				if (GameData.isEndOfGame()) {
					ActionCanvas.step = 6; // STEP_END
					alert(LanguageResources.getString("END_OF_GAME"), GameData.getGameResultInfo(false), 20000);
					this.logger.log(3, "BluePoker", "end of statusChanged(...) -> show game result info.");
					return;
				}
				// Only the host deals: it resets the hand and sends one message with a type-5
				// segment per seat plus the 224 and 4096 segments. A client just waits for that
				// message.
				if (UiState.isServer) {
					GameData.reset();
					this.actionCanvas.resetAmounts();
					this.outgoingMessage = "";
					for (int i = 0; i < GameData.playerCount; i++) {
						this.outgoingMessage = this.outgoingMessage
								+ MessageCodec.collectData(i, 5);
					}
					this.outgoingMessage += MessageCodec.collectData(0, 224);
					this.outgoingMessage += MessageCodec.collectData(0, 4096);
					sendMessage();
					ActionCanvas.alertMode = false;
					ActionCanvas.step = 2; // STEP_GAME
					// Marks a hand as running; on clients, receiveFromServer treats an incoming
					// message as the start of a new hand while this flag is false.
					GameData.extraRoundFlag = true;
				} else {
					this.logger.log(3, "BluePoker", "end of statusChanged(...) -> wait for new cards.");
					return;
				}
				break;
			case 5:
				this.logger.log(3, "BluePoker", "STEP_DC.");
				// After a disconnect notice, the game end is checked first, then the round end;
				// otherwise play continues in the game step.
				if (GameData.isEndOfGame()) {
					ActionCanvas.step = 6; // STEP_END
					alert(LanguageResources.getString("END_OF_GAME"), GameData.getGameResultInfo(true), 20000);
					this.logger.log(3, "BluePoker", "end of statusChanged(...) -> game over after DC.");
					return;
				}
				if (GameData.isEndOfRound()) {
					ActionCanvas.step = 4; // STEP_LOG
					alert(LanguageResources.getString("END_OF_ROUND"), GameData.getRoundResultInfo(), 10000);
					this.logger.log(3, "BluePoker", "end of statusChanged(...) -> round over after DC.");
					return;
				}
				ActionCanvas.alertMode = false;
				ActionCanvas.step = 2; // STEP_GAME
				break;
			case 6:
				this.logger.log(3, "BluePoker", "STEP_END.");
				this.logger.log(3, "BluePoker", "end of statusChanged(...) -> game over.");
				destroyApp(true);
				notifyDestroyed();
				return;
			default:
				// Remaining steps (still connecting) redisplay the waiting alert; the host adds
				// the list of devices found so far.
				if (UiState.isServer) {
					String waitText;
					if (GameData.playerCount - this.connectedMobileCount - 1 > 1) {
						placeholderArr[0] = new Integer(GameData.playerCount - this.connectedMobileCount - 1)
								.toString();
						waitText = LanguageResources.formatString("WAIT_4_PLAYERS", placeholderArr);
					} else {
						waitText = LanguageResources.getString("WAIT_4_PLAYER");
					}
					if (this.connectedBluePokerMobiles.length() > 0) {
						waitText = waitText + "\n"
								+ LanguageResources.getString("PLAYERS_FOUND") + "\n"
								+ this.connectedBluePokerMobiles;
					}
					alert(LanguageResources.getString("LINK_CONN"), waitText, 10000);
					this.logger.log(3, "BluePoker",
							"end of statusChanged(...) -> wait for players.");
					return;
				}
				// A client with a seat other than 0 waits for the other players; a client still at
				// seat 0 waits for the host.
				if (UiState.ownSeat != 0) {
					alert(LanguageResources.getString("LINK_CONN"),
							LanguageResources.getString("STILL_WAIT_4_PLAYERS"), 30000);
				} else {
					alert(LanguageResources.getString("LINK_CONN"),
							LanguageResources.getString("STILL_WAIT_4_GM"), 30000);
				}
				this.logger.log(3, "BluePoker",
						"end of statusChanged(...) -> wait for server.");
				return;
			}
			break;
		case 4:
			this.logger.log(3, "BluePoker", "EVENT_EXIT.");
			this.logger.log(3, "BluePoker", "end of statusChanged(...) -> application exit.");
			destroyApp(true);
			notifyDestroyed();
			return;
		// Once the showdown ends, the round results are shown, and step 4 deals the next hand on
		// the following dismissal.
		case 3:
			this.logger.log(3, "BluePoker", "EVENT_ENDOFSHOWDOWN.");
			ActionCanvas.step = 4; // STEP_LOG
			alert(LanguageResources.getString("END_OF_ROUND"), GameData.getRoundResultInfo(), 10000);
			this.logger.log(3, "BluePoker", "end of statusChanged(...) -> show round result info.");
			return;
		default:
			break;
		}
		// Repaints the canvas and refreshes the turn text for branches that did not return early.
		getActionCanvas();
		this.logger.log(3, "BluePoker", "end of statusChanged(...).");
	}

	public void connectedServer(String serverName) {
	}

	public void disconnectedServer(String serverName) {
		this.logger.log(3, "BluePoker", "disconnectedServer(" + serverName + ").");
		// Step 6 already shows an end message, so a second notice is ignored.
		if (ActionCanvas.step == 6) {
			this.logger.log(3, "BluePoker", "end of disconnectedServer(...) without action.");
			return;
		}
		ActionCanvas.step = 6; // STEP_END
		alert(LanguageResources.getString("END_OF_GAME"), LanguageResources.getString("END_OF_GAME_GM"), 5000);
		this.logger.log(3, "BluePoker", "end of disconnectedServer(...).");
	}

	public synchronized void disconnectedClient(String clientName) {
		this.logger.log(3, "BluePoker", "disconnectedClient(" + clientName + ").");
		if (ActionCanvas.step == 6) {
			this.logger.log(3, "BluePoker", "end of disconnectedClient(...) without action.");
			return;
		}
		// Only the first seat whose client name matches is handled.
		for (int i = 0; i < GameData.playerCount; i++) {
			if (Seats.clientNames[i].equals(clientName)) {
				// droppedPlayers counts dropped seats. Play ends once fewer than two players
				// remain, as with 3 players and 2 dropped.
				GameData.droppedPlayers += 1;
				if (GameData.playerCount - GameData.droppedPlayers < 2) {
					String[] placeholderArr = new String[] { Seats.names[i].trim() };
					ActionCanvas.step = 6; // STEP_END
					alert(LanguageResources.getString("END_OF_GAME"),
							LanguageResources.formatString("END_OF_GAME_PLAYER", placeholderArr), 5000);
					this.logger.log(3, "BluePoker",
							"end of disconnectedClient(...) -> only one player left.");
					return;
				}
				// Marks the seat so processPlayerAction removes it, and builds the notice for the
				// remaining clients.
				Seats.eliminated[i] = true;
				this.outgoingMessage = MessageCodec.collectData(i, 513);
				break;
			}
		}
		// Seat 0 is the host, so the loop starts at 1; eliminated seats, including the one just
		// dropped, get no message.
		for (int i = 1; i < GameData.playerCount; i++) {
			if (!Seats.eliminated[i]) {
				sendMessage(Seats.clientNames[i]);
			}
		}
		// Removes the dropped seat from the hand on the host as well.
		processPlayerAction(false);
		this.logger.log(3, "BluePoker", "end of disconnectedClient(...).");
	}

	public void serviceSearchCompleted(String[] results, String source) {
	}

	public void discoveredClient(String clientName) {
		this.logger.log(3, "BluePoker", "discoveredClient(" + clientName + ").");
		// "###" clears the list of found devices
		if (clientName.equals("###")) {
			this.connectedBluePokerMobiles = "";
		} else {
			if (this.connectedBluePokerMobiles.length() > 0) {
				this.connectedBluePokerMobiles = (this.connectedBluePokerMobiles + ",");
			}
			this.connectedBluePokerMobiles += clientName;
		}
		String waitText;
		// Same missing-player count as in statusChanged.
		if (GameData.playerCount - this.connectedMobileCount - 1 > 1) {
			waitText = LanguageResources.formatString("WAIT_4_PLAYERS",
					new String[] { new Integer(GameData.playerCount - this.connectedMobileCount - 1).toString() });
		} else {
			waitText = LanguageResources.getString("WAIT_4_PLAYER");
		}
		if (this.connectedBluePokerMobiles.length() > 0) {
			waitText = waitText + "\n" + LanguageResources.getString("PLAYERS_FOUND") + "\n"
					+ this.connectedBluePokerMobiles;
		}
		alert(LanguageResources.getString("LINK_CONN"), waitText, 10000);
		this.logger.log(3, "BluePoker", "end of discoveredClient(...).");
	}

	public void clientError(String message) {
		this.logger.log(3, "BluePoker", "clientError(" + message + ").");
	}

	public void serverError(String message) {
		this.logger.log(3, "BluePoker", "serverError(" + message + ").");
	}

	/**
	 * Synchronized so that concurrent joins get distinct seat numbers.
	 */
	public synchronized void connectedClient(String clientName) {
		this.logger.log(3, "BluePoker", "connectedClient(" + clientName + ").");
		this.connectedMobileCount += 1;
		this.logger.log(3, "BluePoker",
				"Actual number of clients: \"" + this.connectedMobileCount + "\".");
		Seats.clientNames[this.connectedMobileCount] = clientName;
		// The seat number goes only to the new client, through the single-client send.
		this.outgoingMessage = MessageCodec.collectData(this.connectedMobileCount, 8192);
		sendMessage(clientName);
		this.logger.log(3, "BluePoker", "end of connectedClient(...)");
	}

	public synchronized void receiveFromClient(String clientName, String message) {
		this.logger.log(3, "BluePoker",
				"receiveFromClient(" + clientName + "," + message + ").");
		// The message is applied to shared state first; nothing else happens until every seat has
		// a non-empty name, that is, until all players have joined.
		MessageCodec.updateData(message);
		for (int i = 0; i < GameData.playerCount; i++) {
			if (Seats.names[i].equals("")) {
				this.logger.log(3, "BluePoker",
						"end of receiveFromClient(...) without action.");
				return;
			}
		}
		this.alertTimer.stop();
		ActionCanvas.alertMode = false;
		switch (ActionCanvas.step) {
		// Once all seats are filled during search, the host deals the first hand, with a type-263
		// segment per seat plus the 224 and 4096 segments.
		case 1:
			this.logger.log(3, "BluePoker", "STEP_SEARCH.");
			GameData.reset();
			this.actionCanvas.resetAmounts();
			this.outgoingMessage = "";
			for (int i = 0; i < GameData.playerCount; i++) {
				this.outgoingMessage = this.outgoingMessage
						+ MessageCodec.collectData(i, 263);
			}
			this.outgoingMessage += MessageCodec.collectData(0, 224);
			this.outgoingMessage += MessageCodec.collectData(0, 4096);
			sendMessage();
			ActionCanvas.step = 2; // STEP_GAME
			GameData.extraRoundFlag = true;
			break;
		case 2:
			this.logger.log(3, "BluePoker", "STEP_GAME.");
			// forward the message to all other clients
			for (int i = 1; i < 6; i++) {
				if (!clientName.equals(Seats.clientNames[i])) {
					this.serverConnection.sendToClient(Seats.clientNames[i], message);
				}
			}
			processPlayerAction(true);
			break;
		default:
			break;
		}
		getActionCanvas();
		// step has already moved past 1 here when the first hand was dealt. A changed blind minute
		// triggers an otherwise empty send so that sendMessage appends the blind segment.
		if ((ActionCanvas.step != 1) && (GameData.blindIntervalMinutes > 0)
				&& (GameData.blindsRaisedAt != GameData.blindTimer.minutesLeft())) {
			this.outgoingMessage = "";
			sendMessage();
		}
		this.logger.log(3, "BluePoker", "end of receiveFromClient(...).");
	}

	public synchronized void receiveFromServer(String serverName, String message) {
		this.logger.log(3, "BluePoker",
				"receiveFromServer(" + serverName + "," + message + ").");
		MessageCodec.updateData(message);
		// These MessageCodec flags are set by updateData, and each one is cleared here so that it
		// acts only once.
		if (MessageCodec.initialized) {
			MessageCodec.initialized = false;
			// Replies with this client's own data, as a type-259 segment.
			this.outgoingMessage = MessageCodec.collectData(UiState.ownSeat, 259);
			sendMessage();
			// Seats after this one are still to join. For example, seat 1 of 3 gives 2 < 3, so the
			// wait alert is shown, while seat 2 of 3 shows none.
			if (UiState.ownSeat + 1 < GameData.playerCount) {
				alert("Kommunikationsaufbau", LanguageResources.formatString("WAIT_4_PLAYERS",
						new String[] { "" }), 30000);
			}
			this.logger.log(3, "BluePoker", "end of receiveFromServer(...) without action.");
			return;
		}
		if (MessageCodec.disconnected) {
			MessageCodec.disconnected = false;
			processPlayerAction(false);
			this.logger.log(3, "BluePoker", "end of receiveFromServer(...) after DC.");
			return;
		}
		// A blind update only changes state, with no alert or repaint.
		if (MessageCodec.blindTimerSet) {
			MessageCodec.blindTimerSet = false;
			return;
		}
		// A message arriving while no hand is running starts one: the client switches to the game
		// step and sets the flag, so that later messages count as moves.
		if (!GameData.extraRoundFlag) {
			this.alertTimer.stop();
			ActionCanvas.alertMode = false;
			ActionCanvas.step = 2; // STEP_GAME
			GameData.extraRoundFlag = true;
			this.actionCanvas.resetAmounts();
		} else {
			processPlayerAction(true);
		}
		getActionCanvas();
		this.logger.log(3, "BluePoker", "end of receiveFromServer(...).");
	}

	public void sendMessage() {
		this.logger.log(3, "BluePoker", "sendMessage().");
		// The host adds the blind segment only when minutesLeft differs from the last value sent,
		// then records it, so each change is sent once.
		if (UiState.isServer) {
			if ((GameData.blindIntervalMinutes > 0)
					&& (GameData.blindsRaisedAt != GameData.blindTimer.minutesLeft())) {
				GameData.blindsRaisedAt = GameData.blindTimer.minutesLeft();
				this.outgoingMessage += MessageCodec.collectData(0, 128);
			}
			this.serverConnection.sendToAll(MessageCodec.wrapWithLength(this.outgoingMessage));
		} else {
			this.clientConnection.sendString(MessageCodec.wrapWithLength(this.outgoingMessage));
		}
	}

	/**
	 * Sends to a single client and, unlike sendMessage(), never adds the blind segment.
	 */
	public void sendMessage(String clientName) {
		this.logger.log(3, "BluePoker", "sendMessage(" + clientName + ").");
		this.serverConnection.sendToClient(clientName, MessageCodec.wrapWithLength(this.outgoingMessage));
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		this.logger.log(3, "BluePoker", "destroyApp(" + unconditional + ").");
		if (GameData.blindTimer != null) {
			GameData.blindTimer.stop();
		}
		if (this.showdownTimer != null) {
			this.showdownTimer.stop();
		}
		this.alertTimer.stop();
		// Clearing the canvas makes a later getActionCanvas call build a new one.
		this.actionCanvas = null;
		if (UiState.isServer) {
			if (this.serverConnection != null) {
				this.serverConnection.disconnectAll();
			}
			this.logger.log(3, "BluePoker", "end of destroyApp(...) after server.close().");
		} else {
			if (this.clientConnection != null) {
				this.clientConnection.stop();
			}
			this.logger.log(3, "BluePoker", "end of destroyApp(...) after client.close().");
		}
	}

	private synchronized void alert(String title, String text, int duration) {
		this.logger.log(3, "BluePoker",
				"alert(\"" + title + "\",\"" + text + "\"," + duration + ").");
		// The previous countdown is stopped first, so only one alert timer runs at a time.
		this.alertTimer.stop();
		this.actionCanvas.setAlertLabel(title);
		this.actionCanvas.setAlertText(text);
		// The cancel button is offered only while searching for a connection.
		if (ActionCanvas.step == 1) {
			this.actionCanvas.enableCancelButton(true);
		} else {
			this.actionCanvas.enableCancelButton(false);
		}
		// Set before the repaint, so that getActionCanvas skips the turn text while the alert is
		// up.
		ActionCanvas.alertMode = true;
		getActionCanvas();
		this.alertTimer.start(duration, this);
		this.logger.log(3, "BluePoker", "end of alert(...).");
	}

	/**
	 * Returns true only when the round has ended; every other path returns false.
	 */
	private boolean processPlayerAction(boolean flag) {
		boolean returnValue = false;
		int prev;
		this.logger.log(3, "BluePoker", "processPlayerAction(" + flag + ").");
		if (flag) {
			alert(LanguageResources.getString("PLAYER_ACTION"), GameData.getLastAction(),
					GameData.displayMillis);
			this.logger.log(3, "BluePoker", "processPlayerAction(...) returns FALSE.");
			return false;
		}
		// Handles at most one newly dropped seat per call: one that is eliminated but not yet
		// sittingOut. Setting sittingOut keeps it from being handled twice.
		for (int inloop = 0; inloop < 6; inloop++) {
			if ((Seats.eliminated[inloop] == true) && (!Seats.sittingOut[inloop])) {
				String[] placeholderArr = new String[] { Seats.names[inloop].trim() };
				// Fewer than two remaining players ends the game; otherwise the disconnect step
				// continues after the alert.
				if (GameData.playerCount - GameData.droppedPlayers < 2) {
					ActionCanvas.step = 6; // STEP_END
				} else {
					ActionCanvas.step = 5; // STEP_DC
				}
				// activePlayers drops only if the seat was still in the hand.
				if ((!Seats.folded[inloop]) && (!Seats.skipTurn[inloop])) {
					GameData.activePlayers--;
				}
				alert(LanguageResources.getString("PLAYER_ACTION"),
						LanguageResources.formatString("END_OF_GAME_PLAYER", placeholderArr),
						GameData.displayMillis);
				Seats.sittingOut[inloop] = true;
				// The dropped seat's handBets are taken out of the pot and its chips are cleared.
				GameData.potSize -= Seats.handBets[inloop];
				Seats.chips[inloop] = 0;
				// A dropped last bettor passes that role back to the nearest earlier seat that is
				// not all-in, and a dropped actor passes the turn forward in the same way.
				if (GameData.lastBettorSeat == inloop) {
					prev = inloop;
					do {
						prev = Seats.previousSeat(prev);
					} while (Seats.wentAllIn[prev]);
					GameData.lastBettorSeat = prev;
				}
				if (GameData.actingPlayer == inloop) {
					prev = inloop;
					do {
						prev = Seats.nextSeat(prev);
					} while (Seats.wentAllIn[prev]);
					GameData.actingPlayer = prev;
				}
				this.logger.log(3, "BluePoker",
						"processPlayerAction(...) returns FALSE.");
				return false;
			}
		}
		// A round end is checked only after any dropped seat has been handled.
		if (GameData.isEndOfRound()) {
			ActionCanvas.step = 4; // STEP_LOG
			alert(LanguageResources.getString("END_OF_ROUND"), GameData.getRoundResultInfo(), 10000);
			this.logger.log(3, "BluePoker", "processPlayerAction(...) returns TRUE.");
			return true;
		}
		// Evaluated before continueHand, which changes these flags. When true, the bet amounts on
		// the canvas are reset afterwards.
		if ((GameData.allPlayersCalled) || (Seats.betOpened[GameData.actingPlayer])
				|| (Seats.raised[GameData.actingPlayer])
				|| ((UiState.ownSeat == GameData.actingPlayer)
						&& (Seats.called[UiState.ownSeat])
						&& (Seats.bets[UiState.ownSeat] > 0))) {
			returnValue = true;
		}
		GameData.continueHand();
		if (GameData.showdownReached) {
			String thePlayerNames = "";
			// The pot text gets the currency sign and the pot size, and the names list the seats
			// still in the hand, separated by commas.
			String[] placeholderArr = new String[] { LanguageResources.getString("CURRENCY_SIGN"),
					new Integer(GameData.potSize).toString() };
			for (int inloop = 0; inloop < GameData.playerCount; inloop++) {
				if ((!Seats.eliminated[inloop]) && (!Seats.folded[inloop]) && (!Seats.skipTurn[inloop])) {
					if (!thePlayerNames.equals("")) {
						thePlayerNames += ", ";
					}
					thePlayerNames += Seats.names[inloop].trim();
				}
			}
			ActionCanvas.step = 3; // STEP_SHOWDOWN
			alert(LanguageResources.getString("SHOWDOWN"),
					LanguageResources.formatString("SHOWDOWN_POT", placeholderArr) + "\n"
							+ LanguageResources.getString("SHOWDOWN_PLAYERS") + "\n" + thePlayerNames,
					GameData.displayMillis);
			this.logger.log(3, "BluePoker",
					"processPlayerAction(...) returns FALSE (with showdown).");
			return false;
		}
		if (returnValue) {
			this.actionCanvas.resetAmounts();
		}
		this.logger.log(3, "BluePoker", "processPlayerAction(...) returns FALSE.");
		return false;
	}

	private ActionCanvas getActionCanvas() {
		this.logger.log(3, "BluePoker", "getActionCanvas().");
		if (this.actionCanvas == null) {
			String str = System.getProperty("microedition.platform");
			this.logger.log(3, "BluePoker", "Id of mobile phone: \"" + str + "\".");
			this.actionCanvas = new ActionCanvas(this.logger, this, BluetoothServer.getMaxDevices(),
					BluetoothServer.getDeviceName());
		}
		if (ActionCanvas.alertMode) {
			this.logger.log(3, "BluePoker", "Alert active.");
		} else {
			this.logger.log(3, "BluePoker", "Alert inactive.");
		}
		if ((ActionCanvas.step == 2) && (!ActionCanvas.alertMode)) {
			this.logger.log(3, "BluePoker", "STEP_GAME.");
			String roleLabel = "";
			// When one seat holds several roles, SB wins over BB and BB over D; for example, a
			// dealer who is also small blind shows "(SB)".
			if (GameData.actingPlayer == GameData.smallBlindSeat) {
				roleLabel = "(SB)";
			} else if (GameData.actingPlayer == GameData.bigBlindSeat) {
				roleLabel = "(BB)";
			} else if (GameData.actingPlayer == GameData.dealerSeat) {
				roleLabel = "(D)";
			}
			String[] placeholders = new String[] { "", "" };
			// YOUR_TURN takes only the role label, while X_TURN takes the acting player's name and
			// then the role.
			if (UiState.ownSeat == GameData.actingPlayer) {
				placeholders[0] = roleLabel;
				this.actionCanvas.setGameText(LanguageResources.formatString("YOUR_TURN", placeholders));
			} else {
				placeholders[0] = Seats.names[GameData.actingPlayer].trim();
				placeholders[1] = roleLabel;
				this.actionCanvas.setGameText(LanguageResources.formatString("X_TURN", placeholders));
			}
		}
		this.actionCanvas.repaint();
		this.logger.log(3, "BluePoker", "end of getActionCanvas().");
		return this.actionCanvas;
	}
}
