package com.quavetor.foggypic1word;

/**
 * One level: the word to spell, the picture asset under the mist (without ".jpg"), the mist
 * picture, the picture's copyright and the category that Category turns into the question.
 */
public class LevelObj {
	private String solution;
	private String originalPic;
	private String mistPic;
	private String c1;
	private String category;

	public LevelObj(String solution, String originalPic, String mistPic, String c1, String category) {
		this.solution = solution;
		this.originalPic = originalPic;
		this.mistPic = mistPic;
		this.c1 = c1;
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

	public String getc1() {
		return c1;
	}

	public String getCategory() {
		return category;
	}
}
