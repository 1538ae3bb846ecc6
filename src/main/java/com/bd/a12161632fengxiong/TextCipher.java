package com.bd.a12161632fengxiong;

/**
 * Stands in for the cipher of the article texts. By the owner's rule nothing is decoded here:
 * decrypt hands back the text as it is stored.
 */
public class TextCipher {

	/**
	 * Returns content unchanged, so null stays null.
	 */
	public String decrypt(String content) {
		return content;
	}
}
