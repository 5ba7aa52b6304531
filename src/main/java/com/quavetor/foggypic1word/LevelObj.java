/*
 * Holds the five fields of one levels.txt line, set once by the constructor and only read back
 * through getters. MainActivity builds one per line, and the solution's length gives the number of
 * answer boxes and where the renderer's filler tiles begin.
 */
package com.quavetor.foggypic1word;

/**
 * One level: the word to spell, the picture asset under the mist (without ".jpg"), the mist
 * picture, the picture's copyright and the category that Category turns into the question.
 */
public class LevelObj {
	private String solution;
	private String originalPic;
	private String mistPic;
	private String copyright;
	private String category;

	public LevelObj(String solution, String originalPic, String mistPic, String copyright, String category) {
		this.solution = solution;
		this.originalPic = originalPic;
		this.mistPic = mistPic;
		this.copyright = copyright;
		this.category = category;
	}

	public String getSolution() {
		return solution;
	}

	public String getOriginalPic() {
		return originalPic;
	}

	public String getMistPic() {
		return mistPic;
	}

	public String getCopyright() {
		return copyright;
	}

	public String getCategory() {
		return category;
	}
}
