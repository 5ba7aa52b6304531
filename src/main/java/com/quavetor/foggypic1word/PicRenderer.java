/*
 * Renders one screen of a word puzzle with OpenGL ES 2.0. The screen holds a level picture under a
 * mist texture, a row of answer boxes, twelve letter tiles, share and hint buttons, score pop-ups,
 * and level-pass or game-end overlays. The GL thread calls onSurfaceCreated, which builds the
 * shaders and every texture through initiliazePics, and then calls onDrawFrame each frame.
 * onDrawFrame reads flags held in fields (newlevel, levelPassed, drawLevelPassAnimation,
 * gameEnded, showfacebook, the button up/down pairs, firebitmap) that decide what is drawn.
 * addDrawingPositionToQueue turns touch points into mist-bitmap pixels and queues them on
 * MainActivity, and brushedMistBitmap is uploaded as the mist texture on the renderer thread.
 * Animations advance by steps scaled with dCoef, and each draw selects a model, then translates,
 * rotates and scales the shared Gdc.modelMatrix before DrawModel.
 */
package com.quavetor.foggypic1word;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.SoundPool;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;

import com.quavetor.brogl.Commons;
import com.quavetor.brogl.RendererHelper;
import com.quavetor.brogl.models.Gdc;
import com.quavetor.brogl.models.GraphicModel;
import com.quavetor.brogl.models.ModelFactory;
import com.quavetor.brogl.models.StringModel;
import com.quavetor.brogl.shaders.MaskRedColorShader;
import com.quavetor.brogl.shaders.SimpleShader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PicRenderer implements GLSurfaceView.Renderer {
	int localcredit = 0;
	/**
	 * Frame-time multiplier set at the start of each onDrawFrame. Per-frame animation steps are
	 * multiplied by it so their speed follows elapsed time rather than frame count.
	 */
	float dCoef;
	int starCode = -1;
	int pictureToBeOpened = 0;
	MainActivity context;
	BgObj appBackground,picCover;
	StringModel stringModel;
	float moneyBagAngle=180.0f;
	GraphicModel mistPicture;
	/**
	 * firebitmap asks for brushedMistBitmap to be uploaded again at the end of the next
	 * onDrawFrame, and fireMistBitmap clears it. The animateStars flags are cleared together with
	 * starCode by resetGameComponents.
	 */
	boolean animateStars1 = false, animateStars2 = false, animateStars3 = false,firebitmap=false,showPoint=false,buttonDown=false,buttonUp=false;
	BgObj moneyBag,moneyBag2,wrongAnswerLetterBg,bombBgUp, bombBgDown,gplusBgDown,gplusBgUp, stars, starsBlack, copyrightBar, copyrightLogo,
			continueButtonDown,continueButtonUp,levelPassBg,letterBg,facebookBgDown,facebookBgUp,emptyBoxes;
	/**
	 * drawLevelPassAnimation switches onDrawFrame to the level-pass overlay, and
	 * animateLetterWithBackground sets it once a tile lands while levelPassed is true. The gplus
	 * and bomb up/down pairs pick the texture in printGplusButton and printBombBg.
	 */
	boolean speechBallonStatus=false,letterClicked=false,drawLevelPassAnimation,gplusup=false,gplusdown=false,bombdown=false,bombup=false;
	/**
	 * isWrongAnswer makes flipping tiles use wrongAnswerLetterBg. playFacebookSound is shared by
	 * both share-button spins: it stops the rotate sound from repeating during a spin and is
	 * cleared when a spin ends.
	 */
	boolean facebookDown=false,facebookUp=false,isWrongAnswer,playFacebookSound=false,showfacebook=false,showgplus=false;
	/**
	 * leftX, rightX, topY and bottomY are set to fixed values at the start of every frame. Most
	 * screen items are placed relative to leftX and bottomY.
	 */
	float leftX,rightX,bottomY,topY,boxscale,pointalpha=1;
	/**
	 * Filler tiles draw from these 26 lowercase letters. N is the length of this string and serves
	 * as the exclusive bound for nextInt.
	 */
	final String alphabet = "abcdefghijklmnopqrstuvwxyz";
	final int N = alphabet.length();
	/**
	 * The money and title scales start large and shrink each frame toward a floor, which gives a
	 * zoom-in effect; resetGameComponents restores their start values. alpha is the level-pass
	 * overlay opacity that drawLevelPassBg moves between 0.1 and 0.8.
	 */
	float alpha = 0,gameEndBgAlpha=0,scaleMoney=.7f,scaleMoney2=.7f,scaleTitle1=.7f,scaleTitle2=.76f,scaleTitle3=.75f,picScale=0.0f;
	/**
	 * boxCoeff turns shuffled slot numbers into x offsets. At 6 the slots are 1/6 apart, and
	 * onSurfaceChanged lowers it to 5 on a square surface.
	 */
	float starsTimer = 0.f,boxCoeff=6;
	/**
	 * Holds exactly 12 tiles once generateCoordinatesForLetters has run, because onDrawFrame
	 * indexes 0..11 directly.
	 */
	ArrayList<LetterObj> letters;
	ArrayList<LevelObj> levelList = new ArrayList<LevelObj>();
	LevelObj currentLevel;
	private SimpleShader simpleShader;
	private MaskRedColorShader maskShader;
	/**
	 * Picture centre and half extents in scene units. With these values the picture spans x
	 * -0.7..0.7 and y -0.3..0.9, and both addDrawingPositionToQueue and drawPictureCover depend on
	 * them.
	 */
	float pictureX=0,pictureY=0.3f,pictureW=0.7f,pictureH=0.6f;
	/**
	 * True until the first mist texture upload; loadMistBitmap clears it.
	 */
	boolean isInPictureProcess=true;
	/**
	 * mistBitmap is the decoded mist resource and sets the size. brushedMistBitmap is a mutable
	 * ARGB_8888 bitmap of the same size that loadMistBitmap uploads as the mist texture.
	 * brushBitmap is decoded once in the constructor.
	 */
	public Bitmap mistBitmap,brushedMistBitmap,brushBitmap;
	PictureObj originalPicture=null;
	boolean levelPassed,newlevel=false,gameEnded,soundOn;
	ModelFactory mf2 = new ModelFactory();
	/**
	 * When set, the next generateCoordinatesForLetters call rebuilds all twelve tiles with new
	 * positions and letters, then clears it.
	 */
	boolean generateCoordinate;
	/**
	 * Per-star scale and a flag that lets the hit sound play only once per star, both indexed
	 * 0..2.
	 */
	float[] scaleStars;
	boolean[] playHitImpactSound;
	/**
	 * Score pop-ups that animatePoint draws, fades and removes once faded.
	 */
	ArrayList<PointScore> pointScoreList;
	/**
	 * The emptyBox lists hold answer-box centres recorded by printEmptyBoxes. The stars lists hold
	 * star centres appended by printBlackStars and read by animateStars.
	 */
	ArrayList<Float> emptyBoxCoordinateX,emptyBoxCoordinateY, starsCoordinateX, starsCoordinateY;
	float dummyTransferCoordinateX,dummyTransferCoordinateY;
	AnimationTimer facebookAnimationTimer, gplusAnimationTimer;
    SoundPool soundPool;
    /**
     * Maps sound names to the ids returned by SoundPool.load; the two play methods look them up by
     * these keys.
     */
    HashMap<String, Integer> soundPoolMap;
    
	/**
	 * Sets up bitmaps, lists, animation timers and sounds; GL shaders and models are created
	 * later, in onSurfaceCreated. The star scales start at 0.9 with no hit sound played, the same
	 * values resetGameComponents restores for each new level.
	 */
	public PicRenderer(final MainActivity context, final LevelObj level,int pictureTobeOpened,boolean isGameEnded,boolean soundOn1) {
		brushBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.brush);
		soundOn=soundOn1;
		currentLevel = level;
		initMistBitmap(context);
		this.context = context;
		levelPassed = false;
		gameEnded=isGameEnded;
		generateCoordinate = false;
		scaleStars = new float[3];
		playHitImpactSound = new boolean[3];
		this.pictureToBeOpened = pictureTobeOpened;
		for (int i = 0; i <= 2; i++) {
			scaleStars[i] = 0.9f;
			playHitImpactSound[i] = false;
		}
		pointScoreList = new ArrayList<PointScore>();
		emptyBoxCoordinateX = new ArrayList<Float>();
		emptyBoxCoordinateY = new ArrayList<Float>();
		starsCoordinateX = new ArrayList<Float>();
		starsCoordinateY = new ArrayList<Float>();
		dummyTransferCoordinateX = 0;
		dummyTransferCoordinateY = 0;
		facebookAnimationTimer=new AnimationTimer(20);
		facebookAnimationTimer.RunTimer();
		gplusAnimationTimer=new AnimationTimer(25);
		gplusAnimationTimer.RunTimer();
		// Up to four streams at once on the music stream. load returns an id immediately, while
		// the sample itself is decoded asynchronously.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPoolMap = new HashMap<String, Integer>();
        soundPoolMap.put("facebookrotate", soundPool.load(context, R.raw.facebook, 1));
        soundPoolMap.put("hitimpact", soundPool.load(context, R.raw.hitstar, 1));
	}
	/**
	 * Layers are drawn back to front: background, picture cover, picture, mist over it, score
	 * pop-ups, then answer boxes, buttons, tiles and the hint button. The single overlay that
	 * applies is drawn last.
	 */
	public void onDrawFrame(GL10 gl) {
		// Example: a frameTime of 0.016 gives dCoef 1.6, so a step tuned for 0.01 grows in
		// proportion. Values above 5 become 0, so after a long stall animations hold still for one
		// frame instead of jumping.
		dCoef = Commons.frameTime / 0.01f;
		if (dCoef > 5) {
			dCoef = 0;
		}
		RendererHelper.StartToRender(0.0f, 0.0f, 0.0f, 1.0f);
		drawBackground();
		// A pending level switch is applied here, on the renderer thread, before any picture is
		// drawn. The old picture's model is released there, and the new picture already appears in
		// this frame.
		if(newlevel){
			resetGameComponents();
			newlevel=false;
		}

		leftX = -0.48f;
		rightX = 0.48f;
		topY = 0.85f;
		bottomY = -0.1f;
		
		// Uploads brushedMistBitmap as a texture on the first frame only.
		if (isInPictureProcess) {
			loadMistBitmap();
		}
		drawPictureCover(pictureX, pictureY, -1.72f);
		// The picture sits at z -1.7, between its cover at -1.72 and the mist at -1.69, so the
		// mist covers it.
		originalPicture.getPicGraphicModel().SelectModelForDraw();
		Matrix.translateM(Gdc.modelMatrix, 0, pictureX, pictureY, -1.7f);
		Matrix.scaleM(Gdc.modelMatrix, 0, pictureW, pictureH, 1f);
		originalPicture.getPicGraphicModel().DrawModel(false, 0);
		
		if (mistPicture != null) {
			// The mist uses the mask shader; simpleShader is made active again below for
			// everything that follows.
			maskShader.UseThisShader();
			mistPicture.SelectModelForDraw();
			Matrix.translateM(Gdc.modelMatrix, 0, pictureX, pictureY, -1.69f);
			Matrix.scaleM(Gdc.modelMatrix, 0, pictureW, pictureH, 1f);
			mistPicture.DrawModel(false, 0);
		} else {
			System.out.println("null");
		}
		simpleShader.UseThisShader();
		// Pop-ups start at z -1.68, so they land in front of the mist.
		animatePoint(-1.68f,10);
		// Switches the shared projection to orthographic for all later draws, and it stays that
		// way into the next frame.
		Ortho(true);
		printEmptyBoxes(emptyBoxes, leftX, bottomY - 0.4f);
		// The share buttons appear only when showfacebook is set. Each one either spins while its
		// timer reports an active animation or is drawn still.
		if(showfacebook){
			if(facebookAnimationTimer.getAnimationStatus()){
				animateFacebookButton();
			}else{
				printFacebookButton();
			}
			if(gplusAnimationTimer.getAnimationStatus()){
				animateGplusButton();
			}else{
				printGplusButton();
			}
		}
		// Builds the tiles on the first frame or when generateCoordinate is set. It must run
		// before the loop below, which reads 12 entries.
		generateCoordinatesForLetters();
		// Clicked tiles animate toward their box and unclicked ones are drawn in place. Tiles
		// whose getVisible is false are skipped in both cases.
		for(int i = 0;i<12;i++)
			{
			if(letters.get(i).getIsClicked()){
				if(letters.get(i).getVisible()){
					animateLetterWithBackground(letterBg, letters.get(i));
				}
			}else{
				if(letters.get(i).getVisible()){
					printLetterWithBackground(letterBg, letters.get(i));
				}
			}	
		}
		printBombBg();
		// At most one overlay per frame, and the level-pass animation takes precedence over game
		// end. The last branch keeps drawing the overlay while its alpha fades back down after
		// levelPassed is cleared.
		if(drawLevelPassAnimation){
			drawLevelPassBg();
			writeLevelPassTitle();
			animateMoneyBag2();
			animateMoneyBag();
			animateContinueButton();
		}else if(gameEnded){
			gameEndedBg();
			writeGameEndTitle();
		}else if(levelPassed == false && alpha > 0.1){
			drawLevelPassBg();
		}
		// A reload requested through firebitmap runs after this frame's drawing, so the new mist
		// shows from the next frame.
		fireMistBitmap();
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {

		RendererHelper.surfaceChanged(gl, width, height);
		RendererHelper.initCameraAndProjection(false);
		// An exactly square surface spaces tile slots 1/5 apart instead of 1/6.
		// generateCoordinatesForLetters also shifts them 0.2 left in that case.
		if(Gdc.ratio==1){
			boxCoeff=5.0f;
		}
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Points the light and specular directions along +z before the helper sets up the surface.
		Gdc.muSpecularDir[0] = 0;
		Gdc.muSpecularDir[1] = 0;
		Gdc.muSpecularDir[2] = 1;
		Gdc.muLightingDir[0] = 0;
		Gdc.muLightingDir[1] = 0;
		Gdc.muLightingDir[2] = 1;

		RendererHelper.surfaceCreated(gl, config);
		// Shaders are created after RendererHelper.surfaceCreated, and simpleShader is left active
		// as the default. All textures are built here, so they are rebuilt whenever the surface is
		// created again.
		maskShader = new MaskRedColorShader();
		simpleShader = new SimpleShader();
		simpleShader.UseThisShader();
		initiliazePics();
	}

	/**
	 * Converts a touch from surface pixels to scene coordinates and then to mist-bitmap pixels.
	 * The point is queued on MainActivity.drawPositions only if it lands inside the picture
	 * rectangle.
	 */
	public void addDrawingPositionToQueue(float x, float y) {
		// screen position to scene coordinates
		float sx = ((2.0f * Gdc.ratio) / Gdc.surfaceWidth) * x - Gdc.ratio;
		// Flips y, because screen pixels grow downward while scene y grows upward.
		float sy = (2.0f / Gdc.surfaceHeight) * (Gdc.scaleHeight - y) + 1;

		// With the default fields the rectangle runs from left -0.7 to right 0.7 and from bottom
		// -0.3 to top 0.9. w and h are the full size, 1.4 by 1.2.
		float left = pictureX - (pictureW);
		float top = pictureY + (pictureH);
		float right = pictureX + (pictureW);
		float bottom = pictureY - (pictureH);
		float w = pictureW * 2;
		float h = pictureH * 2;
		// scene coordinates to mist bitmap pixels
		float bitmapX = (mistBitmap.getWidth() / w) * (sx - left);
		float bitmapY = (mistBitmap.getHeight() / h) * (top - sy);

		// Points outside the rectangle are dropped, so out-of-range bitmap values are never
		// queued.
		if (sx >= left && sy <= top && sx <= right && sy >= bottom) {
			context.drawPositions.add(new DrawPosition(bitmapX, bitmapY));
		}
	}

	/**
	 * Called from the constructor and from resetGameComponents, and each call replaces both
	 * fields. brushedMistBitmap copies mistBitmap's size, so touch conversion and the uploaded
	 * texture agree.
	 */
	public void initMistBitmap(Context con2) {
		mistBitmap = null;
		brushedMistBitmap = null;
		mistBitmap = BitmapFactory.decodeResource(con2.getResources(),
				R.drawable.mist);
		brushedMistBitmap = Bitmap.createBitmap(mistBitmap.getWidth(),
				mistBitmap.getHeight(), Bitmap.Config.ARGB_8888);

	}

	/**
	 * Returns null when the asset cannot be opened because the IOException is swallowed. Callers
	 * must check for null and close the stream themselves.
	 */
	public InputStream loadDataFromAsset(String name, Context con2) {
		InputStream is = null;
		try {
			is = con2.getAssets().open(name);
		} catch (IOException e) {

		}
		return is;
	}

	/**
	 * Does nothing while brushedMistBitmap is null. Otherwise it releases any previous mist model
	 * not yet released and builds a fresh one from brushedMistBitmap with linear filtering. It is
	 * reached only from onDrawFrame, directly or through fireMistBitmap, so it runs on the
	 * renderer thread.
	 */
	public void loadMistBitmap() {
		if (brushedMistBitmap != null) {
			if (mistPicture != null) {
				if (mistPicture.isReleased == false) {
					mistPicture.Release(null);
					mistPicture = null;
				}
			}

			
			mistPicture = mf2.LoadGraphicModelUnRecycleBitmap(mistPicture,
					context, R.raw.background, brushedMistBitmap,
					GLES20.GL_LINEAR, GLES20.GL_LINEAR);

			isInPictureProcess = false;

		}

	}
	/**
	 * Plays once at normal rate, with both channels set to the music stream's current volume
	 * divided by its maximum; for example, volume 6 of 15 plays at 0.4. It does nothing when
	 * soundOn is false.
	 */
	public void playFacebookRotateSound(){
		if(soundOn){
	        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	        float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	        float leftVolume = (curVolume / maxVolume);
	        float rightVolume = (curVolume / maxVolume);
	        int priority = 1;
	        int no_loop = 0;
	        float normal_playback_rate = 1f;
	        soundPool.play(soundPoolMap.get("facebookrotate"), leftVolume, rightVolume, priority, no_loop, normal_playback_rate);	        
		}
	}
	/**
	 * Uses the same volume rule as playFacebookRotateSound, with the hitimpact sample.
	 */
	public void playHitImpactSound(){
		if(soundOn){
	        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	        float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	        float leftVolume = (curVolume / maxVolume);
	        float rightVolume = (curVolume / maxVolume);
	        int priority = 1;
	        int no_loop = 0;
	        float normal_playback_rate = 1f;
	        soundPool.play(soundPoolMap.get("hitimpact"), leftVolume, rightVolume, priority, no_loop, normal_playback_rate);	        
		}
	}
	public void SetCurrentLevel(LevelObj level) {
		this.currentLevel = level;
	}

	/**
	 * The down texture shows only when gplusdown is set and gplusup is not. Any other combination,
	 * both set or neither, shows gplusBgUp.
	 */
	public void printGplusButton() {
		if (gplusdown == true && gplusup == false) {
			gplusBgDown.getPicGraphicModel().SelectModelForDraw();
			Matrix.translateM(Gdc.modelMatrix, 0, leftX + 1.1666666f ,bottomY - 0.8f, -1.71f );
			Matrix.scaleM(Gdc.modelMatrix, 0, 0.08f, 0.07f, 0.08f);
			gplusBgDown.getPicGraphicModel().DrawModel(false, 0);
		} else if (gplusup == true && gplusdown == false) {
			gplusBgUp.getPicGraphicModel().SelectModelForDraw();
			Matrix.translateM(Gdc.modelMatrix, 0, leftX + 1.1666666f,bottomY - 0.8f, -1.71f );
			Matrix.scaleM(Gdc.modelMatrix, 0, 0.08f, 0.07f, 0.08f);
			gplusBgUp.getPicGraphicModel().DrawModel(false, 0);
		} else {
			gplusBgUp.getPicGraphicModel().SelectModelForDraw();
			Matrix.translateM(Gdc.modelMatrix, 0, leftX + 1.1666666f,bottomY - 0.8f, -1.71f );
			Matrix.scaleM(Gdc.modelMatrix, 0, 0.08f, 0.07f, 0.08f);
			gplusBgUp.getPicGraphicModel().DrawModel(false, 0);
		}
	}
	
	/**
	 * Draws the hint button at scene (0.54, -0.7). bombBgDown shows only when bombdown alone is
	 * set; any other combination shows bombBgUp.
	 */
	public void printBombBg() {
		if (bombdown == false && bombup == true) {
			bombBgUp.getPicGraphicModel().SelectModelForDraw();
			Matrix.translateM(Gdc.modelMatrix, 0, leftX + 1+0.02f,bottomY - 0.6f, -1.15f);
			Matrix.scaleM(Gdc.modelMatrix, 0, 0.1f, 0.1f, 0.1f);
			bombBgUp.getPicGraphicModel().DrawModel(false, 0);
		} else if (bombup == false && bombdown == true) {
			bombBgDown.getPicGraphicModel().SelectModelForDraw();
			Matrix.translateM(Gdc.modelMatrix, 0, leftX + 1+0.02f,bottomY - 0.6f, -1.15f);
			Matrix.scaleM(Gdc.modelMatrix, 0, 0.1f, 0.1f, 0.1f);
			bombBgDown.getPicGraphicModel().DrawModel(false, 0);
		} else {
			bombBgUp.getPicGraphicModel().SelectModelForDraw();
			Matrix.translateM(Gdc.modelMatrix, 0, leftX + 1+0.02f,bottomY - 0.6f, -1.15f);
			Matrix.scaleM(Gdc.modelMatrix, 0, 0.1f, 0.1f, 0.1f);
			bombBgUp.getPicGraphicModel().DrawModel(false, 0);
		}
	}
	/**
	 * facebookUp alone selects facebookBgDown, and facebookDown alone selects facebookBgUp. Any
	 * other combination falls back to facebookBgDown.
	 */
	public void printFacebookButton(){
		if (facebookDown == false && facebookUp == true) {
			facebookBgDown.getPicGraphicModel().SelectModelForDraw();
			Matrix.translateM(Gdc.modelMatrix, 0, leftX + 1, bottomY - 0.8f, -1.71f );
			Matrix.scaleM(Gdc.modelMatrix, 0, 0.08f, 0.07f, 0.08f);
			facebookBgDown.getPicGraphicModel().DrawModel(false, 0);
		} else if (facebookUp == false && facebookDown == true) {
			facebookBgUp.getPicGraphicModel().SelectModelForDraw();
			Matrix.translateM(Gdc.modelMatrix, 0, leftX + 1,bottomY - 0.8f, -1.71f );
			Matrix.scaleM(Gdc.modelMatrix, 0, 0.08f, 0.07f, 0.08f);
			facebookBgUp.getPicGraphicModel().DrawModel(false, 0);
		} else {
			facebookBgDown.getPicGraphicModel().SelectModelForDraw();
			Matrix.translateM(Gdc.modelMatrix, 0, leftX + 1,bottomY - 0.8f, -1.71f );
			Matrix.scaleM(Gdc.modelMatrix, 0, 0.08f, 0.07f, 0.08f);
			facebookBgDown.getPicGraphicModel().DrawModel(false, 0);
		}
	}
	/**
	 * Spins gplusBgUp by one step per frame: the angle stored on the BgObj drops by 10 per call,
	 * without dCoef scaling. When it reaches exactly 0 it resets to 180, the timer is stopped and
	 * the shared sound flag is cleared. A spin from 180 lasts 18 frames, and the stored angle must
	 * be a multiple of 10 for the test to end it.
	 */
	public void animateGplusButton(){
		if(!playFacebookSound){
			playFacebookRotateSound();
			playFacebookSound=true;
		}
		int angle=gplusBgUp.getAnimationAngle();
		
		gplusBgUp.getPicGraphicModel().SelectModelForDraw();
		Matrix.translateM(Gdc.modelMatrix, 0, leftX + 1.1666666f,bottomY - 0.8f, -1.71f );
		Matrix.rotateM(Gdc.modelMatrix, 0, angle, 0, 0, 1);
		Matrix.scaleM(Gdc.modelMatrix, 0, 0.08f, 0.08f, 0.08f);
		gplusBgUp.getPicGraphicModel().DrawModel(false, 0);
		angle -= 10;
		if (angle == 0) {
			angle = 180;
			gplusAnimationTimer.setAnimationStatus(false);
			playFacebookSound = false;
		}
		gplusBgUp.setAnimationAngle(angle);
		
		
	}
	/**
	 * Runs the same 18-frame spin as animateGplusButton, for facebookBgDown at x leftX + 1. The
	 * two spins share playFacebookSound, so either one can cut the sound flag short for the other.
	 */
	public void animateFacebookButton(){
		if(!playFacebookSound){
			playFacebookRotateSound();
			playFacebookSound=true;
		}
		int angle=facebookBgDown.getAnimationAngle();
		facebookBgDown.getPicGraphicModel().SelectModelForDraw();
		Matrix.translateM(Gdc.modelMatrix, 0, leftX + 1,bottomY - 0.8f, -1.71f );
		Matrix.rotateM(Gdc.modelMatrix, 0, angle, 0, 0, 1);
		Matrix.scaleM(Gdc.modelMatrix, 0, 0.08f, 0.08f, 0.08f);
		facebookBgDown.getPicGraphicModel().DrawModel(false, 0);
		angle -= 10;
		if (angle == 0) {
			angle = 180;
			facebookAnimationTimer.setAnimationStatus(false);
			playFacebookSound = false;
		}
		facebookBgDown.setAnimationAngle(angle);

	}
	/**
	 * Draws one box per solution character at steps of 1/6. leftCoordinateOfBlank reduces to
	 * -blankSpaceWidth/2, so the x argument drops out. Example: a 4-letter solution gives width
	 * 4*0.08 + 3*0.07 = 0.53, so the boxes sit at -0.265, -0.098, 0.068 and 0.235.
	 */
	public void printEmptyBoxes(BgObj emptyBoxes, float x, float y) {
		int numberOfBox = currentLevel.getSolution().length();
		float boxSide = 0.08f;
		float boxDistance = 0.07f;
		float blankSpaceWidth = numberOfBox * boxSide + (numberOfBox - 1)
				* boxDistance;
		float leftCoordinateOfBlank = (-x + (x - blankSpaceWidth)) / 2;

		for (int i = 0; i <= numberOfBox - 1; i++) {
			float temp = i / 6.0f + leftCoordinateOfBlank;
			emptyBoxes.getPicGraphicModel().SelectModelForDraw();
			Matrix.translateM(Gdc.modelMatrix, 0, temp,   y, -1.71f);
			Matrix.scaleM(Gdc.modelMatrix, 0, 0.08f, 0.08f, 0.08f);
			emptyBoxes.getPicGraphicModel().DrawModel(false, 0);

			// Centres are appended while the list holds at most numberOfBox entries, so it stops
			// growing at numberOfBox + 1. resetGameComponents replaces the lists for each new
			// level.
			if (emptyBoxCoordinateX.size() <= numberOfBox) {
				emptyBoxCoordinateX.add(temp);
				emptyBoxCoordinateY.add(y);
			}
		}
	}

	/**
	 * Places the 12 tiles on the first call, or again when generateCoordinate is set. Tiles
	 * 0..len-1 carry the solution characters in order and the rest get random letters, while a
	 * shuffled slot 0..11 sets each tile's x. Slots whose x reaches leftX + 1 wrap to a second row
	 * 0.2 lower and 1 unit left. Example with boxCoeff 6: slot 2 lands at x -0.147 on the upper
	 * row, and slot 8 at 0.853 wraps to -0.147 on the lower row. The four branches cover every
	 * case, so all 12 tiles are added, and only the first 12 solution characters can appear.
	 */
	public void generateCoordinatesForLetters() {

		if (letters == null || generateCoordinate) {
			int randomNumberOfLetter = 12;

			int[] dummyPositionArr = shufflePosition(randomNumberOfLetter);
			if (generateCoordinate) {
				letters = null;
				letters = new ArrayList<LetterObj>();
			} else {
				letters = new ArrayList<LetterObj>();
			}

			for (int i = 0; i < randomNumberOfLetter; i++) {
				LetterObj letterObj = new LetterObj();
				float coordinateX,rightOfScreen,blankSpaceSideLengthFactor;
				if(Gdc.ratio==1.0){
					coordinateX=leftX-0.2f+ dummyPositionArr[i] / boxCoeff;
				}else{
					coordinateX=leftX + dummyPositionArr[i] / boxCoeff;
				}
				rightOfScreen=leftX+1f;
				blankSpaceSideLengthFactor=1f;
				Log.v("positionX",Float.toString(coordinateX));
				Log.v("rightofscreen", Float.toString(rightOfScreen));
				Log.v("i",	Integer.toString(i));
				
				if (i < currentLevel.getSolution().length()&&coordinateX<rightOfScreen ) {
					letterObj.setLetter(Character.toString(currentLevel.getSolution().charAt(i)));
					letterObj.setCoordinateX(coordinateX);
					letterObj.setCoordinateY(bottomY - 0.6f);
					letters.add(letterObj);
				}else if (i < currentLevel.getSolution().length()&&coordinateX>=rightOfScreen ) {
					letterObj.setLetter(Character.toString(currentLevel.getSolution().charAt(i)));
					letterObj.setCoordinateX(coordinateX-blankSpaceSideLengthFactor);
					letterObj.setCoordinateY(bottomY - 0.8f);
					letters.add(letterObj);
				}else if (i >= currentLevel.getSolution().length()&&coordinateX<rightOfScreen){
					letterObj.setLetter(generateRandomLetter());
					letterObj.setCoordinateX(coordinateX);
					letterObj.setCoordinateY(bottomY - 0.6f);
					letters.add(letterObj);
				}else if (i >= currentLevel.getSolution().length()&&coordinateX>=rightOfScreen){
					letterObj.setLetter(generateRandomLetter());
					letterObj.setCoordinateX(coordinateX-blankSpaceSideLengthFactor);
					letterObj.setCoordinateY(bottomY - 0.8f);
					letters.add(letterObj);
				}
			}
		}
		
		if (generateCoordinate) {
			generateCoordinate = false;
		}
	}

	/**
	 * Returns a uniformly chosen lowercase letter using a new Random each call; it may repeat a
	 * solution letter.
	 */
	public String generateRandomLetter() {
		Random r = new Random();
		char alphabetLetter = alphabet.charAt(r.nextInt(N));
		return Character.toString(alphabetLetter);
	}

	/**
	 * Moves alpha by 0.02*dCoef per frame, up toward 0.8 while levelPassed and down toward 0.1
	 * otherwise; a fade-in from 0 takes 40 frames at dCoef 1. The overlay is drawn at z -1.13, and
	 * the colour is reset afterwards so later draws are unaffected.
	 */
	public void drawLevelPassBg() {
		if (levelPassed && alpha < 0.8f) {
			alpha += (0.02f*dCoef);
		}else if(!levelPassed && alpha > 0.1)
		{
			alpha -= (0.02f*dCoef);
		}
		Gdc.SetUColorAlphaOnly(alpha);
		levelPassBg.getPicGraphicModel().SelectModelForDraw();
		Matrix.translateM(Gdc.modelMatrix, 0, 0, 0, -1.13f);
		Matrix.scaleM(Gdc.modelMatrix, 0, 1.3f, 1.9f, 1.5f);
		levelPassBg.getPicGraphicModel().DrawModel(false, 0);
		Gdc.ResetUColor();
	}	
	/**
	 * Each pop-up fades by 0.03*dCoef and rises by 0.01*dCoef per frame, drawn as "-" plus its
	 * score in a red tint. Each one gets a slightly larger z so stacked strings stay apart. From
	 * alpha 1 at dCoef 1 a pop-up lasts 32 frames. Removal shifts later entries, so the loop stops
	 * right after one removal and the entries behind it wait for the next frame.
	 */
	public void animatePoint(float z, int point){		
		for (int i = 0; i < pointScoreList.size(); i++)
		{
			PointScore ps=pointScoreList.get(i);
			ps.alpha-=0.03f*dCoef;
			ps.y+=0.01f*dCoef;
			Gdc.SetUColor(3.0f, 0.4f, 0.4f, ps.alpha);
			stringModel.DrawString("-"+ps.scorepoint, ps.x,ps.y,z+(i*0.01f), 0.08f,
					0, 0);
			Gdc.ResetUColor();
			if(ps.alpha<0.05f){
				pointScoreList.remove(i);
				break;
			}
		}	
	}
	/**
	 * Fades its own alpha up to 0.8 and never back down, drawing the levelPassBg texture at z
	 * -1.1.
	 */
	public void gameEndedBg() {
		if (gameEndBgAlpha < 0.8f) {
			gameEndBgAlpha += (0.02f*dCoef);
		}
		Gdc.SetUColorAlphaOnly(gameEndBgAlpha);
		levelPassBg.getPicGraphicModel().SelectModelForDraw();
		Matrix.translateM(Gdc.modelMatrix, 0, 0, 0, -1.1f);
		Matrix.scaleM(Gdc.modelMatrix, 0, 1.3f, 1.9f, 1.5f);
		levelPassBg.getPicGraphicModel().DrawModel(false, 0);
		Gdc.ResetUColor();
	}

	/**
	 * When whichstar is true, plays the hit sound once for that index and shrinks the star from
	 * 0.9 by 0.07*dCoef. Once the scale is at most 0.088 it is pinned at 0.08, about 12 frames at
	 * dCoef 1. It reads the star's centre by index, so printBlackStars must have run first.
	 */
	public void animateStars(int starName1, boolean whichstar ) {
		if(whichstar){
			if(!playHitImpactSound[starName1]){
				playHitImpactSound();
				playHitImpactSound[starName1]=true;
			}
			if (scaleStars[starName1] > 0.088) {
				scaleStars[starName1] -= 0.07f * dCoef;
			} else {
				scaleStars[starName1] = 0.08f;
			}
			stars.getPicGraphicModel().SelectModelForDraw();
			Matrix.translateM(Gdc.modelMatrix, 0, starsCoordinateX
					.get(starName1), starsCoordinateY.get(starName1),
					-1f);
			Matrix.scaleM(Gdc.modelMatrix, 0, scaleStars[starName1],
					scaleStars[starName1], scaleStars[starName1]);
			stars.getPicGraphicModel().DrawModel(false, 0);
		}

	}

	/**
	 * Draws three dark stars 1/6 apart starting at leftX + 0.29, at bottomY - 0.45, appending
	 * their centres on each call. leftX and bottomY are fixed every frame, so entries 0..2 always
	 * hold these centres.
	 */
	public void printBlackStars() {
		float tempY = bottomY - 0.45f;
		for (int i = 0; i < 3; i++) {

			float tempX = leftX + 0.29f + (i / 6.0f);
			starsCoordinateX.add(tempX);
			starsCoordinateY.add(tempY);
			starsBlack.getPicGraphicModel().SelectModelForDraw();
			Matrix.translateM(Gdc.modelMatrix, 0, tempX, tempY, -1.1f);
			Matrix.scaleM(Gdc.modelMatrix, 0, 0.08f, 0.08f, 0.08f);
			starsBlack.getPicGraphicModel().DrawModel(false, 0);
		}

	}

	/**
	 * Shrinks the bag from 0.7 to just under 0.4 in steps of 0.01*dCoef, about 30 frames at dCoef
	 * 1, then holds it there.
	 */
	public void animateMoneyBag() {
		if (scaleMoney > 0.4) {
			scaleMoney -= 0.01f*dCoef;
		}
		moneyBag.getPicGraphicModel().SelectModelForDraw();
		Matrix.translateM(Gdc.modelMatrix, 0, leftX + 0.45f, bottomY, -1.05f);
		Matrix.scaleM(Gdc.modelMatrix, 0, scaleMoney,scaleMoney,scaleMoney);
		moneyBag.getPicGraphicModel().DrawModel(false, 0);
	}
	/**
	 * moneyBagAngle starts at 180 and only decreases, so the check stays true and the second bag
	 * keeps turning by 0.08 degrees per 10 ms step. It sits just behind the first bag (z -1.08
	 * against -1.05), and its scale stops at 0.6.
	 */
	public void animateMoneyBag2() {
		if(moneyBagAngle<=180){
			moneyBagAngle -= 0.08f*dCoef;
		}
		if (scaleMoney2 > 0.6) {
			scaleMoney2 -= 0.01f*dCoef;
		}
		moneyBag2.getPicGraphicModel().SelectModelForDraw();
		Matrix.translateM(Gdc.modelMatrix, 0, leftX + 0.45f, bottomY, -1.08f);
		Matrix.rotateM(Gdc.modelMatrix, 0, moneyBagAngle, 0, 0, 1);
		Matrix.scaleM(Gdc.modelMatrix, 0, scaleMoney2,scaleMoney2,scaleMoney2);
		moneyBag2.getPicGraphicModel().DrawModel(false, 0);
	}
	/**
	 * Both lines shrink from their start scales and are clamped at floors of 0.11 and 0.05, so a
	 * large dCoef cannot push them lower.
	 */
	public void writeLevelPassTitle() {
		if(scaleTitle1>0.11f){
			scaleTitle1-=(0.05f * dCoef);
		}else{
			scaleTitle1=0.11f;
		}
		if(scaleTitle2>0.05f){
			scaleTitle2 -= 0.05f * dCoef;
		}else{
			scaleTitle2 =0.05f;
		}
		stringModel.DrawString("Well Done!", leftX + 0.07f, topY, -1.0f,
				scaleTitle1, 0, 0);

		stringModel.DrawString( "+"+localcredit+" for passing level", leftX + 0.01f, topY
				- 0.25f, -1.0f,scaleTitle2, 0, 0);
	}
	/**
	 * Uses the same zoom-in as writeLevelPassTitle, with scaleTitle3 for the two lines below the
	 * heading.
	 */
	public void writeGameEndTitle() {
		if(scaleTitle1>0.11f){
			scaleTitle1-=(0.05f *dCoef);
		}else{
			scaleTitle1=0.11f;
		}
		if(scaleTitle3>0.05f){
			scaleTitle3 -= 0.05f * dCoef;
		}else{
			scaleTitle3 =0.05f;
		}
		stringModel.DrawString("Well Done!", leftX + 0.09f, topY, -1.0f,
				scaleTitle1, 0, 0);

		stringModel.DrawString("You Have Complated All Levels", leftX-0.22f, topY
				- 0.2f, -1.0f,scaleTitle3, 0, 0);
		stringModel.DrawString("Wait For New Levels", leftX, topY
				- 0.5f, -1.0f,scaleTitle3, 0, 0);
	}
	/**
	 * buttonUp alone draws continueButtonDown, buttonDown alone draws continueButtonUp, and
	 * anything else draws continueButtonDown. The button is centred at x 0, y bottomY - 0.7.
	 */
	public void animateContinueButton(){
		if(buttonDown==false && buttonUp==true){
			continueButtonDown.getPicGraphicModel().SelectModelForDraw();
			Matrix.translateM(Gdc.modelMatrix, 0, 0,bottomY-0.7f, -1.0f);
			Matrix.scaleM(Gdc.modelMatrix, 0,  0.47f, 0.13f, 0.2f);
			continueButtonDown.getPicGraphicModel().DrawModel(false, 0);
		}else if(buttonUp==false && buttonDown==true){
			continueButtonUp.getPicGraphicModel().SelectModelForDraw();
			Matrix.translateM(Gdc.modelMatrix, 0, 0,bottomY-0.7f, -1.0f);
			Matrix.scaleM(Gdc.modelMatrix, 0,  0.47f, 0.13f, 0.2f);
			continueButtonUp.getPicGraphicModel().DrawModel(false, 0);
		}else{
			continueButtonDown.getPicGraphicModel().SelectModelForDraw();
			Matrix.translateM(Gdc.modelMatrix, 0, 0,bottomY-0.7f, -1.0f);
			Matrix.scaleM(Gdc.modelMatrix, 0,  0.47f, 0.13f, 0.2f);
			continueButtonDown.getPicGraphicModel().DrawModel(false, 0);
		}
		
	}


	/**
	 * The farthest layer, at z -1.8, scaled to fill the view behind everything else.
	 */
	public void drawBackground() {
		appBackground.getPicGraphicModel().SelectModelForDraw();
		Matrix.translateM(Gdc.modelMatrix, 0, 0, 0, -1.8f);
		Matrix.scaleM(Gdc.modelMatrix, 0, 2.0f, 1.9f, 1.5f);
		appBackground.getPicGraphicModel().DrawModel(false, 0);
	}

	/**
	 * Returns a permutation of 0..length-1 in which each position in turn is swapped with a random
	 * index anywhere in the array. Length 0 gives an empty array.
	 */
	public int[] shufflePosition(int length) {
		Random rng = new Random();
		int[] items = new int[length];
		for (int i = 0; i < items.length; i++) {
			items[i] = i;
		}

		for (int i = 0; i < items.length; i++) {
			int randomPosition = rng.nextInt(items.length);
			int temp = items[i];
			items[i] = items[randomPosition];
			items[randomPosition] = temp;
		}
		return items;
	}

	/**
	 * Draws a bar at alpha 0.6 along y -0.4, then a small logo and the picture's credit text
	 * slightly nearer in z so they appear over the bar.
	 */
	public void printPicCopyRights(PictureObj currentlevel) {
		Gdc.SetUColorAlphaOnly(0.6f);
		copyrightBar.getPicGraphicModel().SelectModelForDraw();
		Matrix.translateM(Gdc.modelMatrix, 0, 0.15f, -0.4f, -1.21f);
		Matrix.scaleM(Gdc.modelMatrix, 0, 0.65f, 0.08f, 0.08f);
		copyrightBar.getPicGraphicModel().DrawModel(false, 0);
		Gdc.ResetUColor();

		copyrightLogo.getPicGraphicModel().SelectModelForDraw();
		Matrix.translateM(Gdc.modelMatrix, 0, -0.35f, -0.4f, -1.2f);
		Matrix.scaleM(Gdc.modelMatrix, 0, 0.03f, 0.03f, 0.03f);
		copyrightLogo.getPicGraphicModel().DrawModel(false, 0);

		stringModel.DrawString(currentlevel.getCopyRight() + "-bigstockphoto.com",
				-0.3f, -0.4f, -1.20f, 0.03f, 0, 0);

	}

	public void printLetterWithBackground(BgObj letterBg, LetterObj letter) {
		float tempAnimationCoordinateX = letter.getCoordinateX();
		float tempAnimationCoordinateY = letter.getCoordinateY();

		letterBg.getPicGraphicModel().SelectModelForDraw();
		Matrix.translateM(Gdc.modelMatrix, 0, letter.getCoordinateX(), letter
				.getCoordinateY(), -1.15f);
		Matrix.scaleM(Gdc.modelMatrix, 0, 0.08f, 0.08f, 0.08f);
		letterBg.getPicGraphicModel().DrawModel(false, 0);

		stringModel.DrawString(letter.getLetter().toUpperCase(Locale.ENGLISH),
				letter.getCoordinateX(), letter.getCoordinateY(), -1.14f, 0.075f,
				0, 0);

		letter.setRotateAngle(180);
		letter.setIsInEmptyBox(false);
		letter.setInTransfer(false);
		letter.setAnimationCoordinateX(tempAnimationCoordinateX);
		letter.setAnimationCoordinateY(tempAnimationCoordinateY);
	}

	public void animateLetterWithBackground(BgObj letterBg, LetterObj letter) {
		int angle = letter.getRotateAngle();
		float tempDummyTransferCoordinateX = letter
				.getTransferCoordinateX();
		float tempDummyTransferCoordinateY = letter
				.getTransferCoordinateY();
		float tempAnimationCoordinateX = letter.getCoordinateX();
		float tempAnimationCoordinateY = letter.getCoordinateY();
		
		if (angle >= 0) {
			angle = (int) (angle- 10.0f*dCoef);
			if (angle < 5) {
				angle = 0;
				letter.setIsInEmptyBox(true);
				letter.setInTransfer(false);
				if (levelPassed) {
					drawLevelPassAnimation=true;
				}
			}

				boxTransferAnimate(letter, tempAnimationCoordinateX,
						tempAnimationCoordinateY,
						tempDummyTransferCoordinateX,
						tempDummyTransferCoordinateY);
				if (isWrongAnswer == false) {
					letterBg.getPicGraphicModel().SelectModelForDraw();
					Matrix.translateM(Gdc.modelMatrix, 0, letter
							.getAnimationCoordinateX(), letter
							.getAnimationCoordinateY(), -1.15f);
					Matrix.rotateM(Gdc.modelMatrix, 0, angle, 1, 1, 1);
					Matrix.scaleM(Gdc.modelMatrix, 0, 0.08f, 0.08f, 0.08f);
					letterBg.getPicGraphicModel().DrawModel(false, 0);
				} else {
					wrongAnswerLetterBg.getPicGraphicModel().SelectModelForDraw();
					Matrix.translateM(Gdc.modelMatrix, 0, letter
							.getAnimationCoordinateX(), letter
							.getAnimationCoordinateY(), -1.15f);
					Matrix.rotateM(Gdc.modelMatrix, 0, angle, 1, 1, 1);
					Matrix.scaleM(Gdc.modelMatrix, 0, 0.08f, 0.08f, 0.08f);
					wrongAnswerLetterBg.getPicGraphicModel().DrawModel(false, 0);
				}
				stringModel.DrawString(letter.getLetter().toUpperCase(Locale.ENGLISH),
						letter.getAnimationCoordinateX(), letter
								.getAnimationCoordinateY(), -1.14f, 0.075f, 0,
						0);
				letter.setRotateAngle(angle);
		}
	}

	public void boxTransferAnimate(LetterObj letter,
			float tempAnimationCoordinateX,
			float tempAnimationCoordinateY,
			float tempDummyTransferCoordinateX,
			float tempDummyTransferCoordinateY) {
		float transferSpeedCoeff=0.05f;
		if(letter.getAnimationCoordinateX()==0.0f){
			letter.setAnimationCoordinateX(tempAnimationCoordinateX);
			letter.setAnimationCoordinateY(tempAnimationCoordinateY);			
		}
		if (Math.abs(letter.getAnimationCoordinateX()- tempDummyTransferCoordinateX) < transferSpeedCoeff
				|| Math.abs(letter.getAnimationCoordinateY()- tempDummyTransferCoordinateY) < transferSpeedCoeff) {
			letter.setAnimationCoordinateX(tempDummyTransferCoordinateX);
			letter.setAnimationCoordinateY(tempDummyTransferCoordinateY);
		} else {
			if(tempAnimationCoordinateX<tempDummyTransferCoordinateX){
				letter.setAnimationCoordinateX(letter
						.getAnimationCoordinateX()
						+ (Math.abs(tempAnimationCoordinateX - tempDummyTransferCoordinateX) * (transferSpeedCoeff)) *dCoef);
				letter.setAnimationCoordinateY(letter
						.getAnimationCoordinateY()
						+ (Math.abs(tempAnimationCoordinateY - tempDummyTransferCoordinateY) *(Math.abs((tempDummyTransferCoordinateY - tempAnimationCoordinateY) / (tempDummyTransferCoordinateX - tempAnimationCoordinateX)) * transferSpeedCoeff)) *dCoef);
				
			}else{
				letter.setAnimationCoordinateX(letter
						.getAnimationCoordinateX()
						- (Math.abs(tempAnimationCoordinateX - tempDummyTransferCoordinateX) * (transferSpeedCoeff)) *dCoef);
				letter.setAnimationCoordinateY(letter
						.getAnimationCoordinateY()
						+ (Math.abs(tempAnimationCoordinateY - tempDummyTransferCoordinateY) *(Math.abs((tempDummyTransferCoordinateY - tempAnimationCoordinateY) / (tempDummyTransferCoordinateX - tempAnimationCoordinateX)) * transferSpeedCoeff)) *dCoef);
			}
		}
		
	}

	
	public void boxReverseTransferAnimate(LetterObj letter,
			float tempAnimationCoordinateX,
			float tempAnimationCoordinateY,
			float tempDummyTransferCoordinateX,
			float tempDummyTransferCoordinateY) {
		letter.setAnimationCoordinateX(letter.getAnimationCoordinateX()
				- (Math.abs(tempAnimationCoordinateX - tempDummyTransferCoordinateX) * 0.05f) *dCoef);
		letter
				.setAnimationCoordinateY(letter.getAnimationCoordinateY()
						- (Math.abs(tempAnimationCoordinateY - tempDummyTransferCoordinateY) * (Math
								.abs((tempDummyTransferCoordinateY - tempAnimationCoordinateY) / (tempDummyTransferCoordinateX - tempAnimationCoordinateX)) * 0.05f)) *dCoef);
		if (Math.abs(letter.getAnimationCoordinateX()
				- tempAnimationCoordinateX) < 0.05
				&& Math.abs(letter.getAnimationCoordinateY()
						- tempAnimationCoordinateY) < 0.05) {
			letter.setAnimationCoordinateX(tempAnimationCoordinateX);
			letter.setAnimationCoordinateY(tempAnimationCoordinateY);
		}
	}

	public void Ortho(boolean state) {
		if (state) {
			Matrix.orthoM(Gdc.mProjMatrix, 0, -Gdc.ratio, Gdc.ratio, -1, 1, 1,
					12);
		} else {
			Matrix.frustumM(Gdc.mProjMatrix, 0, -Gdc.ratio, Gdc.ratio, -1, 1, 1,
					12);
		}
	}

	/**
	 * Draws the number 0.31 below and left of (x, y) at z -1.48.
	 */
	public void printQuestionMarkNumber(float x, float y, int no) {
		stringModel.DrawString(Integer.toString(no),
				x - 0.31f, y - 0.31f, -1.48f, 0.08f, 0, 0);
	}

	/**
	 * Draws a frame 0.04 larger than the picture on each side; onDrawFrame places it just behind
	 * the picture, so it shows as a border.
	 */
	public void drawPictureCover(float x, float y, float z) {
		picCover.getPicGraphicModel().SelectModelForDraw();
		Matrix.translateM(Gdc.modelMatrix, 0, x, y, z);
		Matrix.scaleM(Gdc.modelMatrix, 0, pictureW+ 0.04f, pictureH+ 0.04f, 1f);
		picCover.getPicGraphicModel().DrawModel(false, 0);
	}

	/**
	 * Carries out a firebitmap request on the renderer thread and clears the flag.
	 */
	public void fireMistBitmap() {
		if (firebitmap) {
			loadMistBitmap();
			firebitmap = false;
		}
	}
	/**
	 * Switches the screen to currentLevel, which must already hold the new level; onDrawFrame
	 * calls it when newlevel is set. It clears box centres and star state, releases the old
	 * picture's model and recycles both mist bitmaps. New bitmaps are then created before
	 * context.startDrawing is called. Finally it builds the new picture and sets firebitmap so the
	 * mist texture is rebuilt at the end of this frame. Tiles are not rebuilt here; that needs
	 * generateCoordinate.
	 */
	public void resetGameComponents(){
		context.drawingThread=null;
		emptyBoxCoordinateX = null;
		emptyBoxCoordinateY = null;
		emptyBoxCoordinateX = new ArrayList<Float>();
		emptyBoxCoordinateY = new ArrayList<Float>();
		showfacebook=false;
		originalPicture.getPicGraphicModel().Release(null);
		originalPicture.setPicGraphicModel(null);
		originalPicture=null;
		animateStars1 = false;
		animateStars2 = false;
		animateStars3 = false;
		starCode = -1;
		for (int i = 0; i <= 2; i++) {
			scaleStars[i] = 0.9f;
			playHitImpactSound[i] = false;
		}
		mistBitmap.recycle();
		brushedMistBitmap.recycle();
		System.out.println("yeni level:"+currentLevel.getMistPic());
		initMistBitmap(context);
		context.startDrawing();
		originalPicture=new PictureObj(context);
		originalPicture.setBackground(currentLevel.getOriginalPic(),context);
		originalPicture.setCopyright(currentLevel.getCopyright());
		scaleMoney = .7f;
		scaleTitle1 =.7f;
		scaleTitle2 =.76f;
		scaleTitle3 =.75f;
		scaleMoney2=.7f;
		firebitmap = true;
	
	}
	/**
	 * Creates every textured quad with one ModelFactory, then the string font from smalltexture,
	 * then the current level's picture, which relies on currentLevel being set by the constructor.
	 * Several objects load the resource whose name is the opposite of their field name:
	 * continueButtonUp uses continuebuttondown, continueButtonDown uses continuebuttonup, and
	 * gplusBgDown uses sharegplusup.
	 */
	public void initiliazePics() {
		System.out.println("before surface created:"+new Date(System.currentTimeMillis()));
		ModelFactory mf=new ModelFactory();
		picCover = new BgObj(context);
		picCover.setBackground(R.drawable.piccover,mf);
		appBackground = new BgObj(context);
		appBackground.setBackground(R.drawable.appbackground,mf);
		wrongAnswerLetterBg = new BgObj(context);
		wrongAnswerLetterBg.setBackground(R.drawable.letterbg3wrong,mf);
		moneyBag=new BgObj(context);
		moneyBag.setBackground(R.drawable.money1,mf);
		moneyBag2=new BgObj(context);
		moneyBag2.setBackground(R.drawable.money2,mf);
		bombBgUp = new BgObj(context);
		bombBgUp.setBackground(R.drawable.lifebuoyup,mf);
		bombBgDown = new BgObj(context);
		bombBgDown.setBackground(R.drawable.lifebuoydown,mf);
		gplusBgDown = new BgObj(context);
		gplusBgDown.setBackground(R.drawable.sharegplusup,mf);
		gplusBgUp = new BgObj(context);
		gplusBgUp.setBackground(R.drawable.sharegplus,mf);
		facebookBgDown = new BgObj(context);
		facebookBgDown.setBackground(R.drawable.facebookbg,mf);
		facebookBgUp = new BgObj(context);
		facebookBgUp.setBackground(R.drawable.facebookbgup,mf);
		continueButtonUp=new BgObj(context);
		continueButtonUp.setBackground(R.drawable.continuebuttondown,mf);
		continueButtonDown=new BgObj(context);
		continueButtonDown.setBackground(R.drawable.continuebuttonup,mf);
		levelPassBg = new BgObj(context);
		levelPassBg.setBackground(R.drawable.winbg,mf);
		letterBg = new BgObj(context);
		letterBg.setBackground(R.drawable.letterbg2,mf);
		emptyBoxes = new BgObj(context);
		emptyBoxes.setBackground(R.drawable.lettercover2,mf);
		Bitmap bitmaptexture = BitmapFactory.decodeResource(context
				.getResources(), R.drawable.smalltexture);
		stringModel = mf.LoadStringModel(stringModel, context,
				bitmaptexture, GLES20.GL_LINEAR, GLES20.GL_LINEAR);
		System.out.println("surface created:"+new Date(System.currentTimeMillis()));
		originalPicture=new PictureObj(context);
		originalPicture.setBackground(currentLevel.getOriginalPic(),context);
		originalPicture.setCopyright(currentLevel.getCopyright());
	}
	
}
