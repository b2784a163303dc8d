public final class GameData 
  {
    /**
     * Created on the first reset with blindIntervalMinutes > 0, then restarted whenever the blinds
     * change.
     */
    public static CountdownTimer blindTimer      = null;
    public static int  roundNumber               = 0;
    public static int  startingChips             = 0;
    public static int  playerCount               = 0;
    public static int  activePlayers             = 0; 
    public static int  droppedPlayers            = 0;
    public static int  initialSmallBlind         = 0;  // Parameter blind bet
    public static int  smallBlind                = 0;  // Computed blind bet (may change depending on minutes/rounds)
    /**
     * The big blind, always smallBlind << 1.
     */
    public static int  bigBlind                  = 0;
    public static int  blindIntervalMinutes      = 0;
    public static int  blindsRaisedAt            = 0;
    public static int  blindRoundInterval        = 0;
    /**
     * The number of the first hand at the current blind level.
     */
    public static int  blindRoundStart           = 1;
    public static int  raiseIncrement            = 0;
    public static int  displayMillis             = 3;
    public static int  potSize                   = 0;
    /**
     * The highest total bet in the current betting round. It is reset at every new street.
     */
    public static int  maxBetThisRound           = 0;
    /**
     * Seat of the last player with chips, or -1 when the hand limit ended the game.
     */
    private static int winnerSeat                = 0;

    public static int  dealerSeat                = -1;
    public static int  smallBlindSeat            = 0;
    public static int  bigBlindSeat              = 0;
    public static int  actingPlayer              = 0;
    /**
     * The seat at which the betting round closes once the action comes back to it with no bet or
     * raise pending.
     */
    public static int  lastBettorSeat            = 0;

    public static boolean doublingBlinds             = true;   // true: double, false: add by amount
    public static boolean flopDealt                  = false;
    public static boolean turnDealt                  = false; 
    public static boolean riverDealt                 = false;
    public static boolean extraRoundFlag             = false;
    public static boolean showdownReached            = false;
    public static boolean allPlayersCalled          = false; 
    private static boolean maxRoundsReached          = true;

    private static Logger logger = new Logger(3);  

    /**
     * Rows of {seat, level}, with -1 meaning empty. Level 0 is the best hand, and tied seats share
     * a level. Fixed at 6 rows, so playerCount must not exceed 6.
     */
    private static int[][] rankingTable          = new int[6][2];
    /**
     * Per level, the number of seats sharing its pot. The split loop overwrites this with the
     * number still owed money.
     */
    private static int[] potSharers              = new int[6];   

  // ##########################################################  
  //                                	Reset	                #
  // ##########################################################

    public static void reset()
      {
        logger.log(3, "GameData","reset()");
        Seats.resetHand();

        // Cards are dealt and the blind level is recomputed only when UiState.isServer is set.
        // Otherwise smallBlind and bigBlind carry over unchanged.
        if(UiState.isServer)
          {
            if (StubState.isEnabled()) 
                PokerCards.dealCards(StubState.getLabel());
               else 
                PokerCards.dealCards(null);

            int iNewBlind = 0;
            logger.log(3, "GameData","prepareBlinddValue().");


            // The timer is created here before the checks below. The timed branch calls
            // blindTimer.isExpired() without a null check, so it depends on this. The value is
            // minutes in milliseconds, e.g. 5 gives 300000.
            if (blindTimer == null && blindIntervalMinutes > 0) 
                blindTimer = new CountdownTimer(blindIntervalMinutes * 60 * 1000);

            // The first hand always uses initialSmallBlind. blindRoundStart becomes 1 below.
            if (roundNumber == 0) 
              {
                iNewBlind = 1;
                blindRoundStart = 0;
                smallBlind = initialSmallBlind;
              }
              else if (blindIntervalMinutes > 0 || blindRoundInterval > 0) 
                {
                  // The raise by hand count takes priority over the timer. Example: start 1 and
                  // interval 3 raise the blinds before hand 4, hand 7 and so on, since roundNumber
                  // is still the previous hand here.
                  if (blindRoundInterval > 0 && (roundNumber + 1 == blindRoundStart + blindRoundInterval)) 
                    {
                      if (blindTimer != null)
                          blindTimer.stop();
                      
                      // Doubling gives 20 -> 40; adding with raiseIncrement 10 gives 20 -> 30.
                      if (doublingBlinds) 
                          smallBlind <<= 1;
                         else 
                          smallBlind += raiseIncrement;

                      iNewBlind = 1;
                    }
                    else if (blindIntervalMinutes > 0 && blindTimer.isExpired()) 
                      {
                        if (doublingBlinds) 
                            smallBlind <<= 1;
                           else 
                            smallBlind += raiseIncrement;

                        blindsRaisedAt = blindIntervalMinutes; 
                        iNewBlind = 1;
                      }
                }

            // The big blind is always twice smallBlind, e.g. 20 -> 40.
            bigBlind = smallBlind << 1;

            // On every new blind level, the next level counts from this hand and the countdown
            // restarts on a new thread.
            if (iNewBlind != 0) 
              {
                blindRoundStart = roundNumber + 1;
                if (blindTimer != null) 
                  { 
                    blindTimer.stop();
                    new Thread(blindTimer).start(); 
                  }
              }
              logger.log(3, "GameData","end of prepareBlinddValue().");

          }

        // This runs whether or not the blinds were recomputed.
        prepareNextGameRound();
        logger.log(3, "GameData","end of reset()");
      }

  // ##########################################################  
  //  An active player made a bet(raise, call, allin) or fold #
  // ##########################################################
  
    public static void setBid(int iPlayerId, int newBet)
      {
        // newBet < 0 means a fold. Otherwise newBet is the whole amount put in now, and
        // Seats.toCall holds what this seat still has to call.
        logger.log(3, "GameData","setBid(" + iPlayerId + "," + newBet + ").");

        if(newBet < 0)
          {
            // Player folded
            Seats.folded[iPlayerId] = true;
            activePlayers--;
          }
          else
            {
              // hasActed makes the first action of a hand count once in handsPlayed, the base for
              // HANDS_PERCENT.
              if (!Seats.hasActed[iPlayerId]) 
                {
                  Seats.handsPlayed[iPlayerId]++;
                  Seats.hasActed[iPlayerId] = true;
                }

                logger.log(3, "GameData","Active stack: " + Seats.chips[iPlayerId]);

              // Calculate the bet in points (chips)
              Seats.bets[iPlayerId] = newBet;
              // handBets adds up everything this seat put in during the hand. getRoundResultInfo
              // splits the pot from these totals.
              Seats.handBets[iPlayerId] += Seats.bets[iPlayerId];
              Seats.chips[iPlayerId] -= Seats.bets[iPlayerId];
              // Only the part above the amount to call raises the round's maximum. Example: 40 to
              // call and a bet of 100 adds 60.
              if(Seats.bets[iPlayerId] > Seats.toCall[iPlayerId])
                  maxBetThisRound += (Seats.bets[iPlayerId] - Seats.toCall[iPlayerId]);

              // Add the bet to the pot (amount of the bet must already be subtracted from 
              // the player's stack)

              potSize += Seats.bets[iPlayerId];
              if(Seats.chips[iPlayerId] == 0)
                  Seats.wentAllIn[iPlayerId] = true;

              // Indicate the type of action, update info about other players 
              // (relevant if it w'nt a simple call)
              if(newBet <= Seats.toCall[iPlayerId])
                {
                  // CALL (if the new bet exactly matches the bet size of this round), 
                  // ALL-IN (if the new bet is smaller than the round bet - then this 
                  // call exceded the players points)
                  Seats.called[iPlayerId] = true;
                }
                else
                  {
                    // RAISE (if the new bet is higher than the round bet)
                    lastBettorSeat = Seats.previousSeat(iPlayerId);
                    // The excess over this seat's call is added to every other live seat's amount
                    // to call. Those seats lose their action flags, so they must act again.
                    // Example: to call 40, bet 120, so the others owe 80 more.
                    for(int i = 0; i < playerCount; i++)
                      {
                        if(i != iPlayerId && !Seats.wentAllIn[i] && !Seats.folded[i] 
                           && !Seats.skipTurn[i] && !Seats.eliminated[i])
                          {
                            Seats.betOpened[i] = false;
                            Seats.raised[i]    = false;
                            Seats.called[i]    = false;
                            // Reads toCall[iPlayerId] before it is set to 0 below. Moving the
                            // reset earlier would give the other players the whole bet.
                            Seats.toCall[i] += (Seats.bets[iPlayerId] - Seats.toCall[iPlayerId]);
                          }
                      }

                    if(Seats.toCall[iPlayerId] == 0)
                       Seats.betOpened[iPlayerId] = true;
                      else
                        // There was already an amount to call, so this is a raise
                        Seats.raised[iPlayerId] = true;
                  }

                // Nothing is left to call for this player
                Seats.toCall[iPlayerId] = 0;

                // The +1 below stands for seat UiState.ownSeat, which is left out of the all-in
                // count. Example: 3 active seats with the other two all-in gives 2 + 1 >= 3.
                if(iPlayerId != UiState.ownSeat)
                  {
                    int iNumberOfAllIn = 0;
                    for(int i = 0; i < playerCount; i++)
                      {
                        if(!Seats.skipTurn[i] && !Seats.folded[i] && !Seats.eliminated[i] 
                           && i != UiState.ownSeat && Seats.chips[i] == 0)
                            iNumberOfAllIn++;
                      }

                    logger.log(3, "GameData","iNumberOfAllIn: " + iNumberOfAllIn);
                    logger.log(3, "GameData","iNumberOfPlayerInRound: " + activePlayers);

                    // Check if all other players still in the game performed an ALL-IN 
                    // (the local player is not counted here)
                    if(iNumberOfAllIn + 1 >= activePlayers && Seats.chips[UiState.ownSeat] > Seats.toCall[UiState.ownSeat])
                        allPlayersCalled = true;
                  }
            } 
          logger.log(3, "GameData","end of setBid(...).");
      }

  // ##########################################################  
  //  What has the last player done?  				#
  // ##########################################################

    public static String getLastAction()
      {
        String[] param;
        String  act = "";
        
        // The order matters: fold wins over all-in, and all-in wins over call, check, bet and
        // raise. A call with bets 0 is shown as a check.
        logger.log(3, "GameData","getLastAction()");

        if(actingPlayer == UiState.ownSeat)
            act += LanguageResources.getString("YOU_SAID");
          else
            {
              param = new String[1];
              param[0] = Seats.names[actingPlayer].trim();
              act += LanguageResources.formatString("X_SAID", param);
            }

        act += ": \"";
        if(Seats.folded[actingPlayer])
          {
            act += LanguageResources.getString("FOLD");
            act += "\"";
          }
          else if(Seats.wentAllIn[actingPlayer])
            {
              act += LanguageResources.getString("ALLIN");
              act += " (";
              act += LanguageResources.getString("CURRENCY_SIGN");
              act += " ";
              act += Seats.bets[actingPlayer];
              act += ")\"";
            }
            else if(Seats.called[actingPlayer])
              {
                if(Seats.bets[actingPlayer] > 0)
                  {
                    act += LanguageResources.getString("CALL");
                    act += " (";
                    act += LanguageResources.getString("CURRENCY_SIGN");
                    act += " ";
                    act += Seats.bets[actingPlayer];
                    act += ")\"";
                  }
                  else
                    {
                      act += LanguageResources.getString("CHECK");
                      act += "\"";
                    }
              }
              else if(Seats.betOpened[actingPlayer])
                {
                  act += LanguageResources.getString("BET");
                  act += " (";
                  act += LanguageResources.getString("CURRENCY_SIGN");
                  act += " ";
                  act += Seats.bets[actingPlayer];
                  act += ")\"";
                }
                else
                  {
                    act += LanguageResources.getString("RAISE");
                    act += " (";
                    act += LanguageResources.getString("CURRENCY_SIGN");
                    act += " ";
                    act += Seats.bets[actingPlayer];
                    act += ")\"";
                  }

        logger.log(3, "GameData","getLastAction() returns \"" + act + "\".");
        return(act);
      }
      
  // ##########################################################  
  //  End of a game round?  	       	               	#
  // ##########################################################
  
    public static boolean isEndOfRound()
      {
        logger.log(3, "GameData","isEndOfRound().");

        // The hand ends when fewer than 2 players are left. After the river, it also ends when the
        // action is back at lastBettorSeat and that seat has no pending bet or raise.
        if(activePlayers < 2 || (riverDealt && lastBettorSeat == actingPlayer
           && !Seats.betOpened[actingPlayer] && !Seats.raised[actingPlayer]))
          {
            logger.log(3, "GameData","isEndOfRound() returns TRUE.");
            return(true);
          }
        logger.log(3, "GameData","isEndOfRound() returns FALSE.");
        return(false);
      }
      
  // ##########################################################  
  //  End of the game?  				               	#
  // ##########################################################
  
    public static boolean isEndOfGame()
      {
        logger.log(3, "GameData","isEndOfGame().");

        int iNumberOfPlayerWithPoints = 0;
        for(int i = 0; i < playerCount; i++)
          {
            // An all-in player has 0 chips but is still in the game. winnerSeat is only meaningful
            // when exactly one seat is counted.
            if(Seats.chips[i] > 0 || Seats.wentAllIn[i])
              {
                iNumberOfPlayerWithPoints++;
                winnerSeat = i;
              }
          }

        if(iNumberOfPlayerWithPoints == 1)
          {
            logger.log(3, "GameData","isEndOfGame() returns TRUE.");
            return(true);
          }

        // With maxRoundsReached set, the game stops after hand 5. winnerSeat -1 makes
        // getGameResultInfo show DEMO_TXT.
        if(roundNumber == 5 && maxRoundsReached)
          {
            winnerSeat = -1;
            logger.log(3, "GameData","isEndOfGame() returns TRUE.");
            return(true);
          }

        logger.log(3, "GameData","isEndOfGame() returns FALSE.");
        return(false);
      }

  // ##########################################################  
  //  End of a game round, distribution of the points 	#
  // ##########################################################
  
    public static String getRoundResultInfo()
      {
        String[] param = {"", "", ""}; 
        String szReturnValue = "";
        int[] iTmpTotalBet = {0, 0, 0, 0, 0, 0};

        // Ranks every player still in the hand and splits potSize from the handBets totals. Returns
        // the text for display.
        logger.log(3, "GameData","getRoundResultInfo().");

        // Initialize arrays
        for(int i = 0; i < 6; i++)
          {
            rankingTable[i][0] = -1;
            rankingTable[i][1] = -1;
            potSharers[i] = 0;
            // wentAllIn is cleared for all 6 seats here. isEndOfGame reads it afterwards.
            Seats.wentAllIn[i] = false;
            iTmpTotalBet[i] = Seats.handBets[i];
          }

        for(int i = 0; i < playerCount; i++)
          {
            if(!Seats.folded[i] && !Seats.skipTurn[i] && !Seats.eliminated[i])
              {
                for(int j = 0; j < playerCount; j++)
                  {
                    logger.log(3, "GameData","Ranking (" + j + "):" 
                               + rankingTable[j][0] + ".");
                    logger.log(3, "GameData","Ranking/Pot (" + j 
                               + "):" + rankingTable[j][1] + ".");
                    if(rankingTable[j][1] != -1)
                        logger.log(3, "GameData","Pot (" + j + "):" 
                                   + potSharers[rankingTable[j][1]] + ".");
                  }

                // Compute player ranking, starts with every single player
                Seats.cards[i] = PokerCards.computeCardSetValue(i);
                logger.log(3, "GameData","Player " + i + " :" 
                           + getCardSetValue(Seats.cards[i]) + ".");
                // There was only a single player who did not fold until the showdown
                if(activePlayers == 1)
                  {
                    if(i == UiState.ownSeat)
                      {
                        param[0] = LanguageResources.getString("CURRENCY_SIGN");
                        param[1] = (new Integer(potSize)).toString();
                        szReturnValue = LanguageResources.formatString("YOU_WON", param);
                      }
                      else
                        {
                          param[0] = Seats.names[i].trim();
                          param[1] = LanguageResources.getString("CURRENCY_SIGN");
                          param[2] = (new Integer(potSize)).toString();
                          szReturnValue = LanguageResources.formatString("X_WON", param);
                        }

                    // highestProfit keeps the largest single-hand win, not a running total.
                    if(Seats.highestProfit[i] < potSize)
                        Seats.highestProfit[i] = potSize;
                    Seats.chips[i] += potSize;
                    // handsWon and showdownsWon give the percentages in getGameResultInfo.
                    Seats.handsWon[i]++;

                    if(showdownReached)
                        Seats.showdownsWon[i]++;

                    if(Seats.showCards[i])
                       szReturnValue += "\n(" + PokerCards.getSuitName(
                                        PokerCards.getSuitIndex((PokerCards.getHand(i)[0]))) 
                                        + " " + PokerCards.getRankName((PokerCards.getRankValue(
                                        (PokerCards.getHand(i)[0])) ), false) + " " 
                                        + LanguageResources.getString("AND") + " " 
                                        + PokerCards.getSuitName(PokerCards.getSuitIndex(
                                        (PokerCards.getHand(i)[1]) )) + " " 
                                        + PokerCards.getRankName((PokerCards.getRankValue(
                                        (PokerCards.getHand(i)[1]))), false) + ")";

                    logger.log(3, "GameData","end of "
                               + "getRoundResultInfo() -> only one player available");
                    return(szReturnValue);
                  }
                // End of a special case
                insertIntoRanking(i);
              }
          }

        for(int i = 0; i < playerCount; i++)
          {
            logger.log(3, "GameData","Ranking (" + i + "):" 
                       + rankingTable[i][0] + ".");
            logger.log(3, "GameData","Ranking/Pot (" + i + "):" 
                       + rankingTable[i][1] + ".");
            if(rankingTable[i][1] != -1)
                logger.log(3, "GameData","Pot (" + i + "):" 
                           + potSharers[rankingTable[i][1]] + ".");
          }

        // Uncalled bet. The highest bet is matched against every other bet, folded ones included.
        int iHighestBet = 0;
        int iHighestBetIndex = 0;
        int iSecondHighestBet = 0;
        int iNumberOfPlayersWithHighestBet = 0;

        for(int i = 0; i < playerCount; i++)
          {
            if(!Seats.skipTurn[i] && !Seats.eliminated[i])
              {
                /* If a player bet more than the player with the highest bet, so far, then
                   * remember the bet value for this player. If this player is a new player -
                   * it has to be the only one with this high bet and that's why we set the 
                   * counter of all players with such a high bet to 1 - or if its an old 
                   * player with an equally high bet, then increase the counter by 1
                */
                if(Seats.handBets[i] > iHighestBet)
                  {
                    iSecondHighestBet = iHighestBet;   
                    iHighestBet = Seats.handBets[i];           
                    iHighestBetIndex = i;
                    iNumberOfPlayersWithHighestBet = 1;
                  }
                else if(Seats.handBets[i] == iHighestBet)
                  {
                    iNumberOfPlayersWithHighestBet++;
                  }
                // If a player has less than the highest rate, but still more than 
                // someone else before, then save the pot value for this player as it 
                // becomes the first side pot reserve (the second highest strength 
                // for a player with this pot)
                else if(Seats.handBets[i] > iSecondHighestBet)
                  {
                    iSecondHighestBet = Seats.handBets[i];
                  }
              }
          }

        // If exactly one player put in the most, the unmatched part goes back to that player
        // before the split. Example: 500 against 300 and 300 returns 200, and that player's handBets
        // becomes 300. If two or more share the top amount, nothing is returned.
        if(iNumberOfPlayersWithHighestBet == 1)
          {
            // The only player with the highest bet gets back the part of his bet 
            // which nobody else matched
            if(iHighestBetIndex == UiState.ownSeat)
              {
                param[0] = LanguageResources.getString("CURRENCY_SIGN");
                param[1] = (new Integer(iHighestBet - iSecondHighestBet)).toString();
                param[2] = "";
                szReturnValue += LanguageResources.formatString("YOU_GET", param);
              }
              else
                {
                  param[0] = Seats.names[iHighestBetIndex].trim();
                  param[1] = LanguageResources.getString("CURRENCY_SIGN");
                  param[2] = (new Integer(iHighestBet - iSecondHighestBet)).toString();
                  szReturnValue += LanguageResources.formatString("X_GET", param);
                }

                Seats.chips[iHighestBetIndex] += iHighestBet - iSecondHighestBet;
                Seats.handBets[iHighestBetIndex] = iSecondHighestBet;
                potSize -= (iHighestBet - iSecondHighestBet);
          }

        // Side-pot loop. iPot is the ranking level being paid, and level 0 is the best hand. The
        // loop runs while chips remain and the level has sharers. Example: A has the best hand and
        // 100 in, B is second with 300, C is third with 300. Level 0 takes 100 from each of the
        // three, so A gets 300. Level 1 then takes B's and C's remaining 200, so B gets 400.
        int iPot = 0;
        int iRestChips = 0;
        int iNumberOfSharersLevelTwo = 0;

        // Split the pot between all players
        while(potSize > 0 && potSharers[iPot] > 0)
          {
            // iMinAmount is the smallest non-zero contribution at this level. A value of 0 means
            // none has been found yet.
            int iMinAmount = 0;
            int iTempPot = 0;

            // Search for the lowest amount within each pot
            for(int j = 0; j < 6; j++)
              {
                if(rankingTable[j][1] == iPot && Seats.handBets[rankingTable[j][0]] != 0)
                  {
                    logger.log(3, "GameData","Total bet of player " + rankingTable[j][0] + ": " + Seats.handBets[rankingTable[j][0]] + ".");
                    if(Seats.handBets[rankingTable[j][0]] < iMinAmount || iMinAmount == 0)
                        iMinAmount = Seats.handBets[rankingTable[j][0]];
                  }
              }

            logger.log(3, "GameData","Min. Amount:" + iMinAmount + ".");

            // This sums every seat that is not skipTurn or eliminated, folded seats included. Each
            // seat adds at most iMinAmount, so money from folded players still goes into the pot;
            // a folded seat's share is taken off its handBets here, so it is counted once.
            for(int j = 0; j < 6; j++)
              {
                if(!Seats.skipTurn[j] && !Seats.eliminated[j])
                  {
                    if(Seats.handBets[j] >= iMinAmount)
                        iTempPot += iMinAmount;
                    else
                        iTempPot += Seats.handBets[j];
                    if(Seats.folded[j])
                        Seats.handBets[j] -= Math.min(Seats.handBets[j], iMinAmount);
                  }
              }

            logger.log(3, "GameData","Temp Pot(1):" + iTempPot + ".");
            logger.log(3, "GameData","Pot Sharer: " +potSharers[iPot] + ".");

            // Each share is cut down in steps of 10 until it is a multiple of 10, and the cut goes
            // to iRestChips. Example: 250 over 2 sharers gives 125, which drops to 240 and 120
            // each, with 10 left over.
            while((iTempPot / potSharers[iPot]) % 10 > 0)
              {
                iTempPot -= 10;
                iRestChips += 10;
              }

            logger.log(3, "GameData","Temp Pot(2):" + iTempPot + ".");

            for(int j = 0; j < 6; j++)
              {
                // Rows at other levels also lose iMinAmount (never below 0). This way the next
                // level only sees what is still unpaid.
                if(rankingTable[j][1] != iPot)
                  {
                    // Empty rows have level -1 and always land in this branch. The seat check
                    // keeps seat -1 from being used as an index.
                    if(rankingTable[j][0] >= 0)
                      {
                        if(Seats.handBets[rankingTable[j][0]] >= iMinAmount)
                            Seats.handBets[rankingTable[j][0]] -= iMinAmount;
                          else
                            Seats.handBets[rankingTable[j][0]] = 0;
                      }
                  }
                  else if(Seats.handBets[rankingTable[j][0]] > 0)
                    {
                      if(Seats.handBets[rankingTable[j][0]] >= iMinAmount)
                          Seats.handBets[rankingTable[j][0]] -= iMinAmount;
                        else
                          Seats.handBets[rankingTable[j][0]] = 0;

                      // Only the best level (0) counts as winning the hand for the hands-won
                      // statistics.
                      if(iPot == 0)
                        {
                          Seats.handsWon[rankingTable[j][0]]++;
                          if (showdownReached)
                            Seats.showdownsWon[rankingTable[j][0]]++;
                        }

                      // Seats.handWinnings collects the total won this hand. It is moved into chips
                      // only once handBets is fully paid.
                      Seats.handWinnings[rankingTable[j][0]] += (iTempPot / potSharers[iPot]);

                      // A sharer with money still in handBets also takes part in the next side pot
                      // at this same level. Payout and the win message wait until its handBets reach
                      // 0, so winnings are reported once, as a total.
                      if(Seats.handBets[rankingTable[j][0]] > 0)
                          iNumberOfSharersLevelTwo++;
                        else if(Seats.handWinnings[rankingTable[j][0]] > 0)
                          {
                            Seats.chips[rankingTable[j][0]] += Seats.handWinnings[rankingTable[j][0]];
                            logger.log(3, "GameData","Profit of player (" + rankingTable[j][0] + "):" + Seats.handWinnings[rankingTable[j][0]] + ".");

                            if(!szReturnValue.equals(""))
                                szReturnValue += "\n";

                            if(rankingTable[j][0] == UiState.ownSeat)
                              {
                                param[0] = LanguageResources.getString("CURRENCY_SIGN");
                                param[1] = (new Integer(Seats.handWinnings[rankingTable[j][0]])).toString();
                                param[2] = "";
                                szReturnValue += LanguageResources.formatString("YOU_WON", param);
                              }
                              else
                                {
                                  param[0] = Seats.names[rankingTable[j][0]].trim();
                                  param[1] = LanguageResources.getString("CURRENCY_SIGN");
                                  param[2] = (new Integer(Seats.handWinnings[rankingTable[j][0]])).toString();
                                  szReturnValue += LanguageResources.formatString("X_WON", param);
                                }

                                szReturnValue += "\n(" + getCardSetValue(Seats.cards[rankingTable[j][0]]) + ")";
                          }

                          logger.log(3, "GameData","Total Pot (vorher): " 
                                   + potSize + ".");
                          logger.log(3, "GameData","Temp Pot / Sharer : " 
                                   + (iTempPot / potSharers[iPot])+ ".");
                          potSize -= (iTempPot / potSharers[iPot]);
                          logger.log(3, "GameData","Total Pot (nachher): " 
                                   + potSize + ".");
                  }
              }

            // If some sharers still have money in, the same level runs again with only those
            // sharers. Otherwise the next level is paid.
            if(iNumberOfSharersLevelTwo > 0)
              {
                logger.log(3, "GameData","Set (new) number of pot sharer: " 
                           + iNumberOfSharersLevelTwo + ".");
                potSharers[iPot] = iNumberOfSharersLevelTwo;
                iNumberOfSharersLevelTwo = 0;
              }
              else
                  iPot++;
          }

        // Chips cut off by the rounding go to the seat after the dealer.
        if(iRestChips > 0)
          {
            // Give the rest of not splitted rest chips to the player left of the dealer
            int iWinnerIndex = Seats.nextSeat(dealerSeat);
            Seats.chips[iWinnerIndex] += iRestChips;
            
            logger.log(3, "GameData","Profit of player (" 
                       + iWinnerIndex + "):" + iRestChips + " (rest chips).");

            if(iWinnerIndex == UiState.ownSeat)
              {
                param[0] = LanguageResources.getString("CURRENCY_SIGN");
                param[1] = (new Integer(iRestChips)).toString();
                szReturnValue += "\n" + LanguageResources.formatString("YOU_WON", param);
              }
              else
                {
                  param[0] = Seats.names[iWinnerIndex].trim();
                  param[1] = LanguageResources.getString("CURRENCY_SIGN");
                  param[2] = (new Integer(iRestChips)).toString();
                  szReturnValue += "\n" + LanguageResources.formatString("X_WON", param);
                }

                szReturnValue += "\n(" 
                                + LanguageResources.getString("NOT_DIV_CHIPS") + ")";
          }

        // The win of each seat this hand is compared with the largest kept so far.
        for(int i = 0; i < playerCount; i++)
          {
            if(Seats.highestProfit[i] < Seats.handWinnings[i])
                Seats.highestProfit[i] = Seats.handWinnings[i];
          }

        logger.log(3, "GameData","end of getRoundResultInfo().");
        return(szReturnValue);
      }

  // ##########################################################  
  //  End of the game, distribution of the points	               	#
  // ##########################################################
  
    public static String getGameResultInfo(boolean bShortInfo)
      {
        String[] param = {"", ""};
        String szReturnValue = "";
        logger.log(3, "GameData","getGameResultInfo(" + bShortInfo + ").");

        if(bShortInfo)
          {
            if(winnerSeat == UiState.ownSeat)
                return(LanguageResources.getString("YOU_LAST_MAN"));
              else
                {
                  param[0] = Seats.names[winnerSeat].trim();
                  return(LanguageResources.formatString("X_LAST_MAN", param));
                }
          }
          else if(winnerSeat == -1)
              return(" \n \n" + LanguageResources.getString("DEMO_TXT") + "\n \n ");

        if(winnerSeat == UiState.ownSeat)
            szReturnValue += LanguageResources.getString("YOU_WON_GAME") + "\n";
          else
            {
              param[0] = Seats.names[winnerSeat].trim();
              szReturnValue += LanguageResources.formatString("X_WON_GAME", param) + "\n";
            }

        switch (Seats.flopsSeen[UiState.ownSeat])
          {
            case 0: szReturnValue += LanguageResources.getString("NO_FLOP");
                    break;
            case 1: 
            default: param[0] = (new Integer(Seats.flopsSeen[UiState.ownSeat])).toString();
                     szReturnValue += LanguageResources.formatString("FLOPS_TOTAL", param);
                     break;
          }

          szReturnValue += "\n";

        // Percentages only if at least one hand was played (avoids dividing by zero)
        switch (Seats.handsPlayed[UiState.ownSeat])
          {
            case 0: szReturnValue += LanguageResources.getString("NO_HAND");
                    break;
            default: logger.log(3, "GameData","Hands played: " + Seats.handsPlayed[UiState.ownSeat]);
                     logger.log(3, "GameData","Hands won: " + Seats.handsWon[UiState.ownSeat]);
                     // Example: 3 hands won of 12 played gives 25. The case-0 branch avoids
                     // dividing by 0.
                     param[0] = (new Integer((Seats.handsWon[UiState.ownSeat] * 100) 
                                / Seats.handsPlayed[UiState.ownSeat])).toString();
                     szReturnValue += LanguageResources.formatString("HANDS_PERCENT", param);
                     break;
          }

        szReturnValue += "\n";

        switch (Seats.showdowns[UiState.ownSeat])
          {
            case 0: szReturnValue += LanguageResources.getString("NO_SHOWDOWN");
                    break;
            default: param[0] = (new Integer((Seats.showdownsWon[UiState.ownSeat] * 100) 
                                   / Seats.showdowns[UiState.ownSeat])).toString();
                     szReturnValue += LanguageResources.formatString("SHOWDOWN_PERCENT", param);
                     break;
          }

        szReturnValue += "\n";

        if(Seats.highestProfit[UiState.ownSeat] == 0)
            szReturnValue += LanguageResources.getString("NO_PROFIT");
          else
            {
              param[0] = LanguageResources.getString("CURRENCY_SIGN");
              param[1] = (new Integer(Seats.highestProfit[UiState.ownSeat])).toString();
              szReturnValue += LanguageResources.formatString("HIGHEST_PROFIT", param);
            }

        logger.log(3, "GameData","end of getGameResultInfo().");
        return(szReturnValue);
      }

  // ##########################################################  
  //	End of a game event battle, continue the hand.   #
  // ##########################################################
  
    public static void continueHand()
      {
        logger.log(3, "GameData","continueHand().");
        int iAllInCounter = 0;
        boolean iPlayerFound = false;

        // The betting round is still open unless the action is back at lastBettorSeat with no bet
        // or raise there. In that case the loop below just moves to the next seat.
        if(!(lastBettorSeat == actingPlayer && !Seats.betOpened[actingPlayer]
           && !Seats.raised[actingPlayer]))
            iPlayerFound = false;
        else
          {
            for(int i = 0; i < playerCount; i++)
              {
                if(!Seats.skipTurn[i] && !Seats.folded[i] && !Seats.eliminated[i])
                  {
                    if(Seats.wentAllIn[i])
                        iAllInCounter++;
                  }
              }

            // When at most one live player is not all-in, no more betting can happen. Each live
            // player is counted as reaching a showdown, and actingPlayer is left unchanged.
            if(iAllInCounter + 1 >= activePlayers)
              {
                showdownReached = true; // showdown!
                for(int i = 0; i < playerCount; i++)
                  {
                    if(!Seats.skipTurn[i] && !Seats.folded[i] && !Seats.eliminated[i])
                        Seats.showdowns[i]++;
                  }
              }

            if(showdownReached)
              {
                logger.log(3, "GameData","end of continueHand() (with showdown).");
                return;
              }

            // Streets are dealt in order, one per call. Reaching the flop counts for every live
            // player, which feeds FLOPS_TOTAL.
            if(!flopDealt)
              {
                flopDealt = true;
                for(int i = 0; i < playerCount; i++)
                  {
                    if(!Seats.skipTurn[i] && !Seats.folded[i] && !Seats.eliminated[i])
                        Seats.flopsSeen[i]++;
                  }
              }
              else if(!turnDealt)
                  turnDealt = true;
                else if(!riverDealt)
                    riverDealt = true;

            // Reset variables for every player
            for(int i = 0; i < playerCount; i++)
              {
                // All-in and folded seats keep their flags. Everyone else starts the new street
                // with nothing to call.
                if(!Seats.wentAllIn[i] && !Seats.folded[i])
                  {
                    Seats.betOpened[i] = false;
                    Seats.raised[i] = false;
                    Seats.called[i] = false;
                    Seats.toCall[i] = 0;
                  }
              }

            // A new street starts after the dealer. If the dealer is out or all-in, the seat
            // before it closes the round instead.
            if (Seats.eliminated[dealerSeat] || Seats.folded[dealerSeat] || Seats.wentAllIn[dealerSeat])
                lastBettorSeat = Seats.previousSeat(dealerSeat);
              else
                lastBettorSeat = dealerSeat;

            actingPlayer = Seats.nextSeat(lastBettorSeat);
            maxBetThisRound = 0;

            iPlayerFound = true;
          }

        // Moves forward from actingPlayer and stops at the first seat reached that is not all-in.
        while (true)
          {
            if(iPlayerFound)
              {
                if(Seats.wentAllIn[actingPlayer])
                  {
                    iPlayerFound = false;
                    continue;
                  }

                logger.log(3, "GameData","end of continueHand().");
                break;
              }
            else
              {
                actingPlayer = Seats.nextSeat(actingPlayer);
                iPlayerFound = true;
              }
          }
      }

  // ##########################################################  
  //	If a game round finished, prepare the next round  #
  // ##########################################################
  
    private static void prepareNextGameRound()
      {
        logger.log(3, "GameData","prepareNextGameRound().");
        // Each seat with chips starts owing the big blind. The blind seats are adjusted below.
        // Seats without chips are not counted as active.
        activePlayers = 0;
        for(int i = 0; i < playerCount; i++)
          {
            if(Seats.chips[i] > 0)
              {
                Seats.toCall[i] = bigBlind;
                activePlayers++;
              }
          }

        // At least 2 players are needed
        if(activePlayers < 2)
            return;

        potSize = 0;
        roundNumber++;

        // dealerSeat is -1 before the first hand and is always advanced before it is used.
        dealerSeat = Seats.nextSeat(dealerSeat);
        if(activePlayers == 2)
            // In a true heads-up game the button also is the small blind
            smallBlindSeat = dealerSeat;
          else
            smallBlindSeat = Seats.nextSeat(dealerSeat);

        // The big blind always sits after the small blind. Preflop action starts after it and
        // closes at it.
        bigBlindSeat = smallBlindSeat;
        bigBlindSeat = Seats.nextSeat(bigBlindSeat);

        lastBettorSeat = bigBlindSeat;
        actingPlayer = Seats.nextSeat(bigBlindSeat);

        // Assign blind bets, a player who cannot pay the full blind goes ALL IN
        if(Seats.chips[bigBlindSeat] <= bigBlind)
          {
            // Big blind before small blind: potSize and maxBetThisRound are set here and only
            // added to below. A stack equal to the blind also goes all-in.
            potSize = Seats.chips[bigBlindSeat];
            maxBetThisRound = Seats.chips[bigBlindSeat];
            Seats.bets[bigBlindSeat] = Seats.chips[bigBlindSeat];
            Seats.handBets[bigBlindSeat] = Seats.chips[bigBlindSeat];
            // The big blind has already paid the full bet, so it has nothing left to call.
            Seats.toCall[bigBlindSeat] = 0;
            Seats.chips[bigBlindSeat] = 0;
            Seats.wentAllIn[bigBlindSeat] = true;
          }
          else
            {
              potSize = bigBlind;
              maxBetThisRound = bigBlind;

              Seats.toCall[bigBlindSeat] = 0;
              Seats.bets[bigBlindSeat] = bigBlind;
              Seats.chips[bigBlindSeat] -= bigBlind;
              Seats.handBets[bigBlindSeat] = bigBlind;
            }

        // A small blind that cannot pay in full puts in its whole stack, goes all-in and owes
        // nothing more.
        if (Seats.chips[smallBlindSeat] <= smallBlind)
          {
            potSize += Seats.chips[smallBlindSeat];
            if (Seats.chips[smallBlindSeat] > maxBetThisRound)
                maxBetThisRound = Seats.chips[smallBlindSeat];
            Seats.bets[smallBlindSeat] = Seats.chips[smallBlindSeat];
            Seats.handBets[smallBlindSeat] = Seats.chips[smallBlindSeat];
            Seats.toCall[smallBlindSeat] = 0;
            Seats.chips[smallBlindSeat] = 0;
            Seats.wentAllIn[smallBlindSeat] = true;
          }
          else
            {
              potSize += smallBlind;
              if(smallBlind > maxBetThisRound)
                  maxBetThisRound = smallBlind;
              // The small blind still owes bigBlind - smallBlind, which equals smallBlind.
              // Example: blinds 20/40 leave 20 to call.
              Seats.toCall[smallBlindSeat] = smallBlind; 
              Seats.bets[smallBlindSeat] = smallBlind;
              Seats.chips[smallBlindSeat] -= smallBlind;
              Seats.handBets[smallBlindSeat] = smallBlind;
            }

        flopDealt = false;
        turnDealt = false;
        riverDealt = false;
        extraRoundFlag = false;
        showdownReached = false;
        allPlayersCalled = false;
        logger.log(3, "GameData","end of prepareNextGameRound().");
      }

  // ##########################################################  
  //	Combination of cards into a string			#
  // ##########################################################
  
    private static String getCardSetValue(int[] iCardSetValue)
      {
        String szReturnValue = "";
        logger.log(3, "GameData","getCardSetValue({" 
		           + iCardSetValue[0] + "," + iCardSetValue[1] + "," + iCardSetValue[2] + "," 
		           + iCardSetValue[3] + "}).");

        // Index 0 is the hand class 0..9. Classes 5, 8 and 9 keep the suit in index 2. -1 means no
        // kicker.
        switch (iCardSetValue[0])
          {
            // High card <rank> kicker/kicker
            case 0: szReturnValue += PokerCards.getHandName(iCardSetValue[0]) + " " 
                                   + PokerCards.getRankName(iCardSetValue[1], false);
                    if(iCardSetValue[2] != -1)
                        szReturnValue += " " + LanguageResources.getString("WITH_KICKER") 
                                       + " " + PokerCards.getRankName(iCardSetValue[2], false);
                    if(iCardSetValue[3] != -1)
                        szReturnValue += "/" + PokerCards.getRankName(iCardSetValue[3], false);
                    break;

            // Pair <rank> kicker/kicker
            case 1: szReturnValue += PokerCards.getHandName(iCardSetValue[0]) + " " 
                                   + PokerCards.getRankName(iCardSetValue[1], true);
                    if (iCardSetValue[2] != -1)
                        szReturnValue += " " + LanguageResources.getString("WITH_KICKER") 
                                       + " " + PokerCards.getRankName(iCardSetValue[2], false);
                    if (iCardSetValue[3] != -1)
                        szReturnValue += "/" + PokerCards.getRankName(iCardSetValue[3], false);
                    break;

            // Two pairs <rank>/<rank> kicker
            case 2: szReturnValue += PokerCards.getHandName(iCardSetValue[0] ) + " " 
                                   + PokerCards.getRankName(iCardSetValue[1], true) + "/" 
                                   + PokerCards.getRankName(iCardSetValue[2], true);
                    if (iCardSetValue[3] != -1)
                        szReturnValue += " " + LanguageResources.getString("WITH_KICKER") 
                                       + " " + PokerCards.getRankName(iCardSetValue[3], false);
                    break;

            // Three of a kind <rank> kicker/kicker
            case 3: szReturnValue += PokerCards.getHandName(iCardSetValue[0]) + " " 
                                   + PokerCards.getRankName(iCardSetValue[1], true);
                    if(iCardSetValue[2] != -1)
                        szReturnValue += " " + LanguageResources.getString("WITH_KICKER") 
                                       + " " + PokerCards.getRankName(iCardSetValue[2], false);
                    if(iCardSetValue[3] != -1)
                        szReturnValue += "/" + PokerCards.getRankName(iCardSetValue[3], false);
                    break;

            // Straight up to <rank>
            case 4: szReturnValue += PokerCards.getHandName(iCardSetValue[0]);
                    if(iCardSetValue[1] == 11 || iCardSetValue[1] == 13 
                       || iCardSetValue[1] == 14)
                        szReturnValue += " " + LanguageResources.getString("UPTO_1") + " ";
                      else
                        szReturnValue += " " + LanguageResources.getString("UPTO_2") + " ";

                    szReturnValue += PokerCards.getRankName(iCardSetValue[1], false);
                    break;

            // Flush (<Color>), highest card, kicker
            case 5: szReturnValue += PokerCards.getHandName(iCardSetValue[0]) + " " 
                                   + "("+ PokerCards.getSuitName(iCardSetValue[2]) 
                                   + "), " + LanguageResources.getString("HIGHEST_CARD") 
                                   + " " + PokerCards.getRankName(iCardSetValue[1], false);
                    // A flush kicker equal to the top card is not shown twice.
                    if(iCardSetValue[3] != -1 && iCardSetValue[3] != iCardSetValue[1])
                        szReturnValue += " " + LanguageResources.getString("WITH_KICKER") 
                                       + " " + PokerCards.getRankName(iCardSetValue[3], false);
                    break;

            // Full House <rank>/<rank>
            case 6: szReturnValue += PokerCards.getHandName( iCardSetValue[0]) + " " 
                                   + PokerCards.getRankName(iCardSetValue[1], true)
                                   + "/" + PokerCards.getRankName(iCardSetValue[2], true);
                    break;

            // Four of a kind <rank> kicker
            case 7: szReturnValue += PokerCards.getHandName(iCardSetValue[0]) + " " 
                                   + PokerCards.getRankName(iCardSetValue[1], true);
                    if (iCardSetValue[2] != -1)
                        szReturnValue += " " + LanguageResources.getString("WITH_KICKER") 
                                       + " " + PokerCards.getRankName(iCardSetValue[2], false);
                    break;

            // Straight Flush (<Color>) up to <rank>
            case 8: szReturnValue += PokerCards.getHandName(iCardSetValue[0]) + " " 
                                   + "(" + PokerCards.getSuitName(iCardSetValue[2]) + ")";
                    if(iCardSetValue[1] == 11 || iCardSetValue[1] == 13 
                       || iCardSetValue[1] == 14)
                        szReturnValue += " " + LanguageResources.getString("UPTO_1") + " ";
                      else
                        szReturnValue += " " + LanguageResources.getString("UPTO_2") + " ";

                    szReturnValue += PokerCards.getRankName(iCardSetValue[1], false);
                    break;

            // Royal Flush (<Color>)
            case 9: szReturnValue += PokerCards.getHandName(iCardSetValue[0] ) + " " 
                                   + "(" + PokerCards.getSuitName(iCardSetValue[2]) + ")";
                    break;
          }

        logger.log(3, "GameData","getCardSetValue(...) returns \"" + szReturnValue + "\".");
        return(szReturnValue);
      }

  // ##########################################################  
  //	Into which ranking level a player must go now?	   #
  // ##########################################################
  
    private static void insertIntoRanking(int i)
      {
        // Inserts seat i into rankingTable, which is kept sorted best-first. The scan goes from
        // the bottom row up. Each worse entry is copied one row down with its level raised by 1.
        // The new seat is written just below the first entry that beats or ties it. Requires at
        // most 6 ranked seats, so that row j + 1 exists.
        int iRankingTablePosition = 0;
        int[] currentRanks = Seats.cards[i];
        int[] entryTemp = {-1, -1, -1, -1};
        logger.log(3, "GameData","insertIntoRanking(" + i + ").");

        // Returns, if this is the first entry into the ranking table
        if(rankingTable[0][0] == -1)
          {
            rankingTable[0][0] = i;
            rankingTable[0][1] = 0;
            potSharers[0] = 1;
            logger.log(3, "GameData","end of insertIntoRanking(...) -> only one player in ranking.");
            return;
          }

        // We go through the ranking table to the top
        for(int j = rankingTable.length - 1; j >= 0; j--)
          {
            //If the table position is filled
            if(rankingTable[j][0] != -1)
              {
                // Seats.cards layout: [0] is the hand class 0..9, then ranks or a suit, with -1
                // meaning no kicker (see getCardSetValue).
                entryTemp = Seats.cards[rankingTable[j][0]];

                logger.log(3, "GameData","Temp: " + entryTemp[0] 
                         + " " + entryTemp[1] + " " + entryTemp[2] + " " + entryTemp[0] + ".");
                logger.log(3, "GameData","Player: " + currentRanks[0] 
                          + " " + currentRanks[1] + " " + currentRanks[2] + " " + currentRanks[3] + ".");

                // The table entry has the higher ranking class
                if(entryTemp[0] > currentRanks[0])
                  {
                    iRankingTablePosition = 1;
                  }
                // The table entry has the lower ranking class = it moves down in the ranking table
                else if(entryTemp[0] < currentRanks[0])
                  {
                    iRankingTablePosition = 2;
                  }
                  else
                    {
                      // The same ranking class as the other player
                      switch (entryTemp[0])
                        {
                          case 0:
                          case 1:
                          case 2:
                          case 3:
                          // Classes 0-3, 6 and 7 compare indices 1..3 in order. A full house (6) is
                          // a tie once index 2 matches.
                          case 6:
                          case 7: for(int i2 = 1; i2 < 4; i2++)
                                    {
                                      if(entryTemp[i2] > currentRanks[i2])
                                        {
                                          iRankingTablePosition = 1;
                                          break;
                                        }
                                       else if(entryTemp[i2] < currentRanks[i2])
                                        {
                                          iRankingTablePosition = 2;
                                          break;
                                        }
                                        else if(i2 == 3 || (i2 == 2 && entryTemp[0] == 6))
                                          {
                                            iRankingTablePosition = 0;
                                            break;
                                          }
                                    }
                                  break;
                          case  4: // fallthrough
                          // Straights and straight flushes are decided by the top rank in index 1
                          // alone.
                          case  8: if(entryTemp[1] > currentRanks[1])
                                     {
                                       iRankingTablePosition = 1;
                                       break;
                                     }
                                    else if(entryTemp[1] < currentRanks[1])
                                     {
                                       iRankingTablePosition = 2;
                                       break;
                                     }
                                     iRankingTablePosition = 0;
                                   break;
                          // For flushes, index 2 holds the suit, so only index 1 and the kicker in
                          // index 3 are compared.
                          case  5: for(int i2 = 1; i2 < 4; i2 += 2)
                                    {
                                      if(entryTemp[i2] > currentRanks[i2])
                                        {
                                          iRankingTablePosition = 1;
                                          break;
                                        }
                                       else if(entryTemp[i2] < currentRanks[i2])
                                        {
                                          iRankingTablePosition = 2;
                                          break;
                                        }
                                        else if(i2 == 3)
                                          {
                                            iRankingTablePosition = 0;
                                            break;
                                          }
                                    }
                                   break;
                        }
                    }

                    // 0 means a tie, so the seat shares the entry's level. 1 means the entry is
                    // better, so the seat goes one level below it. 2 means the entry is worse, so
                    // it moves down and the scan continues.
                    switch(iRankingTablePosition)
                      {
                        // It's just a tie
                        case 0: rankingTable[j + 1][0] = i;
                                rankingTable[j + 1][1] = rankingTable[j][1];
                                potSharers[rankingTable[j + 1][1]]++;
                                // A tie opens no new level, so the worse entries this scan
                                // moved a level down go back up one.
                                for(int k = j + 2; k < rankingTable.length && rankingTable[k][0] != -1; k++)
                                  {
                                    potSharers[rankingTable[k][1]]--;
                                    potSharers[--rankingTable[k][1]]++;
                                  }

                                logger.log(3, "GameData","end of insertIntoRanking(...) with check result 0.");
                                return;
                        // A better player is found 
                        case 1: rankingTable[j + 1][0] = i;
                                rankingTable[j + 1][1] = rankingTable[j][1] + 1;

                                potSharers[rankingTable[j + 1][1]]++;
                                logger.log(3, "GameData","end of insertIntoRanking(...) with check result 1.");
                                return;
                        // Worse player is found, notify other player about his new ranking position, otherwise we have
                        // to loop further up to find the tie or win situation
                        case 2: rankingTable[j + 1][0] = rankingTable[j][0];
                                // The moved entry goes to the next level, so one sharer moves from
                                // its old count to the new one.
                                rankingTable[j + 1][1] = rankingTable[j][1] + 1; 
                                potSharers[rankingTable[j][1]]--;

                                potSharers[rankingTable[j + 1][1]]++;      
                                logger.log(3, "GameData","Check result 2.");
                    }
            }
        }

        // The loop only reaches here if the seat beats every entry. All others were shifted down,
        // so row 0 is free and it starts level 0 alone.
        rankingTable[0][0] = i;
        potSharers[0] = 1;
        logger.log(3, "GameData","end of insertIntoRanking(...).");
        return;
      }
  }
