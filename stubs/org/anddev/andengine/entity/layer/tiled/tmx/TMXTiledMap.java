/* Stand-in for AndEngine's TMXTiledMap: the game only declares a field of this type. */
package org.anddev.andengine.entity.layer.tiled.tmx;

public class TMXTiledMap {
}
