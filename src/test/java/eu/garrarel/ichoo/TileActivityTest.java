/*
 * Plays TileActivity, which runs every level inside one activity: a level change sets currentLevel
 * and a new scene rather than starting an activity. Its private fields are read through Game.get.
 * The tests cover each level's setup, joystick steering, enemies listed in CONTACTED_ENEMIES while
 * they touch a wall, the sneeze and chained infections with score and progress bar, a loss, a win
 * with its saved bonus, the wrap from level 10 back to 1, and multitouch. A later level is reached
 * the way a win reaches it: currentLevel is set to the level before, the won loading scene is
 * shown, and its button is pressed.
 */
package eu.garrarel.ichoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.EdgeShape;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TileActivityTest {
	/**
	 * Scene coordinates, as in GameSceneTest.
	 */
	private static final float SNEEZE_BUTTON_X = 351, SNEEZE_BUTTON_Y = 202;

	private static TileActivity startLevelOne() throws InterruptedException {
		final TileActivity game = Game.start(TileActivity.class);
		Game.frame(game);
		return game;
	}

	private static List<Body> bodies(final TileActivity pGame) {
		return enemies(pGame).stream().map(enemy -> enemy.enemyBody).collect(Collectors.toList());
	}

	private static List<TileActivity.BasicEnemy> enemies(final TileActivity pGame) {
		final List<TileActivity.BasicEnemy> all = new ArrayList<>(pGame.ElderEnemies);
		all.addAll(pGame.AdultEnemies);
		all.addAll(pGame.ChildEnemies);
		return all;
	}



	private static boolean anyObstacle(final TileActivity pGame, final Predicate<Body> pTest) {
		// mPhysicsWorld is private to the activity, so it is read by reflection; only bodies whose
		// user data is "Obstacle" are tested.
		for (final Iterator<Body> it = Game.<PhysicsWorld>get(pGame, "mPhysicsWorld").getBodies(); it.hasNext();) {
			final Body body = it.next();
			if ("Obstacle".equals(body.getUserData()) && pTest.test(body)) {
				return true;
			}
		}
		return false;
	}

	/** Whether the body is an edge from (x1, y1) to (x2, y2) of the scene. */
	private static boolean edgeRuns(final Body pBody, final float pX1, final float pY1, final float pX2, final float pY2) {
		// Only a body whose first fixture is an edge can match.
		if (!(pBody.getFixtureList().get(0).getShape() instanceof EdgeShape edge)) {
			return false;
		}
		final Vector2 from = new Vector2(), to = new Vector2();
		edge.getVertex1(from);
		edge.getVertex2(to);
		// Scene pixels are divided by 32 to compare in physics units; 0.01 units is about a third
		// of a pixel.
		return from.dst(pX1 / 32, pY1 / 32) < 0.01f && to.dst(pX2 / 32, pY2 / 32) < 0.01f;
	}

	/** Stands a body at (250, 200), away from every wall, for a few physics steps. */
	private static void moveIntoTheOpen(final TileActivity pGame, final Body pBody) throws InterruptedException {
		// (7.8125, 6.25) in physics units; 0.1 s plays six frames, so the steps that follow see
		// the body leave its wall.
		pBody.setTransform(250 / 32f, 200 / 32f, 0);
		Game.play(pGame, 0.1f);
	}

	private static String countdown(final TileActivity.BasicEnemy pEnemy) {
		// The countdown text sits in the sprite's private timeToSneeze field; it shows a digit,
		// then "!" when the enemy sneezes.
		return Game.<ChangeableText>get(pEnemy.enemySprite, "timeToSneeze").getText();
	}

	private static boolean infectedGreen(final TileActivity.BasicEnemy pEnemy) {
		// Infected and tinted: red 0 and green 240.
		return pEnemy.isInfected && pEnemy.enemySprite.getRed() == 0 && pEnemy.enemySprite.getGreen() == 240;
	}

	/** The given level, reached by winning the one before, with every enemy parked, after a sneeze at nobody. */
	private static TileActivity sneezeWithEnemiesParked(final int pLevel) throws InterruptedException {
		final TileActivity game = startLevelOne();
		if (pLevel > 1) {
			startByWinningTheOneBefore(game, pLevel);
		}
		// Parked after the jump, so the bodies moved are those of the level now in play.
		Game.park(game, bodies(game));
		Game.tapScene(game, SNEEZE_BUTTON_X, SNEEZE_BUTTON_Y);
		Game.frame(game);
		return game;
	}

	/** Presses the panel's or the intro's button, both at (-90, 10) of the scene. */
	private static void pressSceneButton(final TileActivity pGame) throws InterruptedException {
		Game.tapScene(pGame, -60, 20);
		// A frame after the tap lets the press take effect before the caller checks.
		Game.frame(pGame);
	}

	/** Shows the screen that follows a won level before the given one, and presses its button. */
	private static void startByWinningTheOneBefore(final TileActivity pGame, final int pLevel) throws InterruptedException {
		pGame.currentLevel = pLevel - 1;
		// The loading scene built with true is the one a win leads to; with currentLevel one below
		// the target, its button loads pLevel.
		pGame.getEngine().setScene(pGame.makeLoadingScene(true));
		pressSceneButton(pGame);
	}

	@Test
	public void eachLevelSetsUpItsEnemiesWallsBackgroundMusicTargetAndTexts() throws Exception {
		// One row per level, giving elders, adults and children; targets holds each level's
		// percent to reach.
		final int[][] counts = { { 10, 20, 10 }, { 10, 20, 10 }, { 5, 5, 30 }, { 8, 30, 2 }, { 1, 12, 27 }, { 7, 33, 0 }, { 8, 12, 20 }, { 8, 27, 5 }, { 8, 20, 12 }, { 10, 20, 10 } };
		final int[] targets = { 20, 25, 30, 35, 40, 55, 65, 70, 75, 85 };
		final TileActivity game = Game.start(TileActivity.class);
		for (int level = 1; level <= 10; level++) {
			if (level > 1) {
				startByWinningTheOneBefore(game, level);
			}
			assertEquals(level, game.currentLevel);
			assertEquals("elders on level " + level, counts[level - 1][0], game.ElderEnemies.size());
			assertEquals("adults on level " + level, counts[level - 1][1], game.AdultEnemies.size());
			assertEquals("children on level " + level, counts[level - 1][2], game.ChildEnemies.size());
			for (final TileActivity.BasicEnemy enemy : enemies(game)) {
				final float speed = enemy.enemyBody.getLinearVelocity().len();
				// A walker moves at 2 along one axis, or at 2 on both axes, which gives √8 ≈ 2.828
				// diagonally.
				assertTrue("walking at " + speed, Math.abs(speed - 2) < 0.01 || Math.abs(speed - 2.828) < 0.01);
				assertTrue(enemy.enemySprite.isAnimationRunning());
			}
			final int obstacles = Game.countBodies(Game.get(game, "mPhysicsWorld"), "Obstacle");
			// Level 10 must have exactly 4 obstacle bodies, and every other level more than 4.
			assertTrue("walls and obstacles on level " + level + ": " + obstacles, level == 10 ? obstacles == 4 : obstacles > 4);
			if (level == 2) {
				assertTrue("the box at (-116, -123)", anyObstacle(game, body -> body.getPosition().dst(-69 / 32f, -104 / 32f) < 0.01f));
			}
			if (level == 7) {
				assertTrue("the thirteen-corner chain closes", anyObstacle(game, body -> edgeRuns(body, -62, 298, -453, 62)));
			}
			assertTrue(Game.drawn(game).get(1).endsWith("gfx/background" + level + "-hd.png"));
			// Level 1's music field has no suffix; the others end in the level number, e.g.
			// BackgroundLevelMusic7.
			final Music music = Game.get(game, "BackgroundLevelMusic" + (level == 1 ? "" : level));
			assertTrue(music.isPlaying() && music.isLooping());
			Game.assertDrawnOnce(game, "\"TARGET\"", "\"" + targets[level - 1] + "%\"", "\"SCORE\"", "\"AREA\"", "\"" + level + "\"");
		}
	}

	@Test
	public void joystickMovesTurnsAndAnimatesThePlayerUntilLetGo() throws Exception {
		final TileActivity game = startLevelOne();
		final Player player = Game.get(game, "player");
		final Body body = Game.get(game, "mPlayerBody");
		final float startY = player.getY();

		Game.touch(game, MotionEvent.ACTION_DOWN, 110, 530);
		Game.touch(game, MotionEvent.ACTION_MOVE, 110, 440);
		Game.play(game, 1);
		assertEquals(0, body.getLinearVelocity().x, 0.001);
		assertEquals(-6, body.getLinearVelocity().y, 0.001);
		// At 32 px per unit, -6 units/s would carry the player about 192 px up in a second, so 100
		// px is a loose lower bound.
		assertTrue(player.getY() < startY - 100);
		assertEquals(88, player.getRotation(), 0);
		assertTrue(player.isAnimationRunning());

		Game.touch(game, MotionEvent.ACTION_UP, 110, 440);
		Game.play(game, 0.2f);
		assertEquals(0, body.getLinearVelocity().len(), 0.001);
		assertFalse(player.isAnimationRunning());
		// Letting go also resets the animation to tile 0.
		assertEquals(0, player.getCurrentTileIndex());
	}

	@Test
	public void enemyTouchingAWallIsListedUntilItLeavesAndStaysInside() throws Exception {
		final TileActivity game = startLevelOne();
		final TileActivity.BasicEnemy child = game.ChildEnemies.get(0);
		child.enemyBody.setTransform(-430 / 32f, 250 / 32f, 0);
		// Placed near the left wall and sent towards it at 2 units/s.
		child.enemyBody.setLinearVelocity(-2, 0);

		assertTrue(Game.playUntil(game, 1, () -> game.CONTACTED_ENEMIES.contains(child.enemyBody)));
		Game.play(game, 1);
		// The body's centre less 16 px gives its left edge, which must not pass x -458.5 after a
		// further second of play.
		assertTrue(child.enemyBody.getPosition().x * 32 - 16 >= -458.5f);

		moveIntoTheOpen(game, child.enemyBody);
		assertFalse(game.CONTACTED_ENEMIES.contains(child.enemyBody));
	}

	@Test
	public void anotherContactEndingLeavesATouchingChildListedAndColliding() throws Exception {
		final TileActivity game = startLevelOne();
		Game.park(game, bodies(game));
		final TileActivity.BasicEnemy child = game.ChildEnemies.get(0), adult = game.AdultEnemies.get(0);
		child.enemyBody.setTransform(-403 / 32f, -78 / 32f, 0);
		adult.enemyBody.setTransform(162 / 32f, -28 / 32f, 0);
		// Both bodies are placed against walls and must both be listed within 0.2 s.
		assertTrue(Game.playUntil(game, 0.2f, () -> game.CONTACTED_ENEMIES.containsAll(List.of(child.enemyBody, adult.enemyBody))));

		moveIntoTheOpen(game, adult.enemyBody);
		assertFalse(game.CONTACTED_ENEMIES.contains(adult.enemyBody));
		// The adult's contact ending must leave the child's entry, and childEnemyCollides,
		// untouched.
		assertTrue(game.CONTACTED_ENEMIES.contains(child.enemyBody));
		assertTrue(game.childEnemyCollides);
	}

	@Test
	public void anEnemyOnAChainWallIsListedUntilItLeaves() throws Exception {
		final TileActivity game = startLevelOne();
		// Level 7 has the chain wall; (150, 39) puts the child on one of its edges.
		startByWinningTheOneBefore(game, 7);
		final TileActivity.BasicEnemy child = game.ChildEnemies.get(0);
		child.enemyBody.setTransform(150 / 32f, 39 / 32f, 0);
		assertTrue(Game.playUntil(game, 0.2f, () -> game.CONTACTED_ENEMIES.contains(child.enemyBody)));

		moveIntoTheOpen(game, child.enemyBody);
		assertFalse(game.CONTACTED_ENEMIES.contains(child.enemyBody));
	}

	@Test
	public void sneezeButtonSpraysOnceInTheLastDirectionAndHidesTheControls() throws Exception {
		final TileActivity game = startLevelOne();
		Game.park(game, bodies(game));
		Game.touch(game, MotionEvent.ACTION_DOWN, 110, 530);
		Game.touch(game, MotionEvent.ACTION_MOVE, 110, 440);
		// Steering up for 0.3 s and then letting go leaves the player still and facing up, so the
		// spray's direction must come from the last steering.
		Game.play(game, 0.3f);
		Game.touch(game, MotionEvent.ACTION_UP, 110, 440);
		Game.play(game, 0.2f);
		final Player player = Game.get(game, "player");

		Game.tapScene(game, SNEEZE_BUTTON_X, SNEEZE_BUTTON_Y);
		// Sprite, sound and hidden controls all change on the tap itself, before any frame.
		assertEquals("gfx/playerSneezing4.png", player.getTextureRegion().getShownAsset());
		assertTrue(player.isAnimationRunning());
		final List<Sound> sounds = Game.get(game, "SneezeSounds");
		assertEquals(12, sounds.size());
		assertEquals(1, sounds.stream().filter(Sound::isPlaying).count());
		assertFalse(Game.<AnalogOnScreenControl>get(game, "analogOnScreenControl").isVisible());
		assertFalse(Game.<Sprite>get(game, "sneezeButton").isVisible());

		// Unlike the effects above, the particles are checked only after a frame.
		Game.frame(game);
		final List<? extends Sprite> particles = game.SNEEZES;
		assertTrue(particles.size() >= 5 && particles.size() <= 10);
		for (final Sprite particle : particles) {
			// Screen y grows downwards, so every particle above the player's y plus 5 has gone up.
			assertTrue("sprayed upwards", particle.getY() < player.getY() + 5);
		}
		assertTrue(Game.countDrawn(game, "gfx/sneeze4.png") >= 17 + 5);

		Game.tapScene(game, SNEEZE_BUTTON_X, SNEEZE_BUTTON_Y);
		Game.frame(game);
		// A second tap must not start a new spray: the list object stays the same.
		assertSame(particles, game.SNEEZES);
	}

	@Test
	public void infectedEnemyTurnsGreenScoresCountsDownThenSneezesAndInfectsOthers() throws Exception {
		final TileActivity game = sneezeWithEnemiesParked(1);
		final TileActivity.BasicEnemy adult = game.AdultEnemies.get(0);
		Game.moveOnto(adult.enemyBody, game.SNEEZES.get(0));
		Game.frame(game);

		assertTrue(infectedGreen(adult));
		assertTrue(game.InfectedEnemies.contains(adult));
		assertTrue(countdown(adult).matches("[1-4]"));
		assertEquals(10, game.SCORE_COUNT);
		// One of level one's 40 enemies gives 100 / 40 = 2 in integer division; an adult scores
		// 10.
		assertEquals(2, game.SCORE_IN_PERCENTS);
		final Sprite progress = Game.get(game, "progressSpr");
		assertTrue(progress.isVisible());
		// The bar is progressWidth scaled by the percent, here 2 / 100.
		assertEquals(game.progressWidth * 2 / 100, progress.getWidth(), 0.001);

		assertTrue(Game.playUntil(game, 5, () -> "!".equals(countdown(adult))));
		// The countdown timers must not pile up on the engine.
		assertTrue("timers left on the engine: " + Game.engineHandlers(game), Game.engineHandlers(game) < 10);
		assertTrue(adult.enemySprite.isIgnoreUpdate());
		assertFalse(adult.enemySprite.isAnimationRunning());
		Game.play(game, 0.4f);
		// 0.4 s after the "!", the adult has left InfectedEnemies and sprayed at least five
		// particles.
		assertFalse(game.InfectedEnemies.contains(adult));
		assertTrue(game.enemySNEEZES.size() >= 5);

		final TileActivity.BasicEnemy child = game.ChildEnemies.get(0);
		assertTrue(Game.playUntil(game, 0.5f, () -> {
			// The child is set on the first enemy particle before each check until it is infected;
			// a child adds 5, taking the score from 10 to 15.
			Game.moveOnto(child.enemyBody, game.enemySNEEZES.get(0));
			return child.isInfected;
		}));
		assertTrue(infectedGreen(child));
		assertEquals(15, game.SCORE_COUNT);
	}

	@Test
	public void infectionScoresElderAdultChildOnceEachAndFillsTheBar() throws Exception {
		final TileActivity game = sneezeWithEnemiesParked(1);
		final Sprite particle = game.SNEEZES.get(0);
		Game.moveOnto(game.ElderEnemies.get(0).enemyBody, particle);
		Game.moveOnto(game.AdultEnemies.get(0).enemyBody, particle);
		Game.moveOnto(game.ChildEnemies.get(0).enemyBody, particle);
		Game.frame(game);
		// Elder 15, adult 10 and child 5 make 30; three of 40 enemies is 300 / 40 = 7 percent,
		// truncated from 7.5, and the bar follows that 7.
		assertEquals(15 + 10 + 5, game.SCORE_COUNT);
		assertEquals(3, game.infectedCount);
		assertEquals(300 / 40, game.SCORE_IN_PERCENTS);
		assertEquals(game.progressWidth * 7 / 100, Game.<Sprite>get(game, "progressSpr").getWidth(), 0.001);
		assertEquals(1, Game.countDrawn(game, "\"30\""));

		final List<TileActivity.BasicEnemy> infected = List.of(game.ElderEnemies.get(0), game.AdultEnemies.get(0), game.ChildEnemies.get(0));
		// Each countdown digit is kept, to compare with when that enemy actually sneezes.
		final List<String> countdowns = infected.stream().map(TileActivityTest::countdown).collect(Collectors.toList());

		Game.play(game, 0.1f);
		// Six more frames add no score or count, so each enemy is scored once.
		assertEquals(30, game.SCORE_COUNT);
		assertEquals(3, game.infectedCount);

		final float[] sneezedAt = new float[3];
		// Frame 0 was the infection frame and frames 1 to 6 were played above, so frame / 60 is
		// roughly the seconds since infection; the loop runs to 5 s.
		for (int frame = 7; frame <= 5 * 60; frame++) {
			// The sleep gives threads that the game starts a moment each frame, as Game.playUntil
			// does.
			Thread.sleep(1);
			Game.frame(game);
			for (int i = 0; i < 3; i++) {
				// 0 marks an enemy whose "!" has not been seen yet; the first frame showing it is
				// kept.
				if (sneezedAt[i] == 0 && "!".equals(countdown(infected.get(i)))) {
					sneezedAt[i] = frame / 60f;
				}
			}
		}
		for (int i = 0; i < 3; i++) {
			// Each digit must match the seconds until that enemy's sneeze to within half a second.
			assertEquals("countdowns " + countdowns + ", sneezed at " + Arrays.toString(sneezedAt), Integer.parseInt(countdowns.get(i)), sneezedAt[i], 0.5f);
		}
	}

	@Test
	public void lossShowsGameOverAndTryAgainRestartsLevelOneWithScoreZero() throws Exception {
		final TileActivity game = sneezeWithEnemiesParked(1);
		// The score is set while the percent stays 0, below the target of 20, so the level ends in
		// a loss.
		game.SCORE_COUNT = 50;
		assertTrue(Game.playUntil(game, 2, () -> game.isGameOver));
		assertTrue(Game.playUntil(game, 5, () -> Game.countDrawn(game, "\"Game Over!\"") == 1));
		Game.play(game, 5);
		assertTrue("timers left on the engine: " + Game.engineHandlers(game), Game.engineHandlers(game) <= 62);
		Game.assertDrawnOnce(game, "\"Game Over!\"", "\"You only infected 0%\"", "\"and your final score is 50\"", "\"Try again >\"", "gfx/statisticsBackground-hd.png");

		// The first press leads from the panel to the level 1 intro; the second starts the level
		// itself, with the score reset to 0 and all 40 enemies back.
		pressSceneButton(game);
		Game.assertDrawnOnce(game, "\"Level 1 - The Street\"", "\"Infect over 20% of the area!\"", "\"Get sneezing >\"", "\"Did you know?...\"");
		pressSceneButton(game);
		assertEquals(1, game.currentLevel);
		assertEquals(0, game.SCORE_COUNT);
		assertEquals(40, enemies(game).size());
		assertFalse(game.isGameOver);
		assertTrue(Game.drawn(game).get(1).endsWith("gfx/background1-hd.png"));
	}

	@Test
	public void reachingTheTargetExactlyWinsSavesTheBonusAndNextLevelStarts() throws Exception {
		final TileActivity game = sneezeWithEnemiesParked(1);
		// Meeting the level 1 target exactly counts as a win here.
		game.SCORE_IN_PERCENTS = 20;
		game.SCORE_COUNT = 100;
		assertTrue(Game.playUntil(game, 8, () -> Game.countDrawn(game, "\"Next level >\"") == 1));
		Game.assertDrawnOnce(game, "\"You infected 20%\"", "\"and your score is 100\"", "\"+ 7 Bonus Points Earned\"");

		pressSceneButton(game);
		// Pressing the panel's button saves the bonus under current_score in the FileName
		// preferences.
		assertEquals("7", game.getSharedPreferences("FileName", Context.MODE_PRIVATE).getString("current_score", null));
		Game.assertDrawnOnce(game, "\"Level 2 - The City\"", "\"Infect over 25% of the area!\"", "\"Get sneezing >\"", "\"Did you know?...\"");
		pressSceneButton(game);
		assertEquals(2, game.currentLevel);
		assertEquals(1, Game.countDrawn(game, "\"25%\""));
		// The level 2 score shows 107: the 100 set above plus the 7 bonus.
		assertEquals(1, Game.countDrawn(game, "\"107\""));
		assertTrue(Game.<Music>get(game, "BackgroundLevelMusic2").isPlaying());
		assertFalse(Game.<Music>get(game, "BackgroundLevelMusic").isPlaying());
	}

	@Test
	public void winningLevelTenStartsOverFromLevelOne() throws Exception {
		final TileActivity game = sneezeWithEnemiesParked(10);
		// Level 10's target of 85 is met exactly.
		game.SCORE_IN_PERCENTS = 85;
		assertTrue(Game.playUntil(game, 8, () -> Game.countDrawn(game, "\"Next level >\"") == 1));
		Game.assertDrawnOnce(game, "\"You infected 85%\"");

		pressSceneButton(game);
		Game.assertDrawnOnce(game, "\"Level 1 - The Street\"", "\"Infect over 20% of the area!\"", "\"Get sneezing >\"");
		pressSceneButton(game);
		// After level 10 the game wraps to level 1 and switches the music back.
		assertEquals(1, game.currentLevel);
		assertEquals(40, enemies(game).size());
		assertTrue(Game.drawn(game).get(1).endsWith("gfx/background1-hd.png"));
		assertTrue(Game.<Music>get(game, "BackgroundLevelMusic").isPlaying());
		assertFalse(Game.<Music>get(game, "BackgroundLevelMusic10").isPlaying());
	}

	/** A second finger put down on the sneeze button while the first holds the joystick. */
	private static void secondFingerOnSneezeButton(final TileActivity pGame) {
		// The first finger goes down on the joystick's press point.
		Game.touch(pGame, MotionEvent.ACTION_DOWN, 110, 530);
		final MotionEvent.PointerProperties[] properties = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		final MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		for (int i = 0; i < 2; i++) {
			properties[i].id = i;
		}
		coords[0].x = 110;
		coords[0].y = 530;
		coords[1].x = 831;
		coords[1].y = 522;
		// ACTION_POINTER_DOWN with pointer index 1 in the action bits: the second of two pointers
		// goes down at screen point (831, 522) while the first stays at (110, 530).
		final MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		((ViewGroup) pGame.findViewById(android.R.id.content)).getChildAt(0).dispatchTouchEvent(event);
	}

	@Test
	public void withoutMultiTouchAToastShowsAndASecondFingerIsIgnored() throws Exception {
		final TileActivity game = startLevelOne();
		// Without the multitouch feature set, the activity shows this toast when it starts.
		assertEquals("Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)", ShadowToast.getTextOfLatestToast());
		secondFingerOnSneezeButton(game);
		// The button stays visible, so the second finger did not sneeze.
		assertTrue(Game.<Sprite>get(game, "sneezeButton").isVisible());
	}

	@Test
	public void withMultiTouchASecondFingerSneezesWhileTheFirstSteers() throws Exception {
		// The feature is set before the activity starts, since the toast test shows the check
		// happens at start.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		final TileActivity game = startLevelOne();
		assertNull(ShadowToast.getTextOfLatestToast());
		secondFingerOnSneezeButton(game);
		assertFalse(Game.<Sprite>get(game, "sneezeButton").isVisible());
	}
}
