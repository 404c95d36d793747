/*
 * Launches the game and checks the opened main menu: the loading spinner is hidden, the listed
 * menu sprites are visible, the background music plays, and STATE is 1.
 */
package com.selvelio.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.audio.music.Music;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class MainMenuStartTest extends GameTestBase {
	/** The spinner turns while the assets load, then the menu opens with its music. */
	@Test
	public void startReachesTheMenuWithMusic() {
		launch();
		final Sprite loading = field("loading");
		// launch returns only once STATE is 1, so loading has already finished and the spinner
		// must be hidden.
		assertTrue(!loading.isVisible());
		for (String name : new String[] { "menuBack", "menuName", "menuP", "menuStart", "helpButton", "musicButton",
				"soundButton", "MenuExit" }) {
			assertTrue(name, ((Sprite) field(name)).isVisible());
		}
		assertTrue(((Music) field("musicBack")).isPlaying());
		assertEquals(1, Main_menu.STATE);
		System.out.println("Main_menu reached STATE " + Main_menu.STATE + ": the menu is shown and the music plays");
	}
}
