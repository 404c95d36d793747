package com.selvelio.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import mm.purchasesdk.Purchase;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.SpriteBatch;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class LevelPlayTest extends GameTestBase {
	private int score() {
		return field("gameThisScore");
	}

	private int target1() {
		return field("gameTarget1Number");
	}

	private boolean visible(String name) {
		return ((Sprite) field(name)).isVisible();
	}

	/**
	 * The board is 8 columns by 9 rows. Cell values up to 7 and the hit stone 61 carry a jewel;
	 * other values are obstacles with no jewel.
	 */
	private void assertBoardFull() {
		for (int x = 0; x < 8; x++) {
			for (int y = 0; y < 9; y++) {
				assertTrue("cell " + x + "," + y, game.cellList[x][y] >= 0);
				if (game.cellList[x][y] <= 7 || game.cellList[x][y] == 61) {
					final Jewels j = jewelAt(x, y);
					assertNotNull("jewel " + x + "," + y, j);
					assertEquals(x * 60, j.getX(), 0);
					assertEquals(y * 60 + 200, j.getY(), 0);
				}
			}
		}
	}

	/** An open level shows its target banner, then its board, obstacles, targets and steps. */
	@Test
	public void openLevelShowsBannerThenBoard() {
		openLevels(2);
		launch();
		tap(240, 450);
		// Level 2's gate is at (200, 420). openLevel is not used here, since it would wait past
		// the banner.
		tap(200 + 33, 420 + 33);
		run(0.1);
		// STATE stays -10 while the target banner shows.
		assertEquals(-10, Main_menu.STATE);
		assertTrue(((SpriteBatch) field("startGameTargetBackBatch")).isVisible());
		runUntil(() -> Main_menu.STATE == 3);
		assertFalse(((SpriteBatch) field("startGameTargetBackBatch")).isVisible());
		// The 72 cells minus the 10 obstacles leave 62 jewels.
		assertEquals(62, Main_menu.useJewels.size());
		assertEquals(6, jewelAt(3, 8).getmAttrbi1());
		assertEquals(7, jewelAt(4, 2).getmAttrbi1());
		final SpriteBatch obstacles = field("obstacleBatch");
		assertEquals(10, obstacles.getContent().size());
		assertEquals(4, obstacles.getContent().get(0).tileIndex); // type 12 at (0,0) is drawn from tile 4
		assertEquals(3, steps());
		assertEquals(61, (int) field("gameTarget1Attrbi"));
		assertEquals(2, target1());
		boolean stepsShown = false;
		for (SpriteBatch.Drawn drawn : ((SpriteBatch) field("gameTargetBatch")).getContent()) {
			// The step count is a 20-wide digit; tile 3 means 3 steps.
			stepsShown |= drawn.width == 20 && drawn.tileIndex == 3 && drawn.y == 150 + 12 - 5;
		}
		assertTrue(stepsShown);
	}

	/** Level 3 without "payinfo" places an order; answered unpaid, it stays shut. */
	@Test
	public void paidLevelStaysShutWhenUnpaid() {
		openLevels(3);
		launch();
		// It is cleared first, so finding it true later proves the billing answer came.
		game.openTouch = false;
		tap(240, 450);
		tap(340 + 33, 280 + 33);
		run(0.5);
		assertTrue(game.openTouch); // the billing answer came
		assertEquals(2, Main_menu.STATE);
		// The unpaid answer is saved as "0".
		assertEquals("0", userInfo().getString("payinfo", null));
		assertTrue(Main_menu.useJewels.isEmpty());
	}

	/** A group of 2 clears with +100 each, spends a step, counts the target and refills; a lone
	 * jewel costs nothing. */
	@Test
	public void groupClearsAndRefills() {
		launch();
		openLevel(1);
		tap(100, 740); // the board's bottom edge, below the last row
		// A lone jewel is no group: no step is spent and no score is added.
		tapCell(5, 8);
		assertEquals(10, steps());
		assertEquals(0, score());
		final Jewels above = jewelAt(2, 6);
		tapCell(2, 8);
		assertEquals(9, steps());
		// Two jewels at 100 each.
		assertEquals(200, score());
		assertEquals(10, target1());
		settle();
		// The jewel two rows up falls into the cleared bottom cell.
		assertEquals(above, jewelAt(2, 8));
		// In level 1 every one of the 72 cells holds a jewel again.
		assertEquals(72, Main_menu.useJewels.size());
		assertBoardFull();
	}

	/** Groups of 6, 8 and 10 leave their specials; clearing one fires all three, scoring
	 * 1000, 2000 and 3000, and the level is won with three stars; next opens level 2. */
	@Test
	public void specialJewelsFireTheirEffects() {
		launch();
		openLevel(1);
		tapCell(0, 8);
		assertEquals(1, jewelAt(0, 8).getmAttrbi2());
		assertEquals(500 + 100, score()); // and the stone that it hit
		settle();
		tapCell(3, 8);
		assertEquals(3, jewelAt(3, 8).getmAttrbi2());
		settle();
		tapCell(6, 8);
		assertEquals(4, jewelAt(6, 8).getmAttrbi2());
		// The three specials score 600, 700 and 900 as they are made.
		assertEquals(600 + 700 + 900, score());
		assertEquals(3, target1());
		settle();
		// The colour 1 jewel above the stone fell past it, next to the row and column jewel.
		assertEquals(1, jewelAt(1, 8).getmAttrbi1());
		assertEquals(61, game.cellList[1][5]);
		final int before = score();
		tapCell(1, 8);
		assertEquals(2, Main_menu.useVhBoom.size());
		assertEquals(1, Main_menu.useBoom.size());
		assertFalse(Main_menu.useJewelsBoom.isEmpty());
		// The three effects give 1000 + 2000 + 3000 = 6000, plus 100 for each of at least 8
		// cleared jewels, so the rest is a whole number of hundreds.
		assertTrue(score() - before >= 6000 + 100 * 8);
		assertEquals(0, (score() - before - 6000) % 100);
		runUntil(() -> Main_menu.STATE == 4);
		final Star stars = field("succesStar");
		run(2);
		for (String star : new String[] { "star1", "star2", "star3" }) {
			assertTrue(star, ((Sprite) ReflectionHelpers.getField(stars, star)).isVisible());
		}
		// Index 1 is level 1, because of the leading "_".
		assertEquals("3", userInfo().getString("star", "").split("_")[1]);
		// Next, at (240, 360), opens level 2, which has 3 steps and 62 jewels.
		tap(240, 360);
		runUntil(() -> Main_menu.STATE == 3 && !((SpriteBatch) field("startGameTargetBackBatch")).isVisible());
		assertEquals(3, steps());
		assertEquals(62, Main_menu.useJewels.size());
	}

	/** A stone next to a clear turns 61 and stays; the next hit removes it and counts for
	 * target 61; the win saves the progress and shows one star; back returns to the map. */
	@Test
	public void stonesAreHitThenRemovedAndWin() {
		openLevels(2);
		launch();
		openLevel(2);
		final Jewels stone = jewelAt(3, 8);
		tapCell(3, 7);
		assertEquals(61, stone.getmAttrbi1());
		assertEquals(2, target1());
		settle();
		// The hit stone is drawn from tile 8 and stays on its cell.
		assertEquals(8, stone.getCurrentTileIndex());
		assertEquals(stone, jewelAt(3, 8));
		assertEquals(1, jewelAt(3, 7).getmAttrbi1());
		tapCell(4, 7);
		assertEquals(0, target1());
		runUntil(() -> Main_menu.STATE == 4);
		assertTrue(visible("gameOverBack"));
		assertFalse(visible("gameOverLose"));
		run(1);
		final Star stars = field("succesStar");
		assertTrue(((Sprite) ReflectionHelpers.getField(stars, "star1")).isVisible());
		assertFalse(((Sprite) ReflectionHelpers.getField(stars, "star2")).isVisible());
		final String[] level = userInfo().getString("level", "").split("_");
		// Level 3 is now open.
		assertEquals("1", level[3]);
		// This is level 2's score.
		assertEquals("800", userInfo().getString("score", "").split("_")[2]);
		assertEquals("1", userInfo().getString("star", "").split("_")[2]);
		assertEquals("2", userInfo().getString("nowGate", null));
		// Back, at (90, 360), returns to the map.
		tap(90, 360);
		assertEquals(2, Main_menu.STATE);
		assertFalse(visible("gameOverBack"));
	}

	/** Winning the map's last level opens no level past it: next is shut, back opens the map
	 * with the light on the last gate, and a later start does too. */
	@Test
	public void lastLevelWinShutsNextAndBackOpensTheMap() {
		openLevels(3);
		userInfo().edit().putString("nowGate", "2").commit();
		launch();
		Purchase.setPaidForTest(true);
		tap(240, 450);
		tap(340 + 33, 280 + 33);
		// The first tap orders LEASE_PAYCODE1; the answer comes within run(0.1), and the second
		// tap opens the level.
		run(0.1);
		tap(340 + 33, 280 + 33);
		runUntil(() -> Main_menu.STATE == 3);
		for (int[] cell : new int[][] {{0, 6}, {6, 6}, {2, 6}, {0, 4}}) {
			tapCell(cell[0], cell[1]);
			settle();
		}
		runUntil(() -> Main_menu.STATE == 4);
		run(1);
		// No level past 3 is opened.
		assertEquals("0", userInfo().getString("level", "").split("_")[4]);
		assertEquals("2", userInfo().getString("nowGate", null));
		// Tile 2 is the shut next button; tapping it leaves STATE at 4.
		assertEquals(2, ((AnimatedSprite) field("gameOverButtonNext")).getCurrentTileIndex());
		tap(240, 360);
		assertEquals(4, Main_menu.STATE);
		tap(90, 360);
		assertEquals(2, Main_menu.STATE);
		final AnimatedSprite light = field("smallLight");
		assertEquals(340 + 33, light.getX() + light.getWidth() / 2, 1);
		assertEquals(280 + 33, light.getY() + light.getHeight() / 2, 1);
		// Back goes to the menu; start then shows the map again with the light on the last gate.
		back();
		tap(240, 450);
		assertEquals(2, Main_menu.STATE);
	}

	/** Steps used up with targets left show the lose panel; next stays shut while level 3 is
	 * locked; again replays the level. Refills fall past the obstacles, which never move. */
	@Test
	public void stepsUsedUpLoses() {
		openLevels(2);
		launch();
		openLevel(2);
		tapCell(0, 8);
		settle();
		// The obstacle of type 12 at (0, 0) never moves.
		assertEquals(12, game.cellList[0][0]);
		assertBoardFull();
		tapCell(7, 8);
		settle();
		tapCell(6, 0);
		settle();
		assertEquals(0, steps());
		runUntil(() -> Main_menu.STATE == 4 && visible("gameOverLose"));
		final AnimatedSprite next = field("gameOverButtonNext");
		assertEquals(2, next.getCurrentTileIndex());
		tap(240, 360);
		assertEquals(4, Main_menu.STATE);
		// Again, at (390, 360), replays level 2.
		tap(390, 360);
		runUntil(() -> Main_menu.STATE == 3 && !((SpriteBatch) field("startGameTargetBackBatch")).isVisible());
		assertEquals(3, steps());
		assertFalse(visible("gameOverLose"));
	}

	/** With no group left when the jewels land, the banner shows and the board is reshuffled. */
	@Test
	public void noMoveLeftShowsBannerAndReshuffles() {
		launch();
		openLevel(1);
		final Map<Jewels, Integer> cells = new HashMap<Jewels, Integer>();
		for (Jewels j : Main_menu.useJewels) {
			// Neighbours across differ by 1 and neighbours down by 2, modulo 3, so no two are
			// alike: (0,0) is 0, (1,0) is 1 and (0,1) is 2.
			final int colour = (j.getmCol() + 2 * j.getmRow()) % 3; // no two neighbours alike
			j.setmAttrbi1(colour);
			game.cellList[j.getmCol()][j.getmRow()] = colour;
			// col * 9 + row is unique for each cell, because there are 9 rows.
			cells.put(j, j.getmCol() * 9 + j.getmRow());
		}
		final Jewels falling = jewelAt(0, 0);
		// This puts the jewel 60 above row 0 (y 200) and lets it fall, so landing runs the check
		// for moves.
		falling.setPosition(0, 140);
		falling.setmMoveOpen(true);
		run(0.1);
		assertTrue(visible("noClear"));
		run(1.5);
		assertFalse(visible("noClear"));
		int moved = 0;
		for (Jewels j : Main_menu.useJewels) {
			moved += cells.get(j) != j.getmCol() * 9 + j.getmRow() ? 1 : 0;
		}
		assertTrue(moved > 0);
	}

	/** Back in a level pauses it; continue returns to play, exit goes to the map. */
	@Test
	public void backPausesTheLevel() {
		launch();
		openLevel(1);
		back();
		assertEquals(5, Main_menu.STATE);
		assertTrue(visible("pauseBack"));
		// While paused, a tap on the board spends no step.
		tapCell(2, 8);
		assertEquals(10, steps());
		// Continue is at (170, 477); exit is at (325, 477).
		tap(170, 477);
		assertEquals(3, Main_menu.STATE);
		assertFalse(visible("pauseBack"));
		back();
		tap(325, 477);
		assertEquals(2, Main_menu.STATE);
		assertTrue(Main_menu.useJewels.isEmpty());
		assertTrue(((Sprite) ReflectionHelpers.getField(field("smallGate"), "smallName")).isVisible());
	}
}
