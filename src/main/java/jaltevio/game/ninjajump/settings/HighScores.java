/*
 * The best scores, best first, kept as one number a line in a small file in the user's home
 * folder so they stay between runs of the program.
 */
package jaltevio.game.ninjajump.settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class HighScores {

	public static int[] highscores = new int[] {0, 0, 0, 0, 0};

	public static void load() {
		FileHandle file = Gdx.files.external(".ninjajump");
		if (!file.exists()) {
			return;
		}
		String[] lines = file.readString().trim().split("\n");
		for (int i = 0; i < highscores.length && i < lines.length; i++) {
			highscores[i] = Integer.parseInt(lines[i].trim());
		}
	}

	public static void save() {
		StringBuilder text = new StringBuilder();
		for (int score : highscores) {
			text.append(score).append('\n');
		}
		Gdx.files.external(".ninjajump").writeString(text.toString(), false);
	}

	/**
	 * Puts the score at its place, moves the lower ones down one and drops the last.
	 */
	public static void addScore(int score) {
		for (int i = 0; i < highscores.length; i++) {
			if (highscores[i] < score) {
				System.arraycopy(highscores, i, highscores, i + 1, highscores.length - i - 1);
				highscores[i] = score;
				break;
			}
		}
	}
}
