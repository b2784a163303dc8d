import javax.microedition.lcdui.Graphics;

/**
 * This class implements the coards graphics panel
 * that is used in the showdown phase of a hand.
 * The panel does not do any animations, it is
 * only responsible for graphical representation.
 */
public final class ShowdownPanel {
    /**
     * Never null after construction; the constructor falls back to a new Logger so every method
     * can log without checks.
     */
    private Logger trace;

    // Width of the canvas (in pixels).
    private int canvasWidth;
    // Height of the canvas (in pixels).
    private int canvasHeight = 0;
    // Left x offset of the cards area.
    private int cardsOffsetX;
    private int cardsOffsetY;
    // Left x offset of the pot area.
    private int potOffsetX;
    private int potOffsetY;
    // Height of a font.
    private int fontHeight = 0;
    // Normal padding between the different areas.
    private int padding = 0;
    /**
     * Text anchor for labels.
     */
    private byte textAnchor = Graphics.TOP | Graphics.HCENTER;
    /**
     * For showdown animation - string with rotating
     * waiting characters.
     */
    private String waitText = "";
    /**
     * Showdown type to display. Modes <code>2</code> and <code>3</code>
     * change which of the remaining seats are shown.
     */
    public int showdownMode = 0;
    
    private int card_height;
    // Width of a card (in pixels).
    private int card_width = 0;
    
    private int leftSeat = -1;
    private int rightSeat = -1;
    
    private int seat_name_y;
    private int pot_y;
    private int label_x = 0;
    
    public ShowdownPanel(Logger trace, int fontHeight, int width, int height) {
        if (trace != null) {
            this.trace = trace;
        } else {
            this.trace = new Logger(0);
        }
        this.trace.log(3, "ShowdownPanel", "constructor(Trace, " + fontHeight + "," + width + "," + height + ")");
        this.fontHeight = fontHeight;
        canvasWidth = width;
        canvasHeight = height;
        padding = UiState.font.getHeight();
        // Height left for the card rows: the bottom padding and two font lines are taken off
        // before the card size is fitted.
        canvasHeight -= padding + 2 * this.fontHeight;
        // Seat names sit below three font lines plus padding; the cards start two font lines and
        // one padding further down.
        seat_name_y = 3 * this.fontHeight + padding + 2;
        cardsOffsetY = seat_name_y + 2 * this.fontHeight + padding; // Top of the cards area.
        // Grows card_height until three rows of cards, each with 6 px spacing, no longer fit below
        // cardsOffsetY. With 198 px left the loop ends at 61, because 3 * 67 = 201 exceeds 198.
        while (3 * ((card_height) + 6) <= (canvasHeight - cardsOffsetY)) {
            card_height = card_height + 1;
        }
        // Card width grows toward two thirds of the height while five cards plus 40 px stay
        // narrower than the canvas. With height 61 and width 240 it stops at 39, capped by the
        // canvas rather than by 2 * 61 / 3 = 40.
        while (card_width+1 <= (2 * card_height/3) && 5 * (card_width+1) + 40 < canvasWidth) {
            card_width = card_width + 1;
        }
        // When the canvas capped the width, the height is cut back to keep the 2:3 ratio; width 39
        // brings height 61 down to 59.
        while (2*card_height/3 > card_width) {
            card_height = card_height - 1;
        }
        this.trace.log(3, "ShowdownPanel", "Card height is " + card_height + " px.");
        // Centres the community row, which is 5 * card_width + 30 wide: four 5 px gaps plus the
        // extra 5 and 10 px before turn and river. Width 240 with cards of 39 gives an offset of
        // 7.
        while (5 * card_width + 30 + 2 * (cardsOffsetX + 1) < canvasWidth) {
            cardsOffsetX = cardsOffsetX + 1;
        }
        this.trace.log(3, "ShowdownPanel", "Card width is " + card_width + " px.");
        // The pot box shares the third row with the hero's cards and starts two card slots to the
        // right of cardsOffsetX.
        potOffsetX = cardsOffsetX + 2*(card_width+5);
        potOffsetY = cardsOffsetY + 2*(card_height+5);
        pot_y = potOffsetY + card_height/2;
        // Horizontal centre of the pot box, which is 3 * card_width + 20 wide.
        label_x = potOffsetX + (3 * card_width + 20)/2;
        this.trace.log(3, "ShowdownPanel", "end of constructor(...)");
    }
    
