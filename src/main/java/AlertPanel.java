import javax.microedition.lcdui.Graphics;

/**
 * Bedienelemente für das Alert/Info-Panel
 */
public final class AlertPanel {

    /**
     * der Logger
     */
    private Logger trace;

    /**
     * der Nachrichtentext für das Panel
     */
    public String message;

    /**
     * Titel des Panels
     */
    public String title;

    /**
     * Zeilen des vorbereiteten Textes unterhalb der Panel-Überschrift
     */
    private String[] lines = {"", "", "", "", "", "", "", ""};
    /**
     * Versatz der einzelnen Zeilen
     */
    private int[] lineOffsets = {0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * die font-Höhe
     */
    private int lineHeight = 0;
    /**
     * der Abstand zwischen zwei Zeilen und
     * der Einrückungsrand
     */
    private int padding = 0;
    /**
     * die Breite des Panels
     */
    private int panelWidth = 0;
    /**
     * maximal erlaubte Breite einer Textzeile
     */
    private int maxLineWidth = 0;
    /**
     * Höhe des Mittelteils
     */
    private int contentHeight = 0;
    /**
     * die Breite eines Schritts des Erfolgsbalkens
     */
    private int progressUnit;
    /**
     * text anchor point
     */
    private byte textAnchor = Graphics.LEFT | Graphics.TOP;
    /**
     * der Cancel-Button beim Sync
     */
    private Button cancelButton;
    /**
     * Schalter, ob der Erfolgsbalken angezeigt wird
     */
    public boolean showProgress;
    /**
     * Erfolgsbalken-Prozente
     */
    public int progress;
    /**
     * Ist der Titel angezeigt oder nicht?
     */
    public boolean titleShown = false;
    /**
     * Schalter zum Setzen, ob im Panel ein Button angezeigt werden soll
     */
    public boolean hasButton = false;

    /**
     * Falls back to a Logger(0) when trace is null, so every later trace.log call has a target.
     * All geometry, including the cancel button sized from the localized label plus 5 px on each
     * side, is fixed here from the current UiState.font; a later font change does not resize it.
     */
    public AlertPanel(Logger trace, int padding, int panelWidth, int screenHeight) {
        if (trace != null) {
            this.trace = trace;
        } else {
            this.trace = new Logger(0);
        }
        this.trace.log(3, "AlertPanel", "constructor(Trace, " + padding + "," + panelWidth + "," + screenHeight + ")");
        this.progress = 0;
        this.message = "";
        this.title = "";
        this.showProgress = false;

        // Rand und Panelbreite setzen
        this.padding = padding;
        this.panelWidth = panelWidth;
        // prepareLayout wraps text against this width, while paint draws the text from x = 10
        // inside a box starting at x = 5.
        this.maxLineWidth = panelWidth - 25;
        this.lineHeight = UiState.font.getHeight();

        // Elemente vorbereiten
        this.progressUnit = ((panelWidth - 5 * 2) / 20);


        // Font-abhängige Elemente setzen
        this.cancelButton = new Button(
                LanguageResources.getString("BUT_CANCEL"),
                lineHeight,
                6,
                screenHeight - lineHeight - 9,
                UiState.font.getStringWidth(
                LanguageResources.getString("BUT_CANCEL")) + (2 * 5),
                lineHeight + 4, 0);

        this.trace.log(3, "AlertPanel", "end of constructor(...)");
    }

    /**
     * Zeichnet eine 2 px dicke Linie: die Farbe oben, die Aufhellung darunter.
     */
    public static void fatLine(Graphics g, int x1, int y1, int x2, int y2, int color, int highlight) {
        g.setColor(color);
        g.drawLine(x1, y1, x2, y2);
        g.setColor(highlight);
        g.drawLine(x1, y1 + 1, x2, y2 + 1);
    }

    /**
     * Hat der User den Cancel_Button gedrückt?
     * @return boolean
     */
    public final boolean isCancelSelected() {
        // Returns the pressed state, not the selection. Only a release on the button (pointer, or
        // key code 9) sets it, and nothing in this class clears it again.
        return this.cancelButton.isPressed();
    }

    /**
     * Zeichnet ein AlertPanel auf den übergebenen Grafik-Kontext.
     *
     * @param g Grafik-Kontext
     */
    public final void paint(Graphics g) {
        // Expects prepareLayout to have run. The box top and height come from lineOffsets[0] and
        // contentHeight, which are both 0 before the first layout.
        this.trace.log(3, "AlertPanel", "paint(Graphics)");
        int index = 0;

        // Panel zeichnen
        UiState.font.disableBold();
        // This colour also selects the blue glyph image in BitmapFont.drawString. The progress bar
        // below is filled in it too, since nothing in between changes the colour.
        g.setColor(0x0101DF);
        BorderPainter.drawLabeledBox(
                g,
                title,
                15,
                5,
                lineOffsets[0] - (padding + 2 + lineHeight / 2),
                panelWidth - (5 * 2),
                contentHeight - lineOffsets[0] + 2 + lineHeight / 2);

        // Lines are drawn up to the first empty entry or all eight, so an empty line hides every
        // line after it.
        while (true) {
            // Abbruch der Schleife bei leerem Textfeld
            if (lines[index].equals("")) {
                break;
            }

            // wenn Text vorhanden, dann Zeile ausgeben
            UiState.font.drawString(g, lines[index], 10, lineOffsets[index], this.textAnchor);

            // Nächste Zeile
            index = index + 1;

            // Keine freie Zeile mehr vorhanden
            if (index >= lines.length) {
                break;
            }
        }

        // Wird der Erfolgsbalken angezeigt?
        if ((this.showProgress)
                && (this.progress > 0)) {
            // The bar sits directly below the last text line at y = contentHeight and is
            // lineHeight tall. A progress of 0 or less draws nothing.
            g.fillRect(
                    5,
                    contentHeight,
                    progress * progressUnit,
                    lineHeight);
        }

        // falls vorhanden, den Button zeichnen
        if (this.hasButton) {
            // The kind is set again on every paint so the look follows the current selection.
            if (this.cancelButton.isSelected()) {
                this.cancelButton.setKind(2);
            } else {
                this.cancelButton.setKind(0);
            }
            this.cancelButton.paint(g);
        }
        this.trace.log(3, "AlertPanel", "end of paint(Graphics)");
    }

    /**
     * Bricht die Nachricht in Zeilen um und berechnet deren Positionen.
     */
    public final void prepareLayout() {
        // Consumes message: each produced line is cut from its front, and whatever does not fit
        // into eight lines stays in message. Calling this twice without setting message again lays
        // out only that leftover.
        this.trace.log(3, "AlertPanel", "prepareGraphicSettings()");

        // Arrays setzen
        int index = 0;
        // The first line starts five paddings plus two line heights (plus 2 px each) down. For
        // example, padding 2 and lineHeight 12 give 10 + 28 = 38.
        for (int u = 0; u < 8; u++) {
            lines[u] = "";
            if (u > 0) {
                lineOffsets[u] = 0;
            } else {
                // start Y-Versatz setzen
                lineOffsets[0] = (padding * 5) + 2 * (lineHeight + 2);
            }
        }

        // Runs at least once, so an empty message still yields one empty line and a valid
        // contentHeight. A null message throws on message.length().
        do {
            boolean stringIsCut = false;
            int pos = 0;
            int oldPos = message.length();
            int nlPos = 0;

            // durchsuche den Quellstring nach Leerzeichen
            while (!stringIsCut) {
                // pos moves from one space to the next. When no space is left, the candidate is
                // the whole remaining text.
                pos = message.indexOf(" ", pos);

                if (pos < 0) {
                    // wenn kein Leerzeichen gefunden wurde, dann ist der String ab hier
                    // natürlich in Ordnung
                    pos = message.length();
                    stringIsCut = true;
                } else {
                    // The pos > 0 check keeps substring from reading before the start. Only a
                    // one-character CURRENCY_SIGN can match here; a space after it is not a break
                    // point, so the sign stays with the amount.
                    if (pos > 0) {
                        // Leerzeichen direkt nach dem Währungszeichen --> kein Umbruch
                        if (message.substring(pos - 1, pos).equals(LanguageResources.getString("CURRENCY_SIGN"))) {
                            pos++;
                            continue;
                        }
                    }
                }
                // A newline at index 0 gives nlPos 0 and an empty line.
                nlPos = message.substring(0, pos).indexOf("\n");

                if (UiState.font.getStringWidth(message.substring(0, pos)) > maxLineWidth) {
                    // Breite überschritten --> evtl Newline-Zeichen raussuchen
                    if ((nlPos >= 0)
                            && (UiState.font.getStringWidth(message.substring(0, nlPos)) <= maxLineWidth)) {
                        // gefunden und richtige Breite --> Zeilenende gefunden
                        oldPos = nlPos;
                    } else if (oldPos == message.length()) {
                        // A first word wider than the line is a line of its own.
                        oldPos = pos;
                    }

                    // Zweite Abbruchbedingung ist, dass den Text bis hier
                    // zu breit ausfällt
                    break;
                } else {
                    // A newline inside text that still fits ends the line there. The newline
                    // itself is dropped by the oldPos + 1 below.
                    if (nlPos >= 0) {
                        // Newline-Zeichen gefunden --> Ultimativer Abbruch!
                        oldPos = nlPos;
                        break;
                    }
                }
                // alles OK -> notiere gefundene Blank-Position
                oldPos = pos;
                pos++;
            }

            lines[index] = message.substring(0, oldPos);
            // The character at oldPos is the space or newline the line ended on, so it is skipped.
            // When nothing follows it, or no separator was found (oldPos equals the length),
            // message becomes empty.
            if (oldPos < (message.length() - 1)) {
                this.message = message.substring(oldPos + 1);
            } else {
                message = "";
            }

            // nächste Zeile wird gebildet. Position berechnen
            if (index > 0) {
                // erst ab der zweiten Zeile muss der Versatz gesetzt werden
                lineOffsets[index] = lineOffsets[index - 1]
                        + padding + lineHeight;
            }
            // Each further line lies padding + lineHeight below the previous one: 38, 52, 66 for
            // padding 2 and lineHeight 12. contentHeight then is 2 * padding + last offset +
            // lineHeight + 2, e.g. 4 + 38 + 12 + 2 = 56 for one line.
            index++;
        } while (message.length() > 0
                && index < 8);

        // Mittelteil neu berechnen
        contentHeight = 2 * padding
                + lineOffsets[index - 1]
                + lineHeight + 2;

        this.trace.log(3, "AlertPanel", "end of prepareGraphicSettings()");
    }

    /**
     * Wurde eine Taste auf dem Ger&auml;t gedr&uuml;ckt?
     *
     * @return true, wenn die gedr&uuml;ckte Taste eine berueckisichtigte war
     */
    public final boolean keyPressed(int kc) {
        this.trace.log(3, "AlertPanel", "keyPressed(" + kc + ").");
        // Any key selects the button while it is shown, because the key code is not checked. Only
        // the release of key 9 then presses it.
        if (this.hasButton) {
            // A
            this.cancelButton.setSelected(true);
            this.trace.log(3, "AlertPanel", "keyPressed(...) returns TRUE - after A-Button.");
            return true;
        }
        this.trace.log(3, "AlertPanel", "keyPressed(...) returns FALSE.");
        return false;
    }

    public final boolean keyReleased(int kc) {
        this.trace.log(3, "AlertPanel", "keyReleased(" + kc + ").");
        // hasButton is not checked here, since only keyPressed and pointerPressed set the
        // selection and both require it. Releasing any other key leaves the selection in place.
        if ((kc == 9)
                && (this.cancelButton.isSelected())) {
            // Ok wird unabhängig von der Position gedrückt -> trotzdem auslösen
            this.cancelButton.setPressed(true);
            this.cancelButton.setSelected(false);
            this.trace.log(3, "AlertPanel", "keyReleased(...) returns TRUE - after A-Button.");
            return true;
        }
        this.trace.log(3, "AlertPanel", "keyReleased(...) returns FALSE.");
        return false;
    }

    public final boolean pointerPressed(int x, int y) {
        this.trace.log(3, "AlertPanel", "pointerPressed(" + x + "/" + y + ").");
        // wurde der Cancel-Button gedrückt?
        if ((this.cancelButton.contains(x, y)) && (this.hasButton)) {
            // Cancel-Button wurde getroffen
            this.cancelButton.setSelected(true);
            this.trace.log(3, "AlertPanel", "pointerPressed(...) returns TRUE.");
            return true;
        }
        this.trace.log(3, "AlertPanel", "pointerPressed(...) returns FALSE.");
        return false;
    }

    public final boolean pointerReleased(int x, int y) {
        this.trace.log(3, "AlertPanel", "pointerReleased(" + x + "/" + y + ").");
        // Wird über dem Button losgelassen?
        if (this.cancelButton.contains(x, y)) {
            if (this.cancelButton.isSelected()) {
                // Button "gedrückt" setzen
                this.cancelButton.setPressed(true);
                this.cancelButton.setSelected(false);
                this.trace.log(3, "AlertPanel", "pointerReleased(...) returns TRUE.");
                return true;
            }
        } else {
            // nicht im Button wird losgelassen
            if (this.cancelButton.isSelected()) {
                this.cancelButton.setSelected(false);
                this.trace.log(3, "AlertPanel", "pointerReleased(...) returns TRUE with reset.");
                return true;
            }
        }
        this.trace.log(3, "AlertPanel", "pointerReleased(...) returns FALSE.");
        return false;
    }
}
