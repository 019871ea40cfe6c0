package eu.garrarel.ichoo;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Each drawChain method turns a flat array x0, y0, x1, y1, ... into a closed loop of hidden static
 * wall lines. Segment k runs from point k to point k+1, and the last segment runs back to
 * points[0], points[1].
 */
public class TileActivity extends BaseGameActivity {

	/**
	 * Every wall body built by the drawChain methods is added to this world.
	 */
	private PhysicsWorld mPhysicsWorld;
	
	/*Chains: closed loops of invisible static obstacle lines built from flat x/y coordinate arrays */
	private void drawChain1(float[] points, Scene sc){
		
		// The arguments are density, elasticity and friction, so the walls have no bounce and full
		// friction. One definition is shared by every wall of a chain.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0 , 1);

		/* Lowest four collision bits. */
		wallFixtureDef.filter.maskBits=15;
		// Box2D lets two fixtures touch only when each one's mask shares a bit with the other's
		// category. With 15 (binary 1111) in both fields, a body in category 1, 2, 4 or 8 whose
		// mask also holds one of those bits hits the walls. A body with category and mask 16
		// passes through them.
		wallFixtureDef.filter.categoryBits=15;
	
		/* First wall. */
		Line mLine = null;
		/* Second wall. */
		Line mLine2 = null;
		/* Third wall. */
		Line mLine3 = null;
		/* Fourth wall. */
		Line mLine4 = null;
		
		
		// Needs points.length of at least 8 (four corners), or the indexing throws
		// ArrayIndexOutOfBoundsException. Each pass rebuilds the same four lines from the same
		// indices, so only the lines of the last pass reach the physics world and the scene. With
		// an empty array the loop body never runs, and all four lines are still null below.
		for (int i=0; i<points.length; i++){
		// Corner n sits at points[2n], points[2n+1]. For example, {0,0, 100,0, 100,50, 0,50} gives
		// a 100 by 50 rectangle.
		mLine =     new Line(points[0],    /*start X*/
				     	points[1],    /*start y*/
				        points[2], /*end X*/	
				        points[3] /*end y*/);
		// Hidden from drawing only; the body built from this line below still collides.
		mLine.setVisible(false);

				mLine2 =    new Line(points[2], /*start X*/
				    		points[3],    /*start y*/
						    points[4], /*end X*/	
						    points[5] /*end y*/);
				mLine2.setVisible(false);
		
				mLine3 =    new Line(points[4], /*start X*/
					     	points[5],    /*start y*/
							points[6], /*end X*/	
							points[7] /*end y*/);
				mLine3.setVisible(false);
		
				mLine4 =    new Line(points[6], /*start X*/
					     	points[7],    /*start y*/
					        points[0], /*end X*/	
					        points[1] /*end y*/);
				// Closing side, from the last corner back to the first.
				mLine4.setVisible(false);
		}
		
		/* Create the bodies and add them to the scene. */
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine, wallFixtureDef).setUserData("Obstacle");
		// Each body takes its shape from its line's coordinates. The "Obstacle" user data marks it
		// as a wall for any code that reads a body's user data.
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine2, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine3, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine4, wallFixtureDef).setUserData("Obstacle");

		// Attached while hidden, so the lines are part of the scene graph without being drawn.
		sc.attachChild(mLine);
		sc.attachChild(mLine2);
		sc.attachChild(mLine3);
		sc.attachChild(mLine4);
	}
	
	/* Chain #2 */
	private void drawChain2(float[] points, Scene sc){
		
		// Same fixture and filter bits as drawChain1, so a body that collides with one chain
		// collides with all of them.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0 , 1);

		wallFixtureDef.filter.maskBits=15;
		wallFixtureDef.filter.categoryBits=15;
	
		/* First wall. */
		Line mLine = null;
		/* Second wall. */
		Line mLine2 = null;
		/* Third wall. */
		Line mLine3 = null;
		/* Fourth wall. */
		Line mLine4 = null;
		
		
		// Same layout and bounds as drawChain1: at least 8 floats for four corners, and the fourth
		// side closes back to points[0], points[1]. Only the lines from the last pass are used
		// below, and with an empty array they stay null.
		for (int i=0; i<points.length; i++){
		mLine =     new Line(points[0],    /*start X*/
				     	points[1],    /*start y*/
				        points[2], /*end X*/	
				        points[3] /*end y*/);
		mLine.setVisible(false);

				mLine2 =    new Line(points[2], /*start X*/
				    		points[3],    /*start y*/
						    points[4], /*end X*/	
						    points[5] /*end y*/);
				mLine2.setVisible(false);
		
				mLine3 =    new Line(points[4], /*start X*/
					     	points[5],    /*start y*/
							points[6], /*end X*/	
							points[7] /*end y*/);
				mLine3.setVisible(false);
		
				mLine4 =    new Line(points[6], /*start X*/
					     	points[7],    /*start y*/
					        points[0], /*end X*/	
					        points[1] /*end y*/);
				mLine4.setVisible(false);
		}
		
		/* Create the bodies and add them to the scene. */
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine2, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine3, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine4, wallFixtureDef).setUserData("Obstacle");

		sc.attachChild(mLine);
		sc.attachChild(mLine2);
		sc.attachChild(mLine3);
		sc.attachChild(mLine4);
	}
	
	/*Chain 3 - five sides*/
	private void drawChain3(float[] points, Scene sc){
		
		// Five-sided variant of the same pattern; the friction, elasticity and filter bits match
		// the other chains.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0 , 1);

		wallFixtureDef.filter.maskBits=15;
		wallFixtureDef.filter.categoryBits=15;
	
		/* First wall. */
		Line mLine = null;
		/* Second wall. */
		Line mLine2 = null;
		/* Third wall. */
		Line mLine3 = null;
		/* Fourth wall. */
		Line mLine4 = null;
		/* Fifth wall. */
		Line mLine5 = null;
		
		
		// Needs at least 10 floats for five corners; mLine5 closes the loop back to the first
		// corner. Only the last pass's lines are used below.
		for (int i=0; i<points.length; i++){
		mLine =     new Line(points[0],    /*start X*/
				     	points[1],    /*start y*/
				        points[2], /*end X*/	
				        points[3] /*end y*/);
		mLine.setVisible(false);

				mLine2 =    new Line(points[2], /*start X*/
				    		points[3],    /*start y*/
						    points[4], /*end X*/	
						    points[5] /*end y*/);
				mLine2.setVisible(false);
		
				mLine3 =    new Line(points[4], /*start X*/
					     	points[5],    /*start y*/
							points[6], /*end X*/	
							points[7] /*end y*/);
				mLine3.setVisible(false);
		
				mLine4 =    new Line(points[6], /*start X*/
					     	points[7],    /*start y*/
							points[8], /*end X*/	
							points[9] /*end y*/);
				mLine4.setVisible(false);
		
				mLine5 =    new Line(points[8], /*start X*/
					     	points[9],    /*start y*/
					        points[0], /*end X*/	
					        points[1] /*end y*/);
				mLine5.setVisible(false);
		}
		
		/* Create the bodies and add them to the scene. */
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine2, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine3, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine4, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine5, wallFixtureDef).setUserData("Obstacle");
	
		sc.attachChild(mLine);
		sc.attachChild(mLine2);
		sc.attachChild(mLine3);
		sc.attachChild(mLine4);
		sc.attachChild(mLine5);
	}
	
	/*Chain 4 - seven sides*/
	private void drawChain4(float[] points, Scene sc){
		
		// Seven-sided variant; the fixture and filter settings are identical to the other chains.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0 , 1);

		wallFixtureDef.filter.maskBits=15;
		wallFixtureDef.filter.categoryBits=15;
	
		/* First wall. */
		Line mLine = null;
		/* Second wall */
		Line mLine2 = null;
		/* Third wall. */
		Line mLine3 = null;
		/* Fourth wall. */
		Line mLine4 = null;
		/* Fifth wall. */
		Line mLine5 = null;
		/* Sixth wall. */
		Line mLine6 = null;
		/* Seventh wall. */
		Line mLine7 = null;
		

		// Needs at least 14 floats for seven corners; mLine7 closes the loop back to points[0],
		// points[1]. Only the last pass's lines are used below.
		for (int i=0; i<points.length; i++){
		mLine =     new Line(points[0],    /*start X*/
				     	points[1],    /*start y*/
				        points[2], /*end X*/	
				        points[3] /*end y*/);
		mLine.setVisible(false);

				mLine2 =    new Line(points[2], /*start X*/
				    		points[3],    /*start y*/
						    points[4], /*end X*/	
						    points[5] /*end y*/);
				mLine2.setVisible(false);
		
				mLine3 =    new Line(points[4], /*start X*/
					     	points[5],    /*start y*/
							points[6], /*end X*/	
							points[7] /*end y*/);
				mLine3.setVisible(false);
		
				mLine4 =    new Line(points[6], /*start X*/
					     	points[7],    /*start y*/
							points[8], /*end X*/	
							points[9] /*end y*/);
				mLine4.setVisible(false);
				
				mLine5 =    new Line(points[8], /*start X*/
				     	points[9],    /*start y*/
						points[10], /*end X*/	
						points[11] /*end y*/);
				mLine5.setVisible(false);
				
				mLine6 =    new Line(points[10], /*start X*/
				     	points[11],    /*start y*/
						points[12], /*end X*/	
						points[13] /*end y*/);
			mLine6.setVisible(false);
				
				mLine7 =    new Line(points[12], /*start X*/
				     	points[13],    /*start y*/
				        points[0], /*end X*/	
				        points[1] /*end y*/);
			mLine7.setVisible(false);
			
		}
		
		/* Create the bodies and add them to the scene. */
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine2, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine3, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine4, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine5, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine6, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine7, wallFixtureDef).setUserData("Obstacle");

		sc.attachChild(mLine);
		sc.attachChild(mLine2);
		sc.attachChild(mLine3);
		sc.attachChild(mLine4);
		sc.attachChild(mLine5);
		sc.attachChild(mLine6);
		sc.attachChild(mLine7);
	}
	
	/*Chain 5 - octogonal*/
	private void drawChain5(float[] points, Scene sc){
		// Eight-sided variant; the fixture and filter settings are identical to the other chains.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0 , 1);

		wallFixtureDef.filter.maskBits=15;
		wallFixtureDef.filter.categoryBits=15;
	
		/* First wall. */
		Line mLine = null;
		/* Second wall */
		Line mLine2 = null;
		/* Third wall. */
		Line mLine3 = null;
		/* Fourth wall. */
		Line mLine4 = null;
		/* Fifth wall. */
		Line mLine5 = null;
		/* Sixth wall. */
		Line mLine6 = null;
		/* Seventh wall. */
		Line mLine7 = null;
		/* Eighth wall */
		Line mLine8 = null;

		// Needs at least 16 floats for eight corners; mLine8 closes the loop back to points[0],
		// points[1]. Only the last pass's lines are used below.
		for (int i=0; i<points.length; i++){
		mLine =     new Line(points[0],    /*start X*/
				     	points[1],    /*start y*/
				        points[2], /*end X*/	
				        points[3] /*end y*/);
		mLine.setVisible(false);

				mLine2 =    new Line(points[2], /*start X*/
				    		points[3],    /*start y*/
						    points[4], /*end X*/	
						    points[5] /*end y*/);
				mLine2.setVisible(false);
		
				mLine3 =    new Line(points[4], /*start X*/
					     	points[5],    /*start y*/
							points[6], /*end X*/	
							points[7] /*end y*/);
				mLine3.setVisible(false);
		
				mLine4 =    new Line(points[6], /*start X*/
					     	points[7],    /*start y*/
							points[8], /*end X*/	
							points[9] /*end y*/);
				mLine4.setVisible(false);
				
				mLine5 =    new Line(points[8], /*start X*/
				     	points[9],    /*start y*/
						points[10], /*end X*/	
						points[11] /*end y*/);
				mLine5.setVisible(false);
				
				mLine6 =    new Line(points[10], /*start X*/
				     	points[11],    /*start y*/
						points[12], /*end X*/	
						points[13] /*end y*/);
			mLine6.setVisible(false);
				
				mLine7 =    new Line(points[12], /*start X*/
				     	points[13],    /*start y*/
				        points[14], /*end X*/	
				        points[15] /*end y*/);
			mLine7.setVisible(false);
			
			mLine8 =    new Line(points[14], /*start X*/
			     	points[15],    /*start y*/
			        points[0], /*end X*/	
			        points[1] /*end y*/);
		mLine8.setVisible(false);
			
		}
		
		/* Create the bodies and add them to the scene. */
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine2, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine3, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine4, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine5, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine6, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine7, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine8, wallFixtureDef).setUserData("Obstacle");

		sc.attachChild(mLine);
		sc.attachChild(mLine2);
		sc.attachChild(mLine3);
		sc.attachChild(mLine4);
		sc.attachChild(mLine5);
		sc.attachChild(mLine6);
		sc.attachChild(mLine7);
		sc.attachChild(mLine8);
	}
	
	/*Chain 6 - 12 sides*/
	private void drawChain6(float[] points, Scene sc){
		// Same fixture and filter settings as the other chains.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0 , 1);

		wallFixtureDef.filter.maskBits=15;
		wallFixtureDef.filter.categoryBits=15;
	
		/* First wall. */
		Line mLine = null;
		/* Second wall */
		Line mLine2 = null;
		/* Third wall. */
		Line mLine3 = null;
		/* Fourth wall. */
		Line mLine4 = null;
		/* Fifth wall. */
		Line mLine5 = null;
		/* Sixth wall. */
		Line mLine6 = null;
		/* Seventh wall. */
		Line mLine7 = null;
		/* Eighth wall */
		Line mLine8 = null;
		/* Ninth, Tenth, Eleventh, Twelfth wall */
		Line mLine9 = null;
		Line mLine10 = null;
		Line mLine11 = null;
		Line mLine12 = null;

		// Reads points up to index 25, so it needs at least 26 floats (thirteen corners). Only the
		// last pass's lines are used below.
		for (int i=0; i<points.length; i++){
		mLine =     new Line(points[0],    /*start X*/
				     	points[1],    /*start y*/
				        points[2], /*end X*/	
				        points[3] /*end y*/);
		mLine.setVisible(false);

				mLine2 =    new Line(points[2], /*start X*/
				    		points[3],    /*start y*/
						    points[4], /*end X*/	
						    points[5] /*end y*/);
				mLine2.setVisible(false);
		
				mLine3 =    new Line(points[4], /*start X*/
					     	points[5],    /*start y*/
							points[6], /*end X*/	
							points[7] /*end y*/);
				mLine3.setVisible(false);
		
				mLine4 =    new Line(points[6], /*start X*/
					     	points[7],    /*start y*/
							points[8], /*end X*/	
							points[9] /*end y*/);
				mLine4.setVisible(false);
				
				mLine5 =    new Line(points[8], /*start X*/
				     	points[9],    /*start y*/
						points[10], /*end X*/	
						points[11] /*end y*/);
				mLine5.setVisible(false);
				
				mLine6 =    new Line(points[10], /*start X*/
				     	points[11],    /*start y*/
						points[12], /*end X*/	
						points[13] /*end y*/);
				mLine6.setVisible(false);
				
				mLine7 =    new Line(points[12], /*start X*/
				     	points[13],    /*start y*/
				        points[14], /*end X*/	
				        points[15] /*end y*/);
				mLine7.setVisible(false);
			
				mLine8 =    new Line(points[14], /*start X*/
			     	points[15],    /*start y*/
			        points[16], /*end X*/	
			        points[17] /*end y*/);
				mLine8.setVisible(false);
				
				mLine9 =    new Line(points[16], /*start X*/
					     	points[17],    /*start y*/
					        points[18], /*end X*/	
					        points[19] /*end y*/);
				mLine9.setVisible(false);
			
				mLine10 =    new Line(points[18], /*start X*/
			     	points[19],    /*start y*/
			        points[20], /*end X*/	
			        points[21] /*end y*/);
				mLine10.setVisible(false);
				
				mLine11 =    new Line(points[20], /*start X*/
					     	points[21],    /*start y*/
					        points[22], /*end X*/	
					        points[23] /*end y*/);
				mLine11.setVisible(false);
		
				mLine12 =    new Line(points[22], /*start X*/
				     	points[23],    /*start y*/
				        points[24], /*end X*/	
				        points[25] /*end y*/);
				mLine12.setVisible(false);
			
				Line mLine13 =    new Line(points[24], /*start X*/
				     	points[25],    /*start y*/
				        points[0], /*end X*/	
				        points[1] /*end y*/);
			mLine13.setVisible(false);
			
		}
		
		/* Create the bodies and add them to the scene. */
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine2, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine3, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine4, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine5, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine6, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine7, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine8, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine9, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine10, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine11, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine12, wallFixtureDef).setUserData("Obstacle");

		sc.attachChild(mLine);
		sc.attachChild(mLine2);
		sc.attachChild(mLine3);
		sc.attachChild(mLine4);
		sc.attachChild(mLine5);
		sc.attachChild(mLine6);
		sc.attachChild(mLine7);
		sc.attachChild(mLine8);
		sc.attachChild(mLine9);
		sc.attachChild(mLine10);
		sc.attachChild(mLine11);
		sc.attachChild(mLine12);
	}

	/* Chain 7 */
	private void drawChain7(float[] points, Scene sc){
		// Six-sided variant; the fixture and filter settings are identical to the other chains.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0 , 1);

		wallFixtureDef.filter.maskBits=15;
		wallFixtureDef.filter.categoryBits=15;
	
		/* First wall. */
		Line mLine = null;
		/* Second wall */
		Line mLine2 = null;
		/* Third wall. */
		Line mLine3 = null;
		/* Fourth wall. */
		Line mLine4 = null;
		/* Fifth wall. */
		Line mLine5 = null;
		/* Sixth wall. */
		Line mLine6 = null;

		
		// Needs at least 12 floats for six corners; mLine6 closes the loop back to points[0],
		// points[1]. Only the last pass's lines are used below.
		for (int i=0; i<points.length; i++){
		mLine =     new Line(points[0],    /*start X*/
				     	points[1],    /*start y*/
				        points[2], /*end X*/	
				        points[3] /*end y*/);
		mLine.setVisible(false);

				mLine2 =    new Line(points[2], /*start X*/
				    		points[3],    /*start y*/
						    points[4], /*end X*/	
						    points[5] /*end y*/);
				mLine2.setVisible(false);
		
				mLine3 =    new Line(points[4], /*start X*/
					     	points[5],    /*start y*/
							points[6], /*end X*/	
							points[7] /*end y*/);
				mLine3.setVisible(false);
		
				mLine4 =    new Line(points[6], /*start X*/
					     	points[7],    /*start y*/
							points[8], /*end X*/	
							points[9] /*end y*/);
				mLine4.setVisible(false);
				
				mLine5 =    new Line(points[8], /*start X*/
				     	points[9],    /*start y*/
						points[10], /*end X*/	
						points[11] /*end y*/);
				mLine5.setVisible(false);
				
				mLine6 =    new Line(points[10], /*start X*/
				     	points[11],    /*start y*/
						points[0], /*end X*/	
						points[1] /*end y*/);
				mLine6.setVisible(false);
		}
		
		/* Create the bodies and add them to the scene. */
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine2, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine3, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine4, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine5, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine6, wallFixtureDef).setUserData("Obstacle");
	
		sc.attachChild(mLine);
		sc.attachChild(mLine2);
		sc.attachChild(mLine3);
		sc.attachChild(mLine4);
		sc.attachChild(mLine5);
		sc.attachChild(mLine6);
	}
	/*Chain 8*/
	private void drawChain8(float[] points, Scene sc){
		
		// Triangle variant; the fixture and filter settings are identical to the other chains.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0 , 1);

		wallFixtureDef.filter.maskBits=15;
		wallFixtureDef.filter.categoryBits=15;
	
		/* First wall. */
		Line mLine = null;
		/* Second wall. */
		Line mLine2 = null;
		/* Third wall. */
		Line mLine3 = null;
		
		
		
		// Needs at least 6 floats for three corners; mLine3 closes the triangle back to points[0],
		// points[1]. Only the last pass's lines are used below.
		for (int i=0; i<points.length; i++){
		mLine =     new Line(points[0],    /*start X*/
				     	points[1],    /*start y*/
				        points[2], /*end X*/	
				        points[3] /*end y*/);
		mLine.setVisible(false);

				mLine2 =    new Line(points[2], /*start X*/
				    		points[3],    /*start y*/
						    points[4], /*end X*/	
						    points[5] /*end y*/);
				mLine2.setVisible(false);
		
				mLine3 =    new Line(points[4], /*start X*/
					     	points[5],    /*start y*/
					        points[0], /*end X*/	
					        points[1] /*end y*/);
				mLine3.setVisible(false);
		}
		
		/* Create the bodies and add them to the scene. */
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine2, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine3, wallFixtureDef).setUserData("Obstacle");
		
	
		sc.attachChild(mLine);
		sc.attachChild(mLine2);
		sc.attachChild(mLine3);
		
	}
}
