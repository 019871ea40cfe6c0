package eu.garrarel.ichoo;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.entity.sprite.batch.SpriteBatch;
import org.anddev.andengine.entity.sprite.batch.SpriteGroup;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

import android.graphics.Color;

/**
 * Activity that creates every texture atlas, region, font, sound and music track the game uses.
 * BaseGameActivity calls onLoadResources after the engine exists and before the scene is built, so
 * these fields are set before scene code reads them.
 */
public class TileActivity extends BaseGameActivity{
		
	private TiledTextureRegion mPlayerTextureRegion;
	private TiledTextureRegion mPlayerSneezingTextureRegion;
	private TextureRegion cursorTR;
	private TextureRegion boxTR;
	private TextureRegion SNEEZEtr;
	private TiledTextureRegion mElderEnemyTextureRegion;
	private TiledTextureRegion mAdultEnemyTextureRegion;
	private TiledTextureRegion mChildEnemyTextureRegion;
	private TextureRegion backgroundLevel;
	private TextureRegion mStatisticsTR;
	private TextureRegion background;
	private TextureRegion level2Background;
	private TextureRegion level3Background;
	private TextureRegion level4Background;
	private TextureRegion level5Background;
	private TextureRegion level6Background;
	private TextureRegion level7Background;
	private TextureRegion level8Background;
	private TextureRegion level9Background;
	private TextureRegion level10Background;
	private TextureRegion backgroundLoad;
	private TextureRegion mOnScreenControlBaseTextureRegion;
	private TextureRegion mOnScreenControlKnobTextureRegion;
	private TextureRegion mOnScreenSneezButton;
	private TextureRegion button;
	private TextureRegion buttonPress;
	private BitmapTextureAtlas bgLoadingLevel;
	private BitmapTextureAtlas mOnScreenControlTextureSNEEZE;
	private BitmapTextureAtlas mOnScreenControlTexture;
	private BitmapTextureAtlas mFactsTextureAtlas;
	private BitmapTextureAtlas miChooFontTexture2;
	private BitmapTextureAtlas miChooFontTextureScore;
	private BitmapTextureAtlas miChooFontTextureArea;
	private BitmapTextureAtlas miChooFontTextureAreaCount;
	private BitmapTextureAtlas miChooFontTexture;
	private BitmapTextureAtlas miChooFontStatistics;
	private BitmapTextureAtlas mStatisticsTextureAtlas;
	private BitmapTextureAtlas mEnemyTimerFont;
	private BitmapTextureAtlas miChooFontTextureLOAD;
	private BitmapTextureAtlas miChooFontButtonTextureLOAD;
	private BitmapTextureAtlas mTextureEnemy;
	private BitmapTextureAtlas TextureSNEEZE;
	
	private BitmapTextureAtlas mTexturePlayer;
	private BitmapTextureAtlas mTexturePlayerSneezing;
	private BitmapTextureAtlas mBitmapProgress;
	private BitmapTextureAtlas mBitmapBox;
	private BitmapTextureAtlas mBitmapTextureAtlasCURSOR;
	
	private BitmapTextureAtlas mBitmapTextureAtlas1;
	private BitmapTextureAtlas mBitmapTextureAtlas2;
	private BitmapTextureAtlas mBitmapTextureAtlas3;
	private BitmapTextureAtlas mBitmapTextureAtlas4;
	private BitmapTextureAtlas mBitmapTextureAtlas5;
	private BitmapTextureAtlas mBitmapTextureAtlasDeadChild;
	private BitmapTextureAtlas mBitmapTextureAtlasForBackground;
	private BitmapTextureAtlas mBitmapTextureAtlasForBackgroundLoad;
	private BitmapTextureAtlas mBitmapTextureAtlasForBackgroundLevel2;
	private BitmapTextureAtlas mBitmapTextureAtlasForBackgroundLevel3;
	private BitmapTextureAtlas mBitmapTextureAtlasForBackgroundLevel4;
	private BitmapTextureAtlas mBitmapTextureAtlasForBackgroundLevel5;
	private BitmapTextureAtlas mBitmapTextureAtlasForBackgroundLevel6;
	private BitmapTextureAtlas mBitmapTextureAtlasForBackgroundLevel7;
	private BitmapTextureAtlas mBitmapTextureAtlasForBackgroundLevel8;
	private BitmapTextureAtlas mBitmapTextureAtlasForBackgroundLevel9;
	private BitmapTextureAtlas mBitmapTextureAtlasForBackgroundLevel10;
	private BitmapTextureAtlas mBitmapTextureAtlasForButton;
	private BitmapTextureAtlas mBitmapTextureAtlasForButtonPress;
	
