package com.selvelio.out;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import mm.purchasesdk.Purchase;

import org.andengine.engine.camera.Camera;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Drives Main_menu as a person uses it: taps and drags on its view, the back key, time on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<Main_menu> controller;
	protected Main_menu game;

	@Before
	public void resetStaticState() {
		// STATE and the pools are static and outlive one activity in a test JVM.
		Main_menu.STATE = -10;
		// A jewel left in these pools by an earlier test would be found by jewelAt.
		Main_menu.useJewels.clear();
		Main_menu.JewelsToReuse.clear();
		Main_menu.useVhBoom.clear();
		Main_menu.VhBoomToReuse.clear();
		Main_menu.useBoom.clear();
		Main_menu.BoomToReuse.clear();
		Main_menu.useJewelsBoom.clear();
		Main_menu.JewelsBoomToReuse.clear();
		Gate.useSYL.clear();
		Gate.SYLToReuse.clear();
	}

	@After
	public void unpaid() {
		// The paid flag is static, so a test that turns it on would leave later tests paid.
		Purchase.setPaidForTest(false);
	}

	protected SharedPreferences userInfo() {
		// Mode 0 is MODE_PRIVATE; the name must match the game's own preferences.
		return RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0);
	}

	/** Launches the game and runs it until the menu is open. */
	protected void launch() {
		controller = Robolectric.buildActivity(Main_menu.class).setup();
		game = controller.get();
		// STATE 1 is the open menu.
		runUntil(() -> Main_menu.STATE == 1);
	}

	/** Runs frames until the condition holds; the textures load on a real background thread. */
	protected void runUntil(BooleanSupplier condition) {
		// The deadline is wall time, because idleFor only advances the looper's clock.
		final long deadline = System.currentTimeMillis() + 60_000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				fail("condition not reached; STATE " + Main_menu.STATE);
			}
			// One 16 ms frame of looper time; the yield lets the loader thread move on.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			Thread.yield();
		}
	}

	protected void run(double seconds) {
		// The loop runs while i < seconds * 1000 / 16, so a part frame counts as a whole one:
		// run(0.05) gives 3.125, which is 4 frames (64 ms), and run(0.2) gives 13.
		for (int i = 0; i < seconds * 1000 / 16; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	/** Runs until no jewel moves any more and the scale-out of cleared jewels is over. */
	protected void settle() {
		run(0.2);
		runUntil(Main_menu::checkAllJewels);
		run(0.1);
	}

	protected View view() {
		// The game's render view is the first child of the content frame.
		return ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void touch(int action, long downTime, float sceneX, float sceneY) {
		final Camera camera = field("camera");
		final View view = view();
		// This maps scene units to view pixels; for example, a camera 480 wide from xMin 0 on a
		// 960-pixel view maps scene x 240 to pixel 480.
		final float x = (sceneX - camera.getXMin()) * view.getWidth() / camera.getWidth();
		final float y = (sceneY - camera.getYMin()) * view.getHeight() / camera.getHeight();
		dispatch(downTime, action, x, y);
	}

	/** A tap at a point of the scene, as the camera shows it now, with no time passing after it. */
	protected void press(float sceneX, float sceneY) {
		// Both events share the same downTime, so the game sees them as one gesture.
		final long downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, downTime, sceneX, sceneY);
		touch(MotionEvent.ACTION_UP, downTime, sceneX, sceneY);
	}

	protected void tap(float sceneX, float sceneY) {
		press(sceneX, sceneY);
		run(0.05);
	}

	/** From the menu: opens the map, taps the gate of the level and waits for the board. */
	protected void openLevel(int level) {
		// The menu's start button opens the map (STATE 2).
		tap(240, 450);
		final Points point = game.levelPoint[level - 1];
		tap(point.getX() + 33, point.getY() + 33);
		runUntil(() -> Main_menu.STATE == 3);
	}

	protected void openLevels(int count) {
		// This stores one "_1" or "_0" per level, 64 in all; the leading "_" makes split("_")[n]
		// level n. It must be called before launch, and a count above 64 makes repeat throw.
		userInfo().edit().putString("level", "_1".repeat(count) + "_0".repeat(64 - count)).commit();
	}

	/** A tap on the jewel cell at column x, row y. */
	protected void tapCell(int x, int y) {
		// Cells are 60 pixels square and the board starts at scene y 200, so +30 hits a cell's
		// centre: cell (2, 8) is tapped at (150, 710).
		tap(x * 60 + 30, y * 60 + 230);
	}

	/** Drags the finger down by pixels of the view, in small moves. */
	protected void dragDown(float viewPixels) {
		final View view = view();
		final long downTime = SystemClock.uptimeMillis();
		final float x = view.getWidth() / 2f;
		final float y = view.getHeight() / 4f;
		// Ten moves, 32 ms apart, so the game sees a drag over time; the last move lands where the
		// UP is sent.
		final int steps = 10;
		dispatch(downTime, MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= steps; i++) {
			run(0.032);
			dispatch(downTime, MotionEvent.ACTION_MOVE, x, y + viewPixels * i / steps);
		}
		dispatch(downTime, MotionEvent.ACTION_UP, x, y + viewPixels);
		run(0.05);
	}

	private void dispatch(long downTime, int action, float x, float y) {
		final MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		view().dispatchTouchEvent(event);
		// The event is recycled after dispatch and is never used again.
		event.recycle();
	}

	protected void back() {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(0.05);
	}

	protected Jewels jewelAt(int col, int row) {
		for (Jewels j : Main_menu.useJewels) {
			if (j.getmCol() == col && j.getmRow() == row) {
				return j;
			}
		}
		// Null when no jewel holds that cell, as on an obstacle.
		return null;
	}

	protected int steps() {
		return field("gameStepNumber");
	}

	@SuppressWarnings("unchecked")
	protected <T> T field(String name) {
		// Fields are read by name, so renaming a field in the game breaks the tests only at run
		// time.
		return (T) ReflectionHelpers.getField(game, name);
	}
}