    public final void paint(Graphics g) {
        int counter = 0;
        trace.log(3, "ShowdownPanel", "paint(Graphics)");
        // Reset on every paint so seats picked earlier never carry over.
        leftSeat = -1;
        rightSeat = -1;
        
        UiState.font.disableBold();
        g.setColor(0x0101DF);
        // Picks up to two seats still in the hand, excluding the seat at UiState.ownSeat. Mode
        // 2 skips the first two such seats and mode 3 the first four; any other mode takes the
        // first two.
        for (int seat = 0; seat < GameData.playerCount; seat++) {
            // other players still in the hand
            if (!Seats.eliminated[seat] && !Seats.folded[seat] && !Seats.skipTurn[seat]
                    && UiState.ownSeat != seat) {
                if ((showdownMode == 2 && counter != 2) || (showdownMode == 3 && counter != 4)) {
                    counter++;
                } else if (leftSeat == -1) {
                    leftSeat = seat;
                } else {
                    rightSeat = seat;
                }
                if (rightSeat != -1) break;
            }
        }
        // While the hero's seat is still in, opponent names are drawn; otherwise an animated
        // waiting text replaces them. Relies on the loop having found a left seat, since
        // Seats.names is indexed with it.
        if (!Seats.folded[UiState.ownSeat] && !Seats.skipTurn[UiState.ownSeat]) {
            UiState.font.drawString(g, Seats.names[leftSeat].trim(), card_width + 7, seat_name_y, textAnchor);
            if (rightSeat != -1) {
                UiState.font.drawString(g, Seats.names[rightSeat].trim(), canvasWidth - card_width - 7, seat_name_y, textAnchor);
            }
        } else {
            UiState.font.enableBold();
            // Each paint adds one dash and resets after three, so the text cycles "-", "--",
            // "---", "".
            waitText = waitText + "-";
            if (waitText.length() > 3) waitText = "";
            String[] parms = new String[2];
            parms[0] = waitText;
            parms[1] = waitText;
            UiState.font.drawString(
                    g, 
                    LanguageResources.formatString("SHOWDOWN_RUNNING", parms), 
                    canvasWidth / 2, 
                    seat_name_y + (card_height + padding) / 2, 
                    textAnchor);
        }
        paintCards(g);
        trace.log(3, "ShowdownPanel", "end of paint(Graphics)");
    }
    
    private void paintCards(Graphics g) {
        trace.log(3, "ShowdownPanel", "paintCards(Graphics)");
        UiState.font.disableBold();
        // Opponent cards follow the same condition as the names in paint, so names and cards
        // appear together.
        if (!Seats.folded[UiState.ownSeat] && !Seats.skipTurn[UiState.ownSeat]) {
            //left seat
            PokerCards.paintCard(g, PokerCards.getHand(leftSeat)[0], 5, cardsOffsetY, card_width, card_height, false);
            PokerCards.paintCard(g, PokerCards.getHand(leftSeat)[1], 10 + card_width, cardsOffsetY, card_width, card_height, false);
            //right seat
            if (rightSeat != -1) {
                PokerCards.paintCard(g, PokerCards.getHand(rightSeat)[0], canvasWidth - 2 * (card_width+5), cardsOffsetY, card_width, card_height, false);
                PokerCards.paintCard(g, PokerCards.getHand(rightSeat)[1], canvasWidth - (card_width + 5), cardsOffsetY, card_width, card_height, false);
            }
        }
        // common cards
        for (int x = 0; x < 5; x++) {
            switch (x) {
            case 3:
                PokerCards.paintCard(g, PokerCards.getHand(7)[0], cardsOffsetX + 5 + x * (card_width + 5), cardsOffsetY + card_height + 5, card_width, card_height, !GameData.turnDealt);
                break;
            case 4:
                PokerCards.paintCard(g, PokerCards.getHand(8)[0], cardsOffsetX + 10 + x * (card_width + 5), cardsOffsetY + card_height + 5, card_width, card_height, !GameData.riverDealt);
                break;
            default:
                PokerCards.paintCard(g, PokerCards.getHand(6)[x], cardsOffsetX + x * (card_width + 5), cardsOffsetY + card_height + 5, card_width, card_height, !GameData.flopDealt);
            }
        }
        // hero seat (me)
        if (!Seats.skipTurn[UiState.ownSeat]) {
            PokerCards.paintCard(g, PokerCards.getHand(UiState.ownSeat)[0], 5, cardsOffsetY + 2 * (card_height + 5), card_width, card_height, false);
            PokerCards.paintCard(g, PokerCards.getHand(UiState.ownSeat)[1], 10 + card_width, cardsOffsetY + 2 * (card_height + 5), card_width, card_height, false);
        }
        // pot
        BorderPainter.drawLabeledBox(g, LanguageResources.getString("SHOWDOWN"), potOffsetX + 10, potOffsetX, potOffsetY + padding/2, (3 * card_width) + 20, card_height - padding/2);
        // The label names the latest street dealt, checked from river back to flop.
        String strStage = LanguageResources.getString("PREFLOP");
        if (GameData.riverDealt) {
            strStage = LanguageResources.getString("RIVER");
        } else if (GameData.turnDealt) {
            strStage = LanguageResources.getString("TURN");
        } else if (GameData.flopDealt) {
            strStage = LanguageResources.getString("FLOP");
        }
        g.setColor(0xDE0101);
        UiState.font.enableBold();
        UiState.font.drawString(g, strStage, label_x, pot_y, textAnchor);
        trace.log(3, "ShowdownPanel", "end of paintCards(Graphics)");
    }
}