	private Font iChooFont;
	private Font iChooFont2;
	private Font iChooFontScore;
	private Font iChooFontScoreCount;
	private Font iChooFontArea;
	private Font iChooFontAreaCount;
	private Font iChooFontLOAD;
	private Font iChooFontButtonLOAD;
	private Font enemyTimerFont;
	private Font iChooFontStatistics;
	private Font iChooFontFacts;
	
	private Sound iChooSound;
	private Music BackgroundLevelMusic;
	private Music BackgroundLevelMusic2;
	private Music BackgroundLevelMusic3;
	private Music BackgroundLevelMusic4;
	private Music BackgroundLevelMusic5;
	private Music BackgroundLevelMusic6;
	private Music BackgroundLevelMusic7;
	private Music BackgroundLevelMusic8;
	private Music BackgroundLevelMusic9;
	private Music BackgroundLevelMusic10;
	
	/**
	 * Order matters here. Each factory's asset base path must be set before its createFromAsset
	 * calls, because the path is joined to the file name when the region, font or sound is
	 * created. Nothing drawn from an atlas shows until that atlas is handed to the texture manager
	 * at the end.
	 */
	@Override
	public void onLoadResources() {
		

		// Atlas sides are powers of two, as BitmapTextureAtlas requires. RGBA_4444 stores 2 bytes
		// per pixel instead of 4, so this 256x128 atlas takes 64 KiB rather than 128 KiB, at the
		// cost of colour depth.
		this.mBitmapTextureAtlas1 = new BitmapTextureAtlas(256, 128, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.mBitmapTextureAtlas2 = new BitmapTextureAtlas(128, 128, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.mBitmapTextureAtlas3 = new BitmapTextureAtlas(512, 256, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		// Passing TextureOptions without a format gives RGBA_8888, at 4 bytes per pixel.
		this.mBitmapTextureAtlas4 = new BitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
		this.mBitmapTextureAtlas5 = new BitmapTextureAtlas(256, 256, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.mBitmapTextureAtlasDeadChild = new BitmapTextureAtlas(256, 256, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.progressBarTextureAtlas = new BitmapTextureAtlas(512, 64, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.mBitmapProgress = new BitmapTextureAtlas(512, 64, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.mStatisticsTextureAtlas = new BitmapTextureAtlas(1024, 1024, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.mBitmapTextureAtlasCURSOR = new BitmapTextureAtlas(128, 128, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.mBitmapBox = new BitmapTextureAtlas(1024, 256, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.miChooFontTexture = new BitmapTextureAtlas(256,256,TextureOptions.DEFAULT);
		this.miChooFontTexture2 = new BitmapTextureAtlas(256,256,TextureOptions.DEFAULT);
		this.miChooFontTextureScore = new BitmapTextureAtlas(256,256,TextureOptions.DEFAULT);
		this.miChooFontTextureScoreCount = new BitmapTextureAtlas(256,256,TextureOptions.DEFAULT);
		this.miChooFontTextureArea = new BitmapTextureAtlas(256,256,TextureOptions.DEFAULT);
		this.miChooFontTextureAreaCount = new BitmapTextureAtlas(256,256,TextureOptions.DEFAULT);
		this.mEnemyTimerFont = new BitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
		this.miChooFontStatistics = new BitmapTextureAtlas(256,256,TextureOptions.DEFAULT);
		
		// Fonts resolve to "font/iChooFont.ttf". Glyphs are rendered into a font's atlas in one
		// size and one colour, so every size and colour combination below needs its own atlas and
		// Font. Both must then be loaded through the two managers further down.
		FontFactory.setAssetBasePath("font/");
		
		this.iChooFont = FontFactory.createFromAsset(this.miChooFontTexture, this, "iChooFont.ttf",42, true, Color.BLACK);
		this.iChooFont2 = FontFactory.createFromAsset(this.miChooFontTexture2, this, "iChooFont.ttf",42, true, Color.WHITE);
		this.iChooFontScore = FontFactory.createFromAsset(this.miChooFontTextureScore, this, "iChooFont.ttf",42, true, Color.BLACK);
		this.iChooFontScoreCount = FontFactory.createFromAsset(this.miChooFontTextureScoreCount, this, "iChooFont.ttf",42, true, Color.YELLOW);
		this.iChooFontArea = FontFactory.createFromAsset(this.miChooFontTextureArea, this, "iChooFont.ttf",42, true, Color.BLACK);
		this.iChooFontAreaCount = FontFactory.createFromAsset(this.miChooFontTextureAreaCount, this, "iChooFont.ttf",42, true, Color.GREEN);
		this.enemyTimerFont = FontFactory.createFromAsset(this.mEnemyTimerFont, this, "iChooFont.ttf",16, true, Color.WHITE);
		this.iChooFontStatistics = FontFactory.createFromAsset(this.miChooFontStatistics, this, "iChooFont.ttf",34, true, Color.WHITE);
		
		// The loading-screen font uses bilinear filtering with premultiplied alpha, so the 48 px
		// text stays smooth when scaled. Its 512x512 atlas leaves room for the larger glyphs.
		this.miChooFontTextureLOAD = new BitmapTextureAtlas(512,512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.iChooFontLOAD = FontFactory.createFromAsset(this.miChooFontTextureLOAD, this, "iChooFont.ttf",48, true, Color.WHITE);
		this.miChooFontButtonTextureLOAD = new BitmapTextureAtlas(256,256,TextureOptions.DEFAULT);
		this.iChooFontButtonLOAD = FontFactory.createFromAsset(this.miChooFontButtonTextureLOAD, this, "iChooFont.ttf",34, true, Color.WHITE);
		this.mFactsTextureAtlas = new BitmapTextureAtlas(512, 256, TextureOptions.DEFAULT);
		this.iChooFontFacts = FontFactory.createFromAsset(this.mFactsTextureAtlas, this, "iChooFont.ttf",32, true, Color.WHITE);
		
		// Image file names below resolve under "gfx/".
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");


				this.mOnScreenControlTexture = new BitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
				this.mOnScreenControlTextureSNEEZE = new BitmapTextureAtlas(256, 256, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
				// This atlas is only 4x4, so sneeze4.png must be no larger than 4x4 pixels. The
				// sprite group and the sprite batch below both draw from this one texture.
				this.TextureSNEEZE = new BitmapTextureAtlas(4, 4, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
				// The joystick base and the knob share one 256x256 atlas, with the base at x 0 and
				// the knob at x 150. The base must therefore be at most 150 px wide and the knob
				// at most 106 px wide (256 - 150), or the images overlap or overflow.
				this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "joystick.png", 0, 0);
				this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "knob.png", 150, 0);
				this.mOnScreenSneezButton  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTextureSNEEZE, this, "SneezeButton2.png", 0, 0);
				this.boxTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapBox, this, "box.png",0, 0);
				this.SNEEZEtr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.TextureSNEEZE, this, "sneeze4.png",0, 0);
				
				
//******** Texture Regions		
				this.progressBarTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.progressBarTextureAtlas, this,"progress_bar_fon.png", 0, 0);
				this.progressTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapProgress, this,"progress.png", 0, 0);
				this.mStatisticsTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mStatisticsTextureAtlas, this,"statisticsBackground-hd.png", 0, 0);
				
				this.mTexturePlayer = new BitmapTextureAtlas(256, 128, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
				// A tiled region splits the image into columns x rows equal frames. Here 5x2 gives
				// 10 frames, each a fifth of the image width and half its height. Placed at (40,
				// 50) in a 256x128 atlas, the image must fit within 216x78 pixels.
				this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas1, this, "player15.png", 40, 50, 5,2);		
				
				this.mTexturePlayerSneezing = new BitmapTextureAtlas(256, 128, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
				// 5x1 gives 5 frames. At (20, 26) in a 256x256 atlas, the image may be up to
				// 236x230 pixels.
				this.mPlayerSneezingTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas5, this, "playerSneezing.png", 20, 26, 5,1);	
				
				this.mTextureEnemy = new BitmapTextureAtlas(256, 256, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
							
				// 4x3 gives 12 frames, and the whole image must fit in the 128x128 atlas.
				this.mElderEnemyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas2, this, "elder_with_heads.png", 0, 0,4,3);
				this.bgLoadingLevel = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);		
				this.backgroundLevel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgLoadingLevel, this,"level_load_image.png", 0, 0);
				// 3x2 gives 6 frames. At (20, 30) in a 512x256 atlas, the image may be up to
				// 492x226 pixels.
				this.mAdultEnemyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas3, this, "adults_with_head.png", 20, 30,3,2);
				// 4x2 gives 8 frames, all inside the 256x256 atlas.
				this.mChildEnemyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas4, this, "child_with_heads.png", 0, 0,4,2);
				
				// Each level background gets its own 1024x1024 RGBA_8888 atlas, which is 4 MiB
				// apiece. The ten level atlases alone take 40 MiB of texture memory once loaded.
				this.mBitmapTextureAtlasForBackground = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);		
				this.background =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForBackground, this,"background1-hd.png", 0, 0);
				
