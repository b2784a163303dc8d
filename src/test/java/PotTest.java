import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/** The pot split of GameData.getRoundResultInfo, as each phone works it out from the same bets. */
public class PotTest {
	@BeforeClass
	public static void start() {
		Phone.start(); // the texts and the font the result needs
	}

	private String result;

	/** Settles the board against "cards bet" per seat, "-" before a folded seat; returns what each seat won. */
	private int[] settle(String board, String... seats) {
		String[] b = board.split(" ");
		PokerCards.setHand(6, new String[] { b[0], b[1], b[2] });
		PokerCards.setHand(7, new String[] { b[3] });
		PokerCards.setHand(8, new String[] { b[4] });
		GameData.playerCount = seats.length;
		GameData.potSize = 0;
		GameData.activePlayers = 0;
		GameData.dealerSeat = 0;
		UiState.ownSeat = 0;
		for (int i = 0; i < Seats.chips.length; i++) {
			Seats.chips[i] = i < seats.length ? 10000 : 0;
		}
		Seats.resetHand();
		for (int i = 0; i < seats.length; i++) {
			String[] seat = seats[i].split(" ");
			Seats.folded[i] = seat[0].startsWith("-");
			PokerCards.setHand(i, new String[] { seat[0].replace("-", ""), seat[1] });
			Seats.names[i] = "P" + i + "      ";
			Seats.handBets[i] = Integer.parseInt(seat[2]);
			GameData.potSize += Seats.handBets[i];
			GameData.activePlayers += Seats.folded[i] ? 0 : 1;
		}
		result = GameData.getRoundResultInfo();
		int[] won = new int[seats.length];
		for (int i = 0; i < won.length; i++) {
			won[i] = Seats.chips[i] - 10000;
		}
		return won;
	}

	@Test
	public void sidePotsPayEachLevelAndFoldedBetsCountOnce() {
		String board = "2c 7d 9h Jc Ks";
		assertArrayEquals(new int[] { 300, 400, 0 }, settle(board, "Ah Kd 100", "Qc Qd 300", "3c 4d 300"));
		assertEquals("Du hast \u20ac 300 gewonnen!\n(Paar K\u00f6nige mit Kicker Ass)\nP1 hat \u20ac 400 gewonnen!\n(Paar Damen)",
				result);
		assertArrayEquals(new int[] { 350, 400, 0, 0 }, settle(board, "Ah Kd 100", "Qc Qd 300", "3c 4d 300", "-5d 6d 50"));
		// a later seat tying the best hand leaves the second level to the next best
		assertArrayEquals(new int[] { 200, 400, 200, 0 }, settle(board, "Ah Kd 100", "Qc Qd 300", "Ac Kh 100", "3c 4d 300"));
	}

	@Test
	public void anUncalledBetGoesBackBeforeTheSplit() {
		assertArrayEquals(new int[] { 300, 600, 0 }, settle("2c 7d 9h Jc Ks", "Ah Kd 100", "Qc Qd 500", "-3c 4d 300"));
		assertEquals("P1 erh\u00e4lt \u20ac 200 des Einsatzes zur\u00fcck!\nDu hast \u20ac 300 gewonnen!\n(Paar K\u00f6nige mit Kicker Ass)\n"
				+ "P1 hat \u20ac 400 gewonnen!\n(Paar Damen)", result);
	}

	@Test
	public void theBetterHandOfAClassWinsAndEqualHandsSplit() {
		assertArrayEquals(new int[] { 0, 400 }, settle("5c 5d Kh Ks 2c", "5h 5s 200", "Kc Kd 200"));
		assertArrayEquals(new int[] { 200, 200 }, settle("2c 7d 9h Jc Ks", "Ah 3d 200", "Ad 3h 200"));
	}
}
