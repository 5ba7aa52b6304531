/*
 * Runs the game one level at a time. onCreate reads the credit and the saved level from
 * preferences, loads every level from levels.txt, hands the current one to PicRenderer and starts
 * a background thread that erases mist where the finger goes. Touches arrive on the UI thread and
 * set the renderer's button and tile fields, which the GL thread reads. Tile taps fill the answer
 * boxes, and a full set of boxes is checked against the solution. Credit and progress are written
 * to preferences at each change, so a new activity resumes where the last one stopped.
 */
package com.quavetor.foggypic1word;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quavetor.billing.Store;
import com.quavetor.brogl.models.Gdc;
import com.quavetor.dialogs.BuyCreditDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The game screen: PicRenderer draws the saved level on a GLSurfaceView, and the touches here rub
 * the mist, move the tiles and press the buttons that the renderer draws.
 */
public class MainActivity extends Activity implements View.OnTouchListener {
	/**
	 * Credit for a first start, when preferences hold none.
	 */
	static final int START_CREDIT = 100;
	static final int LEVEL_REWARD = 10;
	/**
	 * With START_CREDIT at 100, one lifebuoy leaves 10, which is below the price, so a second
	 * lifebuoy needs bought credit.
	 */
	static final int LIFEBUOY_PRICE = 90;