				this.mBitmapTextureAtlasForBackgroundLevel2 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);		
				this.level2Background =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForBackgroundLevel2, this,"background2-hd.png", 0, 0);
				
				this.mBitmapTextureAtlasForBackgroundLevel3 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);		
				this.level3Background =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForBackgroundLevel3, this,"background3-hd.png", 0, 0);
				
				this.mBitmapTextureAtlasForBackgroundLevel4 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);		
				this.level4Background =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForBackgroundLevel4, this,"background4-hd.png", 0, 0);
				
				this.mBitmapTextureAtlasForBackgroundLevel5 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);		
				this.level5Background =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForBackgroundLevel5, this,"background5-hd.png", 0, 0);
				
				this.mBitmapTextureAtlasForBackgroundLevel6 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);		
				this.level6Background =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForBackgroundLevel6, this,"background6-hd.png", 0, 0);
							
				this.mBitmapTextureAtlasForBackgroundLevel7 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);		
				this.level7Background =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForBackgroundLevel7, this,"background7-hd.png", 0, 0);
				
				this.mBitmapTextureAtlasForBackgroundLevel8 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);		
				this.level8Background =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForBackgroundLevel8, this,"background8-hd.png", 0, 0);
				
				this.mBitmapTextureAtlasForBackgroundLevel9 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);		
				this.level9Background =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForBackgroundLevel9, this,"background9-hd.png", 0, 0);
				
				this.mBitmapTextureAtlasForBackgroundLevel10 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);		
				this.level10Background =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForBackgroundLevel10, this,"background10-hd.png", 0, 0);

				this.mBitmapTextureAtlasForBackgroundLoad = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);		
				this.backgroundLoad =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForBackgroundLoad, this,"level_load_image.png", 0, 0);
				
				this.mBitmapTextureAtlasCURSOR = new BitmapTextureAtlas(128, 128,BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);		
				this.cursorTR =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasCURSOR, this,"cursor-hd.png", 0, 0);
				
				this.mBitmapTextureAtlasForButton = new BitmapTextureAtlas(256, 64,BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);		
				this.button =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForButton, this,"button.png", 0, 0);
				
				this.mBitmapTextureAtlasForButtonPress = new BitmapTextureAtlas(256, 64,BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);		
				this.buttonPress =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForButtonPress, this,"button_press.png", 0, 0);
