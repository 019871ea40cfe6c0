/* Stand-in for AndEngine's FontManager: records the fonts it is asked to load. */
package org.anddev.andengine.opengl.font;

public class FontManager {
	public void loadFonts(final Font... pFonts) {
		for (final Font font : pFonts) {
			font.setLoaded();
		}
	}
}
