/*
 * Checks how the high-score table takes a new score and how it survives a save and load, each test
 * starting on a fresh fake backend whose external files sit in a new temporary folder.
 */
package jaltevio.game.ninjajump.settings;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jaltevio.game.ninjajumpv2.TestGdx;

class HighScoresTest {

	@BeforeEach
	void setUp() throws Exception {
		TestGdx.fake();
		HighScores.highscores = new int[] {9, 7, 5, 3, 1};
	}

	@Test
	void addScorePutsTheScoreInPlaceAndDropsTheLowest() {
		HighScores.addScore(6);
		assertArrayEquals(new int[] {9, 7, 6, 5, 3}, HighScores.highscores);
		// No entry of 9, 7, 6, 5, 3 is below 2, so addScore finds no slot and the table stays as
		// it was.
		HighScores.addScore(2);
		assertArrayEquals(new int[] {9, 7, 6, 5, 3}, HighScores.highscores);
	}

	@Test
	void saveThenLoadGivesTheSameTable() {
		HighScores.save();
		HighScores.highscores = new int[5];
		HighScores.load();
		assertArrayEquals(new int[] {9, 7, 5, 3, 1}, HighScores.highscores);
	}

	@Test
	void loadWithNoFileLeavesZeros() {
		// The new fake folder holds no file, so load returns at once and the zeros set here
		// remain.
		HighScores.highscores = new int[5];
		HighScores.load();
		assertArrayEquals(new int[5], HighScores.highscores);
	}
}
