/*
 * Holds one deal in static state shared by every method: six two-card hands, three community
 * cards, a turn and a river. dealCards or setHand fill that state, and sevenCards mirrors the five
 * board cards in slots 0-4. computeCardSetValue copies one player's two cards into slots 5-6 and
 * then rates the seven cards. It tries categories from strongest to weakest through findFlush,
 * findStraight, findOfAKind and computeHighCard, and returns {category, main rank, second rank,
 * kicker}. The remaining methods turn ranks, suits and categories into localized names and paint a
 * single card face or back.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.TiledLayer;

final public class PokerCards
{
  /**
   * Ordered from ace down to two, with suits c, s, h, d inside each rank; sortCards uses a card's
   * index here as its sort key, so a lower index means a higher card, and dealCards draws random
   * indices 0-51 into it.
   */
  private static String[] deck =
  {
    "Ac", "As", "Ah", "Ad",
    "Kc", "Ks", "Kh", "Kd",
    "Qc", "Qs", "Qh", "Qd",
    "Jc", "Js", "Jh", "Jd",
    "Tc", "Ts", "Th", "Td",
    "9c", "9s", "9h", "9d",
    "8c", "8s", "8h", "8d",
    "7c", "7s", "7h", "7d",
    "6c", "6s", "6h", "6d",
    "5c", "5s", "5h", "5d",
    "4c", "4s", "4h", "4d",
    "3c", "3s", "3h", "3d",
    "2c", "2s", "2h", "2d"
  };
  private static Logger logger = new Logger(3);

  /**
   * Card images are loaded by paintCard on first use and kept in these fields for later calls.
   */
  private static Image logoImage   = null;
  private static Image cards24Image   = null;
  private static Image cards18Image = null;
  private static Image cards13Image = null;

  /**
   * Indexed by player 0-5; each entry holds two cards written as a rank character followed by a
   * suit character, such as "Td".
   */
  private static String[][] playerHands = new String[6][2];
  /**
   * Slots 0-2 hold the community cards, 3 the turn and 4 the river; computeCardSetValue overwrites
   * slots 5-6 with the cards of whichever player it rates, so they reflect the last player rated.
   */
  private static String[] sevenCards = new String[7];
  private static String[] communityCards = new String[3];
  /**
   * One-element arrays let getHand return the turn and river as a String[] like the other groups.
   */
  private static String[] turnCard = new String[1];
  private static String[] riverCard = new String[1];
  /**
   * Marks deck indices already drawn in the current dealCards call; cleared at the start of each
   * deal.
   */
  private static boolean[] usedCards = new boolean[52];

  /**
   * Players 0-5 set a hand; 6 sets the community cards, 7 the turn and 8 the river, and 6-8 also
   * update the matching sevenCards slots so later ratings see the new board. It copies hand.length
   * entries, so a hand longer than the target array throws, as does a player number outside 0-8.
   */
  public static void setHand(int player, String[] hand)
  {
    switch(player)
    {
      case 6:
        System.arraycopy(hand, 0, communityCards, 0, hand.length);
        System.arraycopy(hand, 0, sevenCards, 0, hand.length);
        return;
      case 7:
        turnCard[0] = hand[0];
        sevenCards[3] = turnCard[0];
        return;
      case 8:
        riverCard[0] = hand[0];
        sevenCards[4] = riverCard[0];
        return;
      default:
        System.arraycopy(hand, 0, playerHands[player], 0, hand.length);
      return;
    }
  }

  /**
   * Returns the stored arrays themselves, not copies, so writing into the result changes the deal;
   * the numbering matches setHand.
   */
  public static String[] getHand(int player)
  {
    switch(player)
    {
      case 6:
        return communityCards;
      case 7:
        return turnCard;
      case 8:
        return riverCard;
      default:
        return playerHands[player];
    }
  }

  /**
   * Codes match the first element from computeCardSetValue; any value outside 0-8 reads as royal
   * flush.
   */
  public static String getHandName(int value)
  {
    switch (value)
    {
      case 0:
        return LanguageResources.getString("HIGH_CARD");
      case 1:
        return LanguageResources.getString("PAIR");
      case 2:
        return LanguageResources.getString("DOUBLE_PAIR");
      case 3:
        return LanguageResources.getString("THREE_OF_A_KIND");
      case 4:
        return LanguageResources.getString("STRAIGHT");
      case 5:
        return LanguageResources.getString("FLUSH");
      case 6:
        return LanguageResources.getString("FULL_HOUSE");
      case 7:
        return LanguageResources.getString("FOUR_OF_A_KIND");
      case 8:
        return LanguageResources.getString("STRAIGHT_FLUSH");
    }
    return LanguageResources.getString("ROYAL_FLUSH");
  }

  /**
   * Takes ranks as getRankValue produces them; 2-13 map to their own names and every other value,
   * 14 and 1 included, gives the ace name.
   */
  public static String getRankName(int value, boolean plural)
  {
    switch (value)
    {
      case 2:
        if(plural)
          return LanguageResources.getString("TWO_PLURAL");
        return LanguageResources.getString("TWO");
      case 3:
        if(plural)
          return LanguageResources.getString("THREE_PLURAL");
        return LanguageResources.getString("THREE");
      case 4:
        if(plural)
          return LanguageResources.getString("FOUR_PLURAL");
        return LanguageResources.getString("FOUR");
      case 5:
        if(plural)
          return LanguageResources.getString("FIVE_PLURAL");
        return LanguageResources.getString("FIVE");
      case 6:
        if(plural)
          return LanguageResources.getString("SIX_PLURAL");
        return LanguageResources.getString("SIX");
      case 7:
        if(plural)
          return LanguageResources.getString("SEVEN_PLURAL");
        return LanguageResources.getString("SEVEN");
      case 8:
        if(plural)
          return LanguageResources.getString("EIGHT_PLURAL");
        return LanguageResources.getString("EIGHT");
      case 9:
        if(plural)
          return LanguageResources.getString("NINE_PLURAL");
        return LanguageResources.getString("NINE");
      case 10:
        if(plural)
          return LanguageResources.getString("TEN_PLURAL");
        return LanguageResources.getString("TEN");
      case 11:
        if(plural)
          return LanguageResources.getString("JACK_PLURAL");
        return LanguageResources.getString("JACK");
      case 12:
        if(plural)
          return LanguageResources.getString("QUEEN_PLURAL");
        return LanguageResources.getString("QUEEN");
      case 13:
        if(plural)
          return LanguageResources.getString("KING_PLURAL");
        return LanguageResources.getString("KING");
    }
    if(plural)
      return LanguageResources.getString("ACE_PLURAL");
    return LanguageResources.getString("ACE");
  }

  /**
   * Numbers follow getSuitIndex, so 3 and any other unmatched value give clubs.
   */
  public static String getSuitName(int suit)
  {
    switch (suit)
    {
      case 0:
        return LanguageResources.getString("DIAMOND");
      case 1:
        return LanguageResources.getString("HEART");
      case 2:
        return LanguageResources.getString("SPADE");
    }
    return LanguageResources.getString("CLUBS");
  }

  /**
   * Reads only the first character: A, K, Q, J and T give 14, 13, 12, 11 and 10, and a digit gives
   * its value, as in '9' - '0' = 9 for "9s".
   */
  public static int getRankValue(String card)
  {
    switch(card.charAt(0))
    {
      case 'A':
        return 14;
      case 'K':
        return 13;
      case 'Q':
        return 12;
      case 'J':
        return 11;
      case 'T':
        return 10;
      default:
        return card.charAt(0)-'0';
    }
  }

  /**
   * Diamonds give 0, hearts 1 and spades 2; any other second character, clubs included, gives 3.
   */
  public static int getSuitIndex(String card)
  {
    switch(card.charAt(1))
    {
      case 'd':
        return 0;
      case 'h':
        return 1;
      case 's':
        return 2;
      default:
        return 3;
    }
  }

  /**
   * Deals 17 cards in fixed order: cards 0-11 go two at a time to players 0-5, 12-14 to the
   * community cards, 15 to the turn and 16 to the river, the board cards also copied into
   * sevenCards. Without newCards each card comes from deck at a random index; with newCards card i
   * is read from characters 2i and 2i+1, so the string needs at least 34 characters.
   */
  public static void dealCards(String newCards)
  {
    int i, j;
    String s = "";
    Random r = new Random();
    logger.log(3, "Cards", "generateNewCardSets().");
    for(i=0;i<52;i++)
    {
      usedCards[i] = false;
    }
    // i only advances once an unused card has been drawn
    for(i=0, j=0; i < 17; )
    {
      // nextInt may be negative, so the remainder lies in -51..51 and is negated below; -130 % 52
      // gives -26, which becomes 26.
      j = r.nextInt()%52;
      if(j<0)
        j = -j;

      if(newCards != null)
      {
        s = newCards.substring(i<<1, (i<<1)+2);
      }
      else
      {
        s = deck[j];
      }
      // An index already drawn in this deal is skipped and another drawn, which keeps the random
      // cards distinct.
      if(!usedCards[j])
      {
        if(i<2)
        {
          playerHands[0][i] = s;
        }
        else if(i<4)
        {
          playerHands[1][i-2] = s;
        }
        else if(i<6)
        {
          playerHands[2][i-4] = s;
        }
        else if(i<8)
        {
          playerHands[3][i-6] = s;
        }
        else if(i<10)
        {
          playerHands[4][i-8] = s;
        }
        else if(i<12)
        {
          playerHands[5][i-10] = s;
        }
        else if(i<15)
        {
          communityCards[i-12] = s;
          sevenCards[i-12] = communityCards[i-12];
        }
        else if(i<16)
        {
          turnCard[0] = s;
          sevenCards[3] = turnCard[0];
        }
        else if(i<17)
        {
          riverCard[0] = s;
          sevenCards[4] = riverCard[0];
        }
        i++;
        usedCards[j] = true;
      }
    }
    logger.log(3, "Cards", "end of generateNewCardSets().");
  }

  /**
   * Expects the board in sevenCards slots 0-4 and overwrites slots 5-6 with this player's cards,
   * which every helper then reads. Category codes 0-9 match getHandName; checks return on the
   * first match, and the flush result is computed once up front because both the straight flush
   * test and the plain flush test need its suit.
   */
  public static int[] computeCardSetValue(int player)
  {
    int[] cardSetValue = { -1, 0, 0, 0 };
    int[] backupValue = { -1, 0, 0, 0 };
    int[] flushValue;
    int[] threeValue;

    logger.log(3, "Cards", "computeCardSetValue("+player+").");
    sevenCards[5] = playerHands[player][0];
    sevenCards[6] = playerHands[player][1];

    flushValue = findFlush(player);
    // straight flush (8) or royal flush (9)
    if(flushValue[0] == 5)
    {
      // Searches for a run only among cards of the flush suit; a flush without such a run falls
      // through to the weaker checks and may still be returned further down.
      cardSetValue = findStraight(flushValue[2]);
      if((cardSetValue[0] == 8) || (cardSetValue[0] == 9))
      {
        logger.log(3, "Cards",
          "computeCardSetValue(...) returns {"+cardSetValue[0]+","+cardSetValue[1]+","+cardSetValue[2]+","+cardSetValue[3]+"}.");
        return cardSetValue;
      }
    }

    cardSetValue = findOfAKind(-1, 4, player);
    // four of a kind
    if(cardSetValue[0] == 7)
    {
      logger.log(3, "Cards",
        "computeCardSetValue(...) returns {"+cardSetValue[0]+","+cardSetValue[1]+","+cardSetValue[2]+","+cardSetValue[3]+"}.");
      return cardSetValue;
    }

    threeValue = findOfAKind(-1, 3, player);
    // three of a kind
    if(threeValue[0] == 3)
    {
      // Looks for a pair of another rank, or else a second three of a kind; three 8s and two
      // kings give {6, 8, 13, kicker}.
      backupValue = findOfAKind(threeValue[1], 2, player);
      // The second call scans downward from ace and skips the highest three's rank, so any second
      // three found is lower and supplies the pair rank; slot 3 keeps that call's kicker.
      if(backupValue[0] != 1)
        backupValue = findOfAKind(threeValue[1], 3, player);
      if(backupValue[0] == 1 || backupValue[0] == 3)
      {
        // full house
        backupValue[0] = 6;
        backupValue[2] = backupValue[1];
        backupValue[1] = threeValue[1];
        logger.log(3, "Cards",
                   "computeCardSetValue(...) returns {"+backupValue[0]+","+backupValue[1]+","+backupValue[2]+","+backupValue[3]+"}.");
        return backupValue;
      }
    }

    // flush
    if(flushValue[0] == 5)
    {
      logger.log(3, "Cards",
                 "computeCardSetValue(...) returns {"+flushValue[0]+","+flushValue[1]+","+flushValue[2]+","+flushValue[3]+"}.");
      return flushValue;
    }

    // Runs only after flush and full house fail, so those outrank a straight; suit -1 lets cards
    // of any suit form the run.
    cardSetValue = findStraight(-1);
    if(cardSetValue[0] == 4)
    {
      logger.log(3, "Cards",
        "computeCardSetValue(...) returns {"+cardSetValue[0]+","+cardSetValue[1]+","+cardSetValue[2]+","+cardSetValue[3]+"}.");
      return cardSetValue;
    }

    // Three of a kind is returned only here, once full house, flush and straight have all failed.
    if(threeValue[0] == 3)
    {
      logger.log(3, "Cards",
        "computeCardSetValue(...) returns {"+threeValue[0]+","+threeValue[1]+","+threeValue[2]+","+threeValue[3]+"}.");
      return threeValue;
    }

    // With pairs of kings and sevens and a hole-card nine as the best other card, the second call
    // gives {1, 7, 9, -1}, which is rearranged into {2, 13, 7, 9}.
    cardSetValue = findOfAKind(-1, 2, player);
    if(cardSetValue[0] == 1)
    {
      backupValue = findOfAKind(cardSetValue[1], 2, player);
      if(backupValue[0] == 1)
      {
        // two pair
        backupValue[0] = 2;
        backupValue[3] = backupValue[2];
        backupValue[2] = backupValue[1];
        backupValue[1] = cardSetValue[1];
        logger.log(3, "Cards",
          "computeCardSetValue(...) returns {"+backupValue[0]+","+backupValue[1]+","+backupValue[2]+","+backupValue[3]+"}.");
        return backupValue;
      }
    }
    if(cardSetValue[0] == 1)
    {
      logger.log(3, "Cards",
        "computeCardSetValue(...) returns {"+cardSetValue[0]+","+cardSetValue[1]+","+cardSetValue[2]+","+cardSetValue[3]+"}.");
      return cardSetValue;
    }

    cardSetValue = computeHighCard(player);
    logger.log(3, "Cards",
       "computeCardSetValue(...) returns {"+cardSetValue[0]+","+cardSetValue[1]+","+cardSetValue[2]+","+cardSetValue[3]+"}.");
    return cardSetValue;
}


  /**
   * Fills width by height at x, y with a white rounded card and black border, then draws either a
   * centered logo when hidden or two tiles: the rank in the top-left quarter and the suit symbol
   * in the bottom-right quarter. If an image fails to load, the IOException is logged and the
   * border stays drawn.
   */
  public static void paintCard(Graphics g, String card, int x, int y, int width, int height, boolean hidden)
  {
    int rankValue = 0, suitValue=0, cardOffset=0, rankRsc=0, suitRsc=0;
    int realImageWidth=0, realImageHeight=0, realCardWidth=0, realCardHeight=0;

    // A new LayerManager and new layers are built on every call; only the images are cached.
    LayerManager lmCommunityCards = new LayerManager();
    TiledLayer lCardRank = null, lCardSuit = null;

    logger.log(3, "Cards", "paint(Graphics, "+card+","+x+","+y+","+width+","+height+","+hidden+").");
    try
    {
      // background (white card, border, everything on the same background)
      g.setColor(255, 255, 255);
      g.fillRoundRect(x, y, width-1, height-1, 10, 10);
      g.setColor(0, 0, 0);
      g.drawRoundRect(x, y, width-1, height-1, 10, 10);
      if(hidden)
      {
        if(logoImage == null)
        {
          logoImage = Image.createImage("/svg/ssglogo13x18.png");
        }
        realCardHeight = 36;
        realCardWidth  = 26;
        realImageWidth = 26;
        realImageHeight = 36;
        lCardSuit = new TiledLayer(1, 1, logoImage, realImageWidth, realImageHeight);
        lCardSuit.setCell(0,0,1);
        lCardSuit.setPosition(x+(width-realCardWidth)/2, y+(height-realCardHeight)/2);
        lmCommunityCards.append(lCardSuit);
      }
      else
      {
        rankValue = getRankValue(card);
        // Each suit has its own offset, so rankRsc runs from offset + 1 for a two to offset + 13
        // for an ace, and suitRsc picks a separate tile; TiledLayer cells are numbered from 1. For
        // "Kh" the suit index is 1, giving 13 + 26 - 1 = 38.
        switch(suitValue = getSuitIndex(card))
        {
          case 0:
            suitRsc = 56;
            cardOffset = 39;
            break;
          case 1:
            suitRsc = 55;
            cardOffset = 26;
            break;
          case 2:
            suitRsc = 53;
            cardOffset = 0;
            break;
          case 3:
            suitRsc = 54;
            cardOffset = 13;
            break;
          default:
            break;
        }
        rankRsc = rankValue + cardOffset - 1;
        // The largest tiles need a box wider than 48 and taller than 72, the middle size wider
        // than 36 and taller than 48; every smaller box uses 13 by 18 tiles.
        if(48 < width && 72 < height)
        {
          realCardHeight = 36;
          realCardWidth  = 24;
          if(cards24Image == null)
          {
            cards24Image = Image.createImage("/svg/cards24x36Transp.png");
          }
          realImageWidth = 24;
          realImageHeight = 36;
          lCardRank = new TiledLayer(1, 1, cards24Image, realImageWidth, realImageHeight);
          lCardSuit = new TiledLayer(1, 1, cards24Image, realImageWidth, realImageHeight);
        }
        else if(36 < width && 48 < height)
        {
          realCardHeight = 24;
          realCardWidth  = 18;
          if(cards18Image == null)
          {
            cards18Image = Image.createImage("/svg/cards18x24Transp.png");
          }
          realImageWidth = 18;
          realImageHeight = 24;
          lCardRank = new TiledLayer(1, 1, cards18Image, realImageWidth, realImageHeight);
          lCardSuit = new TiledLayer(1, 1, cards18Image, realImageWidth, realImageHeight);
        }
        else
        {
          realCardHeight = 18;
          realCardWidth  = 13;
          if(cards13Image == null)
          {
            cards13Image = Image.createImage("/svg/cards13x18Transp.png");
          }
          realImageWidth = 13;
          realImageHeight = 18;
          lCardRank = new TiledLayer(1, 1, cards13Image, realImageWidth, realImageHeight);
          lCardSuit = new TiledLayer(1, 1, cards13Image, realImageWidth, realImageHeight);
        }
        lCardRank.setCell(0, 0, rankRsc);
        lCardSuit.setCell(0, 0, suitRsc);
        // Centers each tile in its quarter; for a 60 by 80 card with 24 by 36 tiles the rank lands
        // at x+3, y+2 and the suit at x+33, y+42.
        lCardRank.setPosition(x+((width/2)-realCardWidth)/2, y+((height/2)-realCardHeight)/2);
        lCardSuit.setPosition(x+width/2+((width/2)-realCardWidth)/2, y+height/2+((height/2)-realCardHeight)/2);
        lmCommunityCards.append(lCardRank);
        lmCommunityCards.append(lCardSuit);
      }
      // The layers carry absolute positions, so the manager paints from origin 0, 0.
      lmCommunityCards.paint(g, 0, 0);
    }
    catch(IOException ioe)
    {
      logger.log(1, "Cards", "SVG error: \""+ioe.getMessage()+"\".");
    }
    logger.log(3, "Cards", "end of paint(...).");
  }

  /**
   * Linear search by string equality; gives -1 when the card is absent.
   */
  private static int indexOf(String card, String[] cards)
  {
    for (int i=0;i<cards.length;i++)
    {
      if(card.equals(cards[i]))
        return i;
    }
    return -1;
  }

  /**
   * Bubble-sorts a copy into deck order, highest rank first, leaving the argument unchanged; an
   * empty string is always swapped toward the end. Since the key is the index in deck, a card
   * missing from deck gets -1 and sorts ahead of every ace.
   */
  private static String[] sortCards(String[] cards)
  {
    String[] sortedCards = new String[cards.length];
    String s = null;

    System.arraycopy(cards, 0, sortedCards, 0, cards.length);
    for (int i = 0; i< sortedCards.length; i++)
    {
      for (int j=0; j< sortedCards.length-1 - i; j++)
      {
        if(sortedCards[j].equals("") || (indexOf(sortedCards[j],deck) > indexOf(sortedCards[j+1],deck)))
        {
          s = sortedCards[j];
          sortedCards[j] = sortedCards[j+1];
          sortedCards[j+1] = s;
        }
      }
    }
    return sortedCards;
  }

  /**
   * Returns {0, highest of the seven ranks, k1, k2}, where k1 and k2 are those of the next four
   * ranks that equal one of the player's two cards, highest first, and -1 where fewer match.
   * Sorted ranks 14, 12, 10, 7, 5 with hole cards 12 and 7 give {0, 14, 12, 7}.
   */
  private static int[] computeHighCard(int player)
  {
    int i;
    int[] highCard = { 0, -1, -1, -1 };
    int[] backup = { 0, 0, 0, 0 };
    String[] sortedCards;
    int backupP = 0;

    // sort in deck order, highest rank first
    sortedCards = sortCards(sevenCards);
    for(i=0; i<7; i++)
    {
      if(highCard[1] == -1)
      {
        highCard[1] = getRankValue(sortedCards[i]);
      }
      else
      {
        backup[backupP] = getRankValue(sortedCards[i]);
        backupP++;
      }
      // Stops once four ranks fill backup, its full size.
      if(backupP > 3)
        break;
    }
    backupP = 2;
    for(i=0; i<4; i++)
    {
      if(backup[i] == getRankValue(playerHands[player][0]))
      {
        highCard[backupP] = backup[i];
        backupP++;
      }
      else if(backup[i] == getRankValue(playerHands[player][1]))
      {
        highCard[backupP] = backup[i];
        backupP++;
      }
      if(backupP > 3)
        break;
    }

    return highCard;
  }

  /**
   * Finds the highest rank other than notThisOne held by exactly kind cards, so a rank held three
   * times is not reported as a pair, and returns {1, 3 or 7 for kind 2, 3 or 4, that rank, k1,
   * k2}; with none it returns {-1, 0, -1, -1}. Kickers come from the three highest other cards,
   * one entry per card, and count only when they equal a hole card's rank and are not notThisOne.
   */
  private static int[] findOfAKind(int notThisOne, int kind, int player)
  {
    int[] ofAKind = { -1, 0, -1, -1};
    int[] backup = { 0, 0, 0 };
    int i, j, bP=0, sameRank=0;
    String[] sortedCards;

    // sort in deck order, highest rank first
    sortedCards = sortCards(sevenCards);
    for(j=14; j>=2; j--)
    {
      if(notThisOne == j)
        continue;
      sameRank = 0;
      for(i=0; i<7; i++)
      {
        if(getRankValue(sortedCards[i]) == j)
        {
          sameRank++;
        }
      }
      if(sameRank == kind)
      {
        switch (kind)
        {
          case 2:
            ofAKind[0] = 1;
            break;
          case 3:
            ofAKind[0] = 3;
            break;
          case 4:
            ofAKind[0] = 7;
            break;
          default:
            ofAKind[0] = -1;
            break;
        }
        ofAKind[1] = j;
        break;
      }
    }
    if(ofAKind[0] == -1)
      return ofAKind;
    // found one: collect the highest remaining ranks
    for(j=14; j>=2; j--)
    {
      for(i=0; i<7; i++)
      {
        if(getRankValue(sortedCards[i]) == j)
        {
          if(ofAKind[1] != j)
          {
            backup[bP] = j;
            bP++;
          }
        }
        if(bP > 2)
          break;
      }
      if(bP > 2)
        break;
    }
    bP = 2;
    for(i=0; i<3; i++)
    {
      if(backup[i] == notThisOne)
        continue;
      if(backup[i] == getRankValue(playerHands[player][0]))
      {
        ofAKind[bP] = backup[i];
        bP++;
      }
      else if(backup[i] == getRankValue(playerHands[player][1]))
      {
        ofAKind[bP] = backup[i];
        bP++;
      }
      if(bP > 3)
        break;
    }
    return ofAKind;
  }

  /**
   * Walks ranks from ace down, counting a run of ranks present among the seven cards, restricted
   * to one suit when suit is 0-3. On five in a row it returns slot 0 as 4 for any suit, or 8, or 9
   * when the suited run tops at an ace, with slot 1 the run's top rank; otherwise it returns {-1,
   * 0, suit, -1}.
   */
  private static int[] findStraight(int suit)
  {
    int[] straight = { -1, 0, suit, -1 };
    int i=0, bP=0, sameRank=0;
    boolean hasOneAce = false;

    for(int j=14; j>=2; j--)
    {
      sameRank = 0;
      for(i=0; i<7; i++)
      {
        if(getRankValue(sevenCards[i]) == j)
        {
          if((suit >= 0) && (getSuitIndex(sevenCards[i]) != suit))
            continue;
	      sameRank = 1;
	      if(j==14)
	        hasOneAce = true;
	      break;
        }
      }
      if(sameRank != 0)
      {
        bP++;
        // an ace also closes the sequence 5-4-3-2
        if((bP == 4) && (j == 2) && (hasOneAce))
          bP = 5;
	    // Ace-low trace: A, 5, 4, 3, 2 resets the count after the ace, 5 starts a new run setting
	    // slot 1 to 5, and reaching the two with an ace seen returns {4, 5, -1, -1}.
	    switch(bP)
	    {
          case 1:
          // highest rank of this sequence
            straight[1] = j;
          break;
          case 5:
          // check for straight flush
            if(suit < 0)
              straight[0] = 4;
            else
            {
              if(straight[1] == 14)
                straight[0] = 9;
              else
                straight[0] = 8;
            }
            return straight;
          default:
            break;
        }
      }
      else
      {
        sameRank = 0;
        bP = 0;
        // When no five is present, no lower run can reach five cards, even with an ace, so the
        // search ends early.
        if(j == 5)
          return straight;
      }
    }
    return straight;
  }

  /**
   * Looks for a suit with five of the seven cards, checking suit indices 3 down to 0, and returns
   * {5, top rank in that suit, suit, highest hole card rank in that suit}, or {-1, 0, 0, -1} with
   * no flush. The cards are sorted highest first, so the first card counted gives the top rank and
   * the fifth the lowest of the best five.
   */
  private static int[] findFlush(int player)
  {
    int[] flush = { -1, 0, 0, -1 };
    int[] backup = { -1, 0, 0, -1 };
    int i=0, j=0, sameRank=0;
    String[] sortedCards;

    // sort in deck order, highest rank first
    sortedCards = sortCards(sevenCards);
    sameRank = 0;
    for(j=3;j>=0;j--)
    {
      for(i=0; i<7; i++)
      {
        if(getSuitIndex(sortedCards[i]) == j)
        {
            sameRank++;
            if(sameRank==1)
            {
              flush[1] = getRankValue(sortedCards[i]);
            }
            else
            {
              if(sameRank==5)
              {
                backup[1] = getRankValue(sortedCards[i]);
                break;
              }
            }
        }
      }
      if(sameRank==5)
        break;
      sameRank = 0;
    }
    if(sameRank==5)
    {
      flush[0] = 5;
      flush[2] = j;
      for(i=0; i<2; i++)
      {

        if(getSuitIndex(playerHands[player][i]) == j)
        {
          if((getRankValue(playerHands[player][i])) > flush[3])
            flush[3] = getRankValue(playerHands[player][i]);
        }
      }
      // A hole card below the fifth-best flush card is not part of the five-card flush, so no
      // kicker is kept; with suited A, K, 9, 6, 4 on the board and a hole 3 of that suit, 3 < 4
      // gives -1.
      if(flush[3] < backup[1])
      flush[3] = -1;
    }
    return flush;
  }
}
