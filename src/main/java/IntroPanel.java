/*
 * Runs a start-up screen with three views that share one set of buttons and layout fields:
 * language selection with OK, calibration and manual buttons, a calibration view that shifts the
 * bottom button row by calibrationValue pixels, and a manual view that lists key bindings. The
 * constructor reads the stored language and calibration, then prepareScreenSize builds the font,
 * box bounds and every Button, so it must run before paint or any input handler. Key and pointer
 * handlers select a button on press and act on release, switching manualMode or calibrationMode or
 * marking a button pressed. The caller polls isOkEnabled and isCalibrationOkEnabled after events,
 * and confirming OK stores language and calibration as a five-character record through IniFile.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class IntroPanel {
	/**
	 * Log sink used by every method; the constructor substitutes a Logger(0) when none is passed,
	 * so it is never null afterwards.
	 */
	private Logger trace;

	/**
	 * Starts as a fixed default and is replaced, when OK is confirmed, by the current language's
	 * _SUFFIX resource string.
	 */
	public String locale = "de_DE";
	/**
	 * Pixel offset added to height wherever the bottom edge of the screen is used: font choice,
	 * bottom buttons, moving bar and cartoon clip. Decreasing clamps it at 0, increasing has no
	 * upper limit, and it is stored as three digits.
	 */
	public int calibrationValue = 0;

	/**
	 * okButton, calibrationButton and manualButton belong to the selection view, and backButton to
	 * the manual view; prepareScreenSize replaces all of them with new objects.
	 */
	private Button okButton;
	private Button backButton;
	private Button manualButton;
	private Button calibrationButton;
	private Button buttonPrevLang;
	private Button buttonNextLang;
	/**
	 * Calibration view controls: plus raises calibrationValue, minus lowers it, and OK confirms.
	 */
	private Button buttonCalPlus;
	private Button buttonCalMinus;
	private Button buttonCalOk;

	/**
	 * The manual-view buttons are only painted as pictures of the keys; no input handler tests
	 * them.
	 */
	private Button buttonManPrev;
	private Button buttonManNext;
	private Button buttonManUp;
	private Button buttonManDown;
	private Button buttonFireLabel;
	private Button buttonALabel;
	private Button buttonBLabel;

	/**
	 * Calibration explanation wrapped by prepareTextLines into at most three lines and drawn in
	 * the calibration view.
	 */
	private String[] lineArray = { "", "", "" };

	private Image cartoonImage = null;

	private int width;
	private int height = 0;

	/**
	 * Keyboard focus row in the selection view: 0 is the language row, 1 OK, 2 calibration and 3
	 * manual. With fewer than two languages, row 0 is skipped.
	 */
	private int selected = 0;
	/**
	 * 1-based language index used as the prefix of every resource key, such as "2_BUT_OK". It
	 * wraps between 1 and languageCount.
	 */
	private int language = 1;
	private int languageCount = 1;

	/**
	 * Top and bottom y of the framed box for the selection (1), calibration (2) and manual (3)
	 * views; all three tops use the same formula.
	 */
	private int top1;
	private int bottom1;
	private int top2;
	private int bottom2;
	private int top3;
	private int bottom3;
	/**
	 * Left edge of the description column in the manual view, just right of the key pictures.
	 */
	private int x = 0;
	private int buttonSize = 0;
	private int lineHeight = 0;
	private int spaceHeight = 0;
	/**
	 * nameX and nameWidth bound the highlight behind the language name, between the two arrow
	 * buttons.
	 */
	private int nameX;
	private int nameWidth = 0;
	/**
	 * Choose which view paint and the key handlers use. calibrationMode is checked first, and when
	 * neither flag is set the selection view applies.
	 */
	private boolean manualMode = false;
	private boolean calibrationMode = false;

	private byte textAnchor = Graphics.TOP | Graphics.HCENTER;

	/**
	 * Settings are read before prepareScreenSize because the layout and font depend on
	 * calibrationValue, and the resource keys depend on language.
	 */
	public IntroPanel(Logger pTrace, int pSpaceHeight, int pWidth, int pHeight) {
		if (pTrace != null) {
			this.trace = pTrace;
		} else {
			this.trace = new Logger(0);
		}
		trace.log(3, "IntroPanel", "constructor(Trace, " + pSpaceHeight + "," + pWidth + "," + pHeight + ")");

		this.spaceHeight = pSpaceHeight;
		this.width = pWidth;
		this.height = pHeight;

		readSettings();

		prepareScreenSize(false);

		// A missing or unreadable image leaves cartoonImage null, and paint then skips the cartoon
		// area.
		try {
			cartoonImage = Image.createImage("/svg/bpteaser.png");
		} catch (Exception e) {
			cartoonImage = null;
		}

		trace.log(3, "IntroPanel", "end of constructor(...)");
	}

	/**
	 * Record 2 must hold exactly five characters: two digits of language and three of calibration,
	 * so "03007" gives language 3 and calibration 7. The language part is applied only while
	 * LanguageResources is not yet initialized, and digits that fail to parse become 0. Any other
	 * length is logged and leaves the defaults in place.
	 */
	private void readSettings() {
		trace.log(3, "IntroPanel", "readSettings()");
		if (IniFile.readRecord(2)) {
			String aContent = IniFile.getContent();
			trace.log(3, "IntroPanel", "File content: \"" + aContent + "\".");
			if (aContent.length() == 5) {
				if (!LanguageResources.isInitialized()) {
					language = parseIntSafe(aContent.substring(0, 2));
				}
				calibrationValue = parseIntSafe(aContent.substring(2, 5));
			} else {
				trace.log(1, "IntroPanel",
						"Invalid content length (expected: 5, read: " + aContent.length() + ").");
			}
			trace.log(3, "IntroPanel", "end of readSettings()");
		}
	}

	/**
	 * True once OK has been released on the button; nothing in this class sets okButton back to
	 * unpressed except replacing the button in prepareScreenSize.
	 */
	public final boolean isOkEnabled() {
		return (okButton.isPressed());
	}

	/**
	 * prepareScreenSize(true) sets this, and the next keyPressed or pointerPressed clears it, so
	 * the caller should poll it right after the confirming release.
	 */
	public final boolean isCalibrationOkEnabled() {
		return (buttonCalOk.isPressed());
	}

	/**
	 * Draws one of three views chosen by the mode flags. Button kinds follow one pattern here: 2
	 * while the button is held, 1 when it is active but not held, 0 when it lacks focus, and 3
	 * when its action is unavailable.
	 */
	public final void paint(Graphics pGraphics) {
		trace.log(3, "IntroPanel", "paint(Graphics)");
		UiState.font.disableBold();

		pGraphics.setColor(0x0101DF);

		if (manualMode) {
			BorderPainter.drawLabeledBox(pGraphics, LanguageResources.getString(language + "_MANUAL"), 15, 5, top3,
					width - 10, bottom3 - top3);
			// Paint manual buttons
			buttonManPrev.paint(pGraphics);
			buttonManNext.paint(pGraphics);
			buttonManDown.paint(pGraphics);
			buttonManUp.paint(pGraphics);
			buttonFireLabel.paint(pGraphics);
			buttonALabel.paint(pGraphics);
			buttonBLabel.paint(pGraphics);

			// Each description line sits beside its key picture. The picture rows step by
			// lineHeight + 6, and (buttonSize - lineHeight) / 2, which is 2, centres the text in
			// the taller button.
			UiState.font.drawString(pGraphics, LanguageResources.getString(language + "_MANUAL_LEFT"), x,
					5 * spaceHeight + 2 * (lineHeight + 2) + (buttonSize - lineHeight) / 2, Graphics.TOP | Graphics.LEFT);
			UiState.font.drawString(pGraphics, LanguageResources.getString(language + "_MANUAL_RIGHT"), x,
					5 * spaceHeight + 3 * lineHeight + 10 + (buttonSize - lineHeight) / 2, Graphics.TOP | Graphics.LEFT);
			UiState.font.drawString(pGraphics, LanguageResources.getString(language + "_MANUAL_UP"), x,
					5 * spaceHeight + 4 * lineHeight + 16 + (buttonSize - lineHeight) / 2, Graphics.TOP | Graphics.LEFT);
			UiState.font.drawString(pGraphics, LanguageResources.getString(language + "_MANUAL_DOWN"), x,
					5 * spaceHeight + 5 * lineHeight + 22 + (buttonSize - lineHeight) / 2, Graphics.TOP | Graphics.LEFT);
			UiState.font.drawString(pGraphics, LanguageResources.getString(language + "_MANUAL_FIRE"), x,
					5 * spaceHeight + 6 * lineHeight + 28 + (buttonSize - lineHeight) / 2, Graphics.TOP | Graphics.LEFT);
			UiState.font.drawString(pGraphics, LanguageResources.getString(language + "_MANUAL_A"), x,
					5 * spaceHeight + 7 * lineHeight + 34 + (buttonSize - lineHeight) / 2, Graphics.TOP | Graphics.LEFT);
			UiState.font.drawString(pGraphics, LanguageResources.getString(language + "_MANUAL_B"), x,
					5 * spaceHeight + 8 * lineHeight + 40 + (buttonSize - lineHeight) / 2, Graphics.TOP | Graphics.LEFT);

			if (backButton.isSelected()) {
				backButton.setKind(2);
			} else {
				backButton.setKind(1);
			}
			backButton.setLabel(LanguageResources.getString(language + "_BUT_BACK"));
			backButton.paint(pGraphics);
		} else if (calibrationMode) {
			// Show moving button.
			pGraphics.setColor(0xCBC6C6);
			// The bar follows calibrationValue: with height 208, buttonSize 14 and value 0 it is
			// drawn at y 188, and each step of the value moves it one pixel down.
			pGraphics.fillRect(5, height - buttonSize - 6 + calibrationValue, width - 11, buttonSize);
			pGraphics.setColor(0x605D5D);
			pGraphics.drawRect(5, height - buttonSize - 6 + calibrationValue, width - 11, buttonSize);
			pGraphics.setColor(0x000000);
			UiState.font.drawString(pGraphics, LanguageResources.getString(language + "_MOVE_ME"), width / 2,
					height - buttonSize + calibrationValue - 6 + (buttonSize - lineHeight) / 2, textAnchor);

			// Draw calibration box.
			BorderPainter.drawLabeledBox(pGraphics, LanguageResources.getString(language + "_CALIBRATION"), 15, 5,
					top2, width - 10, bottom2 - top2);

			pGraphics.setColor(0x0101DF);
			UiState.font.drawString(pGraphics, lineArray[0], 10, 5 * spaceHeight + 2 * lineHeight + 4, Graphics.TOP | Graphics.LEFT);
			UiState.font.drawString(pGraphics, lineArray[1], 10, 5 * spaceHeight + 3 * lineHeight + 10, Graphics.TOP | Graphics.LEFT);
			UiState.font.drawString(pGraphics, lineArray[2], 10, 5 * spaceHeight + 4 * lineHeight + 16, Graphics.TOP | Graphics.LEFT);

			if (buttonCalPlus.isSelected()) {
				buttonCalPlus.setKind(2);
			} else {
				buttonCalPlus.setKind(1);
			}
			// Minus is shown as kind 3 at zero because both the key and pointer handlers clamp the
			// value there.
			if (calibrationValue == 0) {
				buttonCalMinus.setKind(3);
			} else if (buttonCalMinus.isSelected()) {
				buttonCalMinus.setKind(2);
			} else {
				buttonCalMinus.setKind(1);
			}
			if (buttonCalOk.isSelected()) {
				buttonCalOk.setKind(2);
			} else {
				buttonCalOk.setKind(1);
			}
			buttonCalPlus.paint(pGraphics);
			buttonCalOk.setLabel(LanguageResources.getString(language + "_BUT_CALIBRATION_OK"));
			buttonCalOk.paint(pGraphics);
			buttonCalMinus.paint(pGraphics);
		} else {
			// Draw language selection box.
			BorderPainter.drawLabeledBox(pGraphics, LanguageResources.getString(language + "_LANG_SEL"), 15, 5, top1,
					width - 10, bottom1 - top1);

			// The language row is highlighted only while it has focus. With a single language and
			// no focus, both arrows use kind 3 and the name is drawn in a lighter blue.
			if (selected == 0) {
				pGraphics.setColor(0xCEE3F6);
				pGraphics.fillRect(nameX, 5 * spaceHeight + 2 * (lineHeight + 2), nameWidth, buttonSize);
				pGraphics.setColor(0x0101DF);
				if (buttonPrevLang.isSelected()) {
					buttonPrevLang.setKind(2);
				} else {
					buttonPrevLang.setKind(1);
				}
				if (buttonNextLang.isSelected()) {
					buttonNextLang.setKind(2);
				} else {
					buttonNextLang.setKind(1);
				}
			} else if (languageCount > 1) {
				buttonPrevLang.setKind(0);
				buttonNextLang.setKind(0);
			} else {
				pGraphics.setColor(0x2E9AFE);
				buttonPrevLang.setKind(3);
				buttonNextLang.setKind(3);
			}
			buttonPrevLang.paint(pGraphics);
			UiState.font.drawString(pGraphics, LanguageResources.getString(language + "_NAME"), width / 2,
					5 * spaceHeight + 2 * (lineHeight + 2) + (buttonSize - lineHeight) / 2, textAnchor);
			buttonNextLang.paint(pGraphics);

			if (selected == 1) {
				if (okButton.isSelected()) {
					okButton.setKind(2);
				} else {
					okButton.setKind(1);
				}
			} else {
				okButton.setKind(0);
			}
			okButton.setLabel(LanguageResources.getString(language + "_BUT_OK"));
			okButton.paint(pGraphics);

			if (selected == 2) {
				if (calibrationButton.isSelected()) {
					calibrationButton.setKind(2);
				} else {
					calibrationButton.setKind(1);
				}
			} else {
				calibrationButton.setKind(0);
			}
			calibrationButton.setLabel(LanguageResources.getString(language + "_BUT_CALIBRATION"));
			calibrationButton.paint(pGraphics);

			if (selected == 3) {
				if (manualButton.isSelected()) {
					manualButton.setKind(2);
				} else {
					manualButton.setKind(1);
				}
			} else {
				manualButton.setKind(0);
			}
			manualButton.setLabel(LanguageResources.getString(language + "_BUT_MANUAL"));
			manualButton.paint(pGraphics);

			// The cartoon fills the gap between the OK button and the bottom row. With spaceHeight
			// 1, lineHeight 10, height 208 and calibrationValue 0, yFrom is 77, yTo is 179, and
			// the image is centred at y 128 in a 102-pixel-high clip.
			if (cartoonImage != null) {
				// Create cartoon frame.
				int yFrom = 5 * spaceHeight + 4 * lineHeight + 32;
				int yTo = height + calibrationValue - buttonSize - 15;
				int clipHeight = yTo - yFrom;
				pGraphics.setClip(5, yFrom, width - 10, clipHeight);
				pGraphics.drawImage(cartoonImage, width / 2, yFrom + clipHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
			}
		}

		trace.log(3, "IntroPanel", "end of paint(Graphics)");
	}

	/**
	 * Handles key presses by numeric code; the log texts name 8 FIRE, 9 A and 10 B. Codes 1 and 6
	 * move focus backwards and forwards, or lower and raise calibrationValue in the calibration
	 * view. Codes 2 and 5 change the language or step between the calibration and manual buttons.
	 * Most actions only select a button here, and the matching keyReleased carries them out.
	 */
	public final boolean keyPressed(int pKeyCode) {
		trace.log(3, "IntroPanel", "keyPressed(" + pKeyCode + ").");
		// Clearing this first limits isCalibrationOkEnabled to the events before the next press.
		buttonCalOk.setPressed(false);
		switch (pKeyCode) {
		case 8:
			if (calibrationMode) {
				buttonCalOk.setSelected(true);
			} else if (manualMode) {
				backButton.setSelected(true);
				trace.log(3, "IntroPanel", "keyPressed(...) returns TRUE - after FIRE-Button.");
				return true;
			} else {
				// Row 0 has no FIRE action, so FIRE there falls through and returns false.
				switch (selected) {
				case 1:
					okButton.setSelected(true);
					trace.log(3, "IntroPanel", "keyPressed(...) returns FALSE.");
					return false;
				case 2:
					calibrationButton.setSelected(true);
					trace.log(3, "IntroPanel", "keyPressed(...) returns TRUE - after FIRE-Button.");
					return true;
				case 3:
					manualButton.setSelected(true);
					trace.log(3, "IntroPanel", "keyPressed(...) returns TRUE - after FIRE-Button.");
					return true;
				}
			}
			break;
		case 1:
			if (calibrationMode) {
				buttonCalMinus.setSelected(true);
				calibrationValue--;
				if (calibrationValue < 0) {
					calibrationValue = 0;
				}
			} else if (!manualMode) {
				// Backward focus wraps from 0 to 3. From OK it also wraps to 3 when there is no
				// language row, so selected 1 with languageCount 1 becomes 3.
				switch (selected) {
				case 0:
					selected = 3;
					break;
				case 1:
					if (languageCount < 2) {
						selected = 3;
					} else {
						selected--;
					}
					break;
				default:
					selected--;
				}
			}
			break;
		case 6:
			if (calibrationMode) {
				buttonCalPlus.setSelected(true);
				calibrationValue++;
			} else if (!manualMode) {
				// Forward focus wraps from 3 to 0, or to 1 when fewer than two languages exist.
				switch (selected) {
				case 3:
					if (languageCount < 2) {
						selected = 1;
					} else {
						selected = 0;
					}
					break;
				default:
					selected++;
				}
			}
			break;
		case 2:
			if (!calibrationMode && !manualMode) {
				switch (selected) {
				case 0:
					// The language index wraps, so going back from 1 gives languageCount and going
					// forward past languageCount gives 1.
					language--;
					if (language == 0) {
						language = languageCount;
					}
					buttonPrevLang.setSelected(true);
					break;
				// On the bottom row this key moves from the manual button to the calibration
				// button, which sits at the left edge.
				case 3:
					selected = 2;
					break;
				}
			}
			break;
		case 5:
			if (!calibrationMode && !manualMode) {
				switch (selected) {
				case 0:
					language++;
					if (language > languageCount) {
						language = 1;
					}
					buttonNextLang.setSelected(true);
					break;
				case 2:
					selected = 3;
					break;
				}
			}
			break;
		// Key 9 is a shortcut to the calibration button from any row of the selection view, and to
		// Back in the manual view. The explanation is wrapped here because the release path for
		// this key does not wrap it.
		case 9:
			if (!calibrationMode) {
				if (manualMode) {
					backButton.setSelected(true);
					trace.log(3, "IntroPanel", "keyPressed(...) returns TRUE - after A-Button.");
					return true;
				} else {
					calibrationButton.setSelected(true);
					lineArray = prepareTextLines(
							LanguageResources.getString(language + "_CALIBRATION_EXPLANATION"), lineArray, width - 21);
					trace.log(3, "IntroPanel", "keyPressed(...) returns TRUE - after A-Button.");
					return true;
				}
			}
			break;
		// Key 10 is a shortcut to the manual button from any row of the selection view.
		case 10:
			if (calibrationMode || manualMode) {
				// Nothing to do => ignore key.
			} else {
				manualButton.setSelected(true);
				trace.log(3, "IntroPanel", "keyPressed(...) returns TRUE - after B-Button.");
				return true;
			}
		}
		trace.log(3, "IntroPanel", "keyPressed(...) returns FALSE.");
		return false;
	}

	/**
	 * Completes the actions selected in keyPressed and clears the held look of buttons. Returns
	 * true when the view changes or OK is confirmed.
	 */
	public final boolean keyReleased(int pKeyCode) {
		trace.log(3, "IntroPanel", "keyReleased(" + pKeyCode + ").");
		switch (pKeyCode) {
		case 8:
			if (calibrationMode) {
				buttonCalOk.setSelected(false);
				// Confirming calibration rebuilds the whole layout with the new value and leaves
				// the calibration view.
				prepareScreenSize(true);

				trace.log(3, "IntroPanel", "keyReleased(...) returns TRUE - after FIRE.");
				return true;
			} else if (manualMode) {
				if (backButton.isSelected()) {
					backButton.setPressed(true);
					backButton.setSelected(false);
					manualMode = false;
					trace.log(3, "IntroPanel", "keyReleased(...) returns TRUE - after A-Button.");
					return true;
				}
			} else {
				switch (selected) {
				case 1:
					// Confirming OK takes the locale from the current language and stores language
					// and calibration before the caller sees isOkEnabled.
					okButton.setPressed(true);
					okButton.setSelected(false);
					locale = LanguageResources.getString(language + "_SUFFIX");
					writeSettings();
					trace.log(3, "IntroPanel", "keyReleased(...) returns TRUE - after FIRE.");
					return true;
				case 2:
					if (calibrationButton.isSelected()) {
						calibrationButton.setPressed(true);
						calibrationButton.setSelected(false);
						calibrationMode = true;
						lineArray = prepareTextLines(
								LanguageResources.getString(language + "_CALIBRATION_EXPLANATION"), lineArray, width - 21);
						trace.log(3, "IntroPanel",
								"keyReleased(...) returns TRUE - after FIRE-Button.");
						return true;
					}
					break;
				case 3:
					if (manualButton.isSelected()) {
						manualButton.setPressed(true);
						manualButton.setSelected(false);
						manualMode = true;
						trace.log(3, "IntroPanel",
								"keyReleased(...) returns TRUE - after FIRE-Button.");
						return true;
					}
					break;
				}
			}
			break;
		case 6:
			if (calibrationMode) {
				buttonCalPlus.setSelected(false);
			}
			break;
		case 2:
			if (!calibrationMode && !manualMode) {
				switch (selected) {
				case 0:
					buttonPrevLang.setSelected(false);
					break;
				}
			}
			break;
		case 5:
			if (!calibrationMode && !manualMode) {
				switch (selected) {
				case 0:
					buttonNextLang.setSelected(false);
					break;
				}
			}
			break;
		case 1:
			if (calibrationMode) {
				buttonCalMinus.setSelected(false);
			}
			break;
		// Acts only on the selection made by keyPressed for code 9, which already wrapped
		// lineArray.
		case 9:
			if (manualMode) {
				if (backButton.isSelected()) {
					backButton.setPressed(true);
					backButton.setSelected(false);
					manualMode = false;
					trace.log(3, "IntroPanel", "keyReleased(...) returns TRUE - after A-Button.");
					return true;
				}
			} else if (calibrationButton.isSelected()) {
				calibrationButton.setPressed(true);
				calibrationButton.setSelected(false);
				calibrationMode = true;
				trace.log(3, "IntroPanel", "keyReleased(...) returns TRUE - after A-Button.");
				return true;
			}
			break;
		case 10:
			if (manualButton.isSelected()) {
				manualButton.setPressed(true);
				manualButton.setSelected(false);
				manualMode = true;
				trace.log(3, "IntroPanel", "keyReleased(...) returns TRUE - after B-Button.");
				return true;
			}
			break;
		}

		trace.log(3, "IntroPanel", "keyReleased(...) returns FALSE.");
		return false;
	}

	/**
	 * Hit-tests only the buttons of the current view and selects the first one under the point.
	 * Calibration plus and minus change the value immediately, as the keys do. The language arrows
	 * work only with more than one language and also move focus to row 0, while a tap on OK moves
	 * focus to row 1.
	 */
	public final boolean pointerPressed(int pX, int pY) {
		trace.log(3, "IntroPanel", "pointerPressed(" + pX + "/" + pY + ").");
		buttonCalOk.setPressed(false);
		if (calibrationMode) {
			if (buttonCalOk.contains(pX, pY)) {
				selected = 0;
				buttonCalOk.setSelected(true);
				trace.log(3, "IntroPanel", "pointerPressed(...) returns TRUE.");
				return true;
			}
			// Decrease calibration value?
			if (buttonCalMinus.contains(pX, pY)) {
				selected = 0;
				calibrationValue--;
				if (calibrationValue < 0) {
					calibrationValue = 0;
				}
				buttonCalMinus.setSelected(true);
				trace.log(3, "IntroPanel", "pointerPressed(...) returns TRUE.");
				return true;
			}
			// Increase calibration value?
			if (buttonCalPlus.contains(pX, pY)) {
				selected = 0;
				buttonCalPlus.setSelected(true);
				// Increase calibration value.
				calibrationValue++;
				trace.log(3, "IntroPanel", "pointerPressed(...) returns TRUE.");
				return true;
			}
		} else if (manualMode) {
			if (backButton.contains(pX, pY)) {
				backButton.setSelected(true);
				trace.log(3, "IntroPanel", "pointerPressed(...) returns TRUE.");
				return true;
			}
		} else {
			if (okButton.contains(pX, pY)) {
				selected = 1;
				okButton.setSelected(true);
				trace.log(3, "IntroPanel", "pointerPressed(...) returns TRUE.");
				return true;
			}
			if (calibrationButton.contains(pX, pY)) {
				calibrationButton.setSelected(true);
				trace.log(3, "IntroPanel", "pointerPressed(...) returns TRUE.");
				return true;
			}
			if (manualButton.contains(pX, pY)) {
				manualButton.setSelected(true);
				trace.log(3, "IntroPanel", "pointerPressed(...) returns TRUE.");
				return true;
			}
			if (buttonPrevLang.contains(pX, pY) && languageCount > 1) {
				selected = 0;
				language--;
				if (language == 0) {
					language = languageCount;
				}
				buttonPrevLang.setSelected(true);
				trace.log(3, "IntroPanel", "pointerPressed(...) returns TRUE.");
				return true;
			}
			if (buttonNextLang.contains(pX, pY) && languageCount > 1) {
				selected = 0;
				language++;
				if (language > languageCount) {
					language = 1;
				}
				buttonNextLang.setSelected(true);
				trace.log(3, "IntroPanel", "pointerPressed(...) returns TRUE.");
				return true;
			}
		}

		trace.log(3, "IntroPanel", "pointerPressed(...) returns FALSE.");
		return false;
	}

	/**
	 * Tests every button in a fixed order regardless of view, and acts only when the release lands
	 * on the button that the press selected, so dragging off a button cancels it. A release
	 * elsewhere while any button is still selected clears all selections and returns true; with
	 * nothing selected it returns false.
	 */
	public final boolean pointerReleased(int pX, int pY) {
		trace.log(3, "IntroPanel", "pointerReleased(" + pX + "/" + pY + ").");

		// Which button was pressed?
		if (okButton.contains(pX, pY) && okButton.isSelected()) {
			okButton.setPressed(true);
			okButton.setSelected(false);
			locale = LanguageResources.getString(language + "_SUFFIX");
			writeSettings();
			trace.log(3, "IntroPanel", "pointerReleased(...) returns TRUE.");
			return true;
		}
		if (backButton.contains(pX, pY) && backButton.isSelected()) {
			backButton.setPressed(true);
			backButton.setSelected(false);
			manualMode = false;
			trace.log(3, "IntroPanel", "pointerReleased(...) returns TRUE.");
			return true;
		}
		if (calibrationButton.contains(pX, pY) && calibrationButton.isSelected()) {
			calibrationButton.setPressed(true);
			calibrationButton.setSelected(false);
			calibrationMode = true;
			lineArray = prepareTextLines(
					LanguageResources.getString(language + "_CALIBRATION_EXPLANATION"), lineArray, width - 21);
			trace.log(3, "IntroPanel", "pointerReleased(...) returns TRUE.");
			return true;
		}
		if (manualButton.contains(pX, pY) && manualButton.isSelected()) {
			manualButton.setPressed(true);
			manualButton.setSelected(false);
			manualMode = true;
			trace.log(3, "IntroPanel", "pointerReleased(...) returns TRUE.");
			return true;
		}
		// Same confirmation path as the FIRE release in the calibration view.
		if (buttonCalOk.contains(pX, pY) && buttonCalOk.isSelected()) {
			buttonCalOk.setSelected(false);

			prepareScreenSize(true);

			trace.log(3, "IntroPanel", "pointerReleased(...) returns TRUE.");
			return true;
		}
		if (buttonPrevLang.contains(pX, pY) && buttonPrevLang.isSelected()) {
			buttonPrevLang.setSelected(false);
			trace.log(3, "IntroPanel", "pointerReleased(...) returns TRUE.");
			return true;
		}
		if (buttonNextLang.contains(pX, pY) && buttonNextLang.isSelected()) {
			buttonNextLang.setSelected(false);
			trace.log(3, "IntroPanel", "pointerReleased(...) returns TRUE.");
			return true;
		}
		if (buttonCalMinus.contains(pX, pY) && buttonCalMinus.isSelected()) {
			buttonCalMinus.setSelected(false);
			trace.log(3, "IntroPanel", "pointerReleased(...) returns TRUE.");
			return true;
		}
		if (buttonCalPlus.contains(pX, pY) && buttonCalPlus.isSelected()) {
			buttonCalPlus.setSelected(false);
			trace.log(3, "IntroPanel", "pointerReleased(...) returns TRUE.");
			return true;
		}
		if (okButton.isSelected() || calibrationButton.isSelected() || backButton.isSelected() || manualButton.isSelected()
				|| buttonCalOk.isSelected() || buttonPrevLang.isSelected() || buttonNextLang.isSelected()
				|| buttonCalMinus.isSelected() || buttonCalPlus.isSelected()) {
			okButton.setSelected(false);
			backButton.setSelected(false);
			calibrationButton.setSelected(false);
			manualButton.setSelected(false);
			buttonCalOk.setSelected(false);
			buttonPrevLang.setSelected(false);
			buttonNextLang.setSelected(false);
			buttonCalMinus.setSelected(false);
			buttonCalPlus.setSelected(false);
			trace.log(3, "IntroPanel", "pointerReleased(...) returns TRUE with reset.");
			return true;
		}

		trace.log(3, "IntroPanel", "pointerReleased(...) returns FALSE.");
		return false;
	}

	/**
	 * Writes the five-character record that readSettings expects: language padded to two digits
	 * and calibration to three, so language 3 with calibration 7 gives "03007". Longer numbers are
	 * cut from the right, so calibration 1234 is stored as "123".
	 */
	private void writeSettings() {
		trace.log(3, "IntroPanel", "writeSettings()");
		String aLocale = "" + language;
		aLocale = padOrTrim(aLocale, 2, '0');
		String aCalibration = "" + calibrationValue;
		aCalibration = padOrTrim(aCalibration, 3, '0');
		String aContent = aLocale + aCalibration;
		trace.log(3, "IntroPanel", "File content: \"" + aContent + "\".");
		IniFile.writeRecord(aContent, 2);
		trace.log(3, "IntroPanel", "end of writeSettings()");
	}

	/**
	 * Recomputes the font and every layout value from width, height and calibrationValue, and
	 * replaces every Button object. It is called with false from the constructor and with true
	 * when calibration is confirmed.
	 */
	private void prepareScreenSize(boolean pWriteRecord) {
		trace.log(3, "IntroPanel", "prepareScreenSize(" + pWriteRecord + ")");

		// First set consts for sizing.
		if (pWriteRecord) {
			// Confirming calibration lowers the value by 5, but not below 0, before the layout is
			// recomputed. The value is not stored here; only OK writes the settings.
			calibrationValue = Math.max(calibrationValue - 5, 0);
		}

		// The font is fitted against the width and the calibrated height, height +
		// calibrationValue.
		UiState.font = BitmapFont.getOptimizedFont("MWMWMWMW (SB): \u20ac 99999 to call", width,
				height + calibrationValue);
		spaceHeight = 1;

		if (UiState.font.getSize() == Font.SIZE_LARGE) {
			spaceHeight = 2;
		}
		trace.log(3, "IntroPanel", "Space height is \"" + spaceHeight + "\".");
		lineHeight = UiState.font.getHeight();
		// A missing or non-numeric LANG_NUMBER parses to 0. Below two languages, focus is forced
		// to OK so the language row is skipped.
		languageCount = parseIntSafe(LanguageResources.getString("LANG_NUMBER"));
		if (languageCount < 2) {
			selected = 1;
		}
		// With spaceHeight 1 and lineHeight 10, the language row starts at y 29, top1 is 29 - 8 =
		// 21 and bottom1 is 49, so okButton lands at y 53.
		top1 = 5 * spaceHeight + 2 * (lineHeight + 2) - (spaceHeight + 2 + lineHeight / 2);
		bottom1 = 5 * spaceHeight + 3 * lineHeight + 14;
		top2 = 5 * spaceHeight + 2 * (lineHeight + 2) - (spaceHeight + 2 + lineHeight / 2);
		bottom2 = 5 * spaceHeight + 6 * lineHeight + 32;
		top3 = 5 * spaceHeight + 2 * (lineHeight + 2) - (spaceHeight + 2 + lineHeight / 2);
		bottom3 = 5 * spaceHeight + 9 * lineHeight + 50;

		// Prepare lines from LanguageResources.
		lineArray = prepareTextLines(
				LanguageResources.getString(language + "_CALIBRATION_EXPLANATION"), lineArray, width - 21);

		// buttonSize is four pixels taller than a text line. With lineHeight 10 and width 176,
		// buttonSize is 14, nameX is 21 and nameWidth is 176 - 14 - 21 - 7 = 134.
		buttonSize = lineHeight + 4;
		nameX = 5 + buttonSize + 2;
		nameWidth = width - buttonSize - nameX - 7;
		okButton = new Button("", lineHeight, 5, bottom1 + 4, width - 11, buttonSize, 2);
		buttonPrevLang = new Button("<", lineHeight, 10, 5 * spaceHeight + 2 * (lineHeight + 2), buttonSize, buttonSize,
				1);
		buttonNextLang = new Button(">", lineHeight, width - buttonSize - 11, 5 * spaceHeight + 2 * (lineHeight + 2),
				buttonSize, buttonSize, 1);
		// The calibration OK button sits between plus and minus on one row. It starts 4 pixels
		// after plus and is 2 * (buttonSize + 4) narrower than the inner width.
		buttonCalOk = new Button("", lineHeight, 10 + buttonSize + 4, 5 * spaceHeight + 5 * lineHeight + 22,
				width - 21 - 2 * (buttonSize + 4), buttonSize, 2);
		buttonCalPlus = new Button("!^", lineHeight, 10, 5 * spaceHeight + 5 * lineHeight + 22, buttonSize, buttonSize,
				1);
		buttonCalMinus = new Button("^", lineHeight, width - buttonSize - 11, 5 * spaceHeight + 5 * lineHeight + 22,
				buttonSize, buttonSize, 1);

		// The manual key pictures are as wide as the translated OK label with " (A)" plus 10
		// pixels, and the description column starts 20 pixels after them.
		String fire = LanguageResources.getString(language + "_BUT_OK");
		int fireWidth = UiState.font.getStringWidth(fire + " (A)") + 10;
		x = fireWidth + 20;

		// Pictures narrower than that width are centred in the column by the (fireWidth -
		// buttonSize) / 2 offset.
		buttonManPrev = new Button("<", lineHeight, (fireWidth - buttonSize) / 2 + 10, 5 * spaceHeight + 2 * (lineHeight + 2),
				buttonSize, buttonSize, 1);
		buttonManNext = new Button(">", lineHeight, (fireWidth - buttonSize) / 2 + 10, 5 * spaceHeight + 3 * lineHeight + 10,
				buttonSize, buttonSize, 1);
		buttonManUp = new Button("!^", lineHeight, (fireWidth - buttonSize) / 2 + 10, 5 * spaceHeight + 5 * lineHeight + 22,
				buttonSize, buttonSize, 1);
		buttonManDown = new Button("^", lineHeight, (fireWidth - buttonSize) / 2 + 10, 5 * spaceHeight + 4 * lineHeight + 16,
				buttonSize, buttonSize, 1);
		buttonFireLabel = new Button(fire, lineHeight, 10, 5 * spaceHeight + 6 * lineHeight + 28, fireWidth, buttonSize,
				1);
		buttonALabel = new Button(fire + " (A)", lineHeight, 10, 5 * spaceHeight + 7 * lineHeight + 34, fireWidth, buttonSize,
				0);
		buttonBLabel = new Button(fire + " (B)", lineHeight, 10, 5 * spaceHeight + 8 * lineHeight + 40, fireWidth, buttonSize,
				0);

		// Each bottom button is as wide as its widest label across all languages plus 10, so its
		// size does not change when the language changes. With languageCount 0 the width stays 0.
		int labelWidth = 0;
		for (int i = 0; i < languageCount; i++) {
			String label = LanguageResources.getString((i + 1) + "_BUT_CALIBRATION");
			if (UiState.font.getStringWidth(label) + 10 > labelWidth) {
				labelWidth = UiState.font.getStringWidth(label) + 10;
			}
		}
		// Calibration and Back share the bottom-left slot and manual takes the bottom right; all
		// three follow height + calibrationValue.
		calibrationButton = new Button("", lineHeight, 6, height + calibrationValue - buttonSize - 5, labelWidth, buttonSize,
				0);

		labelWidth = 0;
		for (int i = 0; i < languageCount; i++) {
			String label = LanguageResources.getString((i + 1) + "_BUT_MANUAL");
			if (UiState.font.getStringWidth(label) + 10 > labelWidth) {
				labelWidth = UiState.font.getStringWidth(label) + 10;
			}
		}
		manualButton = new Button("", lineHeight, width - labelWidth - 6, height + calibrationValue - buttonSize - 5,
				labelWidth, buttonSize, 0);

		labelWidth = 0;
		for (int i = 0; i < languageCount; i++) {
			String label = LanguageResources.getString((i + 1) + "_BUT_BACK");
			if (UiState.font.getStringWidth(label) + 10 > labelWidth) {
				labelWidth = UiState.font.getStringWidth(label) + 10;
			}
		}
		backButton = new Button("", lineHeight, 6, height + calibrationValue - buttonSize - 5, labelWidth, buttonSize,
				0);

		if (pWriteRecord) {
			calibrationMode = false;
			buttonCalOk.setPressed(true);
		}
	}

	/**
	 * Cuts the string to its first pTargetLength characters or left-pads it with '0' up to that
	 * length, so "7" with length 3 gives "007".
	 */
	private static String padOrTrim(String pContent, int pTargetLength, char pDefault) {
		if (pContent.length() > pTargetLength) {
			// Cut content.
			pContent = pContent.substring(0, pTargetLength);
		} else {
			// Complete with leading zeros up to the target length.
			while (pContent.length() < pTargetLength) {
				pContent = '0' + pContent;
			}
		}
		return pContent;
	}

	/**
	 * Any parse failure, including null input, yields 0, so callers cannot tell a stored zero from
	 * bad data.
	 */
	private static int parseIntSafe(String pValue) {
		int aValue = 0;
		try {
			aValue = Integer.parseInt(pValue);
		} catch (Exception e) {
			aValue = 0;
		}
		return aValue;
	}

	/**
	 * Greedy word wrap into the slots of pLineArray. Each pass grows a prefix word by word while
	 * it fits pMaxWidth, ends it early at a newline found after the first character, then removes
	 * the prefix and the separator after it. Text beyond the last slot is dropped. With room for
	 * five characters, "ab cd ef" gives "ab cd" and then "ef".
	 */
	private String[] prepareTextLines(String pContent, String[] pLineArray, int pMaxWidth) {
		trace.log(3, "IntroPanel", "prepareTextLines()");

		int lineIndex = 0;
		do {
			int from = 0;
			int to = 0;
			// If even the first word is too wide, to keeps this value and the whole remaining text
			// becomes one line.
			to = pContent.length();

			boolean found = false;
			while (!found) {
				int index = pContent.indexOf(" ", from);
				if (index < 0) {
					index = pContent.length();
					found = true;
				}

				// Check for newline or width of text.
				int newLine = pContent.substring(0, index).indexOf("\n");
				if (UiState.font.getStringWidth(pContent.substring(0, index)) <= pMaxWidth) {
					if (newLine > 0) {
						to = newLine;
						break;
					} else {
						to = index;
					}
				} else {
					if (newLine > 0
							&& UiState.font.getStringWidth(pContent.substring(0, newLine)) <= pMaxWidth) {
						to = newLine;
					}
					break;
				}
				from = index + 1;
			}
			pLineArray[lineIndex] = pContent.substring(0, to);
			// The character at to is the space or newline that ended the line, and it is skipped.
			if (to < pContent.length() - 1) {
				// Give rest of line to next loop.
				pContent = pContent.substring(to + 1);
			} else {
				// Ignore rest of text.
				pContent = "";
			}
			lineIndex++;
		} while (pContent.length() > 0 && (lineIndex < pLineArray.length));

		trace.log(3, "IntroPanel", "end of prepareTextLines()");

		return pLineArray;
	}

}
