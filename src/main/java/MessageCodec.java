/**
 * Encodes and decodes bidirectional update messages.
 *
 */
public final class MessageCodec
{
   private static Logger log = new Logger(3);

   // game state data flags
   public static boolean initialized = false;
   /**
    * Set when a disconnect bit arrives; nothing in this class clears it.
    */
   public static boolean disconnected = false;
   /**
    * Set by a message that holds only a blind-time segment.
    */
   public static boolean blindTimerSet = false;

   /** client - update appData according to the ASCII representation of a
    * server message */
   static public void updateData(String msg)
   {
      log.log(3, "Message", "updateData(" + msg + ").");

      if (msg == null)
      {
         log.log(2, "Message", "end of updateData(...)" +
            " - message is null.");
         return;
      }

      // Shorter messages cannot hold the 4-digit length prefix, and substring would throw.
      if (msg.length() < 4)
      {
         log.log(2, "Message", "end of updateData(...)" +
            " - message is too short.");
         return;
      }

      // message length check
      if (Integer.parseInt(msg.substring(0, 4)) != msg.length())
      {
         log.log(2, "Message", "end of updateData(...)" +
            " - message length is invalid.");
         return;
      }

      int bitmask;
      // The message is a 4-digit total length followed by segments, each a 5-digit bitmask and
      // then the fields its bits select. Example: collectData(2, 3) for name "abc" gives "00003" +
      // "2" + "abc" plus 5 spaces, 14 chars; wrapping gives "0018..." of length 18; here idx 4
      // reads mask 3, idx 9 reads player 2, 10 to 17 the name, and the loop ends at 18.
      int idx = 4;
      int player = 0;

      while (idx < msg.length())
      {
         // get the first five chars (type/bitmask) ...
         bitmask = Integer.parseInt(msg.substring(idx, idx + 5));
         idx += 5;

         // server sends the message with player count and settings
         if (bitmask == 8192)
         {
            log.log(3, "Message", "MSG_INIT.");

            // The init branch reads at fixed offsets: uid at 9, count at 10, blinds 11 to 18,
            // raise 18 to 21, chips 21 to 25, display time 25 to 29, then 4 digits per player.
            // This holds only when init is the first segment.
            int uid = Integer.parseInt(msg.substring(9, 10));
            if (!isSeat(uid))
            {
               log.log(2, "Message", "end of updateData(...)" +
                  " - player id is invalid.");
               return;
            }
            UiState.ownSeat = uid; // own uid
            Seats.names[UiState.ownSeat] = UiState.playerName; // own name
            Seats.showCards[UiState.ownSeat] = UiState.showCards; // own activity

            // player count
            int count = Integer.parseInt(msg.substring(10, 11));
            // The count must fit the chips array, and when per-player chips follow there must be 4
            // digits for each player.
            if (count > Seats.chips.length
                  || (msg.length() > 29 && msg.length() < 29 + 4 * count))
            {
               log.log(2, "Message", "end of updateData(...)" +
                  " - player count is invalid.");
               return;
            }
            GameData.playerCount = count;

            // standard game data
            GameData.initialSmallBlind = Integer.parseInt(msg.substring(11, 14));
            GameData.blindIntervalMinutes = Integer.parseInt(msg.substring(14, 16));
            GameData.blindRoundInterval = Integer.parseInt(msg.substring(16, 18));
            GameData.raiseIncrement = Integer.parseInt(msg.substring(18, 21));

            // auxiliary data
            GameData.startingChips = Integer.parseInt(msg.substring(21, 25));
            GameData.displayMillis = Integer.parseInt(msg.substring(25, 29));

            // auxiliary chips info
            if (msg.length() > 29)
               for (int j = 0; j < GameData.playerCount; j++)
                  Seats.chips[j] = Integer.parseInt(msg.substring(29 + 4 * j, 29 +
                        4 * (j + 1)));
            else
               for (int j = 0; j < GameData.playerCount; j++)
                  Seats.chips[j] = GameData.startingChips;

            // do not process any further bytes
            // (this should be the first message anyway)
            initialized = true;

            // Any segments after init are ignored.
            return;
         }

         // 11 characters are 4 for the length, 5 for the mask and 2 for the time, so the message
         // holds only this segment.
         if ((bitmask == 128)
               && (msg.length() == 11))
         {
            // client side
            blindTimerSet = true;
         }

         // is it for a specific client?
         if ((bitmask & 1) == 1)
         {
            // get the client Id
            player = Integer.parseInt(msg.substring(idx, idx + 1));
            // The id indexes several seat arrays below, so any id outside them is rejected before
            // use.
            if (!isSeat(player))
            {
               log.log(2, "Message", "end of updateData(...)" +
                  " - player id is invalid.");
               return;
            }
            log.log(3, "Message", "MSG_UID: " + player + ".");
            idx += 1;

            if ((bitmask & 2) == 2)
            {
               // preserve own player name
               if (UiState.ownSeat != player)
                  Seats.names[player] = msg.substring(idx, idx + 8);
               log.log(3, "Message", "MSG_NAME: \""
                     + Seats.names[player] + "\".");
               idx += 8;
            }

            if ((bitmask & 4) == 4)
            {
               log.log(3, "Message", "MSG_CARDS.");
               // Fields are read in fixed bit order, name, cards, bid, show flag, then table,
               // blind and time, which must match the order collectData appends them.
               String[] playerCards = new String[] { "", "" };
               playerCards[0] = msg.substring(idx, idx + 2);
               idx += 2;
               playerCards[1] = msg.substring(idx, idx + 2);
               PokerCards.setHand(player, playerCards);
               idx += 2;
            }

            if ((bitmask & 8) == 8)
            {
               log.log(3, "Message", "MSG_BID.");

               // ignore own bid updates
               if (UiState.ownSeat != player)
                  GameData.setBid(player,
                        Integer.parseInt(msg.substring(idx, idx + 5)));
               // The 5 bid digits are skipped even when the own bid is ignored, keeping idx
               // aligned.
               idx += 5;
            }

            if ((bitmask & 16) == 16)
            {
               log.log(3, "Message", "MSG_FOLD.");

               // A fold is stored as a bid of -1; this bit carries no field, so idx stays put.
               GameData.setBid(player, -1);
            }

            if ((bitmask & 256) == 256)
            {
               // One char, "1" for true and anything else for false.
               Seats.showCards[player] = (msg.substring(idx, idx + 1).equals("1"));
               log.log(3, "Message", "MSG_SHOWCARDS: "
                     + Seats.showCards[player] + ".");
               idx += 1;
            }

            // The disconnect bit carries no field and marks the seat as eliminated.
            if ((bitmask & 512) == 512)
            {
               disconnected = true;
               Seats.eliminated[player] = true;
               log.log(3, "Message", "MSG_DISCONNECT: "
                     + Seats.eliminated[player] + ".");
            }
         }

         // table cards
         if ((bitmask & 32) == 32)
         {
            log.log(3, "Message", "MSG_TABLE.");

            // Five table cards of 2 chars each: three go to hand 6, then one each to hands 7 and
            // 8. The array is reused, so hands 7 and 8 get an array whose unused slots still hold
            // earlier cards.
            String[] deskCards = new String[] { "", "", "" };
            deskCards[0] = msg.substring(idx, idx + 2);
            idx += 2;
            deskCards[1] = msg.substring(idx, idx + 2);
            idx += 2;
            deskCards[2] = msg.substring(idx, idx + 2);
            PokerCards.setHand(6, deskCards);
            idx += 2;

            deskCards[0] = msg.substring(idx, idx + 2);
            PokerCards.setHand(7, deskCards);
            idx += 2;

            deskCards[0] = msg.substring(idx, idx + 2);
            PokerCards.setHand(8, deskCards);
            idx += 2;
         }

         if ((bitmask & 64) == 64)
         {
            int sBlind = Integer.parseInt(msg.substring(idx, idx + 5));
            log.log(3, "Message", "MSG_SMALLBLIND: \"" + sBlind
                  + "\".");

            // ignore if old blind has been broadcast again
            if (GameData.smallBlind != sBlind)
            {
               GameData.smallBlind = sBlind;
               // The big blind is twice the small one, e.g. 25 gives 50.
               GameData.bigBlind = sBlind << 1;
               // The new blinds count from the next round.
               GameData.blindRoundStart = GameData.roundNumber + 1;
            }
            idx += 5;
         }

         if ((bitmask & 128) == 128)
         {
            // blind raise time as sent by the server
            GameData.blindsRaisedAt = Integer.parseInt(msg
                  .substring(idx, idx + 2));
            log.log(3, "Message",
                  "MSG_NEXTBLINDRAISETIME: \""
                        + GameData.blindsRaisedAt + "\".");
            idx += 2;
         }

         // The reset bit carries no field.
         if ((bitmask & 4096) == 4096)
         {
            log.log(3, "Message", "MSG_RESET.");

            GameData.reset();
         }
      }

      log.log(2, "Message", "end of updateData(...).");
   }

