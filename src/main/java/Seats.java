/**
 * Per-seat player state for the table: names, chip stacks, bets, cards
 * and flags, indexed by seat 0..5.
 */
public final class Seats
{
	/**
	 * Each array has six slots indexed by seat. They are static, so every part of the game reads
	 * and writes the same state.
	 */
	public static String[] names = { "", "", "", "", "", "" }; 
	public static String[] clientNames = { "", "", "", "", "", "" }; 
	/**
	 * Every seat starts with 3000 chips.
	 */
	public static int[] chips = { 3000, 3000, 3000, 3000, 3000, 3000 }; 
	public static int[] bets = { 0, 0, 0, 0, 0, 0 }; 
	public static int[] toCall = { 0, 0, 0, 0, 0, 0 }; 
	public static int[] handBets = { 0, 0, 0, 0, 0, 0 };
	public static int[] handWinnings = { 0, 0, 0, 0, 0, 0 };
	public static int[] highestProfit = { 0, 0, 0, 0, 0, 0 };
	public static int[] handsPlayed = { 0, 0, 0, 0, 0, 0 };
	public static int[] handsWon = { 0, 0, 0, 0, 0, 0 };
	public static int[] showdowns = { 0, 0, 0, 0, 0, 0 };
	public static int[] showdownsWon = { 0, 0, 0, 0, 0, 0 };
	public static int[] flopsSeen = { 0, 0, 0, 0, 0, 0 };

	public static boolean[] showCards = new boolean[6];
	public static boolean[] sittingOut = { false, false, false, false, false, false }; 
	public static boolean[] hasActed = new boolean[6]; 
	public static boolean[] folded = new boolean[6]; 
	public static boolean[] betOpened = new boolean[6]; 
	public static boolean[] raised = new boolean[6]; 
	public static boolean[] called = new boolean[6]; 
	public static boolean[] wentAllIn = new boolean[6]; 
	public static boolean[] eliminated = { false, false, false, false, false, false}; 
	public static boolean[] skipTurn = new boolean[6]; 

	/**
	 * Four card slots per seat; resetHand fills them with -1.
	 */
	public static int[][] cards = new int[6][4];

	private static Logger log = new Logger(3);


	/**
	 * Eliminated seats only get their chips zeroed and keep their other flags. Any other seat with
	 * 0 chips is given skipTurn and sits out the hand. Lifetime counters such as handsPlayed and
	 * handsWon are never cleared here.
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
			betOpened[i] = false;
			raised[i]    = false; 
			called[i]    = false; 
			folded[i]    = false;
			wentAllIn[i] = false;
			hasActed[i]  = false;

			//ohne Chips wird ausgesetzt
			if(chips[i]==0)
				skipTurn[i]   = true;
			else
				skipTurn[i]   = false;

			bets[i]         = 0;
			toCall[i]       = 0;
			handBets[i]     = 0;
			handWinnings[i] = 0;

			for(int a = 0; a < 4; a++)
				cards[i][a] = -1;
		  }
		}
		log.log(3, "Player", "end of reset()");
	}

	/**
	 * Steps forward from dealer, wrapping at GameData.playerCount, to the first seat with chips
	 * that is not skipped, folded or eliminated. dealer itself can be returned if it is the only
	 * such seat. If none qualifies, the loop stops after playerCount+1 steps. For example, with
	 * playerCount=4 and dealer=1 the seats visited are 2, 3, 0, 1, 2, so 2 is returned.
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
		int count = 0;
		int aktualPrev = dealer;
	
		log.log(3, "Player",
		        "getPrev(" + dealer + ").");
     
		// This mirrors nextSeat stepping backwards, wrapping from -1 to playerCount-1, with the
		// same playerCount+1 step limit.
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