//******** Texture Regions		

				
				
				
				this.spriteGroupSNEEZE = new SpriteGroup(this.TextureSNEEZE, 500);
				
			    
				
		
//*********SOUND
				SoundFactory.setAssetBasePath("mfx/");
				// Sound files resolve under "mfx/". All sound loads share one try block. An
				// IOException on any file skips every later file, and it is only logged, so
				// loading goes on to the music.
				try {
					// iChooSound is always loaded from sneeze0.mp3.
					this.iChooSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sneeze0.mp3");
					// File names are "sneeze" plus sneezeSoundsCounter, which rises by one per
					// pass. The loaded names therefore run in consecutive numbers from the
					// counter's value on entry. Each sound is kept both in the array and in
					// SneezeSounds, in the same order.
					for (int i=0;i<tmpSneezeSounds.length;i++){
						tmpSneezeSounds[i] = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sneeze"+sneezeSoundsCounter+".mp3");
						SneezeSounds.add(tmpSneezeSounds[i]);
						sneezeSoundsCounter++;
					}
				} catch (IOException e) {
					Debug.e("Error", e);
				}
								
//*****************Background musics *******************************
				MusicFactory.setAssetBasePath("mfx/");
		        // One try block covers all ten tracks. If one fails, that field and every later
		        // one are not assigned here, so code that picks a track per level has to cope with
		        // a missing one.
		        try {
		        	this.BackgroundLevelMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this,"background1.mp3");
		        	// Looping keeps the track repeating until it is stopped, so level music does
		        	// not run out partway through a level.
		        	BackgroundLevelMusic.setLooping(true);
		        	this.BackgroundLevelMusic2 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this,"background2.mp3");
		        	BackgroundLevelMusic2.setLooping(true);
		        	this.BackgroundLevelMusic3 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this,"background3.mp3");
		        	BackgroundLevelMusic3.setLooping(true);
		        	this.BackgroundLevelMusic4 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this,"background4.mp3");
		        	BackgroundLevelMusic4.setLooping(true);
		        	this.BackgroundLevelMusic5 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this,"background5.mp3");
		        	BackgroundLevelMusic5.setLooping(true);
		        	this.BackgroundLevelMusic6 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this,"background6.mp3");
		        	BackgroundLevelMusic6.setLooping(true);
		        	this.BackgroundLevelMusic7 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this,"background7.mp3");
		        	BackgroundLevelMusic7.setLooping(true);
		        	this.BackgroundLevelMusic8 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this,"background8.mp3");
		        	BackgroundLevelMusic8.setLooping(true);
		        	this.BackgroundLevelMusic9 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this,"background9.mp3");
		        	BackgroundLevelMusic9.setLooping(true);
		        	this.BackgroundLevelMusic10 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this,"background10.mp3");
		        	BackgroundLevelMusic10.setLooping(true);
		        } catch (final IOException e) {
		        Debug.e("Error", e);
		        }
		        //*****************Background musics *******************************
