/*
 * Lays out and draws the game screen of a poker client on an MIDP canvas, and turns key and
 * pointer input into button states that the caller polls. The constructor computes every
 * coordinate once from the font height, the line height and the panel size. paint then draws
 * either the overview (stack, pot, bid, cards and the action and amount selectors) or one of two
 * seat tables, chosen by showInfo and showChips. Input handlers select buttons on press, step the
 * actions or amounts list and call playTurn to bring the two lists into agreement; release
 * handlers turn a selection into the pressed flag read by the isXxxPressed methods. Game data is
 * read from the static fields of GameData, Seats, UiState and PokerCards, and amounts is left null
 * by the constructor, so the caller must assign it before the first paint or amount step.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GamePanel {
    // Text shown in the title row of the panel.
    public String message = "";

    // Contains all alternatives of actions of the player.
    public CyclicStringList actions = null;
    // Contains all selectable amounts of the player.
    public CyclicStringList amounts = null;

    // Determines if the extended info frame shall be displayed.
    private boolean showInfo = false;
    // Determines if the stacks shall be displayed instead of actions.
    private boolean showChips = false;

    // The logger for this class.
    private Logger log = null;

    // Button to leave the game.
    private Button exitButton;
    // Button to shift the game info panel.
    private Button gameInfoButton;
    // Button to shift between overview / detailed info.
    private Button moreButton;
    // Button to shift down the current amount.
    private Button decreaseBottomButton;
    // Button to shift down the action.
    private Button decreaseTopButton;
    // Button showing the current amount.
    private Button bottomValueButton;
    // Button showing the current action.
    private Button topValueButton;
    // Button to shift up the current amount.
    private Button increaseBottomButton;
    // Button to shift up the action.
    private Button increaseTopButton;

    /**
     * Y position of each seat's row in the two seat tables, indexed by seat number and filled on
     * the first paintGameInfo call; with six entries, GameData.playerCount may not exceed six
     * here.
     */
    private int[] rowY = {0, 0, 0, 0, 0, 0};
    /**
     * Full width passed in; all horizontal layout is derived from it.
     */
    private int panelWidth = 0;
    /**
     * Height passed in; after the constructor it is reduced to the area above the bottom buttons.
     */
    private int panelHeight = 0;

    // Determines which list is currently edited.
    private int selectedRow = 0;
    /**
     * Left offset of the first card column, grown in the constructor until the card block is
     * centred horizontally.
     */
    private int cardsX = 0;
    /**
     * X where values start in the overview, the widest of three labels plus 15 px.
     */
    private int valueX = 0;
    /**
     * X of the value column in the seat tables, found once from the widest measured seat label
     * plus 10 px.
     */
    private int labelWidth = 0;
    /**
     * Y of the title row, shared by the message and the round text.
     */
    private int roundY = 0;
    /**
     * Y of the first frame's heading row; both frames and all the seat rows are placed relative to
     * it.
     */
    private int stackY = 0;
    /**
     * Y of the total pot row.
     */
    private int potY = 0;
    /**
     * Y of the current bid row.
     */
    private int bidY = 0;
    /**
     * Y of the player count row, used only if the constructor keeps that row.
     */
    private int playersY = 0;
    /**
     * Lower edge of the overview frame; paintGamePanel compares it with its undropped value to
     * decide whether the player count row is drawn.
     */
    private int bottomY = 0;
    /**
     * Y of the next-blind-increase label row in the info frame.
     */
    private int nextBlindY = 0;
    /**
     * Y of the row with the increase text.
     */
    private int increaseY = 0;
    private int cardsY = 0;
    /**
     * Zero until paintGameInfo first runs, so it also marks whether the seat table layout has been
     * computed; afterwards it is the y of the blinds row.
     */
    private int infoBottomY = 0;
    // Lower edge of the blinds frame in the info view.
    private int infoEndY = 0;
    /**
     * Side length of the square arrow buttons and height of every button: font height plus 4.
     */
    private int buttonSize = 0;
    /**
     * Spacing between rows, equal to the font height; it is also passed to each Button.
     */
    private int margin = 0;
    /**
     * Height of one text line as given by the caller.
     */
    private int lineHeight = 0;

    /**
     * Grown from zero and then trimmed in the constructor so the card keeps a 2:3 width to height
     * ratio.
     */
    private int cardHeight = 0;
    /**
     * Grown from zero in the constructor, bounded by the card height and by the panel width.
     */
    private int cardWidth = 0;

    /**
     * Anchor used for all left-aligned text drawn by this class.
     */
    private byte textAnchor = Graphics.LEFT + Graphics.TOP;

    /**
     * The order of steps matters: the bottom buttons are placed using the full height, panelHeight
     * is then reduced, and only then are the rows and cards sized. Example with lineHeight 12,
     * font height 10 and a 240x320 panel: margin 10, buttonSize 14, roundY 48, stackY 84, potY
     * 106, bidY 128, playersY 150, bottomY 186, and panelHeight becomes 300.
     */
    public GamePanel(Logger log, int lineHeight, int panelWidth, int panelHeight) {
        // A null logger is replaced by a Logger built with 0, so the rest of the class can call
        // log without checks.
        if (log != null) {
            this.log = log;
        } else {
            this.log = new Logger(0);
        }

        this.log.log(3, "GamePanel", "constructor(Trace, " + lineHeight + "," + panelWidth + ","+ panelHeight + ")");
        this.lineHeight = lineHeight;
        this.panelWidth = panelWidth;
        this.panelHeight = panelHeight;

        // Rows and buttons scale with the font, not with lineHeight alone.
        this.margin = UiState.font.getHeight();
        this.buttonSize = this.margin + 4;

        // valueX ends up as the width of the widest of the three labels plus 15, so every value
        // column lines up right of its label.
        this.valueX = UiState.font.getStringWidth(LanguageResources.getString("CURRENT_BID")) + 15;

        if ((UiState.font.getStringWidth(LanguageResources.getString("CURRENT_STACK")) + 15) > this.valueX)
            this.valueX = UiState.font.getStringWidth(LanguageResources.getString("CURRENT_STACK")) + 15;

        if ((UiState.font.getStringWidth(LanguageResources.getString("NUMBER_OF_PLAYERS")) + 15) > this.valueX)
            this.valueX = UiState.font.getStringWidth(LanguageResources.getString("NUMBER_OF_PLAYERS")) + 15;

        // Determine the vertical layout here.
        this.roundY = 3 * this.lineHeight + this.margin + 2;
        // The two extra line heights plus 2 px leave room for the frame heading and the bevel
        // border above the stack row.
        this.stackY = 2 * this.lineHeight + this.roundY + this.margin + 2;
        this.potY = this.lineHeight + this.stackY + this.margin;
        this.bidY = this.lineHeight + this.potY + this.margin;
        this.playersY = this.lineHeight + this.bidY + this.margin;
        // Two lines plus 2 px below the player row give the frame's lower border its space before
        // the cards.
        this.bottomY = 2 * this.lineHeight + this.playersY + this.margin + 2;

        // The three bottom buttons use the unreduced panelHeight, so they sit 5 px above the real
        // bottom edge.
        String tempLabel = LanguageResources.getString("BUT_EXIT");
        this.exitButton = new Button(tempLabel, this.margin, 6, this.panelHeight - this.buttonSize - 5, UiState.font.getStringWidth(tempLabel) + 10, this.buttonSize, 0);

        tempLabel = LanguageResources.getString("BUT_GAME_INFO");
        // gameInfoButton and moreButton get the same position at the lower right; paint draws only
        // one of them, depending on the view, and pointerPressed tests moreButton first in the
        // seat tables.
        this.gameInfoButton = new Button(tempLabel, this.margin, this.panelWidth - UiState.font.getStringWidth(tempLabel) - 16, this.panelHeight - this.buttonSize - 5, UiState.font.getStringWidth(tempLabel) + 10, this.buttonSize, 0);

        tempLabel = LanguageResources.getString("BUT_FURTHER");
        this.moreButton = new Button(tempLabel, this.margin, this.panelWidth - UiState.font.getStringWidth(tempLabel) - 16, this.panelHeight - this.buttonSize - 5, UiState.font.getStringWidth(tempLabel) + 10, this.buttonSize, 0);

        // PanelHeight must always reflect the part ABOVE the exit button.
        this.panelHeight -= (this.buttonSize + 6);

        // Drop the player count row if the cards would not fit otherwise.
        if ((this.bottomY + (5 - this.lineHeight) + 92) > this.panelHeight)
            this.bottomY = 2 * this.lineHeight + this.bidY + this.margin + 2;

        // Cards start 5 px lower than the line above bottomY.
        this.cardsY = this.bottomY + (5 - this.lineHeight);

        // Grows the height until two card rows with their 6 px gaps overrun the free space. With
        // cardsY 179 and 121 px free, the loop stops at 55, where 2 * 61 = 122.
        while (2 * (this.cardHeight + 6) <= this.panelHeight - this.cardsY)
            this.cardHeight++;

        // Width grows while it stays within two thirds of the height and five cards plus 40 px
        // still fit the width. With height 55 and width 240, 110 / 3 = 36 limits it to 36.
        while ((this.cardWidth + 1) <= (this.cardHeight << 1) / 3 && (5 * (this.cardWidth + 1) + 40) < this.panelWidth)
            this.cardWidth++;

        this.log.log(3, "GamePanel", "Card width is " + this.cardWidth + " px.");

        // If the screen width limited the card width, the height shrinks to match. For example,
        // width 30 gives height 46, since 92 / 3 = 30 but 94 / 3 = 31.
        while (((this.cardHeight << 1) / 3) > this.cardWidth)
            this.cardHeight--;

        this.log.log(3, "GamePanel", "Card height is " + this.cardHeight + " px.");

        // Moves the card block down until the gap below it is no larger than the gap above, which
        // centres it vertically. With the numbers above, cardsY goes from 179 to 182.
        while ((this.panelHeight - (this.cardsY + 1 + 2 * (this.cardHeight + 5))) > ((this.cardsY + 1) - this.bottomY))
            this.cardsY = this.cardsY + 1;

        // Five cards, 30 px of gaps and twice (cardsX + 1) are grown to the panel width. With 36
        // px cards on 240 px, cardsX ends at 14.
        while ((5 * this.cardWidth + 6 * 5 + 2 * (this.cardsX + 1)) < this.panelWidth)
            this.cardsX = this.cardsX + 1;

        // *** Start of button placement for value and amount changes ***.
        this.decreaseTopButton = new Button("<", this.margin,
                              this.cardsX + 2 * (this.cardWidth + 5),
                              this.cardsY + this.cardHeight + 5 + (this.cardHeight - 2 * this.buttonSize - 6) / 2,
                              this.buttonSize, this.buttonSize, 1);

        // Starts after the decrease button, a 4 px gap and the value button, so it ends flush with
        // the right edge of the river card.
        this.increaseTopButton = new Button(">", this.margin,
                              this.cardsX + 2 * (this.cardWidth + 5) + this.buttonSize + 4 + (3 * this.cardWidth + 20 - 2 * (this.buttonSize + 4)) + 4,
                              this.cardsY + this.cardHeight + 5 + (this.cardHeight - 2 * this.buttonSize - 6) / 2,
                              this.buttonSize, this.buttonSize, 1);

        // Same x as decreaseTopButton, one button height plus 6 px lower, forming the amount row.
        this.decreaseBottomButton = new Button("<", this.margin,
                              this.cardsX + 2 * (this.cardWidth + 5),
                              this.cardsY + this.cardHeight + 5 + (this.cardHeight - 2 * this.buttonSize - 6) / 2 + this.buttonSize + 6,
                              this.buttonSize, this.buttonSize, 1);

        this.increaseBottomButton = new Button(">", this.margin,
                              this.cardsX + 2 * (this.cardWidth + 5) + this.buttonSize + 4 + (3 * this.cardWidth + 20 - 2 * (this.buttonSize + 4)) + 4,
                              this.cardsY + this.cardHeight + 5 + (this.cardHeight - 2 * this.buttonSize - 6) / 2 + this.buttonSize + 6,
                              this.buttonSize, this.buttonSize, 1);

        // The value width is whatever remains of the three card columns after both arrow buttons
        // and their gaps. With cardWidth 36 and buttonSize 14 that is 128 - 36 = 92 px.
        this.topValueButton = new Button("", this.margin,
                              this.cardsX + 2 * (this.cardWidth + 5) + this.buttonSize + 4,
                              this.cardsY + this.cardHeight + 5 + (this.cardHeight - 2 * this.buttonSize - 6) / 2,
                              (3 * this.cardWidth + 20 - 2 * (this.buttonSize + 4)), this.buttonSize, 1);

        // The amount value button mirrors topValueButton in the lower row; its label is set on
        // each paint.
        this.bottomValueButton = new Button("", this.margin,
                              this.cardsX + 2 * (this.cardWidth + 5) + this.buttonSize + 4,
                              this.cardsY + this.cardHeight + 5 + (this.cardHeight - 2 * this.buttonSize - 6) / 2 + this.buttonSize + 6,
                              (3 * this.cardWidth + 20 - 2 * (this.buttonSize + 4)), this.buttonSize, 1);

        // *** End of button placement. ***.

        this.actions = new CyclicStringList();
        // The order FOLD, CHECK, CALL, BET, RAISE, ALLIN is the order the arrow keys step through.
        // playTurn loops until a given label is current, so it depends on these labels being in
        // the list.
        this.actions.add(LanguageResources.getString("FOLD"));
        this.actions.add(LanguageResources.getString("CHECK"));
        this.actions.add(LanguageResources.getString("CALL"));
        this.actions.add(LanguageResources.getString("BET"));
        this.actions.add(LanguageResources.getString("RAISE"));
        this.actions.add(LanguageResources.getString("ALLIN"));
        this.log.log(3, "GamePanel", "end of constructor(...)");
    }

    // Returns TRUE if the exit button was pressed by the user.
    public final boolean isExitPressed() {
        // Set only by keyReleased or pointerReleased on the exit button; this class never clears
        // it.
        return exitButton.isPressed();
    }

    // Returns TRUE if the amount button was pressed by the user.
    public final boolean isBottomValuePressed() {
        // Cleared at the start of every keyPressed and pointerPressed, so it reports only the last
        // completed press.
        return bottomValueButton.isPressed();
    }

    // Returns TRUE if the action button was pressed by the user.
    public final boolean isTopValuePressed() {
        // Cleared the same way as the amount flag; set when FIRE or a tap is released on the
        // action button.
        return topValueButton.isPressed();
    }

    // This method paints the game panel on top of the game canvas.
    public final void paint(Graphics g) {
        // Bold is switched off before any text so each view starts from the same font state.
        log.log(3, "GamePanel", "paint(Graphics)");
        UiState.font.disableBold();
        g.setColor(0x0101DF);

        // Either seat table replaces both the message row and the whole overview, including the
        // cards and selectors.
        if (showInfo || showChips) {
            // Show the game details.
            paintGameInfo(g);
        } else {
            // Show the game title.
            UiState.font.drawString(g, this.message, 5, roundY, textAnchor);
            paintGamePanel(g);
        }

        // Paint exit button here.
        if (exitButton.isSelected()) {
            exitButton.setKind(2);
        } else if (exitButton.isPressed()) {
            exitButton.setKind(1);
        } else {
            exitButton.setKind(0);
        }

        // The exit button is drawn in every view, after the view's own content.
        exitButton.paint(g);
        log.log(3, "GamePanel", "end of paint(Graphics)");
    }

    // This method paints the stack, player count, bets, ... on the screen.
    private void paintGamePanel(Graphics g) {
        log.log(3, "GamePanel", "paintGamePanel(Graphics)");
        UiState.font.disableBold();

        // paint border frame
        BorderPainter.drawBevelBox(g, 5, stackY - (lineHeight + 2), panelWidth - 10, bottomY - stackY + 2);

        g.setColor(0x0101DF);
        // paint stack data
        UiState.font.drawString(g, LanguageResources.getString("CURRENT_STACK"), 10, stackY, textAnchor);
        // Shows the stack of the seat in UiState.ownSeat, prefixed with the currency sign.
        UiState.font.drawString(g, LanguageResources.getString("CURRENCY_SIGN") + " " + Seats.chips[UiState.ownSeat], valueX, stackY, textAnchor);

        // paint total pot strength here.
        UiState.font.drawString(g, LanguageResources.getString("CURRENT_TOTAL_POT"), 10, potY, textAnchor);
        UiState.font.drawString(g, LanguageResources.getString("CURRENCY_SIGN") + " " + GameData.potSize, valueX, potY, textAnchor);

        // paint max bet in the current round here.
        UiState.font.drawString(g, LanguageResources.getString("CURRENT_BID"), 10, bidY, textAnchor);
        UiState.font.drawString(g, LanguageResources.getString("CURRENCY_SIGN") + " " + GameData.maxBetThisRound, valueX, bidY, textAnchor);

        // paint the number of active players here.
        if (bottomY == (2 * lineHeight + playersY + margin + 2)) {
            UiState.font.drawString(g, LanguageResources.getString("NUMBER_OF_PLAYERS"), 10, playersY, textAnchor);
            UiState.font.drawString(g, GameData.activePlayers + " / " + GameData.playerCount, valueX, playersY, textAnchor);
        }

        // Cards and selectors are drawn after the frame text, inside the area below bottomY.
        paintCards(g);

        log.log(3, "GamePanel", "end of paintGamePanel(Graphics)");

        // Paint button here.
        if (gameInfoButton.isSelected()) {
            gameInfoButton.setKind(2);
        } else if (gameInfoButton.isPressed()) {
            gameInfoButton.setKind(1);
        } else {
            gameInfoButton.setKind(0);
        }

        gameInfoButton.paint(g);
    }

    // This method paints the stacks, number of players, bets, ... on the screen.
    private void paintGameInfo(Graphics g) {
        log.log(3, "GamePanel", "paintGameInfo(Graphics)");
        // A one-element argument array for LanguageResources.formatString, reused for the round
        // number and the blind texts.
        String[] para = {""};
        UiState.font.disableBold();

        // Compute the row layout once.
        if (infoBottomY == 0) {
            // The first seat row sits one line below the heading drawn at stackY.
            infoBottomY = stackY + lineHeight + margin;

            for (int i = 0; i < GameData.playerCount; i++) {
                rowY[i] = infoBottomY;
                infoBottomY += lineHeight + margin;

                // Every name is measured with the " (BB): " suffix, and labelWidth keeps the
                // largest result plus 10 px.
                if ((UiState.font.getStringWidth(Seats.names[i] + " (BB): ") + 10) > labelWidth)
                    labelWidth = UiState.font.getStringWidth(Seats.names[i] + " (BB): ") + 10;
            }

            // Two lines plus 2 px each leave room for the second frame's border and spacing before
            // the blinds row.
            infoBottomY += 2 * (lineHeight + 2);
            nextBlindY = infoBottomY + lineHeight + margin;
            increaseY = nextBlindY + lineHeight + margin;
            // The blinds frame covers the blinds row, the next-increase label and the increase
            // text, plus its border.
            infoEndY = increaseY + 2 * lineHeight + margin + 2;
        }

        // The round number is turned into text to fill the single placeholder of GAME_ROUND_INFO.
        para[0] = (new Integer(GameData.roundNumber)).toString();
        UiState.font.drawString(g, LanguageResources.formatString("GAME_ROUND_INFO", para), 5, roundY, textAnchor);

        // paint border frame
        BorderPainter.drawBevelBox(g, 5, stackY - (lineHeight + 2), panelWidth - 10, infoBottomY - lineHeight - stackY);
        BorderPainter.drawBevelBox(g, 5, infoBottomY - (lineHeight + 2), panelWidth - 10, infoEndY - infoBottomY + 2);

        g.setColor(0x0101DF);

        // The chips table shows stacks; the other table shows each seat's last action.
        if (showChips) {
            // paint stack data
            UiState.font.drawString(g, LanguageResources.getString("CURRENT_PLAYER_STATS_CHIPS"), 10, stackY, textAnchor);

            // Rows are painted starting from the seat at UiState.ownSeat and wrap around to it.
            // Each seat keeps its own row, so only the painting order changes.
            int j = UiState.ownSeat;
            int k = j;

            do {
                // The acting player's row is drawn in black, and the colour goes back to blue
                // after the row.
                if (GameData.actingPlayer == j) g.setColor(0x000000);
                String to_call = "";
                String seat_tag = " : ";

                // The tags take precedence in this order: small blind, then big blind, then
                // dealer, so one seat shows only one tag.
                if (GameData.smallBlindSeat == j)
                    seat_tag = " (SB): ";
                else if (GameData.bigBlindSeat == j)
                    seat_tag = " (BB): ";
                else if (GameData.dealerSeat == j)
                    seat_tag = " (D): ";

                seat_tag = Seats.names[j].trim() + seat_tag;
                UiState.font.drawString(g, seat_tag, 10, rowY[j], textAnchor);
                // Stacks are right-aligned to five characters: 250 becomes "  250". padString cuts
                // longer numbers to their first five digits.
                to_call = LanguageResources.getString("CURRENCY_SIGN") + " " + padString(Integer.toString(Seats.chips[j]), 5, ' ');
                UiState.font.drawString(g, to_call, labelWidth, rowY[j], textAnchor);
                g.setColor(0x0101DF);
                // Advance to the next seat, wrapping around.
                j++;

                if (j >= GameData.playerCount) j = 0;
            } while (j != k);
        } else {
            // paint player stats data
            UiState.font.drawString(g, LanguageResources.getString("CURRENT_PLAYER_STATS_ACTION"), 10, stackY, textAnchor);

            int j = UiState.ownSeat;
            int k = j;

            do {
                if (GameData.actingPlayer == j) g.setColor(0x000000);
                String to_call = "";
                String seat_tag = " : ";

                if (GameData.smallBlindSeat == j)
                    seat_tag = " (SB): ";
                else if (GameData.bigBlindSeat == j)
                    seat_tag = " (BB): ";
                else if (GameData.dealerSeat == j)
                    seat_tag = " (D): ";

                seat_tag = Seats.names[j].trim() + seat_tag;
                UiState.font.drawString(g, seat_tag, 10, rowY[j], textAnchor);

                // Status precedence, first match wins: skipTurn, eliminated, folded, all-in,
                // called (CHECK when the bet is 0), opened (BET or RAISE), an open amount to call,
                // and otherwise "---".
                if (Seats.skipTurn[j]) {
                    to_call = LanguageResources.getString("PLAYER_STAT_OUT");
                } else if (Seats.eliminated[j]) {
                    to_call = LanguageResources.getString("PLAYER_STAT_DC");
                } else if (Seats.folded[j]) {
                    to_call = LanguageResources.getString("PLAYER_STAT_FOLD");
                } else if (Seats.wentAllIn[j]) {
                    to_call = LanguageResources.getString("PLAYER_STAT_ALLIN") + " (" + LanguageResources.getString("CURRENCY_SIGN") + " " + Seats.bets[j] + ")";
                } else if (Seats.called[j]) {
                    if (Seats.bets[j] == 0)
                        to_call = LanguageResources.getString("PLAYER_STAT_CHECK");
                    else
                        to_call = LanguageResources.getString("PLAYER_STAT_CALL") + " (" + LanguageResources.getString("CURRENCY_SIGN") + " " + Seats.bets[j] + ")";
                } else if (Seats.betOpened[j]) {
                    // Opening with nothing left to call counts as BET; opening while an amount was
                    // still due counts as RAISE.
                    if (Seats.toCall[j] == 0)
                        to_call = LanguageResources.getString("PLAYER_STAT_BET") + " (" + LanguageResources.getString("CURRENCY_SIGN") + " " + Seats.bets[j] + ")";
                    else
                        to_call = LanguageResources.getString("PLAYER_STAT_RAISE") + " (" + LanguageResources.getString("CURRENCY_SIGN") + " " + Seats.bets[j] + ")";
                } else if (Seats.toCall[j] > 0) {
                    // Shows the amount still owed, such as currency sign, 40 and the to-call text.
                    to_call = LanguageResources.getString("CURRENCY_SIGN") + " " + Seats.toCall[j] + " " + LanguageResources.getString("PLAYER_STAT_TOCALL");
                } else {
                    to_call = "---";
                }

                UiState.font.drawString(g, to_call, labelWidth, rowY[j], textAnchor);
                g.setColor(0x0101DF);
                // Advance to the next seat, wrapping around.
                j++;

                if (j >= GameData.playerCount) j = 0;
            } while (j != k);
        }

        // Paint the blinds for the game.
        UiState.font.drawString(g, LanguageResources.getString("CURRENT_BLINDS") + " " + LanguageResources.getString("CURRENCY_SIGN") + " " + GameData.smallBlind + " / " + LanguageResources.getString("CURRENCY_SIGN") + " " + GameData.bigBlind, 10, infoBottomY, textAnchor);

        // Display the blind increase information here.
        UiState.font.drawString(g, LanguageResources.getString("NEXT_BLIND_INCREASE") + " ", 10, nextBlindY, textAnchor);
        // Stays INCREASE_NEVER when neither a round interval nor a minute interval is set.
        String displayString = LanguageResources.getString("INCREASE_NEVER");
        boolean noTimeBasedChange = false;

        // No increase is announced once GameData.bigBlind has reached GameData.startingChips.
        if (GameData.bigBlind >= GameData.startingChips) {
            displayString = LanguageResources.getString("INCREASE_NONE_MORE");
        } else {
            if (GameData.blindRoundInterval > 0) {
                // Example with blindRoundStart 10 and interval 5: in round 12 the text names round
                // 15, but in round 14 (14 + 1 == 15) it says next round and blocks the minute
                // text. The round is also treated as next when minutes are set and blindsRaisedAt
                // is 0.
                if ((GameData.roundNumber + 1) != (GameData.blindRoundStart + GameData.blindRoundInterval) && (GameData.blindIntervalMinutes <= 0 || GameData.blindsRaisedAt != 0)) {
                    para[0] = (new Integer(GameData.blindRoundStart + GameData.blindRoundInterval)).toString();
                    displayString = LanguageResources.formatString("INCREASE_INTO_ROUND_X", para);
                } else {
                    noTimeBasedChange = true;
                    displayString = LanguageResources.getString("INCREASE_NEXT_ROUND");
                }
            }

            // Round-based increase settings have preference to time based settings.
            if (GameData.blindIntervalMinutes > 0 && !noTimeBasedChange) {
                // A zero blindsRaisedAt with a minute interval set is shown as an increase in the
                // next round.
                if(GameData.blindsRaisedAt == 0)
                    displayString = LanguageResources.getString("INCREASE_NEXT_ROUND");
                else if (GameData.blindRoundInterval > 0) {
                    para[0] = (new Integer(GameData.blindsRaisedAt)).toString();
                    displayString = displayString + " " + LanguageResources.getString("OR") + " " + LanguageResources.formatString("INCREASE_IN_X_MINUTES_2", para);
                } else {
                    // With only a minute interval, the minute text replaces the default.
                    para[0] = (new Integer(GameData.blindsRaisedAt)).toString();
                    displayString = LanguageResources.formatString("INCREASE_IN_X_MINUTES_1", para);
                }
            }
        }

        UiState.font.drawString(g, displayString, 10, increaseY, textAnchor);

        log.log(3, "GamePanel", "end of paintGameInfo(Graphics)");
        // Paint button here.
        if (moreButton.isSelected()) {
            moreButton.setKind(2);
        } else if (moreButton.isPressed()) {
            moreButton.setKind(1);
        } else {
            moreButton.setKind(0);
        }

        moreButton.paint(g);
    }

    // Paint the 5 community cards, the hole cards and the action / amount selectors.
    private void paintCards(Graphics g) {
        log.log(3, "GamePanel", "paintCards(Graphics)");
        UiState.font.disableBold();

        // Paint the 5 community cards here.
        for (int i = 0; i < 5; i++) {
            switch (i) {
                case 0:case 1:case 2:
                    PokerCards.paintCard(g, PokerCards.getHand(6)[i], cardsX + i * (cardWidth + 5), cardsY, cardWidth, cardHeight, !GameData.flopDealt);
                    break;
                case 3:
                    // The turn is shifted 5 px and the river 10 px beyond the regular spacing,
                    // splitting the flop, turn and river into groups.
                    PokerCards.paintCard(g, PokerCards.getHand(7)[0], cardsX + 5 + i * (cardWidth + 5), cardsY, cardWidth, cardHeight, !GameData.turnDealt);
                    break;
                case 4:
                    PokerCards.paintCard(g, PokerCards.getHand(8)[0], cardsX + 10 + i * (cardWidth + 5), cardsY, cardWidth, cardHeight, !GameData.riverDealt);
                    break;
            }
        }


        // A seat marked skipTurn gets the BROKE text centred in the hole-card row and returns
        // early, so no hole cards or selectors are drawn.
        if (Seats.skipTurn[UiState.ownSeat]) {
            g.setColor(0xDE0101);
            UiState.font.disableBold();
            UiState.font.drawString(g, LanguageResources.getString("BROKE"), panelWidth / 2, cardsY + cardHeight + 5 + (cardHeight / 2), Graphics.HCENTER + Graphics.TOP);
            return;
        } else {
            // Paint this / the active player his hole cards.
            PokerCards.paintCard(g, PokerCards.getHand(UiState.ownSeat)[0], cardsX, cardsY + cardHeight + 5, cardWidth, cardHeight, false);
            PokerCards.paintCard(g, PokerCards.getHand(UiState.ownSeat)[1], cardsX + cardWidth + 5, cardsY + cardHeight + 5, cardWidth, cardHeight, false);

            // Paint the action alternative list here.
            if (GameData.actingPlayer == UiState.ownSeat) {
                topValueButton.setState(2);
            } else {
                topValueButton.setState(1);
            }

            // The label is refreshed from the list on every paint, so list changes show on the
            // next repaint.
            topValueButton.setLabel(actions.current());

            // Folded or all-in: all three action buttons use kind 3, and the all-in case shows
            // ALLIN whatever the list holds.
            if (Seats.folded[UiState.ownSeat] || Seats.wentAllIn[UiState.ownSeat]) {
                decreaseTopButton.setKind(3);
                decreaseTopButton.paint(g);

                topValueButton.setKind(3);
                topValueButton.setState(1);

                if (Seats.wentAllIn[UiState.ownSeat])
                    topValueButton.setLabel(LanguageResources.getString("ALLIN"));

                topValueButton.paint(g);

                increaseTopButton.setKind(3);
                increaseTopButton.paint(g);
            } else if (selectedRow == 0) {
                if (decreaseTopButton.isSelected()) {
                    decreaseTopButton.setKind(2);
                } else {
                    decreaseTopButton.setKind(1);
                }

                decreaseTopButton.paint(g);

                if (topValueButton.isSelected()) {
                    topValueButton.setKind(2);
                } else {
                    topValueButton.setKind(1);
                }

                topValueButton.paint(g);

                if (increaseTopButton.isSelected()) {
                    increaseTopButton.setKind(2);
                } else {
                    increaseTopButton.setKind(1);
                }

                increaseTopButton.paint(g);
            } else {
                decreaseTopButton.setKind(0);
                decreaseTopButton.paint(g);

                topValueButton.setKind(0);
                topValueButton.paint(g);

                increaseTopButton.setKind(0);
                increaseTopButton.paint(g);
            }

            // Paint the amount value list here.
            if (GameData.actingPlayer == UiState.ownSeat) {
                bottomValueButton.setState(2);
            } else {
                bottomValueButton.setState(1);
            }

            // The amount label is the currency sign plus the current amount entry.
            bottomValueButton.setLabel(LanguageResources.getString("CURRENCY_SIGN") + " " + amounts.current());

            if (Seats.folded[UiState.ownSeat] || Seats.wentAllIn[UiState.ownSeat]) {
                decreaseBottomButton.setKind(3);
                decreaseBottomButton.paint(g);

                bottomValueButton.setKind(3);
                bottomValueButton.setState(1);

                // Folded shows "---"; all-in shows an amount of 0 because nothing more can be put
                // in.
                if (Seats.folded[UiState.ownSeat])
                    bottomValueButton.setLabel("---");
                else
                    bottomValueButton.setLabel(LanguageResources.getString("CURRENCY_SIGN") + " 0");

                bottomValueButton.paint(g);

                increaseBottomButton.setKind(3);
                increaseBottomButton.paint(g);
            } else if (selectedRow == 1) {
                if (decreaseBottomButton.isSelected()) {
                    decreaseBottomButton.setKind(2);
                } else {
                    decreaseBottomButton.setKind(1);
                }

                decreaseBottomButton.paint(g);

                if (bottomValueButton.isSelected()) {
                    bottomValueButton.setKind(2);
                } else {
                    bottomValueButton.setKind(1);
                }

                bottomValueButton.paint(g);

                if (increaseBottomButton.isSelected()) {
                    increaseBottomButton.setKind(2);
                } else {
                    increaseBottomButton.setKind(1);
                }

                increaseBottomButton.paint(g);
            } else {
                decreaseBottomButton.setKind(0);
                decreaseBottomButton.paint(g);

                bottomValueButton.setKind(0);
                bottomValueButton.paint(g);

                increaseBottomButton.setKind(0);
                increaseBottomButton.paint(g);
            }
        }

        log.log(3, "GamePanel", "end of paintCards(Graphics)");
    }

    // This method listens to the arrows up and down on the keypad. Further, it listens to
    // the A-Button and the B-button.
    // This method returns TRUE if a button was pressed.
    public final boolean keyPressed(int keyPressed) {
        log.log(3, "GamePanel", "keyPressed(" + keyPressed + ").");
        // Both value pressed flags are cleared on every key so that a press is reported only once.
        topValueButton.setPressed(false);
        bottomValueButton.setPressed(false);

        // A and B only select here; keyReleased turns the selection into a press.
        if (keyPressed == Canvas.GAME_A) { // A-Button pressed.
            exitButton.setSelected(true);
            log.log(3, "GamePanel", "keyPressed(...) returns TRUE - after A-Button.");
            return true;
        }
        else if (keyPressed == Canvas.GAME_B)  { // B-Button pressed.
            // B selects whichever of the two overlapping buttons is drawn in the current view.
            if (showInfo || showChips) {
                moreButton.setSelected(true);
            } else {
                gameInfoButton.setSelected(true);
            }

            log.log(3, "GamePanel", "keyPressed(...) returns TRUE - after B-Button.");
            return true;
        }
        else if (Seats.folded[UiState.ownSeat] || Seats.wentAllIn[UiState.ownSeat] || Seats.skipTurn[UiState.ownSeat] || showInfo || showChips)  {
            log.log(3, "GamePanel", "keyPressed(...) returns FALSE (immediately).");
            return false;
        }

        boolean forward = false;

        // Respond on the keys for the decrease and increase buttons.
        switch (keyPressed) {
            // UP and DOWN both toggle between the two rows, since there are only two.
            case Canvas.UP:case Canvas.DOWN:
                if (selectedRow == 0) {
                    selectedRow = 1;
                } else {
                    selectedRow = 0;
                }

                log.log(3, "GamePanel", "keyPressed(...) returns FALSE (UP/DOWN).");
                return false;
            // LEFT leaves forward false, so the list steps backwards.
            case Canvas.LEFT:
                if (selectedRow == 0) {
                    decreaseTopButton.setSelected(true);
                } else {
                    decreaseBottomButton.setSelected(true);
                }

                break;
            case Canvas.RIGHT:
                if (selectedRow == 0) {
                    increaseTopButton.setSelected(true);
                } else {
                    increaseBottomButton.setSelected(true);
                }

                forward = true;
                break;
            // FIRE only selects the value button; the press is reported on release.
            case Canvas.FIRE:
                if (selectedRow == 0) {
                    topValueButton.setSelected(true);
                } else {
                    bottomValueButton.setSelected(true);
                }

                log.log(3, "GamePanel", "keyPressed(...) returns FALSE.");
                return false;
            default:
                log.log(3, "GamePanel", "keyPressed(...) returns FALSE (unneeded key).");
                return false;
        }

        // The list is stepped before playTurn, and in the same direction, so entries that playTurn
        // skips are skipped the way the user moved.
        if (selectedRow == 0) {
            actions.move(forward);
        } else {
            amounts.move(forward);
        }

        // Returns false after an arrow step even though the lists changed; only A and B return
        // true.
        playTurn(forward);
        log.log(3, "GamePanel", "keyPressed(...) returns FALSE.");
        return false;
    }

    public final boolean keyReleased(int keyReleased) {
        log.log(3, "GamePanel", "keyReleased(" + keyReleased + ").");

        switch (keyReleased) {
        // Both decrease buttons are cleared whichever row was active, since selectedRow may have
        // changed while the key was down.
        case Canvas.LEFT:
            decreaseTopButton.setSelected(false);
            decreaseBottomButton.setSelected(false);
            break;
        case Canvas.RIGHT:
            increaseTopButton.setSelected(false);
            increaseBottomButton.setSelected(false);
            break;
        // A FIRE release on a selected value button sets its pressed flag and clears the
        // selection, in that order, for isTopValuePressed or isBottomValuePressed.
        case Canvas.FIRE:
            if (topValueButton.isSelected()) {
                topValueButton.setSelected(false);
                topValueButton.setPressed(true);
                log.log(3, "GamePanel", "keyReleased(...) returns TRUE - after FIRE-Button.");
                return true;
            } else if (bottomValueButton.isSelected()) {
                bottomValueButton.setSelected(false);
                bottomValueButton.setPressed(true);
                log.log(3, "GamePanel", "keyReleased(...) returns TRUE - after FIRE-Button.");
                return true;
            }

            break;
        case Canvas.GAME_A: // A-Button released.
            // Exit counts as pressed only if A was pressed on it first, so a lone release does
            // nothing.
            if (exitButton.isSelected()) {
                exitButton.setPressed(true);
                exitButton.setSelected(false);
                log.log(3, "GamePanel", "keyReleased(...) returns TRUE - after A-Button.");
                return true;
            }

            break;
        case Canvas.GAME_B:  // B-Button released.
            if ((moreButton.isSelected() || gameInfoButton.isSelected())) {
                if (moreButton.isSelected()) {
                    moreButton.setPressed(true);
                    moreButton.setSelected(false);
                } else {
                    gameInfoButton.setPressed(true);
                    gameInfoButton.setSelected(false);
                }

                // Cycle overview -> info -> chips -> overview.
                if (!showInfo && !showChips) {
                    showInfo = true;
                } else if (!showInfo) {
                    showChips = false;
                } else {
                    showChips = true;
                    showInfo = false;
                }

                log.log(3, "GamePanel", "keyReleased(...) returns TRUE - after B-Button.");
                return true;
            }

            break;
        }

        log.log(3, "GamePanel", "keyReleased(...) returns FALSE.");
        return false;
    }

    // This method listens to clicks on the button.
    // This method returns TRUE if a button was pressed.
    public final boolean pointerPressed(int x, int y) {
        log.log(3, "GamePanel", "pointerPressed(" + x + "/" + y + ").");

        // The flags are cleared before hit-testing so that a tap elsewhere cancels an earlier
        // value press.
        bottomValueButton.setPressed(false);
        topValueButton.setPressed(false);

        // moreButton is tested first and only in the seat tables, because it shares its position
        // with gameInfoButton.
        if ((showInfo || showChips) && moreButton.contains(x, y)) {
            moreButton.setSelected(true);
            log.log(3, "GamePanel", "pointerPressed(...) returns TRUE.");
            return true;
        } else if (gameInfoButton.contains(x, y)) {
            gameInfoButton.setSelected(true);
            log.log(3, "GamePanel", "pointerPressed(...) returns TRUE.");
            return true;
        } else if (exitButton.contains(x, y)) {
            exitButton.setSelected(true);
            log.log(3, "GamePanel", "pointerPressed(...) returns TRUE.");
            return true;
        } else if (!Seats.folded[UiState.ownSeat] && !Seats.wentAllIn[UiState.ownSeat] && !Seats.skipTurn[UiState.ownSeat] && !showInfo && !showChips) {
            if (topValueButton.contains(x, y)) {
                topValueButton.setSelected(true);
                selectedRow = 0;
                log.log(3, "GamePanel", "pointerPressed(...) returns TRUE.");
                return true;
            } else if (bottomValueButton.contains(x, y)) {
                bottomValueButton.setSelected(true);
                selectedRow = 1;
                log.log(3, "GamePanel", "pointerPressed(...) returns TRUE.");
                return true;
            } else if (decreaseTopButton.contains(x, y)) {
                decreaseTopButton.setSelected(true);
                selectedRow = 0;
                actions.move(false);
                playTurn(false);
                log.log(3, "GamePanel", "pointerPressed(...) returns TRUE.");
                return true;
            } else if (increaseTopButton.contains(x, y)) {
                increaseTopButton.setSelected(true);
                selectedRow = 0;
                actions.move(true);
                playTurn(true);
                log.log(3, "GamePanel", "pointerPressed(...) returns TRUE.");
                return true;
            } else if (decreaseBottomButton.contains(x, y)) {
                decreaseBottomButton.setSelected(true);
                selectedRow = 1;
                amounts.move(false);
                playTurn(false);
                log.log(3, "GamePanel", "pointerPressed(...) returns TRUE.");
                return true;
            } else if (increaseBottomButton.contains(x, y)) {
                increaseBottomButton.setSelected(true);
                selectedRow = 1;
                amounts.move(true);
                playTurn(true);
                log.log(3, "GamePanel", "pointerPressed(...) returns TRUE.");
                return true;
            }
        }

        log.log(3, "GamePanel", "pointerPressed(...) returns FALSE.");
        return false;
    }

    public final boolean pointerReleased(int x, int y) {
        log.log(3, "GamePanel", "pointerReleased(" + x + "/" + y + ").");

        // Releasing on moreButton moves from info to chips, or from chips back to the overview.
        if ((showInfo || showChips) && moreButton.contains(x, y) && moreButton.isSelected()) {
            moreButton.setPressed(true);
            moreButton.setSelected(false);

            if (!showInfo) {
                showChips = false;
            } else {
                showChips = true;
                showInfo = false;
            }

            log.log(3, "GamePanel", "pointerReleased(...) returns TRUE.");
            return true;
        } else if (gameInfoButton.contains(x, y) && gameInfoButton.isSelected()) {
            gameInfoButton.setPressed(true);
            gameInfoButton.setSelected(false);
            // Releasing on gameInfoButton switches to the info table directly, without going
            // through the cycle that keyReleased uses.
            showInfo = true;
            log.log(3, "GamePanel", "pointerReleased(...) returns TRUE.");
            return true;
        } else if (exitButton.contains(x, y) && exitButton.isSelected()) {
            exitButton.setPressed(true);
            exitButton.setSelected(false);
            log.log(3, "GamePanel", "pointerReleased(...) returns TRUE.");
            return true;
        } else if (topValueButton.contains(x, y) && topValueButton.isSelected()) {
            topValueButton.setSelected(false);
            topValueButton.setPressed(true);
            log.log(3, "GamePanel", "pointerReleased...) returns TRUE.");
            return true;
        } else if (bottomValueButton.contains(x, y) && bottomValueButton.isSelected()) {
            bottomValueButton.setSelected(false);
            bottomValueButton.setPressed(true);
            log.log(3, "GamePanel", "pointerReleased(...) returns TRUE.");
            return true;
        } else if (decreaseTopButton.contains(x, y) && decreaseTopButton.isSelected()) {
            decreaseTopButton.setSelected(false);
            log.log(3, "GamePanel", "pointerReleased(...) returns TRUE.");
            return true;
        } else if (increaseTopButton.contains(x, y) && increaseTopButton.isSelected()) {
            increaseTopButton.setSelected(false);
            log.log(3, "GamePanel", "pointerReleased(...) returns TRUE.");
            return true;
        } else if (decreaseBottomButton.contains(x, y) && decreaseBottomButton.isSelected()) {
            decreaseBottomButton.setSelected(false);
            log.log(3, "GamePanel", "pointerReleased(...) returns TRUE.");
            return true;
        } else if (increaseBottomButton.contains(x, y) && increaseBottomButton.isSelected()) {
            increaseBottomButton.setSelected(false);
            log.log(3, "GamePanel", "pointerReleased(...) returns TRUE.");
            return true;
        } else if (exitButton.isSelected() || gameInfoButton.isSelected() || moreButton.isSelected() || topValueButton.isSelected() || decreaseTopButton.isSelected() || increaseTopButton.isSelected() || bottomValueButton.isSelected() || decreaseBottomButton.isSelected() || increaseBottomButton.isSelected()) {
            // Released outside the pressed button: clear all selections.
            exitButton.setSelected(false);
            gameInfoButton.setSelected(false);
            moreButton.setSelected(false);
            topValueButton.setSelected(false);
            decreaseTopButton.setSelected(false);
            increaseTopButton.setSelected(false);
            bottomValueButton.setSelected(false);
            decreaseBottomButton.setSelected(false);
            increaseBottomButton.setSelected(false);
            log.log(3, "GamePanel", "pointerReleased(...) returns TRUE with reset.");
            return true;
        }

        log.log(3, "GamePanel", "pointerReleased(...) returns FALSE.");
        return false;
    }

    // Keeps the selected action and the selected amount consistent with each other.
    private void playTurn(boolean forward) {
        // When the action row changed, the action is moved to an allowed one and the amount is
        // then set to match. When the amount row changed, the action that fits the amount is
        // selected.
        if (selectedRow == 0) {
            // Define here which list elements are affected and how.
            if (GameData.allPlayersCalled) { // Only 'fold' or 'call' are offered.
                // The search goes in the user's direction until FOLD or CALL is current.
                while (!actions.current().equals(LanguageResources.getString("FOLD")) && !actions.current().equals(LanguageResources.getString("CALL")))
                    actions.move(forward);
            } else { // This is the default branch on the adjustment of the action value.
                // With nothing to call for the seat at UiState.ownSeat, CALL and RAISE are
                // stepped over.
                if (Seats.toCall[UiState.ownSeat] == 0) { // Nothing to call: skip 'call' and 'raise'.
                    boolean betAllowed = false;

                    // 'bet' is skipped too if the stack does not exceed the big blind.
                    if (!(Seats.chips[UiState.ownSeat] > GameData.bigBlind))
                        betAllowed = true;

                    // betAllowed set means BET is stepped over too: stack 40 with bigBlind 40
                    // fails "> 40", so only FOLD, CHECK and ALLIN remain.
                    log.log(3, "GamePanel", "vor while 1");
                    while (actions.current().equals(LanguageResources.getString("CALL")) || actions.current().equals(LanguageResources.getString("RAISE")) || (betAllowed && actions.current().equals(LanguageResources.getString("BET")))) {
                        actions.move(forward);
                    }
                } else if (Seats.chips[UiState.ownSeat] > Seats.toCall[UiState.ownSeat]) { // The stack covers the call: skip 'check' and 'bet'.
                    // A set raiseAllowed means RAISE is stepped over as well: chips 100, toCall
                    // 70 and bigBlind 40 leave 30 after calling, which is not above 40.
                    boolean raiseAllowed = false;

                    // 'raise' is skipped too if the rest after calling does not exceed the big blind.
                    if (!(Seats.chips[UiState.ownSeat] - Seats.toCall[UiState.ownSeat] > GameData.bigBlind))
                        raiseAllowed = true;

                    log.log(3, "GamePanel", "vor while 2");
                    // With chips 100 and toCall 70, CHECK and BET are stepped over, and RAISE is
                    // stepped over too when 30 does not exceed the big blind.
                    while (actions.current().equals(LanguageResources.getString("CHECK")) || actions.current().equals(LanguageResources.getString("BET")) || (raiseAllowed && actions.current().equals(LanguageResources.getString("RAISE")))) {
                        actions.move(forward);
                    }
                } else {
                    log.log(3, "GamePanel", "vor while 3");
                    // The stack does not cover the call: only 'fold' or 'allin' are available.
                    while (!actions.current().equals(LanguageResources.getString("FOLD")) && !actions.current().equals(LanguageResources.getString("ALLIN"))) {
                        actions.move(forward);
                    }
                }
            }

            // If the 'fold' or 'check' options are selected then the 'amount' value is reset.
            if (actions.current().equals(LanguageResources.getString("CHECK")) || actions.current().equals(LanguageResources.getString("FOLD"))) {
                log.log(3, "GamePanel", "vor while 4");
                // Amount entries are compared as text, so the list must contain the entry "0" for
                // this loop to stop.
                while (!amounts.current().equals("0")) {
                    amounts.move(forward);
                }
            }

            // Set the amount according the selected player action. Here
            // allin, call or bet and raise are affected.
            if (actions.current().equals(LanguageResources.getString("ALLIN"))) {
                log.log(3, "GamePanel", "vor while 5");
                // parseInt is used on every visited entry, so all amount entries must be plain
                // integers; ALLIN needs an entry equal to the stack.
                while (Integer.parseInt(amounts.current()) != Seats.chips[UiState.ownSeat])
                    amounts.move(forward);
            } else if (actions.current().equals(LanguageResources.getString("CALL"))) {
                log.log(3, "GamePanel", "vor while 6");
                // CALL needs an amount entry equal to the seat's toCall.
                while (Integer.parseInt(amounts.current()) != Seats.toCall[UiState.ownSeat])
                    amounts.move(forward);
            } else if (actions.current().equals(LanguageResources.getString("BET"))) {
                log.log(3, "GamePanel", "vor while 7");
                // A bet must be non-zero and not the whole stack; a current amount that already
                // qualifies is kept.
                while (amounts.current().equals("0") || Integer.parseInt(amounts.current()) == Seats.chips[UiState.ownSeat])
                    amounts.move(forward);
            } else if (actions.current().equals(LanguageResources.getString("RAISE"))) {
                log.log(3, "GamePanel", "vor while 8");
                // A raise must exceed the amount to call and stay below the whole stack: with
                // toCall 70 and chips 100, 80 qualifies but 70 and 100 do not.
                while (Integer.parseInt(amounts.current()) <= Seats.toCall[UiState.ownSeat] || Integer.parseInt(amounts.current()) == Seats.chips[UiState.ownSeat])
                    amounts.move(forward);
            }
        } else {
            // Select the action that matches the chosen amount.
            if (amounts.current().equals("0")) {
                // Zero with nothing to call means CHECK; zero while something is owed means FOLD.
                if (Seats.toCall[UiState.ownSeat] == 0) {
                    log.log(3, "GamePanel", "vor while 10");
                    while (!actions.current().equals(LanguageResources.getString("CHECK")))
                        actions.move(forward);
                } else {
                    log.log(3, "GamePanel", "vor while 11");
                    while (!actions.current().equals(LanguageResources.getString("FOLD")))
                        actions.move(forward);
                }
            } else if (Integer.parseInt(amounts.current()) == Seats.chips[UiState.ownSeat]) {
                // Tested before the call match, so an amount equal to both the stack and toCall
                // selects ALLIN. A non-zero amount below toCall leaves the action unchanged.
                log.log(3, "GamePanel", "vor while 12");
                while (!actions.current().equals(LanguageResources.getString("ALLIN")))
                    actions.move(forward);
            } else if (Integer.parseInt(amounts.current()) == Seats.toCall[UiState.ownSeat]) {
                log.log(3, "GamePanel", "vor while 13");
                while (!actions.current().equals(LanguageResources.getString("CALL")))
                    actions.move(forward);
            } else if (Integer.parseInt(amounts.current()) > Seats.toCall[UiState.ownSeat]) {
                if (Seats.toCall[UiState.ownSeat] == 0) {
                    log.log(3, "GamePanel", "vor while 14");
                    while (!actions.current().equals(LanguageResources.getString("BET")))
                        actions.move(forward);
                } else {
                    log.log(3, "GamePanel", "vor while 15");
                    while (!actions.current().equals(LanguageResources.getString("RAISE")))
                        actions.move(forward);
                }
            }
        }
    }

    /**
     * pads String to new length
     * either shortens or adds characters to
     *          to original string
     * @param original Original string
     * @param newlength target length
     * @param fill character prepended to reach the length
     * @return padded String
     */
    static private String padString(String original, int newlength, char fill) {
      // Example: "250" with length 5 and a space gives "  250"; "1234567" gets no fill.
      StringBuffer sb = new StringBuffer(newlength);
      int len = original.length();
      for (int i = len; i < newlength; i++) {
        sb.append(fill);
      }
      sb.append(original);
      String toreturn = sb.toString();
      // The cut keeps the leading characters, so "1234567" comes back as "12345".
      return toreturn.substring(0, newlength);
    }
}
