import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A class to replace the basic J2ME Font class
 * with one that supports fonts defined in bitmap file.
 *
 */
public final class BitmapFont {

    /**
     * der Logger
     */
    private static Logger trace = new Logger(3);
    /**
     * height of the font bitmap
     */
    private int height;
    /**
     * identifier of the current font size
     */
    private int size;
    /**
     * Array of possible Color Labels for image
     */
    private Image colorImages[] = new Image[5];
    /**
     * The image for the current font frame
     */
    private Image currentImage = null;
    /**
     * identifier for the color of the last image
     */
    private int lastColor;
    /**
     * identify the width and starting location
     * of each character in the font bitmap.
     */
    private static int smallGlyphs[][] = { // start, width
        {0, 3},
        //!
        {3, 5},
        //"
        {8, 7},
        //#
        {15, 7},
        //$
        {23, 9},
        //%
        {32, 9},
        //&
        {40, 3},
        //'
        {43, 5},
        //(
        {47, 5},
        //)
        {51, 5},
        //*
        {56, 7},
        //+
        {64, 3},
        //,
        {68, 3},
        //-
        {72, 3},
        //.
        {75, 5},
        ///
        {80, 6},
        //0
        {88, 4},
        //1
        {94, 6},
        //2
        {101, 6},
        //3
        {108, 7},
        //4
        {115, 6},
        //5
        {122, 6},
        //6
        {129, 6},
        //7
        {136, 6},
        //8
        {143, 6},
        //9
        {150, 3},
        //:
        {154, 3},
        //;
        {158, 6},
        //<
        {164, 7},
        //=
        {172, 6},
        //>
        {178, 8},
        //?
        {186, 11},
        //@
        {197, 8},
        //A
        {206, 6},
        //B
        {214, 6},
        //C
        {222, 6},
        //D
        {230, 6},
        //E
        {238, 5},
        //F
        {245, 7},
        //G
        {254, 6},
        //H
        {262, 2},
        //I
        {265, 5},
        //J
        {272, 7},
        //K
        {280, 6},
        //L
        {287, 8},
        //M
        {297, 6},
        //N
        {305, 7},
        //O
        {314, 6},
        //P
        {322, 7},
        //Q
        {331, 6},
        //R
        {339, 6},
        //S
        {347, 6},
        //T
        {355, 6},
        //U
        {362, 8},
        //V
        {370, 10},
        //W
        {380, 7},
        //X
        {388, 8},
        //Y
        {396, 7},
        //Z
        {403, 4},
        //[
        {406, 5},
        //\
        {410, 4},
        //]
        {414, 7},
        //^
        {420, 7},
        //_
        {427, 4},
        //`
        {433, 5},
        //a
        {440, 5},
        //b
        {447, 5},
        //c
        {454, 5},
        //d
        {461, 5},
        //e
        {467, 4},
        //f
        {472, 5},
        //g
        {479, 5},
        //h
        {486, 2},
        //i
        {489, 3},
        //j
        {493, 5},
        //k
        {499, 2},
        //l
        {503, 8},
        //m
        {513, 5},
        //n
        {520, 5},
        //o
        {527, 5},
        //p
        {534, 5},
        //q
        {541, 3},
        //r
        {544, 5},
        //s
        {549, 4},
        //t
        {554, 5},
        //u
        {560, 6},
        //v
        {566, 8},
        //w
        {574, 6},
        //x
        {580, 6},
        //y
        {586, 6},
        //z
        {591, 5},
        //{
        {596, 3},
        //|
        {599, 5},
        //}
        {605, 5},
        //~ und ä
        {612, 5},
        //ö
        {619, 5},
        //ü
        {625, 8},
        //Ä
        {634, 7},
        //Ö
        {643, 6},
        //Ü
        {651, 6},
        //ß
        {657, 7},
        //Euro-Symbol
        {664, 3},
        //Leerzeichen, auch für alles Unbekannte
    };
    /**
     * identify the width and starting location
     * of each character in the font bitmap.
     */
    private static int mediumGlyphs[][] = {
        // mittelgroße Schrift
        {1, 4},
        //!
        {7, 4},
        //"
        {12, 8},
        //#
        {21, 8},
        //$
        {31, 10},
        //%
        {44, 8},
        //&
        {53, 3},
        //'
        {58, 4},
        //(
        {64, 4},
        //)
        {69, 5},
        //*
        {76, 6},
        //+
        {86, 2},
        //,
        {89, 5},
        //-
        {97, 2},
        //.
        {100, 5},
        ///
        {106, 7},
        //0
        {116, 4},
        //1
        {124, 7},
        //2
        {133, 7},
        //3
        {141, 7},
        //4
        {151, 7},
        //5
        {160, 7},
        //6
        {169, 7},
        //7
        {178, 7},
        //8
        {187, 7},
        //9
        {196, 2},
        //:
        {201, 2},
        //;
        {206, 7},
        //<
        {215, 7},
        //=
        {224, 7},
        //>
        {233, 7},
        //?
        {241, 14},
        //@
        {256, 9},
        //A
        {267, 8},
        //B
        {277, 8},
        //C
        {288, 9},
        //D
        {299, 8},
        //E
        {309, 7},
        //F
        {319, 10},
        //G
        {331, 8},
        //H
        {341, 2},
        //I
        {344, 6},
        //J
        {352, 8},
        //K
        {362, 7},
        //L
        {371, 10},
        //M
        {383, 8},
        //N
        {393, 10},
        //O
        {405, 8},
        //P
        {415, 10},
        //Q
        {427, 9},
        //R
        {438, 8},
        //S
        {448, 7},
        //T
        {458, 8},
        //U
        {467, 9},
        //V
        {477, 13},
        //W
        {491, 8},
        //X
        {500, 9},
        //Y
        {511, 7},
        //Z
        {520, 3},
        //[
        {524, 5},
        //\
        {530, 3},
        //]
        {534, 5},
        //^
        {540, 9},
        //_
        {550, 3},
        //`
        {556, 7},
        //a
        {565, 7},
        //b
        {574, 6},
        //c
        {582, 7},
        //d
        {591, 7},
        //e
        {599, 5},
        //f
        {605, 7},
        //g
        {614, 7},
        //h
        {623, 2},
        //i
        {625, 4},
        //j
        {631, 6},
        //k
        {639, 2},
        //l
        {643, 10},
        //m
        {655, 7},
        //n
        {664, 7},
        //o
        {673, 7},
        //p
        {682, 7},
        //q
        {691, 4},
        //r
        {697, 6},
        //s
        {704, 4},
        //t
        {710, 7},
        //u
        {718, 7},
        //v
        {726, 9},
        //w
        {736, 6},
        //x
        {743, 7},
        //y
        {751, 6},
        //z
        {759, 4},
        //{
        {765, 2},
        //|
        {769, 4},
        //}
        {775, 7},
        //~ und ä
        {784, 7},
        //ö
        {793, 7},
        //ü
        {801, 9},
        //Ä
        {812, 10},
        //Ö
        {824, 8},
        //Ü
        {834, 8},
        //ß
        {843, 8},
        //Euro-Symbol
        {851, 4},
        //Leerzeichen, auch für alles Unbekannte
    };
    /**
     * identify the width and starting location
     * of each character in the font bitmap.
     */
    private static int largeGlyphs[][] = {
        // große Schrift
        {1, 4},
        //!
        {8, 6},
        //"
        {14, 11},
        //#
        {26, 10},
        //$
        {37, 15},
        //%
        {54, 11},
        //&
        {65, 4},
        //'
        {71, 6},
        //(
        {77, 6},
        //)
        {85, 6},
        //*
        {93, 10},
        //+
        {106, 3},
        //,
        {110, 6},
        //-
        {119, 3},
        //.
        {123, 7},
        ///
        {130, 9},
        //0
        {142, 6},
        //1
        {152, 9},
        //2
        {163, 9},
        //3
        {173, 10},
        //4
        {185, 9},
        //5
        {196, 9},
        //6
        {207, 9},
        //7
        {218, 9},
        //8
        {229, 9},
        //9
        {241, 3},
        //:
        {247, 3},
        //;
        {252, 10},
        //<
        {264, 10},
        //=
        {276, 9},
        //>
        {288, 9},
        //?
        {299, 18},
        //@
        {317, 11},
        //A
        {330, 11},
        //B
        {343, 12},
        //C
        {357, 12},
        //D
        {371, 11},
        //E
        {384, 10},
        //F
        {396, 13},
        //G
        {411, 12},
        //H
        {425, 3},
        //I
        {430, 8},
        //J
        {440, 11},
        //K
        {453, 9},
        //L
        {464, 14},
        //M
        {480, 12},
        //N
        {494, 13},
        //O
        {509, 11},
        //P
        {522, 13},
        //Q
        {537, 13},
        //R
        {551, 11},
        //S
        {564, 11},
        //T
        {577, 12},
        //U
        {590, 12},
        //V
        {602, 18},
        //W
        {620, 12},
        //X
        {632, 12},
        //Y
        {645, 11},
        //Z
        {658, 5},
        //[
        {663, 6},
        //\
        {669, 5},
        //]
        {675, 7},
        //^
        {683, 11},
        //_
        {695, 4},
        //`
        {702, 9},
        //a
        {713, 9},
        //b
        {724, 8},
        //c
        {734, 9},
        //d
        {745, 9},
        //e
        {755, 7},
        //f
        {762, 9},
        //g
        {773, 9},
        //h
        {784, 3},
        //i
        {787, 5},
        //j
        {794, 9},
        //k
        {804, 3},
        //l
        {809, 13},
        //m
        {824, 9},
        //n
        {835, 9},
        //o
        {846, 9},
        //p
        {857, 9},
        //q
        {868, 6},
        //r
        {875, 8},
        //s
        {884, 5},
        //t
        {891, 9},
        //u
        {901, 10},
        //v
        {911, 14},
        //w
        {925, 9},
        //x
        {934, 10},
        //y
        {944, 9},
        //z
        {953, 7},
        //{
        {962, 3},
        //|
        {967, 7},
        //}
        {975, 9},
        //~ und ä
        {986, 9},
        //ö
        {997, 9},
        //ü
        {1007, 12},
        //Ä
        {1020, 13},
        //Ö
        {1035, 12},
        //Ü
        {1049, 10},
        //ß
        {1060, 10},
        //Euro-Symbol
        {1070, 4},
        //Leerzeichen, auch für alles Unbekannte
    };
    /**
     * Halter der aktuellen Tabelle (klein, mittel oder groß)
     */
    private int glyphTable[][];
    /**
     * hold the style.
     */
    private int styleFlags = 0;

