/**
 * Per-seat player state for the table: names, chip stacks, bets, cards
 * and flags, indexed by seat 0..5.
 */
public final class Seats
{
	public static String[] names = { "", "", "", "", "", "" }; 
	public static String[] labels = { "", "", "", "", "", "" }; 
	public static int[] chips = { 3000, 3000, 3000, 3000, 3000, 3000 }; 
	public static int[] bets = { 0, 0, 0, 0, 0, 0 }; 
	public static int[] roundBets = { 0, 0, 0, 0, 0, 0 }; 
	public static int[] rebuys = { 0, 0, 0, 0, 0, 0 };
	public static int[] actions = { 0, 0, 0, 0, 0, 0 };
	public static int[] wins = { 0, 0, 0, 0, 0, 0 };
	public static int[] handScores = { 0, 0, 0, 0, 0, 0 };
	public static int[] seatIds = { 0, 0, 0, 0, 0, 0 };
	public static int[] timeouts = { 0, 0, 0, 0, 0, 0 };
	public static int[] lastActions = { 0, 0, 0, 0, 0, 0 };
	public static int[] idleTurns = { 0, 0, 0, 0, 0, 0 };

	public static boolean[] allIn = new boolean[6];
	public static boolean[] sittingOut = { false, false, false, false, false, false }; 
	public static boolean[] hasActed = new boolean[6]; 
	public static boolean[] folded = new boolean[6]; 
	public static boolean[] dealt = new boolean[6]; 
	public static boolean[] checked = new boolean[6]; 
	public static boolean[] raised = new boolean[6]; 
	public static boolean[] wentAllIn = new boolean[6]; 
	public static boolean[] eliminated = { false, false, false, false, false, false}; 
	public static boolean[] skipTurn = new boolean[6]; 

	/**
	 * Each seat holds up to four card values; resetHand sets them to -1.
	 */
	public static int[][] cards = new int[6][4];

	private static Logger log = new Logger(3);


	/**
	 * Eliminated seats only have their chips forced to 0 and keep their other flags. Every other
	 * seat is cleared for the new hand and set to skip it if it has no chips.
	 */
	public static void resetHand()
	{
		log.log(3, "Player", "reset()");
		for(int i = 0; i < 6; i++)
		{    //nächste Runde starten
		if(eliminated[i])
		   	chips[i] = 0;
		else
		  {
			dealt[i]     = false;
			checked[i]   = false; 
			raised[i]    = false; 
			folded[i]    = false;
			wentAllIn[i] = false;
			hasActed[i]  = false;

			//ohne Chips wird ausgesetzt
			if(chips[i]==0)
				skipTurn[i]   = true;
			else
				skipTurn[i]   = false;

			bets[i]      = 0;
			roundBets[i] = 0;
			rebuys[i]    = 0;
			actions[i]   = 0;

			for(int a = 0; a < 4; a++)
				cards[i][a] = -1;
		  }
		}
		log.log(3, "Player", "end of reset()");
	}

	/**
	 * Walks forward from dealer, wrapping at playerCount, to the first seat that has chips and is
	 * not skipping, folded or eliminated. A dealer that is the only one left is returned itself.
	 * If no seat qualifies, the walk stops after playerCount+1 steps and returns dealer+1 wrapped:
	 * with 4 players and dealer 3 it returns 0.
	 */
	public static int nextSeat(int dealer)
	{
		int count=0;
		int aktualNext=dealer;

		log.log(3, "Player",
		        "getNext(" + dealer + ").");
     
		while(true)
		{
			aktualNext++;
			count++;

			if(aktualNext>=GameData.playerCount)
				aktualNext=0; //von vorne

			//eliminierte Spieler werden übersprungen
			if(chips[aktualNext]!=0 && !skipTurn[aktualNext]
			&& !folded[aktualNext] && !eliminated[aktualNext])
				break;
			//kein Loop
			if(count>GameData.playerCount)
				break;
		}

		log.log(3, "Player",
		        "getNext(...) returns" + " \"" + aktualNext + "\"" + ".");
		return aktualNext;
	}

	/** retrieve the previous seat that is still in the hand */  
	public static int previousSeat(int dealer)
	{
		// This is the same walk backwards. If no seat qualifies it returns dealer-1, wrapping from
		// 0 to playerCount-1.
		int count = 0;
		int aktualPrev = dealer;
	
		log.log(3, "Player",
		        "getPrev(" + dealer + ").");
     
		while(true)
		{
			aktualPrev--;
			count++;

			if(aktualPrev<0)
				aktualPrev=GameData.playerCount-1;

			//eliminierte Spieler werden übersprungen
			if(chips[aktualPrev]!=0 &&
			   !skipTurn[aktualPrev] &&
			   !folded[aktualPrev] && !eliminated[aktualPrev])
			  break;
			//kein Loop
			if(count>GameData.playerCount)
			  break;
		}

		log.log(3, "Player",
		        "getPrev(...) returns" + " \"" + aktualPrev + "\"" + ".");
		return aktualPrev;
	} 
}
