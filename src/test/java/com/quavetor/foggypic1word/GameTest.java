/*
 * Drives MainActivity through its view the way a finger would, then checks renderer fields,
 * preferences, dialogs and started intents. The tests rely on the first levels in levels.txt being
 * cat, peru (a country), mini and house (words), with house the last. The helpers turn scene
 * points into view pixels, tap tiles where they are drawn and spell words tile by tile. drawUntil
 * runs frames until a condition holds.
 */
package com.quavetor.foggypic1word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import com.quavetor.billing.Store;
import com.quavetor.brogl.models.Gdc;
import com.quavetor.brogl.models.GraphicModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * The same preferences file MainActivity reads, so edits made before open() set the starting
	 * state.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(Constants.SHARED_PREFS_NAME, 0);
	}

	/**
	 * Two frames create the surface and lay out the tiles and boxes.
	 */
	static MainActivity open() throws InterruptedException {
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppStart.drawFrames(game.renderer, 2);
		return game;
	}

	/** A touch at scene point (sx, sy), through the view as a finger gives it. */
	static void touch(MainActivity game, int action, float sx, float sy) {
		// Reverses onTouch's x mapping, so sx = 0 gives half the surface width.
		float x = (sx + Gdc.ratio) * Gdc.surfaceWidth / (2 * Gdc.ratio);
		float y = (1 - sy) * Gdc.surfaceHeight / 2;
		game.glView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	static void tap(MainActivity game, float sx, float sy) {
		touch(game, MotionEvent.ACTION_DOWN, sx, sy);
		touch(game, MotionEvent.ACTION_UP, sx, sy);
	}

	/**
	 * A boxed tile is tapped in its box and a free one at home, matching tapLetter's hit test.
	 */
	static void tap(MainActivity game, LetterObj letter) {
		if (letter.getIsClicked()) {
			tap(game, letter.getTransferCoordinateX(), letter.getTransferCoordinateY());
		} else {
			tap(game, letter.getCoordinateX(), letter.getCoordinateY());
		}
	}

	static void spell(MainActivity game, String word) {
		for (char c : word.toCharArray()) {
			for (LetterObj letter : game.renderer.letters) {
				// Takes the first free, visible tile with the letter; a letter with no such tile
				// is skipped without failing.
				if (!letter.getIsClicked() && letter.getVisible() && letter.getLetter().charAt(0) == c) {
					tap(game, letter);
					break;
				}
			}
		}
	}

	static void drawUntil(MainActivity game, BooleanSupplier done) throws InterruptedException {
		// At most 300 frames of about 15 ms each, after which the condition must hold.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			AppStart.drawFrames(game.renderer, 1);
		}
		assertTrue(done.getAsBoolean());
	}

	static void tapLifebuoy(MainActivity game) {
		tap(game, game.renderer.leftX + 1.02f, game.renderer.bottomY - 0.6f);
	}

	static void pressContinue(MainActivity game) {
		touch(game, MotionEvent.ACTION_DOWN, 0, game.renderer.bottomY - 0.7f);
		// The press must show the button as pressed, and the release must show it released.
		assertTrue(game.renderer.buttonDown && !game.renderer.buttonUp);
		touch(game, MotionEvent.ACTION_UP, 0, game.renderer.bottomY - 0.7f);
		assertTrue(!game.renderer.buttonDown && game.renderer.buttonUp);
	}

	static void assertShareChooser(MainActivity game) {
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The shared text must hold this package's store link.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("market://details?id=com.quavetor.foggypic1word"));
	}

	@Test
	public void gameScreenShowsTheSavedLevel() throws Exception {
		prefs().edit().putInt(Constants.SHARED_PREFS_SAVEDLEVEL, 1).putInt(Constants.SHARED_PREFS_CREDIT, 55)
				.putBoolean(Constants.SHARED_PREFS_SOUND_ON_OFF, false).commit();
		MainActivity game = open();
		PicRenderer renderer = game.renderer;
		assertEquals("peru", renderer.currentLevel.getSolution());
		assertEquals(Constants.COUNTRY, game.question.getText().toString());
		assertEquals(55, game.credit);
		assertFalse(renderer.soundOn);
		// Twelve tiles: the four solution letters first, then the fillers.
		assertEquals(12, renderer.letters.size());
		assertEquals("p", renderer.letters.get(0).getLetter());
		assertTrue(renderer.emptyBoxCoordinateX.size() >= 4);
		// ARGB_8888 keeps the alpha channel that the eraser clears.
		assertEquals(Bitmap.Config.ARGB_8888, renderer.brushedMistBitmap.getConfig());
		assertFalse(renderer.originalPicture.getPicGraphicModel().isReleased);
	}

	@Test
	public void rubbingClearsTheMistWhereTouched() throws Exception {
		MainActivity game = open();
		PicRenderer renderer = game.renderer;
		final Bitmap mist = renderer.brushedMistBitmap;
		final int cx = mist.getWidth() / 2, cy = mist.getHeight() / 2;
		// Waits until the fresh mist has been copied and the centre is opaque.
		drawUntil(game, () -> Color.alpha(mist.getPixel(cx, cy)) == 255 && !renderer.isInPictureProcess);
		GraphicModel before = renderer.mistPicture;

		touch(game, MotionEvent.ACTION_DOWN, 0, 0.3f); // the picture's centre
		// The centre turns clear, and the renderer rebuilds the mist model into a new object.
		drawUntil(game, () -> Color.alpha(mist.getPixel(cx, cy)) == 0 && renderer.mistPicture != before);
		// A pixel 20 to the side is still opaque, so the brush spot is narrower than that.
		assertEquals(255, Color.alpha(mist.getPixel(cx + 20, cy)));

		touch(game, MotionEvent.ACTION_MOVE, 0, -0.5f); // below the picture
		// A move below the picture queues nothing.
		assertTrue(game.drawPositions.isEmpty());
	}

	@Test
	public void tapSendsATileToTheFirstFreeBoxAndBack() throws Exception {
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Ignored, because the tiles do not exist before the first frame.
		tap(game, 0, -0.7f); // before the first frame
		AppStart.drawFrames(game.renderer, 2);
		PicRenderer renderer = game.renderer;
		LetterObj c = renderer.letters.get(0), a = renderer.letters.get(1), t = renderer.letters.get(2);
		// c takes box 0 and a takes box 1.
		tap(game, c);
		tap(game, a);
		assertTrue(c.getIsClicked());
		assertEquals(1, a.getContainedBoxId());
		assertEquals(renderer.emptyBoxCoordinateX.get(1), a.getTransferCoordinateX(), 0);
		assertEquals(renderer.emptyBoxCoordinateY.get(1), a.getTransferCoordinateY(), 0);

		tap(game, c);
		assertFalse(c.getIsClicked());
		// With c removed, box 0 is the lowest free box again, so t goes there and not after a.
		tap(game, t);
		assertEquals(0, t.getContainedBoxId());
	}

	@Test
	public void rightAnswerPassesWrongAnswerTurnsRed() throws Exception {
		MainActivity game = open();
		PicRenderer renderer = game.renderer;
		// The three tiles fill the boxes in the wrong order.
		spell(game, "act");
		assertTrue(renderer.isWrongAnswer);
		assertFalse(renderer.levelPassed);
		tap(game, renderer.letters.get(3)); // no free box left
		assertFalse(renderer.letters.get(3).getIsClicked());
		// Taking a tile out clears the wrong-answer state.
		tap(game, renderer.letters.get(1));
		assertFalse(renderer.isWrongAnswer);

		// Empties every box before spelling again.
		for (LetterObj letter : renderer.letters) {
			if (letter.getIsClicked()) {
				tap(game, letter);
			}
		}
		spell(game, "cat");
		assertTrue(renderer.levelPassed);
		assertEquals(MainActivity.LEVEL_REWARD, renderer.localcredit);
		// The starting 100 plus 10, with the saved index moved to 1.
		assertEquals(MainActivity.START_CREDIT + MainActivity.LEVEL_REWARD, prefs().getInt(Constants.SHARED_PREFS_CREDIT, 0));
		assertEquals(1, prefs().getInt(Constants.SHARED_PREFS_SAVEDLEVEL, 0));
		// The renderer then starts the passed animation on its own, and the continue button needs
		// that animation.
		drawUntil(game, () -> renderer.drawLevelPassAnimation);
	}

	@Test
	public void continueOpensTheNextLevelAndAfterTheLastTheGameEnds() throws Exception {
		// A saved index of 2 opens mini, the level before the last.
		prefs().edit().putInt(Constants.SHARED_PREFS_SAVEDLEVEL, 2).commit();
		MainActivity game = open();
		PicRenderer renderer = game.renderer;
		spell(game, "mini");
		drawUntil(game, () -> renderer.drawLevelPassAnimation);
		// Kept to check that the old drawing thread ends once the level changes.
		Thread oldDrawing = game.drawingThread;
		PictureObj oldPicture = renderer.originalPicture;
		pressContinue(game);
		assertEquals("house", renderer.currentLevel.getSolution());
		assertEquals(Constants.WORDS, game.question.getText().toString());
		assertFalse(renderer.levelPassed || renderer.drawLevelPassAnimation);

		// The new level loads only on the next frame.
		AppStart.drawFrames(renderer, 1);
		assertNotSame(oldPicture, renderer.originalPicture);
		assertEquals("h", renderer.letters.get(0).getLetter());
		assertFalse(renderer.letters.get(0).getIsClicked());
		// The old thread sees that it is no longer named and ends, while a new one runs for the
		// new level.
		oldDrawing.join(2000);
		assertFalse(oldDrawing.isAlive());
		assertTrue(game.drawingThread.isAlive());

		spell(game, "house");
		drawUntil(game, () -> renderer.drawLevelPassAnimation);
		pressContinue(game);
		assertTrue(renderer.gameEnded);
		// A new activity reads the saved ended flag.
		assertTrue(open().renderer.gameEnded);
	}

	@Test
	public void lifebuoyHidesFreeFillersForCreditOrOpensTheBuyDialog() throws Exception {
		MainActivity game = open();
		PicRenderer renderer = game.renderer;
		// Tile 5 is a filler, and boxing it first keeps it out of the lifebuoy's reach.
		LetterObj boxedFiller = renderer.letters.get(5);
		tap(game, boxedFiller);
		touch(game, MotionEvent.ACTION_DOWN, renderer.leftX + 1.02f, renderer.bottomY - 0.6f);
		assertTrue(renderer.bombdown && !renderer.bombup);
		touch(game, MotionEvent.ACTION_UP, renderer.leftX + 1.02f, renderer.bottomY - 0.6f);
		assertTrue(!renderer.bombdown && renderer.bombup);
		for (int i = 0; i < 12; i++) {
			// Only the three tiles of cat and the boxed filler stay visible.
			assertEquals(i < 3 || i == 5, renderer.letters.get(i).getVisible());
		}
		int left = MainActivity.START_CREDIT - MainActivity.LIFEBUOY_PRICE;
		assertEquals(left, prefs().getInt(Constants.SHARED_PREFS_CREDIT, 0));
		assertEquals(MainActivity.LIFEBUOY_PRICE, renderer.pointScoreList.get(0).scorepoint);

		tapLifebuoy(game); // no free filler left
		assertEquals(left, game.credit);
		assertNull(ShadowDialog.getLatestDialog());

		// A fresh screen reads 10 credit, below the price, so the dialog opens and no tile hides.
		game = open();
		tapLifebuoy(game);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(game.renderer.letters.get(11).getVisible());
		assertEquals(left, game.credit);
	}

	@Test
	public void buyCreditAnswersUnpaidUnlessTheStorePaysAndSharesFrom80() throws Exception {
		// 10 credit is too little for the lifebuoy and for the dialog's share button.
		prefs().edit().putInt(Constants.SHARED_PREFS_CREDIT, 10).commit();
		MainActivity game = open();
		tapLifebuoy(game);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertFalse(dialog.findViewById(R.id.facebooksharedialogbutton).isEnabled());
		// Store refuses by default, so the credit stays and a toast shows.
		dialog.findViewById(R.id.creditbutton_5000).performClick();
		assertEquals(10, game.credit);
		assertEquals("The purchase did not go through.", ShadowToast.getTextOfLatestToast());
		Store.answerPaid(true);
		try {
			dialog.findViewById(R.id.creditbutton_12000).performClick();
		} finally {
			// Reset in finally so that a failing click cannot leave Store paying in later tests.
			Store.answerPaid(false);
		}
		// 10 plus the 12000 taken from the id creditbutton_12000.
		assertEquals(12010, prefs().getInt(Constants.SHARED_PREFS_CREDIT, 0));

		// 80 credit is still below the price of 90 but enables the dialog's share button.
		game.credit = 80;
		tapLifebuoy(game);
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.facebooksharedialogbutton).performClick();
		assertShareChooser(game);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void shareButtonsAfterAWrongAnswerOpenTheChooserAndTurnWithASound() throws Exception {
		MainActivity game = open();
		PicRenderer renderer = game.renderer;
		assertFalse(renderer.showfacebook);
		// A wrong answer turns the share buttons on.
		spell(game, "tca");
		assertTrue(renderer.showfacebook);

		float y = renderer.bottomY - 0.8f;
		touch(game, MotionEvent.ACTION_DOWN, renderer.leftX + 1, y);
		assertTrue(renderer.facebookDown && !renderer.facebookUp);
		touch(game, MotionEvent.ACTION_UP, renderer.leftX + 1, y);
		assertTrue(!renderer.facebookDown && renderer.facebookUp);
		assertShareChooser(game);
		touch(game, MotionEvent.ACTION_DOWN, renderer.leftX + 1.1666666f, y);
		assertTrue(renderer.gplusdown && !renderer.gplusup);
		touch(game, MotionEvent.ACTION_UP, renderer.leftX + 1.1666666f, y);
		assertShareChooser(game);

		// Starts the flip animation by hand; it ends after some frames, having played its sound
		// and turned the button to 180 degrees.
		renderer.facebookAnimationTimer.setAnimationStatus(true);
		drawUntil(game, () -> !renderer.facebookAnimationTimer.getAnimationStatus());
		assertTrue(shadowOf(renderer.soundPool).wasResourcePlayed(R.raw.facebook));
		assertEquals(180, renderer.facebookBgDown.getAnimationAngle());

		renderer.newlevel = true; // as the continue button asks
		// A new-level frame hides the share buttons again.
		AppStart.drawFrames(renderer, 1);
		assertFalse(renderer.showfacebook);
	}
}