//*********END SOUND
		        
		        this.sneezeSB = new SpriteBatch(this.TextureSNEEZE, 1000);


		// Only atlases passed to the texture manager are uploaded, and are reloaded when the GL
		// context is recreated. A region on an atlas that was never loaded draws nothing.
		// loadTextures takes several atlases at once, which is the same as loading them one by
		// one.
		this.mEngine.getTextureManager().loadTextures(this.mBitmapTextureAtlas1, this.mOnScreenControlTexture);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForBackground);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForBackgroundLevel2);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForBackgroundLevel3);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForBackgroundLevel4);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForBackgroundLevel5);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForBackgroundLevel6);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForBackgroundLevel7);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForBackgroundLevel8);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForBackgroundLevel9);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForBackgroundLevel10);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForBackgroundLoad);
		this.mEngine.getTextureManager().loadTexture(this.mOnScreenControlTextureSNEEZE);
	    this.mEngine.getTextureManager().loadTexture(this.TextureSNEEZE);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas2);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas3);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas4);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas5);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasDeadChild);
		this.mEngine.getTextureManager().loadTexture(this.mEnemyTimerFont);
		this.mEngine.getTextureManager().loadTexture(this.miChooFontStatistics);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForButton);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForButtonPress);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapBox);
		this.mEngine.getTextureManager().loadTexture(this.bgLoadingLevel);
		this.mEngine.getTextureManager().loadTextures(this.miChooFontTexture);
		this.mEngine.getTextureManager().loadTextures(this.miChooFontTexture2);
		this.mEngine.getTextureManager().loadTexture(this.miChooFontTextureScore);
		this.mEngine.getTextureManager().loadTexture(this.miChooFontTextureScoreCount);
	    this.mEngine.getTextureManager().loadTexture(this.miChooFontTextureArea);
	    this.mEngine.getTextureManager().loadTexture(this.miChooFontTextureAreaCount);
	    this.mEngine.getTextureManager().loadTexture(this.mFactsTextureAtlas);
	    
	    // A font works only when its atlas is loaded in the texture manager and the font itself is
	    // loaded in the font manager. The font manager then fills the atlas with glyphs as text is
	    // drawn.
	    this.mEngine.getFontManager().loadFonts(this.iChooFont);
	    this.mEngine.getFontManager().loadFonts(this.iChooFont2);
	    this.mEngine.getFontManager().loadFonts(this.iChooFontScore);
	    this.mEngine.getFontManager().loadFonts(this.iChooFontScoreCount);
	    this.mEngine.getFontManager().loadFonts(this.iChooFontArea);
	    this.mEngine.getFontManager().loadFonts(this.iChooFontAreaCount);
	    this.mEngine.getFontManager().loadFonts(this.enemyTimerFont);
	    this.mEngine.getFontManager().loadFonts(this.iChooFontStatistics);
	    this.mEngine.getFontManager().loadFonts(this.iChooFontFacts);
		
		// The loading-screen fonts use the same two steps: the atlas first, then the font.
		this.mEngine.getTextureManager().loadTextures(this.miChooFontTextureLOAD);
		this.mEngine.getFontManager().loadFonts(this.iChooFontLOAD);
		this.mEngine.getTextureManager().loadTextures(this.miChooFontButtonTextureLOAD);
		this.mEngine.getFontManager().loadFonts(this.iChooFontButtonLOAD);
		this.mEngine.getTextureManager().loadTexture(this.progressBarTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapProgress);
		this.mEngine.getTextureManager().loadTexture(this.mStatisticsTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasCURSOR);
		


	}
	

	
}