    /**
     * return a small medium sized font.
     */
    public static BitmapFont createMedium() {
        // Size 8 selects the medium glyph table and the 14px images.
        return new BitmapFont(0, 8);
    }

    /**
     * override the basic drawString with a function to draw
     * to a graphics object using the bitmap font, its color, style and size.
     */
    public final void drawString(Graphics g, String str, int x, int y, int anchor) {
        int glyph;
        int i;

        y--;
        // The caller's clip is saved because every glyph is drawn by narrowing the clip to its own
        // cell. It is restored after the try, so even an aborted draw leaves it intact.
        int oldClipX = g.getClipX();
        int oldClipY = g.getClipY();
        int oldClipWidth = g.getClipWidth();
        int oldClipHeight = g.getClipHeight();

        // The image lookup runs only when the colour changes. lastColor starts at 0 and
        // currentImage at colorImages[1], which is what the switch picks for 0, so skipping the
        // first lookup for black is consistent. Only these four colours have their own images; any
        // other colour draws with the Black image (index 1).
        if (lastColor != g.getColor()) {
            lastColor = g.getColor();
            switch (lastColor) {
                case 0x0101DF:
                    this.currentImage = this.colorImages[0];
                    break;
                case 0x2E9AFE:
                    this.currentImage = this.colorImages[2];
                    break;
                case 0xDE0101:
                    this.currentImage = this.colorImages[3];
                    break;
                case 0xFFFFFF:
                    this.currentImage = this.colorImages[4];
                    break;
                default:
                    this.currentImage = this.colorImages[1];
                    break;
            }
        }

        // Zentrierung
        if ((anchor & 1) != 0) {
            // Only the HCENTER bit (1) of anchor is read, and y is always the top edge. Centring
            // moves left by half the measured width, e.g. a 61 px string at x = 100 starts at 70.
            x = x - (this.getStringWidth(str) / 2);
        }

        //iterate through each character in the string
        try {
            // This mapping must match getStringWidth exactly, or measured and drawn widths differ.
            // Printable ASCII maps to char - 33, so '!' is 0 and '~' is 93, which shares the ä
            // glyph; space and anything out of range use 101. All three tables must therefore keep
            // 102 entries in the same order.
            char[] charray = str.toCharArray();
            int xOffset = x;
            for (i = 0; i < charray.length; i++) {
                // Es wird die Font-Tabelle geholt und die passenden Daten-Parameter ausgelesen
                switch (charray[i]) {
                    case ' ':
                        // es geht um ein Whitespace
                        glyph = 101;
                        break;
                    case '\u00c4':
                        // es geht um ein Ä
                        glyph = 96;
                        break;
                    case '\u00d6':
                        // es geht um ein Ö
                        glyph = 97;
                        break;
                    case '\u00dc':
                        // es geht um ein Ü
                        glyph = 98;
                        break;
                    case '\u00df':
                        // es geht um ein ß
                        glyph = 99;
                        break;
                    case '\u00e4':
                        // es geht um ein ä
                        glyph = 93;
                        break;
                    case '\u00f6':
                        // es geht um ein ö
                        glyph = 94;
                        break;
                    case '\u00fc':
                        // es geht um ein ü
                        glyph = 95;
                        break;
                    case '\u20ac':
                        // es geht um ein EURO-Symbol
                        glyph = 100;
                        break;
                    default:
                        // Standard-String --> Offset abziehen
                        glyph = charray[i] - 33;
                }

                // Alles, was außerhalb des Grunddatensatzes liegt, wird als Whitespace angezeigt
                if ((glyph < 0) || (glyph > 101)) {
                    // ungültig -> nimm Leerzeichen
                    glyph = 101;
                }
                // Position des Zeichens innerhalb des Font-Bildes
                int imageX = xOffset - glyphTable[glyph][0];
                // This branch runs only for style bits other than bold. With 0x02, the top half is
                // drawn one pixel right of the bottom half. enableBold and disableBold never set
                // 0x02.
                if ((styleFlags != 0) && !this.isBoldEnabled()) {
                    if ((styleFlags & 0x02) != 0) {
                        // Doppelpixeloberhälfte versetzt drucken
                        g.setClip(xOffset + 1, y, glyphTable[glyph][1], height / 2);
                        g.drawImage(this.currentImage, imageX + 1, y, Graphics.TOP | Graphics.LEFT);
                        // Doppelpixelunterhälfte drucken
                        g.setClip(xOffset, y + height / 2, glyphTable[glyph][1], height / 2);
                        g.drawImage(this.currentImage, imageX, y, Graphics.TOP | Graphics.LEFT);
                    }
                } else {
                    // draw the specified character
                    g.setClip(xOffset, y, glyphTable[glyph][1], height);
                    // The whole strip image is placed so that the glyph's start column lands at
                    // xOffset, and the clip keeps just that glyph. For example, small 'A' (start
                    // 197, width 8) at xOffset 10 places the image at -187, clipped to columns 10
                    // to 17.
                    g.drawImage(this.currentImage, imageX, y, Graphics.TOP | Graphics.LEFT);
                    // Bold repeats the glyph one pixel to the right without widening its advance,
                    // so getStringWidth stays valid for bold text. The Ü glyph (98) gets no second
                    // copy.
                    if (this.isBoldEnabled() && glyph != 98) {
                        // Schattenzeichen für Fettschrift, beim Ü nicht
                        g.drawImage(this.currentImage, imageX + 1, y, Graphics.TOP | Graphics.LEFT);
                    }
                }
                xOffset += glyphTable[glyph][1];
            }
        } catch (Exception e) {
        }

        // Any exception while drawing, e.g. a null str, ends the text early. This restore still
        // runs because it is outside the try.
        g.setClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);
    }

    /**
     * return the optimal font for given height and width.
     *
     * @param displayName String zur Überprüfung
     * @param dispWidth int zur Überprüfung
     * @param dispHeight int zur Überprüfung
     */
    public static BitmapFont getOptimizedFont(String displayName, int dispWidth, int dispHeight) {
        // aktueller Font-Typ
        BitmapFont actFont = null;

        // Every candidate is a full font that loads five images, and a missing image throws
        // IllegalArgumentException from the constructor.
        trace.log(3, "MyFont", "getOptimizedFont(" + displayName + ", " + dispWidth + ", " + dispHeight + ")");


        // Breite bestimmen
        for (int u = 0; ; u++) {
            // Tries large (16), then medium (8), and keeps the first whose displayName width plus
            // 10 px on each side fits dispWidth. If neither fits, the small font is returned at
            // once without a height check.
            switch (u) {
                case 0:
                    actFont = new BitmapFont(0, 16);
                    break;
                case 1:
                    actFont = new BitmapFont(0, 8);
                    break;
                default:
                    // keine Schrift passt in die Breite -> kleinste Schrift
                    BitmapFont smallFont = new BitmapFont(0, 0);
                    trace.log(3, "MyFont", "end of prepareFontSize() -> after width check.");
                    return smallFont;
            }
            if ((actFont.getStringWidth(displayName) + 2 * 10) <= dispWidth) {
                // zurück mit dem Feld!
                break;
            }
        }
        // The height rule reserves ten text lines plus 77 px; for example, a font 18 px high needs
        // 5 + 180 + 72 = 257 px. A large font that fails drops to medium, and a medium one that
        // fails drops to small.
        if (actFont.size == 16) {
            // Detail-Höhe überprüfen
            if ((5 + 10 * actFont.getHeight() + 72) <= dispHeight) {
                // Schriftgröße optimal ermittelt
                trace.log(3, "MyFont", "end of prepareFontSize() -> after height check.");
                return actFont;
            } else {
                // die nächstkleinere Schriftart nehmen
                actFont = new BitmapFont(0, 8);
            }
        }
        if ((5 + 10 * actFont.getHeight() + 72) <= dispHeight) {
            // Schriftgröße optimal ermittelt
            trace.log(3, "MyFont", "end of prepareFontSize() -> after height check.");
            return actFont;
        }
        // Hier kommt man nur dann her, wenn der Default verwendet werden muss
        actFont = new BitmapFont(0, 0);

        // Bestimme nun noch die Schriftgröße
        switch (actFont.size) {
            case 8:
                trace.log(3, "MyFont", "Font size is \"MEDIUM\".");
                break;
            case 16:
                trace.log(3, "MyFont", "Font size is \"LARGE\".");
                break;
            default:
                trace.log(3, "MyFont", "Font size is \"SMALL\".");
                break;
        }
        trace.log(3, "MyFont", "Font heigth is \"" + actFont.getHeight() + "\".");

        // Schriftgröße gefunden
        trace.log(3, "MyFont", "end of prepareFontSize() -> after height check.");
        return actFont;
    }


    /**
     * instantiate a new BitmapFont.
     */
    private BitmapFont(int face, int size) {
        // init member vars.
        this.styleFlags = 0;
        // Sizes 8 and 16 select the medium and large tables; any other value gives the small one.
        this.size = size;

        // Array für Filenamen
        String[] fileNames = new String[5];

        // ... properly initializing the appropriate font.
        switch (size) {
            default:
                glyphTable = BitmapFont.smallGlyphs;
                fileNames[0] = "/svg/font10pxPropBlue.png";
                fileNames[1] = "/svg/font10pxPropBlack.png";
                fileNames[2] = "/svg/font10pxPropLightBlue.png";
                fileNames[3] = "/svg/font10pxPropRed.png";
                fileNames[4] = "/svg/font10pxPropWhite.png";
                break;
            case 8:
                glyphTable = BitmapFont.mediumGlyphs;
                fileNames[0] = "/svg/font14pxPropBlue.png";
                fileNames[1] = "/svg/font14pxPropBlack.png";
                fileNames[2] = "/svg/font14pxPropLightBlue.png";
                fileNames[3] = "/svg/font14pxPropRed.png";
                fileNames[4] = "/svg/font14pxPropWhite.png";
                break;
            case 16:
                glyphTable = BitmapFont.largeGlyphs;
                fileNames[0] = "/svg/font18pxPropBlue.png";
                fileNames[1] = "/svg/font18pxPropBlack.png";
                fileNames[2] = "/svg/font18pxPropLightBlue.png";
                fileNames[3] = "/svg/font18pxPropRed.png";
                fileNames[4] = "/svg/font18pxPropWhite.png";
                break;
        }
        // Index order fixes the colours as 0 blue, 1 black, 2 light blue, 3 red and 4 white,
        // matching the colour switch in drawString. Any load failure becomes an
        // IllegalArgumentException, so no half-loaded font is returned.
        try {
            this.colorImages[0] = Image.createImage(fileNames[0]);
            this.colorImages[1] = Image.createImage(fileNames[1]);
            this.colorImages[2] = Image.createImage(fileNames[2]);
            this.colorImages[3] = Image.createImage(fileNames[3]);
            this.colorImages[4] = Image.createImage(fileNames[4]);
            this.currentImage = this.colorImages[1];
        } catch (Throwable e) {
            // could not load font...
            e.printStackTrace();
            throw new IllegalArgumentException("Could not locate font: " + fileNames[0] + ", " + fileNames[1] + ", "
                    + fileNames[2] + ", " + fileNames[3] + ", " + fileNames[4] + " : " + e);
        }

        // The font height is the height of the blue image, and glyphs from all five images are
        // clipped to it.
        try {
            // set the height based on the height of the bitmap
            height = this.colorImages[0].getHeight();
        } catch (Throwable e) {
            // bitmap doesn't exist
            e.printStackTrace();
            throw new IllegalArgumentException("Specified font is invalid: " + e);
        }
    }


    /**
     * override the basic getStringWidth with a function to return
     * the width of the string in pixels.
     *
     * @param str
     * @return width
     */
    public final int getStringWidth(String str) {
        // Must use the same character-to-glyph mapping as drawString. Only advance widths are
        // summed and bold adds nothing. A null str is caught and measures 0.
        int width = 0;
        int glyph = 0;
        int i = 0;

        //iterate through each character in the string
        try {
            char[] charray = str.toCharArray();
            for (i = 0; i < charray.length; i++) {
                // Es wird die Font-Tabelle geholt und die passenden Daten-Parameter ausgelesen
                switch (charray[i]) {
                    case ' ':
                        // es geht um ein Whitespace
                        glyph = 101;
                        break;
                    case '\u00c4':
                        // es geht um ein Ä
                        glyph = 96;
                        break;
                    case '\u00d6':
                        // es geht um ein Ö
                        glyph = 97;
                        break;
                    case '\u00dc':
                        // es geht um ein Ü
                        glyph = 98;
                        break;
                    case '\u00df':
                        // es geht um ein ß
                        glyph = 99;
                        break;
                    case '\u00e4':
                        // es geht um ein ä
                        glyph = 93;
                        break;
                    case '\u00f6':
                        // es geht um ein ö
                        glyph = 94;
                        break;
                    case '\u00fc':
                        // es geht um ein ü
                        glyph = 95;
                        break;
                    case '\u20ac':
                        // es geht um ein EURO-Symbol
                        glyph = 100;
                        break;
                    default:
                        // Standard-String --> Offset abziehen
                        glyph = charray[i] - 33;
                }

                // Alles, was außerhalb des Grunddatensatzes liegt, wird als Whitespace angezeigt
                if ((glyph < 0) || (glyph > 101)) {
                    // ungültig -> nimm Leerzeichen
                    glyph = 101;
                }
                width += glyphTable[glyph][1];
            }
        } catch (Exception e) {
        }
        return width;
    }

    /**
     * switch the bold style on.
     *
     */
    public final void enableBold() {
        // Sets the style to bold alone, clearing any other flag bits.
        this.styleFlags = 1;
    }

    /**
     * reset the style to plain.
     *
     */
    public final void disableBold() {
        this.styleFlags = 0;
    }

    /**
     * return the height of the current bitmap font.
     *
     * @return height der Schrift
     */
    public final int getHeight() {
        return this.height;
    }

    /**
     * return the current font size.
     *
     * @return der Font-Identifier
     */
    public final int getSize() {
        return this.size;
    }

    // <editor-fold defaultstate="collapsed" desc="private boolean isBoldEnabled(): Hilfsfunktion, um zu erkennen, ob der Text diese Flag enthalten hat">
    /**
     * die Funktion erzählt, ob der Text mit dem Bold-Flag gezeichnet werden soll.
     * @return ja oder nein
     */
    private boolean isBoldEnabled() {
        // Bold is bit 0 of styleFlags, independent of the other style bits.
        if ((styleFlags & 0x01) != 0) {
            // Bold-Flag gesetzt
            return true;
        }
        return false;
    }
    // </editor-fold>
}
