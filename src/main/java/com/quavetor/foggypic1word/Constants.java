/*
 * Shared string constants: the sender id passed to the push service base class, the question
 * prompt for each category, and the preferences file name and keys for credit, saved level, sound
 * setting, picture credit and game-ended state.
 */
package com.quavetor.foggypic1word;

public  class Constants {
	
	public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
	
	/**
	 * Category uses these four prompts as its lookup values.
	 */
	public static final String WORDS = "what is the word?";
	public static final String ANIMALS = "what is the name of this animal?";
	public static final String CARS = "what is the name of this car?";
	public static final String COUNTRY = "What is the name of this country?";
	
	public static final String SHARED_PREFS_NAME="SHARED_PREFS_NAME";
	public static final String SHARED_PREFS_CREDIT="Credit";
	public static final String SHARED_PREFS_SAVEDLEVEL="Savedlevel";
	public static final String SHARED_PREFS_SOUND_ON_OFF="Soundonoff";
	public static final String SHARED_PREFS_PICTURE_CREDIT="Picturecredit";
	public static final String SHARED_PREFS_GAME_ENDED="Gameended";
}
