/*
 * Checks how Assets.getAnimation cuts a sprite sheet into frames, using a mocked texture so no GPU
 * or native library is needed.
 */
package jaltevio.game.ninjajumpv2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.junit.jupiter.api.Test;

class AssetsTest {

	@Test
	void getAnimationCutsTheSheetRowByRow() {
		Texture sheet = mock(Texture.class);
		when(sheet.getWidth()).thenReturn(500);
		when(sheet.getHeight()).thenReturn(260);

		// A 500 by 260 sheet with 100 by 128 frames gives 5 columns and 2 whole rows, so 10
		// frames; the 4 leftover pixel rows make no frame.
		Animation animation = Assets.getAnimation(sheet, 100, 128, 0.1f);

		assertEquals(10, animation.getKeyFrames().length);
		assertEquals(0.1f, animation.getFrameDuration());
		// At 0.1 s a frame, 0.55 s falls in frame 5, the first of the second row, at x 0 and y
		// 128; 0.95 s gives frame 9, the last of that row, at x 400.
		TextureRegion sixth = animation.getKeyFrame(0.55f);
		assertEquals(0, sixth.getRegionX());
		assertEquals(128, sixth.getRegionY());
		assertEquals(400, animation.getKeyFrame(0.95f).getRegionX());
	}
}
