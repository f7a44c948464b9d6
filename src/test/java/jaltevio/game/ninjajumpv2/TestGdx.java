package jaltevio.game.ninjajumpv2;

import static org.junit.jupiter.api.Assumptions.assumeTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Arrays;

/**
 * Stands in for the libGDX backend in tests with no display: a 480 by 800 screen, mocked input,
 * GL and assets, and external files in a new temporary folder.
 */
public class TestGdx {

	public static void fake() throws Exception {
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(480);
		when(Gdx.graphics.getHeight()).thenReturn(800);
		Gdx.app = mock(Application.class);
		Gdx.input = mock(Input.class);
		Gdx.gl = mock(GL20.class);
		Path folder = java.nio.file.Files.createTempDirectory("ninjajump");
		Gdx.files = mock(Files.class);
		when(Gdx.files.external(anyString())).thenAnswer(call -> new FileHandle(new File(folder.toFile(), call.getArgument(0))));
		for (Field field : Assets.class.getFields()) {
			if (field.getType().isArray()) {
				Texture[] clouds = new Texture[6];
				Arrays.fill(clouds, mock(Texture.class));
				field.set(null, clouds);
			} else {
				field.set(null, mock(field.getType()));
			}
		}
		when(Assets.font.getBounds(any())).thenReturn(new BitmapFont.TextBounds());
	}

	/**
	 * Cameras multiply and invert their matrices in libgdx's native library, which 1.5.5 has for
	 * x86 alone; it loads with no display.
	 */
	public static void natives() {
		assumeTrue(isX86(), "libGDX 1.5.5 ships its native library for x86 only");
		GdxNativesLoader.load();
	}

	public static boolean isX86() {
		return System.getProperty("os.arch").matches("x86|i386|amd64|x86_64");
	}
}
