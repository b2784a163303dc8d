/*
 * Checks PokerCards' hand values through value(), which loads a five-card board and two hole cards
 * and ranks seat 0's best hand; each assertion pins the four-number result for one case.
 */
import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** Hand ranking: {class, main rank, further ranks or suit, kicker}, high card 0 to royal flush 9. */
public class PokerCardsTest {
	static int[] value(String hole, String board) {
		String[] b = board.split(" ");
		// The first three board cards go in hand 6, the fourth in 7 and the fifth in 8; the hole
		// cards then go in hand 0, the one that is ranked.
		PokerCards.setHand(6, new String[] { b[0], b[1], b[2] });
		PokerCards.setHand(7, new String[] { b[3] });
		PokerCards.setHand(8, new String[] { b[4] });
		PokerCards.setHand(0, hole.split(" "));
		return PokerCards.computeCardSetValue(0);
	}

	@Test
	public void everyHandClassFromHighCardToRoyalFlush() {
		assertArrayEquals(new int[] { 0, 14, -1, -1 }, value("Ac 2d", "Kh 9s 7c 5d 3d"));
		assertArrayEquals(new int[] { 1, 13, 9, -1 }, value("Kc 9d", "Kh 8s 7c 5d 3d"));
		assertArrayEquals(new int[] { 2, 13, 9, -1 }, value("Kc 9d", "Kh 9s 2c 5d 3d"));
		assertArrayEquals(new int[] { 3, 7, -1, -1 }, value("7c 7d", "7h 2s Kc 9d 3d"));
		assertArrayEquals(new int[] { 4, 12, -1, -1 }, value("6c 7d", "8h 9s Tc Jd Qd"));
		// Ace-high hearts flush: the Ah is a hole card, so it also kicks at 14; the hearts cases
		// here all give 1 in the third place.
		assertArrayEquals(new int[] { 5, 14, 1, 14 }, value("Ah 3c", "Kh 9h 5h 2h 3d"));
		assertArrayEquals(new int[] { 6, 13, 2, -1 }, value("Kc Kd", "Ks 2h 2c 5d 3d"));
		assertArrayEquals(new int[] { 7, 13, -1, -1 }, value("Kc Kd", "Ks Kh 2c 5d 3d"));
		assertArrayEquals(new int[] { 8, 9, 1, -1 }, value("9h 8h", "7h 6h 5h 2c 3d"));
		assertArrayEquals(new int[] { 9, 14, 1, -1 }, value("Ah Kh", "Qh Jh Th 2c 3d"));
	}

	@Test
	public void acesPlayLowInStraightsAndOnlyHoleCardsKick() {
		assertArrayEquals(new int[] { 4, 5, -1, -1 }, value("Ac 2d", "3h 4s 5c Kd Qd"));
		assertArrayEquals(new int[] { 8, 5, 1, -1 }, value("Ah 2h", "3h 4h 5h Kc Kd"));
		// a hole card below the flush's fifth card does not kick
		assertArrayEquals(new int[] { 5, 14, 1, -1 }, value("2c 3h", "Ah Kh Qh Jh 9h"));
	}

	@Test
	public void aSecondThreeOfAKindFillsTheFullHouse() {
		assertArrayEquals(new int[] { 6, 13, 2, -1 }, value("Kc Kd", "Ks 2h 2c 2d 3d"));
		// Queens three times and kings twice: the trips give 12 and the kings 13.
		assertArrayEquals(new int[] { 6, 12, 13, -1 }, value("Qc Qd", "Ks Kh Qh 5d 5c"));
	}
}
