/*
 * Plays GameScene, started on level 1 through the integer extra cLevel, and checks the level's
 * setup, joystick steering, the sneeze button, a chain of infections with its score, and the end
 * panel followed by a level intro. Tests read the scene's fields directly and look for asset paths
 * and quoted texts in the draw list from Game. endWith skips real play: after a sneeze that
 * reaches no one, it writes the percent and score fields and waits for the statistics panel.
 */
package eu.garrarel.ichoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.anddev.andengine.audio.sound.Sound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {
	/**
	 * Scene coordinates; tapScene subtracts the camera's minimum corner to get the screen point.
	 */
	private static final float SNEEZE_BUTTON_X = 351, SNEEZE_BUTTON_Y = 202;

	private static GameScene startLevelOne() throws InterruptedException {
		final GameScene game = Game.start(GameScene.class, new Intent(RuntimeEnvironment.getApplication(), GameScene.class).putExtra("cLevel", 1));
		// One frame after setup lets the engine run its first update before any test looks at the
		// scene.
		Game.frame(game);
		return game;
	}

	private static List<Body> bodies(final GameScene pGame) {
		return enemies(pGame).stream().map(enemy -> enemy.enemyBody).collect(Collectors.toList());
	}

	private static List<GameScene.BasicEnemy> enemies(final GameScene pGame) {
		// A copy, so adding the other two groups leaves the scene's own ElderEnemies untouched.
		final List<GameScene.BasicEnemy> all = new ArrayList<>(pGame.ElderEnemies);
		all.addAll(pGame.AdultEnemies);
		all.addAll(pGame.ChildEnemies);
		return all;
	}



	/** Parks the enemies, sneezes at nobody, sets the share infected and waits for the end panel. */
	private static GameScene endWith(final int pPercent) throws InterruptedException {
		final GameScene game = startLevelOne();
		Game.park(game, bodies(game));
		Game.tapScene(game, SNEEZE_BUTTON_X, SNEEZE_BUTTON_Y);
		Game.frame(game);
		// Written after the sneeze frame, with every enemy parked out of reach, so the panel shows
		// just these values.
		game.SCORE_IN_PERCENTS = pPercent;
		game.SCORE_COUNT = 100;
		assertTrue(Game.playUntil(game, 8, () -> Game.countDrawn(game, "gfx/statisticsBackground-hd.png") > 0));
		return game;
	}

	@Test
	public void levelOneHasItsEnemiesWallsTargetAndTexts() throws Exception {
		final GameScene game = startLevelOne();
		assertEquals(10, game.ElderEnemies.size());
		assertEquals(20, game.AdultEnemies.size());
		assertEquals(10, game.ChildEnemies.size());
		assertEquals(10, Game.countBodies(GameScene.mPhysicsWorld, "Obstacle"));
		assertTrue(Game.drawn(game).get(1).endsWith("gfx/background1-hd.png"));
		assertTrue(game.BackgroundLevelMusic.isPlaying());
		// The surrounding quotes make each check match a whole text, so "0" is not counted inside
		// "20%"; each must be drawn exactly once.
		Game.assertDrawnOnce(game, "\"TARGET\"", "\"20%\"", "\"SCORE\"", "\"0\"", "\"AREA\"", "\"1\"");
	}

	@Test
	public void joystickMovesTurnsAndStopsThePlayer() throws Exception {
		final GameScene game = startLevelOne();
		Game.touch(game, MotionEvent.ACTION_DOWN, 110, 530);
		Game.touch(game, MotionEvent.ACTION_MOVE, 110, 440);
		Game.play(game, 0.5f);
		// Dragging 90 px up from the joystick's press point gives a y velocity of -6 and a
		// rotation of 88.
		assertEquals(-6, game.mPlayerBody.getLinearVelocity().y, 0.001);
		assertEquals(88, game.player.getRotation(), 0);
		assertTrue(game.player.isAnimationRunning());

		Game.touch(game, MotionEvent.ACTION_UP, 110, 440);
		Game.play(game, 0.2f);
		assertEquals(0, game.mPlayerBody.getLinearVelocity().len(), 0.001);
		assertFalse(game.player.isAnimationRunning());
	}

	@Test
	public void sneezeButtonSpraysAndHidesTheControls() throws Exception {
		final GameScene game = startLevelOne();
		Game.tapScene(game, SNEEZE_BUTTON_X, SNEEZE_BUTTON_Y);
		// Only a range of 4 to 10 particles is required.
		assertTrue(game.SNEEZES.size() >= 4 && game.SNEEZES.size() <= 10);
		assertTrue(Game.countDrawn(game, "gfx/sneeze4.png") >= 17 + 4);
		assertEquals(1, game.SneezeSounds.stream().filter(Sound::isPlaying).count());
		assertEquals("gfx/playerSneezing4.png", game.player.getTextureRegion().getShownAsset());
		assertFalse(game.analogOnScreenControl.isVisible());
		assertFalse(game.sneezeButton.isVisible());
	}

	@Test
	public void infectedEnemyScoresCountsDownThenSneezesAndInfectsOthers() throws Exception {
		final GameScene game = startLevelOne();
		Game.park(game, bodies(game));
		Game.tapScene(game, SNEEZE_BUTTON_X, SNEEZE_BUTTON_Y);
		final GameScene.BasicEnemy adult = game.AdultEnemies.get(0);
		Game.moveOnto(adult.enemyBody, game.SNEEZES.get(0));
		Game.frame(game);
		assertTrue(adult.isInfected);
		assertEquals(240, adult.enemySprite.getGreen(), 0);
		assertTrue(adult.enemySprite.timeToSneeze.getText().matches("[1-4]"));
		// One of level one's 40 enemies gives 100 / 40 = 2 percent in integer division, and an
		// adult scores 10.
		assertEquals(10, game.SCORE_COUNT);
		assertEquals(2, game.SCORE_IN_PERCENTS);

		// Up to 5 s for the adult's countdown to run out and the adult to leave InfectedEnemies.
		assertTrue(Game.playUntil(game, 5, () -> !game.InfectedEnemies.contains(adult)));
		assertFalse(adult.enemySprite.isAnimationRunning());
		assertTrue(game.enemySNEEZES.size() >= 4);

		final GameScene.BasicEnemy child = game.ChildEnemies.get(0);
		assertTrue(Game.playUntil(game, 0.5f, () -> {
			// Repeated before each check, this keeps setting the child on the first enemy particle
			// until it is infected; a child adds 5, raising the score from 10 to 15.
			Game.moveOnto(child.enemyBody, game.enemySNEEZES.get(0));
			return child.isInfected;
		}));
		assertEquals(15, game.SCORE_COUNT);
		Game.play(game, 0.5f);
		// The handler count bounds the timers that the infections leave on the engine.
		assertTrue("timers left on the engine: " + Game.engineHandlers(game), Game.engineHandlers(game) < 10);
	}

	@Test
	public void reachingTheTargetExactlyIsGameOverAndTryAgainPlaysTheLevelAgain() throws Exception {
		// 20 is exactly the level one target, and here it ends in Game Over.
		final GameScene game = endWith(20);
		Game.play(game, 5);
		assertTrue("timers left on the engine: " + Game.engineHandlers(game), Game.engineHandlers(game) <= 62);
		Game.assertDrawnOnce(game, "\"You only infected 20%\"", "\"Game Over!\"", "\"Try again >\"");

		// The panel's button and then the intro's button are both pressed at scene point (-60,
		// 20).
		Game.tapScene(game, -60, 20);
		Game.assertDrawnOnce(game, "\"Level 1 - The Street\"", "\"Get sneezing >\"");
		Game.tapScene(game, -60, 20);
		Game.frame(game);
		// Retrying starts a new activity for level 1 rather than changing the scene.
		assertEquals(1, shadowOf(game).getNextStartedActivity().getIntExtra("cLevel", 0));
	}

	@Test
	public void overTheTargetWinsAndTheNextScreenStartsTheNextLevel() throws Exception {
		final GameScene game = endWith(21);
		Game.assertDrawnOnce(game, "\"You infected 21%\"", "\"+ 300 Bonus Points Earned\"", "\"Next level >\"");

		Game.tapScene(game, -60, 20);
		Game.assertDrawnOnce(game, "gfx/level_load_image.png", "\"Level 2 - The City\"", "\"Get sneezing >\"");
		Game.tapScene(game, -60, 20);
		Game.frame(game);
		final Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(GameScene.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("cLevel", 0));
		assertTrue(game.isFinishing());
		// A GameScene started from that intent draws the level 2 background, so the extra picks
		// the level.
		assertTrue(Game.drawn(Game.start(GameScene.class, next)).get(1).endsWith("gfx/background2-hd.png"));
	}
}
