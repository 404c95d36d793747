package com.selvelio.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.SpriteBatch;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MenuAndMapTest extends GameTestBase {
	/**
	 * The menu's bottom row at y 760 holds exit (50), sound (240), music (340) and help (440).
	 */
	private static final float BUTTON_Y = 760;

	private int soundsPlayed() {
		// Each sound played is counted by its log line under the tag "Sound".
		return ShadowLog.getLogsForTag("Sound").size();
	}

	private int tile(String name) {
		return ((AnimatedSprite) field(name)).getCurrentTileIndex();
	}

	/** The help button shows the help page; back returns to the menu. */
	@Test
	public void helpPageAndBack() {
		launch();
		tap(440, BUTTON_Y);
		assertEquals(-1, Main_menu.STATE);
		assertTrue(((Sprite) field("help")).isVisible());
		assertFalse(((Sprite) field("menuStart")).isVisible());
		back();
		assertEquals(1, Main_menu.STATE);
		assertFalse(((Sprite) field("help")).isVisible());
		assertTrue(((Sprite) field("menuStart")).isVisible());
	}

	/** The sound button flips tile and "voices"; no sound plays while it is off. */
	@Test
	public void soundButtonSilencesTheGame() {
		launch();
		tap(240, BUTTON_Y);
		// Tile 3 means sound off and tile 2 means on; "voices" is saved as "0" or "1".
		assertEquals(3, tile("soundButton"));
		assertEquals("0", userInfo().getString("voices", null));
		final int played = soundsPlayed();
		tap(340, BUTTON_Y); // the music button clicks, silently now
		assertEquals(played, soundsPlayed());
		tap(240, BUTTON_Y);
		assertEquals(2, tile("soundButton"));
		assertEquals("1", userInfo().getString("voices", null));
		tap(340, BUTTON_Y);
		assertEquals(played + 1, soundsPlayed());
	}

	/** The music button pauses and plays the music, tile 1 and 0, saved as "music". */
	@Test
	public void musicButtonPausesAndPlays() {
		launch();
		final Music music = field("musicBack");
		tap(340, BUTTON_Y);
		assertEquals(1, tile("musicButton"));
		assertFalse(music.isPlaying());
		assertEquals("0", userInfo().getString("music", null));
		tap(340, BUTTON_Y);
		assertEquals(0, tile("musicButton"));
		assertTrue(music.isPlaying());
		assertEquals("1", userInfo().getString("music", null));
	}

	/** Settings saved as off are shown as off at the next start. */
	@Test
	public void savedOffSettingsShowAtStart() {
		userInfo().edit().putString("voices", "0").putString("music", "0").commit();
		launch();
		assertEquals(3, tile("soundButton"));
		assertEquals(1, tile("musicButton"));
		assertFalse(((Music) field("musicBack")).isPlaying());
	}

	/** The exit button kills the process. */
	@Test
	public void exitButtonKillsTheProcess() {
		launch();
		tap(50, BUTTON_Y);
		// The shadow only records the kill, so the test JVM goes on.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	private List<SpriteBatch.Drawn> gates() {
		// Gates are 66 wide and their digits 20, which tells them apart in the shared batch.
		return gates(66);
	}

	private List<SpriteBatch.Drawn> gates(final float width) {
		final SpriteBatch batch = ReflectionHelpers.getField(field("smallGate"), "smallGateBatch");
		final List<SpriteBatch.Drawn> gates = new ArrayList<SpriteBatch.Drawn>();
		for (SpriteBatch.Drawn drawn : batch.getContent()) {
			if (drawn.width == width) {
				gates.add(drawn);
			}
		}
		return gates;
	}

	/** The map shows a gate per level point with its saved progress and its number, the light and the clouds. */
	@Test
	public void mapShowsSavedProgress() {
		// The level string holds two open levels and 62 shut ones. Only the first two big gates
		// are open, and the camera is saved at -300.
		userInfo().edit().putString("level", "_1_1" + "_0".repeat(62)).putString("star", "_2" + "_0".repeat(64))
				.putString("bigGate", "_1_1" + "_0".repeat(6)).putString("nowGate", "1").putString("cameraCY", "-300")
				.commit();
		launch();
		tap(240, 450);
		assertEquals(2, Main_menu.STATE);
		final List<SpriteBatch.Drawn> gates = gates();
		assertEquals(3, gates.size());
		assertEquals(60, gates.get(0).x, 0);
		assertEquals(560, gates.get(0).y, 0);
		assertEquals(3, gates.get(0).tileIndex); // two stars
		assertEquals(1, gates.get(1).tileIndex); // open, no star
		assertEquals(0, gates.get(2).tileIndex); // locked
		final List<SpriteBatch.Drawn> digits = gates(20);
		assertEquals(3, digits.size());
		assertEquals(1, digits.get(0).tileIndex); // level 1's number, one digit wide
		// 60 + 66 / 5 + 20 = 93.2.
		assertEquals(60 + 66 / 5f + 20, digits.get(0).x, 0.01);
		// 560 + 33 - 5 = 588.
		assertEquals(560 + 33 - 5, digits.get(0).y, 0);
		final AnimatedSprite light = field("smallLight");
		assertTrue(light.isVisible());
		// With nowGate "1", the light sits on the gate at x 200: 233 - 50 = 183.
		assertEquals(200 + 33 - 50, light.getX(), 0);
		// Each locked big gate draws 4 items from the pool.
		assertEquals(6 * 4, Gate.useSYL.size()); // big gates 3 to 8 are locked
		assertEquals(-300, ((Camera) field("camera")).getCenterY(), 0);
	}

	/** A drag scrolls the map within -5200..400 with the name bar following; a tap on a gate counts the
	 * camera's offset; back opens the menu and saves the camera centre. */
	@Test
	public void dragScrollsTheMapAndBackSavesIt() {
		launch();
		tap(240, 450);
		final Camera camera = field("camera");
		final Sprite nameBar = ReflectionHelpers.getField(field("smallGate"), "smallName");
		// Dragging up from the top clamps the centre at 400; a drag down of 100 view pixels moves
		// it to 300.
		dragDown(-100);
		assertEquals(400, camera.getCenterY(), 0);
		dragDown(100);
		assertEquals(300, camera.getCenterY(), 0);
		// The name bar follows the camera: 300 + 400 - 80 = 620.
		assertEquals(300 + 400 - 80, nameBar.getY(), 0);
		tap(200 + 33, 420 + 33); // level 2, still locked, is where the camera now shows it
		assertEquals("亲，当前关卡还没有激活", ShadowToast.getTextOfLatestToast());
		back();
		assertEquals(1, Main_menu.STATE);
		// The camera centre is saved as a string on back.
		assertEquals("300", userInfo().getString("cameraCY", null));
		tap(240, 450);
		// An overlong drag clamps at -5200.
		dragDown(100000);
		assertEquals(-5200, camera.getCenterY(), 0);
	}

	/** Pausing the activity pauses the music and stops the engine; resuming starts both. */
	@Test
	public void activityPauseStopsMusicAndEngine() {
		launch();
		final Music music = field("musicBack");
		final Engine engine = field("mEngine");
		controller.pause();
		assertFalse(music.isPlaying());
		assertFalse(engine.isRunning());
		controller.resume();
		assertTrue(music.isPlaying());
		assertTrue(engine.isRunning());
	}
}
