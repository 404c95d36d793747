package com.selvelio.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import mm.purchasesdk.Purchase;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.SpriteBatch;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PropsAndStoreTest extends GameTestBase {
	/**
	 * These are the tops of the nine buy buttons; buy taps 30 below each.
	 */
	private static final int[] BUY_Y = { 105, 180, 260, 335, 413, 483, 568, 641, 722 };

	private int props(int n) {
		// This throws if the prop count was never saved.
		return Integer.parseInt(userInfo().getString("props" + n, null));
	}

	private void openStore() {
		// The store button in a level opens the store at STATE 6.
		tap(440, 40);
		assertEquals(6, Main_menu.STATE);
		assertTrue(((Sprite) field("storeBack")).isVisible());
	}

	/** Taps the store's buy button for LEASE_PAYCODE2 (0) to LEASE_PAYCODE10 (8) and waits for the answer. */
	private void buy(int button) {
		tap(370, BUY_Y[button] + 30);
		run(0.1);
	}

	private void closeStore() {
		// The close button returns to play (STATE 3).
		tap(430, 45);
		run(0.3);
		assertEquals(3, Main_menu.STATE);
		assertFalse(((Sprite) field("storeBack")).isVisible());
	}

	private List<Integer> drawnPropCounts() {
		final List<Integer> tiles = new ArrayList<Integer>();
		// Drawn digits in order, for props 1, 2 and 3.
		for (SpriteBatch.Drawn drawn : ((SpriteBatch) field("propNumberBatch")).getContent()) {
			tiles.add(drawn.tileIndex);
		}
		return tiles;
	}

	/** Without a hammer: toast 1; a bought hammer aims, then clears just the tapped jewel. */
	@Test
	public void hammerClearsOneJewel() {
		launch();
		openLevel(1);
		// The hammer is at (85, 770), five steps at (235, 770) and reshuffle at (390, 770).
		tap(85, 770);
		assertEquals("亲，小锤子没有了，可以到商店购买！", ShadowToast.getTextOfLatestToast());
		assertEquals(3, Main_menu.STATE);
		Purchase.setPaidForTest(true);
		openStore();
		buy(0);
		assertEquals(1, props(1));
		closeStore();
		tap(85, 770);
		// STATE 10 while the hammer aims; the count drops as soon as it is picked.
		assertEquals(10, Main_menu.STATE);
		assertEquals(0, props(1));
		assertEquals(List.of(0, 0, 0), drawnPropCounts());
		final Jewels above = jewelAt(5, 7);
		final Jewels beside = jewelAt(4, 8);
		tap(100, 740); // the board's bottom edge aims at nothing
		assertEquals(10, Main_menu.STATE);
		tapCell(5, 8);
		assertEquals(10, Main_menu.STATE);
		run(0.3);
		assertEquals(3, Main_menu.STATE);
		// The one jewel scores 100 and spends no step.
		assertEquals(100, (int) field("gameThisScore"));
		assertEquals(10, steps());
		settle();
		// Only the tapped jewel goes: the one above falls into its cell, and the one beside it
		// stays.
		assertEquals(above, jewelAt(5, 8));
		assertEquals(beside, jewelAt(4, 8));
	}

	/** Without props: toasts 2 and 3; bought ones add five steps and reshuffle the board. */
	@Test
	public void fiveStepsAndReshuffleProps() {
		launch();
		openLevel(1);
		tap(235, 770);
		assertEquals("亲，增加五步道具没有了，可以到商店购买！", ShadowToast.getTextOfLatestToast());
		tap(390, 770);
		assertEquals("亲，乾坤大挪移道具没有了，可以到商店购买！", ShadowToast.getTextOfLatestToast());
		Purchase.setPaidForTest(true);
		openStore();
		buy(1);
		buy(2);
		closeStore();
		assertEquals(List.of(0, 1, 1), drawnPropCounts());
		tap(235, 770);
		// 10 steps plus 5.
		assertEquals(15, steps());
		assertEquals(0, props(2));
		final Jewels corner = Main_menu.useJewels.get(0);
		final int[][] before = new int[8][];
		for (int x = 0; x < 8; x++) {
			before[x] = game.cellList[x].clone();
		}
		tap(390, 770);
		assertEquals(0, props(3));
		boolean changed = false;
		for (int x = 0; x < 8; x++) {
			changed |= !java.util.Arrays.equals(before[x], game.cellList[x]);
		}
		assertTrue(changed);
		// Reshuffling changes colours only; each jewel keeps its column position.
		assertEquals(corner.getmCol() * 60, corner.getX(), 0);
		assertEquals(6, game.cellList[1][5]); // the stone stays
	}

	/** Unpaid answers grant nothing and the store takes taps again; each buy orders once
	 * until its answer; paid answers grant what each code sells; gift pack 1 sells once; exit returns. */
	@Test
	public void storeOrdersAndGrants() {
		launch();
		assertTrue(ShadowToast.showedToast("初始化结果：初始化成功"));
		openLevel(1);
		openStore();
		buy(0);
		// An unpaid answer grants nothing.
		assertEquals(0, props(1));
		assertTrue(game.openTouch);
		Purchase.setPaidForTest(true);
		// Two presses before any answer order only once, so one hammer is granted, not two.
		press(370, BUY_Y[0] + 30);
		press(370, BUY_Y[0] + 30);
		run(0.1);
		assertEquals(1, props(1));
		for (int button = 1; button < BUY_Y.length; button++) {
			buy(button);
		}
		// Button 0 plus buttons 1 to 8 give 1 + 1 + 2 + 3 + 5 + 9 + 15 = 36 hammers.
		assertEquals(1 + 1 + 2 + 3 + 5 + 9 + 15, props(1));
		assertEquals(1 + 1 + 2 + 3 + 5 + 9 + 15, props(2));
		// 1 + 1 + 1 + 2 + 3 + 6 + 10 = 24.
		assertEquals(1 + 1 + 1 + 2 + 3 + 6 + 10, props(3));
		assertEquals("1", userInfo().getString("libao1", null));
		// The counts 36, 36 and 24 are drawn as digit pairs.
		assertEquals(List.of(3, 6, 3, 6, 2, 4), drawnPropCounts());
		// Button 3 is gift pack 1; a second buy is refused and nothing is added.
		buy(3);
		assertEquals("亲，新春大礼包1只能购买一次哦！！！", ShadowToast.getTextOfLatestToast());
		assertEquals(36, props(1));
		assertTrue(game.openTouch);
		closeStore();
	}

	/** A paid LEASE_PAYCODE1 opens level 3 and those after it. */
	@Test
	public void paidLevelCodeOpensLevelThree() {
		openLevels(3);
		launch();
		Purchase.setPaidForTest(true);
		tap(240, 450);
		tap(340 + 33, 280 + 33);
		run(0.1);
		assertEquals("1", userInfo().getString("payinfo", null));
		assertEquals(2, Main_menu.STATE);
		tap(340 + 33, 280 + 33);
		runUntil(() -> Main_menu.STATE == 3);
		// Level 3 has 20 steps.
		assertEquals(20, steps());
	}
}
