/*
 * Checks the splash screen, the main menu with its sneeze animation, credits and exit, and the two
 * level intros, through the draw list and the next activity each screen starts. Taps are in screen
 * pixels of the 960 x 640 view. Draw list lines give each sprite as position, size and asset, and
 * each text in quotes.
 */
package eu.garrarel.ichoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

	@Test
	public void splashShowsSplashThenOpensTheMenuAfterTwoSeconds() throws Exception {
		final SplashScreen splash = Game.start(SplashScreen.class);
		final List<String> drawn = Game.drawn(splash);
		// Entry 0 describes the scene background and entry 1 the first sprite.
		assertTrue(drawn.get(0), drawn.get(0).startsWith("Background"));
		assertTrue(drawn.get(1), drawn.get(1).endsWith("gfx/splash.png"));

		Game.play(splash, 1.9f);
		assertNull(Game.nextStarted(splash));
		assertFalse(splash.isFinishing());
		// Nothing has started at 1.9 s and MainMenu has started by 2.1 s, so the switch falls
		// between them.
		Game.play(splash, 0.2f);
		assertEquals(MainMenu.class, Game.nextStarted(splash));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void menuShowsLogoButtonsThenSoundAndSneeze() throws Exception {
		final MainMenu menu = Game.start(MainMenu.class);
		final List<String> drawn = Game.drawn(menu);
		assertTrue(drawn.get(1).endsWith("gfx/level_load_image.png"));
		assertTrue(drawn.contains("Sprite at (540, 10) size 400x150 gfx/sneezeLogo.png"));
		// The three buttons stand 60 px apart at x 670, each 256 x 64.
		for (final int y : new int[] { 400, 460, 520 }) {
			assertTrue(drawn.contains("Sprite at (670, " + y + ") size 256x64 gfx/button.png"));
		}
		Game.assertDrawnOnce(menu, "\"Play!\"", "\"Credits!\"", "\"Exit!\"");

		final Sound sneezeSound = Game.get(menu, "sneezeSound");
		Game.play(menu, 0.9f);
		assertFalse(sneezeSound.isPlaying());
		// The sneeze sound starts between 0.9 and 1.1 s; its sprite shows by 2.1 s but not at 1.1
		// s.
		Game.play(menu, 0.2f);
		assertTrue(sneezeSound.isPlaying());
		assertEquals(0, Game.countDrawn(menu, "gfx/sneezeMainMenu.png"));
		Game.play(menu, 1f);
		assertEquals(1, Game.countDrawn(menu, "Sprite at (0, 0) size 300x300 gfx/sneezeMainMenu.png"));
	}

	@Test
	public void playShowsTheLevelIntroWhoseButtonStartsTheGame() throws Exception {
		final MainMenu menu = Game.start(MainMenu.class);
		// (700, 420) lies inside the first button, which spans x 670 to 926 and y 400 to 464.
		Game.tap(menu, 700, 420);
		Game.assertDrawnOnce(menu, "\"Level 1 - The Street\"", "\"Infect over 20% of the area!\"", "\"Get sneezing >\"", "\"Did you know?...\"", "gfx/box.png");
		// The draw list writes a line break as a backslash and n, so each fact is escaped the same
		// way before matching; exactly one fact must be shown.
		assertTrue(Arrays.stream(menu.SomeFacts).anyMatch(fact -> Game.countDrawn(menu, fact.replace("\n", "\\n")) == 1));
		assertNull(Game.nextStarted(menu));

		Game.tap(menu, 400, 350);
		assertEquals(TileActivity.class, Game.nextStarted(menu));
	}

	@Test
	public void creditsShowOnceAndATouchOutsideTheButtonsClosesThem() throws Exception {
		final MainMenu menu = Game.start(MainMenu.class);
		Game.tap(menu, 700, 480);
		// A second tap on Credits must not add a second box.
		Game.tap(menu, 700, 480);
		Game.frame(menu);
		assertEquals(1, Game.countDrawn(menu, "Sprite at (300, 50) size 400x500 gfx/boxAbout.png"));
		assertEquals(0.5f, menu.credits.getAlpha(), 0);
		assertEquals(1, Game.countDrawn(menu, "gfx/nsdLogo.png"));
		Game.assertDrawnOnce(menu, "ICHOO!", "Developed by", "www.", "Developing using:", "AndEngine", "Box2D");

		// (100, 300) lies left of every button, so this touch falls outside them and closes the
		// credits.
		Game.tap(menu, 100, 300);
		Game.frame(menu);
		assertEquals(0, Game.countDrawn(menu, "gfx/boxAbout.png"));
		assertEquals(0, Game.countDrawn(menu, "ICHOO!"));
		assertEquals(0, Game.countDrawn(menu, "gfx/nsdLogo.png"));
	}

	@Test
	public void exitFinishesTheMenu() {
		final MainMenu menu = Game.start(MainMenu.class);
		// (700, 540) lies inside the third button, which spans y 520 to 584.
		Game.tap(menu, 700, 540);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void levelLoadingButtonSwapsItsPictureAndStartsTheGame() throws Exception {
		final LevelLoading loading = Game.start(LevelLoading.class);
		Game.assertDrawnOnce(loading, "\"Level 1 - The Street\"", "\"Infect over 20% of the area!\"", "\"Get sneezing >\"");
		assertEquals(1, Game.countDrawn(loading, "Sprite at (353, 367) size 256x64 gfx/button.png"));

		// (400, 390) lies inside the button at (353, 367), which reaches to (609, 431).
		Game.tap(loading, 400, 390);
		assertEquals(1, Game.countDrawn(loading, "Sprite at (353, 367) size 256x64 gfx/button_press.png"));
		assertEquals(TileActivity.class, Game.nextStarted(loading));
	}

	@Test
	public void loadingSceneBuildsTheIntroWhoseButtonStartsTheGame() throws Exception {
		final TileActivity game = Game.start(TileActivity.class);
		Game.frame(game);
		// The base paths are set before createFromAsset, so the bare file names resolve under gfx/
		// and font/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		FontFactory.setAssetBasePath("font/");
		final BitmapTextureAtlas atlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
		final TextureRegion background = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, game, "level_load_image.png", 0, 0);
		final TextureRegion box = BitmapTextureAtlasTextureRegionFactory.createFromAsset(new BitmapTextureAtlas(1024, 256, TextureOptions.DEFAULT), game, "box.png", 0, 0);
		final TextureRegion button = BitmapTextureAtlasTextureRegionFactory.createFromAsset(new BitmapTextureAtlas(256, 64, TextureOptions.DEFAULT), game, "button.png", 0, 0);
		final Font font = FontFactory.createFromAsset(atlas, game, "iChooFont.ttf", 48, true, Color.WHITE);
		// One font fills both font parameters and one button region fills both button parameters.
		final LoadingScene loadingScene = new LoadingScene(box, background, button, button, font, font, 640, 960, game, game.getEngine());

		game.getEngine().setScene(loadingScene.makeLoadingScene());
		// Scene point (-90, 0) is passed through the camera to press the built scene's button.
		Game.tapScene(game, -90, 0);
		assertEquals(TileActivity.class, Game.nextStarted(game));
	}
}
