/* Stand-in for AndEngine's Text: holds its font and string; its size is the string's in that font. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;

public class Text extends Shape {
	protected final Font mFont;
	protected String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, pFont.getStringWidth(pText), pFont.getStringHeight(pText));
		mFont = pFont;
		mText = pText;
	}

	public String getText() { return mText; }

	@Override
	protected boolean isDrawable() {
		return mFont.isLoaded();
	}

	@Override
	protected String describe() {
		return super.describe() + " \"" + mText.replace("\n", "\\n") + "\"";
	}
}