	/** Mist pixels to rub away: the touch (UI) thread adds them, the drawing thread takes them. */
	final LinkedBlockingQueue<DrawPosition> drawPositions = new LinkedBlockingQueue<DrawPosition>();
	/** The drawing thread that runs; one that this no longer names ends. */
	volatile Thread drawingThread;
	PicRenderer renderer;
	ArrayList<LevelObj> levels;
	/**
	 * Index into levels of the level on screen; checkAnswer saves one more than it once the level
	 * is passed.
	 */
	int levelIndex;
	int credit;
	SharedPreferences sharedpref;
	GLSurfaceView glView;
	TextView question;
	Category category = new Category();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		sharedpref = getSharedPreferences(Constants.SHARED_PREFS_NAME, 0);
		credit = sharedpref.getInt(Constants.SHARED_PREFS_CREDIT, START_CREDIT);
		levels = loadLevels();
		// Past the last level the saved index points beyond the list, and the last level stays.
		levelIndex = Math.min(sharedpref.getInt(Constants.SHARED_PREFS_SAVEDLEVEL, 0), levels.size() - 1);
		renderer = new PicRenderer(this, levels.get(levelIndex), levelIndex,
				sharedpref.getBoolean(Constants.SHARED_PREFS_GAME_ENDED, false),
				sharedpref.getBoolean(Constants.SHARED_PREFS_SOUND_ON_OFF, true));
		glView = (GLSurfaceView) findViewById(R.id.glview);
		// The OpenGL ES version must be chosen before setRenderer.
		glView.setEGLContextClientVersion(2);
		glView.setRenderer(renderer);
		glView.setOnTouchListener(this);
		question = (TextView) findViewById(R.id.question);
		question.setText(category.getCategory(levels.get(levelIndex).getCategory()));
		// Runs after the renderer exists, because the thread reads the renderer's bitmaps.
		startDrawing();
	}

	/** assets/levels.txt holds one level a line: solution,picture,mist picture,copyright,category. */
	ArrayList<LevelObj> loadLevels() {
		ArrayList<LevelObj> list = new ArrayList<LevelObj>();
		try {
			// Reading as UTF-8 keeps non-ASCII letters in solutions intact.
			BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("levels.txt"), "UTF-8"));
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				// Each line needs five fields with no comma inside a field, and there must be no
				// blank lines. split drops trailing empty strings, so an empty category makes
				// field[4] throw.
				String[] field = line.split(",");
				list.add(new LevelObj(field[0], field[1], field[2], field[3], field[4]));
			}
			reader.close();
		} catch (IOException e) {
			// If the asset cannot be read, the activity stops, because there is no level to show.
			throw new IllegalStateException("levels.txt cannot be read", e);
		}
		return list;
	}

	/**
	 * Starts the thread that rubs the mist: it copies the renderer's fresh mist into the brushed
	 * mist, then erases the brush's spot around each queued position, and asks the renderer to
	 * rebuild the mist model after each change.
	 */
	public void startDrawing() {
		// The bitmaps are read once here, so the thread keeps drawing into the ones the renderer
		// held when it started.
		final Bitmap mist = renderer.mistBitmap, brushed = renderer.brushedMistBitmap, brush = renderer.brushBitmap;
		drawingThread = new Thread("drawing") {
			@Override
			public void run() {
				// The copy comes first so that rubbing starts from a full layer of mist.
				Canvas canvas = new Canvas(brushed);
				canvas.drawBitmap(mist, 0, 0, null);
				renderer.isInPictureProcess = true;
				Paint eraser = new Paint();
				// DST_OUT keeps the mist only where the brush is transparent, so each opaque brush
				// pixel clears the mist under it.
				eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
				try {
					// Ends as soon as drawingThread names another thread, or null as onDestroy
					// sets it.
					while (drawingThread == this) {
						// The timeout lets the loop recheck drawingThread even when no touch
						// comes, so a replaced thread ends within about 100 ms.
						DrawPosition position = drawPositions.poll(100, TimeUnit.MILLISECONDS);
						// Checked again after the wait, so a thread replaced in the meantime does
						// not draw over the new mist.
						if (position != null && drawingThread == this) {
							// Positions are taken as pixels of the brushed bitmap; subtracting
							// half the brush size centres the brush on them.
							canvas.drawBitmap(brush, position.x - brush.getWidth() / 2f,
									position.y - brush.getHeight() / 2f, eraser);
							// Set after each stroke so the renderer rebuilds the mist model from
							// the changed bitmap.
							renderer.isInPictureProcess = true;
						}
					}
				} catch (InterruptedException e) {
					// ends the thread
				}
			}
		};
		drawingThread.start();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// x and y are view pixels; sx and sy are the scene coordinates the renderer draws its
		// models in.
		float x = event.getX(), y = event.getY();
		// screen position to scene coordinates, as PicRenderer.addDrawingPositionToQueue does
		float sx = ((2.0f * Gdc.ratio) / Gdc.surfaceWidth) * x - Gdc.ratio;
		float sy = (2.0f / Gdc.surfaceHeight) * (Gdc.scaleHeight - y) + 1;
		// With x at half the surface width, sx comes to ratio - ratio = 0, the middle of the
		// scene; x = 0 gives -ratio, the left edge.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Rubbing happens on every press and move, whatever else the touch hits.
			renderer.addDrawingPositionToQueue(x, y);
			// While the passed animation shows, only the continue button can be pressed.
			// Otherwise, while the level is still open, the lifebuoy, the share buttons and the
			// tiles can.
			if (renderer.drawLevelPassAnimation) {
				renderer.buttonDown = isOn(sx, sy, 0, renderer.bottomY - 0.7f, 0.47f, 0.13f);
			} else if (!renderer.levelPassed && !renderer.gameEnded) {
				renderer.bombdown = isOn(sx, sy, renderer.leftX + 1.02f, renderer.bottomY - 0.6f, 0.1f, 0.1f);
				// The share buttons count only after showfacebook turns on, which a wrong answer
				// does.
				renderer.facebookDown = renderer.showfacebook
						&& isOn(sx, sy, renderer.leftX + 1, renderer.bottomY - 0.8f, 0.08f, 0.07f);
				renderer.gplusdown = renderer.showfacebook
						&& isOn(sx, sy, renderer.leftX + 1.1666666f, renderer.bottomY - 0.8f, 0.08f, 0.07f);
				tapLetter(sx, sy);
			}
			// Each Up flag mirrors its Down flag, so the renderer draws every button as either
			// pressed or released.
			renderer.buttonUp = !renderer.buttonDown;
			renderer.bombup = !renderer.bombdown;
			renderer.facebookUp = !renderer.facebookDown;
			renderer.gplusup = !renderer.gplusdown;
			break;
		case MotionEvent.ACTION_MOVE:
			renderer.addDrawingPositionToQueue(x, y);
			break;
		case MotionEvent.ACTION_UP:
			// A button acts when the finger that pressed it is lifted.
			boolean next = renderer.buttonDown, lifebuoy = renderer.bombdown;
			// The pressed state is read before it is cleared, so the action still sees it. Lifting
			// anywhere acts, continue wins over the lifebuoy, and the lifebuoy wins over share.
			boolean share = renderer.facebookDown || renderer.gplusdown;
			renderer.buttonDown = renderer.bombdown = renderer.facebookDown = renderer.gplusdown = false;
			renderer.buttonUp = renderer.bombup = renderer.facebookUp = renderer.gplusup = true;
			if (next) {
				nextLevel();
			} else if (lifebuoy) {
				useLifebuoy();
			} else if (share) {
				share();
			}
			break;
		}
		// Returning true keeps the gesture with this listener, so the move and up events that
		// follow a press arrive too.
		return true;
	}

	/** Whether scene point (x, y) lies on a model drawn at (cx, cy) with the scale given. */
	static boolean isOn(float x, float y, float cx, float cy, float scaleX, float scaleY) {
		// The scale works as half-width and half-height. A model at (0, -0.6) with scale 0.1 takes
		// x from -0.1 to 0.1 and y from -0.7 to -0.5.
		return Math.abs(x - cx) <= scaleX && Math.abs(y - cy) <= scaleY;
	}

	/** The tiles that the answer boxes hold, by box; null for a free box. */
	LetterObj[] lettersInBoxes() {
		// One slot per solution letter, so box ids must lie from 0 to the solution length minus 1,
		// which tapLetter keeps.
		LetterObj[] boxes = new LetterObj[renderer.currentLevel.getSolution().length()];
		for (LetterObj letter : renderer.letters) {
			if (letter.getIsClicked()) {
				boxes[letter.getContainedBoxId()] = letter;
			}
		}
		return boxes;
	}

	/** A tile that is in no box goes to the first free box; a boxed tile comes out again. */
	void tapLetter(float sx, float sy) {
		int numberOfBox = renderer.currentLevel.getSolution().length();
		// Before the first frame the renderer has no tiles or box positions, so an early tap does
		// nothing.
		if (renderer.letters == null || renderer.emptyBoxCoordinateX.size() < numberOfBox) {
			return;
		}
		// The first hit in list order wins, and each tap moves at most one tile.
		for (LetterObj letter : renderer.letters) {
			if (!letter.getVisible()) {
				continue;
			}
			if (letter.getIsClicked()) {
				// A boxed tile is hit where it sits in its box, and a free tile at its home spot.
				if (isOn(sx, sy, letter.getTransferCoordinateX(), letter.getTransferCoordinateY(), 0.08f, 0.08f)) {
					letter.setIsClicked(false);
					letter.setContainedBoxId(-1);
					// Taking a tile out leaves the boxes incomplete, so the wrong-answer state
					// goes.
					renderer.isWrongAnswer = false;
					return;
				}
			} else if (isOn(sx, sy, letter.getCoordinateX(), letter.getCoordinateY(), 0.08f, 0.08f)) {
				LetterObj[] boxes = lettersInBoxes();
				int box = 0;
				// Finds the lowest free box. With c in box 0, nothing in box 1 and t in box 2, the
				// tile goes to box 1.
				while (box < numberOfBox && boxes[box] != null) {
					box++;
				}
				// All boxes are full, so the tile stays where it is.
				if (box == numberOfBox) {
					return;
				}
				letter.setContainedBoxId(box);
				letter.setTransferCoordinateX(renderer.emptyBoxCoordinateX.get(box));
				letter.setTransferCoordinateY(renderer.emptyBoxCoordinateY.get(box));
				letter.setIsClicked(true);
				// The answer is checked only when a tile goes in, since only then can the boxes
				// become full.
				checkAnswer();
				return;
			}
		}
	}

	/** Once every box holds a tile, the tiles spell the answer in box order. */
	void checkAnswer() {
		StringBuilder answer = new StringBuilder();
		for (LetterObj letter : lettersInBoxes()) {
			// A free box means there is no answer yet, so neither flag changes.
			if (letter == null) {
				return;
			}
			answer.append(letter.getLetter());
		}
		// The comparison is exact and case-sensitive, so tile letters must match the solution's
		// case.
		if (answer.toString().equals(renderer.currentLevel.getSolution())) {
			credit += LEVEL_REWARD;
			renderer.localcredit = LEVEL_REWARD;
			renderer.levelPassed = true;
			// The saved index moves on in the same commit as the credit, so a restart after a pass
			// opens the next level. Past the last level, onCreate clamps it back.
			sharedpref.edit().putInt(Constants.SHARED_PREFS_CREDIT, credit)
					.putInt(Constants.SHARED_PREFS_SAVEDLEVEL, levelIndex + 1).commit();
		} else {
			// showfacebook stays on after this until the renderer starts a new level.
			renderer.isWrongAnswer = true;
			renderer.showfacebook = true;
		}
	}

	/** The continue button: the next level, or after the last one the game-ended overlay. */
	void nextLevel() {
		// Example: with 4 levels, continue on index 2 opens index 3, and continue on index 3 ends
		// the game.
		if (levelIndex + 1 < levels.size()) {
			levelIndex++;
			LevelObj level = levels.get(levelIndex);
			renderer.SetCurrentLevel(level);
			// These flags ask the renderer to load the new level and lay out its tiles and boxes
			// on the GL thread.
			renderer.newlevel = true;
			renderer.generateCoordinate = true;
			question.setText(category.getCategory(level.getCategory()));
		} else {
			renderer.gameEnded = true;
			// Saved so that a later start still shows the ended game; the saved level was already
			// moved on in checkAnswer.
			sharedpref.edit().putBoolean(Constants.SHARED_PREFS_GAME_ENDED, true).commit();
		}
		// Cleared in both branches so that no pass state carries over.
		renderer.levelPassed = false;
		renderer.drawLevelPassAnimation = false;
		renderer.isWrongAnswer = false;
	}

	/** Hides the filler tiles that are in no box, for LIFEBUOY_PRICE credit. */
	void useLifebuoy() {
		if (renderer.letters == null) {
			return;
		}
		ArrayList<LetterObj> fillers = new ArrayList<LetterObj>();
		// Tiles from the solution length onward are the fillers, so the renderer's list must hold
		// the solution's letters first and in order.
		for (int i = renderer.currentLevel.getSolution().length(); i < renderer.letters.size(); i++) {
			LetterObj letter = renderer.letters.get(i);
			// Fillers already in a box stay, so the lifebuoy never empties a box.
			if (letter.getVisible() && !letter.getIsClicked()) {
				fillers.add(letter);
			}
		}
		// With no free filler nothing happens: there is no charge and no dialog.
		if (fillers.isEmpty()) {
			return;
		}
		// Too little credit opens the buy dialog and leaves the tiles untouched.
		if (credit < LIFEBUOY_PRICE) {
			new CreditDialog();
			return;
		}
		for (LetterObj letter : fillers) {
			letter.setVisible(false);
		}
		// Example: 100 credit pays 90 and keeps 10, which is saved at once.
		credit -= LIFEBUOY_PRICE;
		saveCredit();
		// Shows the price at the lifebuoy button, the spot onTouch tests for it.
		renderer.pointScoreList.add(new PointScore(renderer.leftX + 1.02f, renderer.bottomY - 0.6f, LIFEBUOY_PRICE));
	}

	void saveCredit() {
		// commit writes synchronously, so the value is stored before the next step.
		sharedpref.edit().putInt(Constants.SHARED_PREFS_CREDIT, credit).commit();
	}

	/** Opens Android's share chooser with a line that names the game and its store page. */
	void share() {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, "Guess the word under the mist in " + getString(R.string.app_name)
				+ ": market://details?id=" + getPackageName());
		// The null title leaves the chooser with the system's default title.
		startActivity(Intent.createChooser(send, null));
	}

	/** The buy-credit dialog: each credit button buys the pack of credit that its id names. */
	class CreditDialog extends BuyCreditDialog {
		CreditDialog() {
			// The dialog gets the credit as an int at this moment, so later changes do not reach
			// it.
			super(MainActivity.this, credit);
		}

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.facebooksharedialogbutton) {
				// The share button in the dialog shares and closes the dialog without buying
				// anything.
				share();
				dismissDialog();
				return;
			}
			// Example: a button with id creditbutton_5000 names the pack creditbutton_5000 and,
			// once paid, adds 5000.
			String pack = getResources().getResourceEntryName(v.getId());
			if (Store.purchase(pack)) {
				// Takes the number after the first underscore, so every credit button id must end
				// in an underscore and a whole number.
				credit += Integer.parseInt(pack.substring(pack.indexOf('_') + 1));
				saveCredit();
			} else {
				Toast.makeText(MainActivity.this, "The purchase did not go through.", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// GLSurfaceView needs these calls to pause and resume its GL thread together with the
		// activity.
		glView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		glView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// null ends the drawing thread at its next check, within about 100 ms.
		drawingThread = null;
		renderer.soundPool.release();
		renderer.facebookAnimationTimer.StopTimer();
		renderer.gplusAnimationTimer.StopTimer();
	}
}