   /** server - collect the appData for a client, generally from his own
    * perspective */
   public static String collectData(int id, int msgtype)
   {
      // The 5-digit type, e.g. 8192 becomes "08192".
      String str = padLeft((new Integer(msgtype)).toString(), 5, '0');

      log.log(2, "Message", "collectData(" + id + "," + msgtype + ")");

      // initialization message
      if (msgtype == 8192)
      {
         // unicast - send the server-side id assigned to this client
         str += id;

         // dump server-side data to the client
         str += GameData.playerCount;
         str += padLeft((new Integer(GameData.initialSmallBlind)).toString(), 3, '0');
         str += padLeft((new Integer(GameData.blindIntervalMinutes)).toString(), 2, '0');
         str += padLeft((new Integer(GameData.blindRoundInterval)).toString(), 2, '0');
         str += padLeft((new Integer(GameData.raiseIncrement)).toString(), 3, '0');
         str += padLeft((new Integer(GameData.startingChips)).toString(), 4, '0');
         str += GameData.displayMillis;

         // auxiliary stub chips data
         if (StubState.isEnabled())
            for (int j = 0; j < GameData.playerCount; j++)
               str += StubState.getValue(j);

         log.log(2, "Message", "end of collectData(...) after MSG_INIT.");

         return str;
      }

      // player-specific data
      if ((msgtype & 1) == 1)
      {
         // The id is appended in decimal and read back as one character, so only ids 0 to 9
         // round-trip.
         str += id;

         if ((msgtype & 2) == 2)
         {
            // Names shorter than 8 chars are padded with spaces to the 8 chars updateData reads.
            str += Seats.names[id];
            // pad name if necessary
            for (int j = Seats.names[id].length(); j < 8; j++)
               str += " ";
         }

         if ((msgtype & 4) == 4)
         {
            str += PokerCards.getHand(id)[0] + PokerCards.getHand(id)[1];
         }

         if ((msgtype & 8) == 8)
         {
            str += padLeft((new Integer(Seats.bets[id])).toString(), 5, '0');
         }

         if ((msgtype & 256) == 256)
         {
            if (Seats.showCards[id])
            {
               str += "1";
            } else
            {
               str += "0";
            }
         }
      }

      // table cards
      if ((msgtype & 32) == 32)
         str += PokerCards.getHand(6)[0] + PokerCards.getHand(6)[1]
               + PokerCards.getHand(6)[2] + PokerCards.getHand(7)[0]
               + PokerCards.getHand(8)[0];

      if ((msgtype & 64) == 64)
         str += padLeft((new Integer(GameData.smallBlind)).toString(), 5, '0');

      // When blindIntervalMinutes is 0, "00" is sent whatever blindsRaisedAt holds.
      if ((msgtype & 128) == 128)
      // 0 represents a start of the clients blind timer
         if (GameData.blindIntervalMinutes == 0)
            str += "00";
         else
            str += padLeft((new Integer(GameData.blindsRaisedAt)).toString(), 2, '0');

      log.log(2, "Message", "collectData(...) returns \"" + str
            + "\".");

      return str;
   }

   /**
    * Wraps the given data with a length field.
    * 
    * @param data
    *           originally generated update string.
    * 
    * @return a length-sensitive message.
    */
   public static String wrapWithLength(String data)
   {
      // The length counts its own 4 digits: 14 chars of data give "0018".
      return padLeft((new Integer(4 + data.length())).toString(), 4, '0')
            + data;
   }

   /**
    * Left-pads the string with zeros to the given length, or cuts it to that
    * length if it is longer.
    */
   private static boolean isSeat(int i)
   {
      // Checks all three arrays the id indexes, so none of them can go out of bounds.
      return i >= 0 && i < Seats.names.length && i < Seats.showCards.length
            && i < Seats.eliminated.length;
   }

   /**
    * Longer strings keep their first length chars ("123456" to 5 gives "12345"); shorter ones get
    * leading zeros ("25" to 5 gives "00025").
    */
   private static String padLeft(String str, int length, char c)
   {
      String retval = str;

      if (str.length() > length)
         retval = str.substring(0, length);
      else
         while (retval.length() < length)
            retval = "0" + retval;

      return retval;
   }
}
