package eu.garrarel.ichoo;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Activity that owns the physics world and the level number used to lay out the walls and
 * obstacles of each level.
 */
public class TileActivity extends BaseGameActivity {

	/**
	 * Must hold a PhysicsWorld before addBounds runs, because every level branch passes it to
	 * PhysicsFactory to create bodies.
	 */
	private PhysicsWorld mPhysicsWorld;
	/**
	 * Selects which layout addBounds builds, and only 1 through 9 have a branch. It is read only
	 * when addBounds runs, so changing it later leaves bodies already built in place.
	 */
	public int currentLevel = 1;

	// Builds the boundary walls and the obstacles of the current level and adds them
	// to the physics world and the scene.
	private void addBounds(float cameraWidth, float cameraHeight, Scene sc) {
		// The bottom wall runs from x -450 to 480, while the left wall sits at -460 and the right
		// at 450. The top wall instead takes its length from cameraWidth, starting at -460. All
		// walls are 2 units thick.
		float maxwidth = 930;
		// Add rectangles that define the boundary of the game
		Rectangle myRect = new Rectangle(-450, 304, maxwidth, 2); // bottom
		// Hidden rectangles draw nothing, and their color only shows if visibility is switched on.
		// Collision comes from the bodies made below, not from these shapes.
		myRect.setVisible(false);
		myRect.setColor(0, 240, 0);
		Rectangle myRect2 = new Rectangle(-460, -230, cameraWidth, 2); // top
		myRect2.setVisible(false);
		myRect2.setColor(0, 240, 0);
		// Side walls start at y -230, level with the top wall, and run cameraHeight downward. For
		// example, a height of 540 ends them at 310, just past the bottom wall's 304 to 306, so
		// the corners close.
		Rectangle myRect3 = new Rectangle(-460, -230, 2, cameraHeight); // left
		myRect3.setVisible(false);
		myRect3.setColor(0, 240, 0);
		Rectangle myRect4 = new Rectangle(450, -230, 2, cameraHeight); // right
		myRect4.setVisible(false);
		myRect4.setColor(0, 240, 0);

		// The four wall rectangles only get bodies inside a level branch. A currentLevel outside 1
		// to 9 therefore leaves the world with no walls and no obstacles. Each branch builds its
		// own FixtureDef with the same settings.
		if (currentLevel == 1) {
			Rectangle myRect5 = new Rectangle(73, -67, 178, 77);
			myRect5.setVisible(false);
			myRect5.setColor(0, 240, 0, 30);
			Rectangle myRect5b = new Rectangle(-465, -125, 123, 94);
			myRect5b.setVisible(false);
			myRect5b.setColor(0, 240, 0, 30);

			Rectangle myRect5c = new Rectangle(385, -68, 92, 143);
			myRect5c.setVisible(false);
			myRect5c.setColor(0, 240, 0, 30);

			Rectangle myRect5d = new Rectangle(-116, -123, 94, 38);
			myRect5d.setVisible(false);
			myRect5d.setColor(0, 240, 0, 30);

			Rectangle myRect5e = new Rectangle(-135, 157, 71, 82);
			myRect5e.setVisible(false);
			myRect5e.setColor(0, 240, 0, 30);

			Rectangle myRect5f = new Rectangle(-65, 157, 74, 153);
			myRect5f.setVisible(false);
			myRect5f.setColor(0, 240, 0, 30);

			// Arguments are density 0, elasticity 0 and friction 1. Box2D mixes friction as the
			// square root of the product, so a body with friction 0.25 slides against these shapes
			// at 0.5. Restitution takes the larger of the two values, so a bouncy body still
			// bounces off them.
			FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 1);
			// make collisions for objects appear properly
			FIXTURE_DEF.filter.maskBits = 15;
			// Box2D lets two fixtures collide only when each one's categoryBits share a bit with
			// the other's maskBits. With both set to 15 (bits 0 to 3), these shapes stop any body
			// whose category and mask each hit at least one of those four bits. A body using only
			// bit 4 or higher passes straight through.
			FIXTURE_DEF.filter.categoryBits = 15;

			// Static bodies never move and carry no mass, so the zero density has no effect. The
			// body takes its center and size from the rectangle once, when it is created. For
			// example, the bottom wall at (-450, 304), 930 by 2, gives a box centered at (15,
			// 305).
			Body bRect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect, BodyType.StaticBody, FIXTURE_DEF);
			// Walls and furniture all carry the same user-data string. Anything reading
			// getUserData cannot tell them apart by this tag.
			bRect.setUserData("Obstacle");
			Body b2Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect2, BodyType.StaticBody, FIXTURE_DEF);
			b2Rect.setUserData("Obstacle");
			Body b3Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect3, BodyType.StaticBody, FIXTURE_DEF);
			b3Rect.setUserData("Obstacle");
			Body b4Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect4, BodyType.StaticBody, FIXTURE_DEF);
			b4Rect.setUserData("Obstacle");
			Body bRect5 = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5, BodyType.StaticBody, FIXTURE_DEF);
			bRect5.setUserData("Obstacle");
			Body bRect5b = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5b, BodyType.StaticBody, FIXTURE_DEF);
			bRect5b.setUserData("Obstacle");
			Body bRect5c = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5c, BodyType.StaticBody, FIXTURE_DEF);
			bRect5c.setUserData("Obstacle");
			Body bRect5d = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5d, BodyType.StaticBody, FIXTURE_DEF);
			bRect5d.setUserData("Obstacle");
			Body bRect5e = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5e, BodyType.StaticBody, FIXTURE_DEF);
			bRect5e.setUserData("Obstacle");
			Body bRect5f = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5f, BodyType.StaticBody, FIXTURE_DEF);
			bRect5f.setUserData("Obstacle");

			// Attaching affects drawing only: attach order sets draw order, with later children on
			// top. Since these shapes are hidden, the order matters only if they are made visible.
			sc.attachChild(myRect);
			sc.attachChild(myRect2);
			sc.attachChild(myRect3);
			sc.attachChild(myRect4);
			sc.attachChild(myRect5);
			sc.attachChild(myRect5b);
			sc.attachChild(myRect5c);
			sc.attachChild(myRect5d);
			sc.attachChild(myRect5e);
			sc.attachChild(myRect5f);
		} else if (currentLevel == 2) {
			// myRect5 and myRect5b share a size of 148 by 77 and start at y -230, the top wall's
			// y, so both sit flush against it.
			Rectangle myRect5 = new Rectangle(140, -230, 148, 77);
			myRect5.setVisible(false);
			myRect5.setColor(0, 240, 0, 30);

			Rectangle myRect5b = new Rectangle(-274, -230, 148, 77);
			myRect5b.setVisible(false);
			myRect5b.setColor(0, 240, 0, 30);

			Rectangle myRect5c = new Rectangle(-60, -90, 70, 124);
			myRect5c.setVisible(false);
			myRect5c.setColor(0, 240, 0, 30);

			Rectangle myRect5d = new Rectangle(-465, -90, 70, 124);
			myRect5d.setVisible(false);
			myRect5d.setColor(0, 240, 0, 30);

			Rectangle myRect5e = new Rectangle(385, -90, 69, 124);
			myRect5e.setVisible(false);
			myRect5e.setColor(0, 240, 0, 30);

			Rectangle myRect5f = new Rectangle(-116, -123, 94, 38);
			myRect5f.setVisible(false);
			myRect5f.setColor(0, 240, 0, 30);

			Rectangle myRect5g = new Rectangle(-135, 157, 71, 82);
			myRect5g.setVisible(false);
			myRect5g.setColor(0, 240, 0, 30);

			Rectangle myRect5h = new Rectangle(-98, 177, 200, 118);
			myRect5h.setVisible(false);
			myRect5h.setColor(0, 240, 0, 30);

			// Spans x -450 to 450 and y 213 to 288, a full-width band that stops 16 units above
			// the bottom wall at 304.
			Rectangle myRect5i = new Rectangle(-450, 213, 900, 75);
			myRect5i.setVisible(false);
			myRect5i.setColor(0, 240, 0, 30);

			FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 1);
			// make collisions for objects appear properly
			FIXTURE_DEF.filter.maskBits = 15;
			FIXTURE_DEF.filter.categoryBits = 15;

			Body bRect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect, BodyType.StaticBody, FIXTURE_DEF);
			bRect.setUserData("Obstacle");
			Body b2Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect2, BodyType.StaticBody, FIXTURE_DEF);
			b2Rect.setUserData("Obstacle");
			Body b3Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect3, BodyType.StaticBody, FIXTURE_DEF);
			b3Rect.setUserData("Obstacle");
			Body b4Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect4, BodyType.StaticBody, FIXTURE_DEF);
			b4Rect.setUserData("Obstacle");
			Body bRect5 = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5, BodyType.StaticBody, FIXTURE_DEF);
			bRect5.setUserData("Obstacle");
			Body bRect5b = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5b, BodyType.StaticBody, FIXTURE_DEF);
			bRect5b.setUserData("Obstacle");
			Body bRect5d = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5d, BodyType.StaticBody, FIXTURE_DEF);
			bRect5d.setUserData("Obstacle");
			Body bRect5e = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5e, BodyType.StaticBody, FIXTURE_DEF);
			bRect5e.setUserData("Obstacle");
			Body bRect5c = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5c, BodyType.StaticBody, FIXTURE_DEF);
			bRect5c.setUserData("Obstacle");
			Body bRect5h = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5h, BodyType.StaticBody, FIXTURE_DEF);
			bRect5h.setUserData("Obstacle");
			Body bRect5i = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5i, BodyType.StaticBody, FIXTURE_DEF);
			bRect5i.setUserData("Obstacle");

			sc.attachChild(myRect);
			sc.attachChild(myRect2);
			sc.attachChild(myRect3);
			sc.attachChild(myRect4);
			sc.attachChild(myRect5);
			sc.attachChild(myRect5b);
			sc.attachChild(myRect5d);
			sc.attachChild(myRect5e);
			sc.attachChild(myRect5f);
			sc.attachChild(myRect5c);
			sc.attachChild(myRect5h);
			sc.attachChild(myRect5i);
		} else if (currentLevel == 3) {
			// myRect5, myRect5b and myRect5c share a size of 55 by 105 and differ only in
			// position.
			Rectangle myRect5 = new Rectangle(-112, -78, 55, 105);
			myRect5.setVisible(false);
			myRect5.setColor(0, 240, 0, 30);

			Rectangle myRect5b = new Rectangle(44, -74, 55, 105);
			myRect5b.setVisible(false);
			myRect5b.setColor(0, 240, 0, 30);

			Rectangle myRect5c = new Rectangle(-316, -150, 55, 105);
			myRect5c.setVisible(false);
			myRect5c.setColor(0, 240, 0, 30);

			Rectangle myRect5d = new Rectangle(345, 148, 64, 111);
			myRect5d.setVisible(false);
			myRect5d.setColor(0, 240, 0, 30);

			Rectangle myRect5dc = new Rectangle(311, 187, 29, 29); // chair
			myRect5dc.setVisible(false);
			myRect5dc.setColor(0, 240, 0, 30);

			Rectangle myRect5db = new Rectangle(-57, 162, 29, 29); // chair
			myRect5db.setVisible(false);
			myRect5db.setColor(0, 240, 0, 30);

			Rectangle myRect5df = new Rectangle(-97, -124, 29, 29); // chair
			myRect5df.setVisible(false);
			myRect5df.setColor(0, 240, 0, 30);

			Rectangle myRect5dd = new Rectangle(200, -164, 29, 29); // chair
			myRect5dd.setVisible(false);
			myRect5dd.setColor(0, 240, 0, 30);

			Rectangle myRect5da = new Rectangle(110, 10, 29, 29); // chair
			myRect5da.setVisible(false);
			myRect5da.setColor(0, 240, 0, 30);

			Rectangle myRect5e = new Rectangle(42, -130, 205, 55);
			myRect5e.setVisible(false);
			myRect5e.setColor(0, 240, 0, 30);

			Rectangle myRect5f = new Rectangle(-135, 157, 71, 82);
			myRect5f.setVisible(false);
			myRect5f.setColor(0, 240, 0, 30);

			Rectangle myRect5g = new Rectangle(-118, 131, 54, 117);
			myRect5g.setVisible(false);
			myRect5g.setColor(0, 240, 0, 30);

			Rectangle myRect5h = new Rectangle(-360, 105, 70, 50);
			myRect5h.setVisible(false);
			myRect5h.setColor(0, 240, 0, 30);

			Rectangle myRect5i = new Rectangle(95, 140, 70, 27);
			myRect5i.setVisible(false);
			myRect5i.setColor(0, 240, 0, 30);

			FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 1);
			// make collisions for objects appear properly
			FIXTURE_DEF.filter.maskBits = 15;
			FIXTURE_DEF.filter.categoryBits = 15;

			Body bRect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect, BodyType.StaticBody, FIXTURE_DEF);
			bRect.setUserData("Obstacle");
			Body b2Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect2, BodyType.StaticBody, FIXTURE_DEF);
			b2Rect.setUserData("Obstacle");
			Body b3Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect3, BodyType.StaticBody, FIXTURE_DEF);
			b3Rect.setUserData("Obstacle");
			Body b4Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect4, BodyType.StaticBody, FIXTURE_DEF);
			b4Rect.setUserData("Obstacle");
			Body bRect5 = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5, BodyType.StaticBody, FIXTURE_DEF);
			bRect5.setUserData("Obstacle");
			Body bRect5c = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5c, BodyType.StaticBody, FIXTURE_DEF);
			bRect5c.setUserData("Obstacle");
			Body bRect5d = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5d, BodyType.StaticBody, FIXTURE_DEF);
			bRect5d.setUserData("Obstacle");
			Body bRect5e = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5e, BodyType.StaticBody, FIXTURE_DEF);
			bRect5e.setUserData("Obstacle");
			Body bRect5f = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5f, BodyType.StaticBody, FIXTURE_DEF);
			bRect5f.setUserData("Obstacle");
			Body bRect5g = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5g, BodyType.StaticBody, FIXTURE_DEF);
			bRect5g.setUserData("Obstacle");
			Body bRect5b = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5b, BodyType.StaticBody, FIXTURE_DEF);
			bRect5b.setUserData("Obstacle");
			Body bRect5dc = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5dc, BodyType.StaticBody, FIXTURE_DEF);
			bRect5dc.setUserData("Obstacle");
			Body bRect5db = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5db, BodyType.StaticBody, FIXTURE_DEF);
			bRect5db.setUserData("Obstacle");
			Body bRect5df = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5df, BodyType.StaticBody, FIXTURE_DEF);
			bRect5df.setUserData("Obstacle");
			Body bRect5dd = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5dd, BodyType.StaticBody, FIXTURE_DEF);
			bRect5dd.setUserData("Obstacle");
			Body bRect5da = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5da, BodyType.StaticBody, FIXTURE_DEF);
			bRect5da.setUserData("Obstacle");
			Body bRect5h = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5h, BodyType.StaticBody, FIXTURE_DEF);
			bRect5h.setUserData("Obstacle");
			Body bRect5i = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5i, BodyType.StaticBody, FIXTURE_DEF);
			bRect5i.setUserData("Obstacle");

			sc.attachChild(myRect);
			sc.attachChild(myRect2);
			sc.attachChild(myRect3);
			sc.attachChild(myRect4);
			sc.attachChild(myRect5);
			sc.attachChild(myRect5c);
			sc.attachChild(myRect5d);
			sc.attachChild(myRect5e);
			sc.attachChild(myRect5g);
			sc.attachChild(myRect5b);
			sc.attachChild(myRect5h);
			sc.attachChild(myRect5i);
			sc.attachChild(myRect5dc);
			sc.attachChild(myRect5db);
			sc.attachChild(myRect5df);
			sc.attachChild(myRect5dd);
			sc.attachChild(myRect5da);
		} else if (currentLevel == 4) {
			// myRect5 and myRect5b start at x -460, the left wall's x, so they meet it flush.
			Rectangle myRect5 = new Rectangle(-460, -165, 415, 115);
			myRect5.setVisible(false);
			myRect5.setColor(0, 240, 0, 30);

			Rectangle myRect5b = new Rectangle(-460, 180, 420, 115);
			myRect5b.setVisible(false);
			myRect5b.setColor(0, 240, 0, 30);

			Rectangle myRect5c = new Rectangle(350, 102, 114, 75);
			myRect5c.setVisible(false);
			myRect5c.setColor(0, 240, 0, 30);

			Rectangle myRect5d = new Rectangle(350, -43, 118, 75);
			myRect5d.setVisible(false);
			myRect5d.setColor(0, 240, 0, 30);

			FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 1);
			// make collisions for objects appear properly
			FIXTURE_DEF.filter.maskBits = 15;
			FIXTURE_DEF.filter.categoryBits = 15;

			Body bRect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect, BodyType.StaticBody, FIXTURE_DEF);
			bRect.setUserData("Obstacle");
			Body b2Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect2, BodyType.StaticBody, FIXTURE_DEF);
			b2Rect.setUserData("Obstacle");
			Body b3Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect3, BodyType.StaticBody, FIXTURE_DEF);
			b3Rect.setUserData("Obstacle");
			Body b4Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect4, BodyType.StaticBody, FIXTURE_DEF);
			b4Rect.setUserData("Obstacle");
			Body bRect5 = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5, BodyType.StaticBody, FIXTURE_DEF);
			bRect5.setUserData("Obstacle");
			Body bRect5b = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5b, BodyType.StaticBody, FIXTURE_DEF);
			bRect5b.setUserData("Obstacle");
			Body bRect5c = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5c, BodyType.StaticBody, FIXTURE_DEF);
			bRect5c.setUserData("Obstacle");
			Body bRect5d = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5d, BodyType.StaticBody, FIXTURE_DEF);
			bRect5d.setUserData("Obstacle");

			sc.attachChild(myRect);
			sc.attachChild(myRect2);
			sc.attachChild(myRect3);
			sc.attachChild(myRect4);
			sc.attachChild(myRect5);
			sc.attachChild(myRect5b);
			sc.attachChild(myRect5c);
			sc.attachChild(myRect5d);
		} else if (currentLevel == 5) {
			// myRect5c, myRect5d and myRect5e share x 163 and a size of 120 by 60, stacked at y
			// -107, 43 and 210.
			Rectangle myRect5 = new Rectangle(-450, -137, 260, 106);
			myRect5.setVisible(false);
			myRect5.setColor(0, 240, 0, 30);

			Rectangle myRect5b = new Rectangle(-460, 95, 260, 106);
			myRect5b.setVisible(false);
			myRect5b.setColor(0, 240, 0, 30);

			Rectangle myRect5c = new Rectangle(163, 43, 120, 60);
			myRect5c.setVisible(false);
			myRect5c.setColor(0, 240, 0, 30);

			Rectangle myRect5d = new Rectangle(163, -107, 120, 60);
			myRect5d.setVisible(false);
			myRect5d.setColor(0, 240, 0, 30);

			Rectangle myRect5e = new Rectangle(163, 210, 120, 60);
			myRect5e.setVisible(false);
			myRect5e.setColor(0, 240, 0, 30);

			Rectangle myRect5f = new Rectangle(-55, -233, 120, 80);
			myRect5f.setVisible(false);
			myRect5f.setColor(0, 240, 0, 30);

			FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 1);
			// make collisions for objects appear properly
			FIXTURE_DEF.filter.maskBits = 15;
			FIXTURE_DEF.filter.categoryBits = 15;

			Body bRect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect, BodyType.StaticBody, FIXTURE_DEF);
			bRect.setUserData("Obstacle");
			Body b2Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect2, BodyType.StaticBody, FIXTURE_DEF);
			b2Rect.setUserData("Obstacle");
			Body b3Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect3, BodyType.StaticBody, FIXTURE_DEF);
			b3Rect.setUserData("Obstacle");
			Body b4Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect4, BodyType.StaticBody, FIXTURE_DEF);
			b4Rect.setUserData("Obstacle");
			Body bRect5 = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5, BodyType.StaticBody, FIXTURE_DEF);
			bRect5.setUserData("Obstacle");
			Body bRect5b = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5b, BodyType.StaticBody, FIXTURE_DEF);
			bRect5b.setUserData("Obstacle");
			Body bRect5c = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5c, BodyType.StaticBody, FIXTURE_DEF);
			bRect5c.setUserData("Obstacle");
			Body bRect5d = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5d, BodyType.StaticBody, FIXTURE_DEF);
			bRect5d.setUserData("Obstacle");
			Body bRect5e = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5e, BodyType.StaticBody, FIXTURE_DEF);
			bRect5e.setUserData("Obstacle");
			Body bRect5f = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5f, BodyType.StaticBody, FIXTURE_DEF);
			bRect5f.setUserData("Obstacle");

			sc.attachChild(myRect);
			sc.attachChild(myRect2);
			sc.attachChild(myRect3);
			sc.attachChild(myRect4);
			sc.attachChild(myRect5);
			sc.attachChild(myRect5b);
			sc.attachChild(myRect5c);
			sc.attachChild(myRect5d);
			sc.attachChild(myRect5e);
			sc.attachChild(myRect5f);
		} else if (currentLevel == 6) {

			// Each array holds an even count of values, consistent with x, y pairs inside the wall
			// box: TV1 has 8 values, bed 14, bath 16. They go to the drawChain helpers unchanged.
			float[] TV1 = { 148, -58, 149, -100, 271, -104, 268, -51 };

			float[] TV2 = { 335, -233, 338, -176, 376, -179, 376, -228 };

			float[] cupboard = { -443, -76, -301, -78, -173, -81, -88, -142,
					-81, -232 };

			float[] bed = { -458, 211, -414, 211, -408, 167, -360, 171, -360,
					254, -321, 255, -319, 297 };

			float[] bath = { -21, 298, -15, 93, -34, 94, -41, 20, 61, 17, 60,
					91, 40, 93, 36, 295 };

			float[] cupboard2 = { 347, 293, 348, 233, 308, 230, 299, 147, 443,
					145 };

			Rectangle myRect5 = new Rectangle(-460, -250, 320, 159);
			myRect5.setVisible(true);
			myRect5.setColor(0, 240, 0, 30);

			Rectangle myRect5c = new Rectangle(-140, -250, 30, 140);
			myRect5c.setVisible(true);
			myRect5c.setColor(0, 240, 0, 30);

			Rectangle myRect5d = new Rectangle(-110, -250, 15, 123);
			myRect5d.setVisible(true);
			myRect5d.setColor(0, 240, 0, 30);

			Rectangle myRect5e = new Rectangle(5, 85, 50, 210);
			myRect5e.setVisible(true);
			myRect5e.setColor(0, 240, 0, 30);

			Rectangle myRect5f = new Rectangle(0, 0, 3, 3); // debug marker
			myRect5f.setVisible(true);
			myRect5f.setColor(255, 0, 0);

			Line myRect5g = new Line(74, 29, 74.5f, 50f);
			myRect5g.setVisible(true);
			myRect5g.setColor(0, 240, 0, 30);

			Rectangle myRect5i = new Rectangle(10, 10, 3, 3);
			myRect5f.setVisible(true);
			myRect5f.setColor(255, 143, 87);
			Rectangle myRect5j = new Rectangle(-10, 10, 5, 5);
			myRect5f.setVisible(true);
			myRect5f.setColor(66, 34, 43);
			Rectangle myRect5k = new Rectangle(10, -10, 7, 7);
			myRect5f.setVisible(true);
			myRect5f.setColor(134, 24, 0);
			Rectangle myRect5l = new Rectangle(-10, -10, 9, 9);
			myRect5f.setVisible(true);
			myRect5f.setColor(0, 0, 100);

			Line myRect5m = new Line(135.5f, 52f, 134f , 25.5f);
			myRect5m.setVisible(true);
			myRect5m.setColor(0, 240, 0, 30);

			// cupboard and cupboard2 both use drawChain3, with 10 values each.
			drawChain1(TV1, sc);
			drawChain2(TV2, sc);
			drawChain3(cupboard, sc);
			drawChain4(bed, sc);
			drawChain5(bath, sc);
			drawChain3(cupboard2, sc);

			FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 1);
			// make collisions for objects appear properly
			FIXTURE_DEF.filter.maskBits = 15;
			FIXTURE_DEF.filter.categoryBits = 15;

			Body bRect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect, BodyType.StaticBody, FIXTURE_DEF);
			bRect.setUserData("Obstacle");
			Body b2Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect2, BodyType.StaticBody, FIXTURE_DEF);
			b2Rect.setUserData("Obstacle");
			Body b3Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect3, BodyType.StaticBody, FIXTURE_DEF);
			b3Rect.setUserData("Obstacle");
			Body b4Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect4, BodyType.StaticBody, FIXTURE_DEF);
			b4Rect.setUserData("Obstacle");
			Body bRect5b = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5f, BodyType.StaticBody, FIXTURE_DEF);
			bRect5b.setUserData("Obstacle");

			// createLineBody gives a static edge from the line's start to its end, here (74, 29)
			// to (74.5, 50), about 21 units long. The Line itself is never attached, so this edge
			// blocks without being drawn.
			Body bRect5g = PhysicsFactory.createLineBody(this.mPhysicsWorld,
					myRect5g, FIXTURE_DEF);
			bRect5g.setUserData("Obstacle");

			// A second unattached edge, from (135.5, 52) to (134, 25.5), about 26.5 units long.
			Body bRect5 = PhysicsFactory.createLineBody(this.mPhysicsWorld,
					myRect5m, FIXTURE_DEF);
			bRect5.setUserData("Obstacle");

			sc.attachChild(myRect);
			sc.attachChild(myRect2);
			sc.attachChild(myRect3);
			sc.attachChild(myRect4);

		}else if (currentLevel == 7) {

			// TV1 has 26 values and triangle2 only 6, so the chain helpers receive arrays of very
			// different lengths.
			float[] TV1 = { -453, 62, -416, 68, -406, 4, -325, 10, -309, 62 ,-205 ,74 ,-157 , 110 , -162 , 
					155, -161, 181, -125, 206, -81, 233, -59, 270, -62, 298 };

			float[] TV2 = { -141, -151, -76, -153, -40, -131, -40, -67,
					-84, -33, -133, -27, -160, -64, -173, -100 };

			float[] TV3 = { 101, 39, 202, 39, 199, -48,
					102, -52 };

			float[] cupboard = { 158, -226, 176, -201, 350, -196, 356, -52, 444, -42,
					443, -231 };

			float[] triangle2 = { 344, 283, 358, 57, 443 , 48 };

			drawChain6(TV1, sc);
			drawChain5(TV2, sc);
			drawChain1(TV3, sc);
			drawChain7(cupboard, sc);
			drawChain8(triangle2, sc);

			FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0,
					0, 1);
			// make collisions for objects appear properly
			FIXTURE_DEF.filter.maskBits = 15;
			FIXTURE_DEF.filter.categoryBits = 15;

			// In this level the walls get bodies, but their rectangles are never attached. They
			// block movement without being part of the scene.
			Body bRect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect, BodyType.StaticBody, FIXTURE_DEF);
			bRect.setUserData("Obstacle");
			Body b2Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect2, BodyType.StaticBody, FIXTURE_DEF);
			b2Rect.setUserData("Obstacle");
			Body b3Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect3, BodyType.StaticBody, FIXTURE_DEF);
			b3Rect.setUserData("Obstacle");
			Body b4Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect4, BodyType.StaticBody, FIXTURE_DEF);
			b4Rect.setUserData("Obstacle");

		}else if (currentLevel == 8) {

			float[] Door = { -446, -78, -232, -78, -232, -230};

			float[] Door2 = { 157, -236, 155, -79, -155, -82, -155, -230};

			float[] Door3 = { 227, -232, 228, -82, 447, -91};

			float[] cupboard = { -415, 61, -416,14, -395, 1, -285, 17, -289, 69};

		float[] bed = { -44, 53, -41, 23, -21, 6, 92, 12,
					152, 35, 147, 59, 127, 70 };

			float[] bath = { 280, 60, 283, 24, 310, 1, 418, 17, 416, 71};
					
			drawChain8(Door, sc);
			drawChain1(Door2, sc);
			drawChain8(Door3, sc);
			drawChain3(cupboard, sc);
			drawChain4(bed, sc);
			drawChain3(bath, sc);

			FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0,
					0, 1);
			// make collisions for objects appear properly
			FIXTURE_DEF.filter.maskBits = 15;
			FIXTURE_DEF.filter.categoryBits = 15;

			Body bRect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect, BodyType.StaticBody, FIXTURE_DEF);
			bRect.setUserData("Obstacle");
			Body b2Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect2, BodyType.StaticBody, FIXTURE_DEF);
			b2Rect.setUserData("Obstacle");
			Body b3Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect3, BodyType.StaticBody, FIXTURE_DEF);
			b3Rect.setUserData("Obstacle");
			Body b4Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect4, BodyType.StaticBody, FIXTURE_DEF);
			b4Rect.setUserData("Obstacle");

		}else if (currentLevel == 9) {

			// Fifteen values broken over several lines, still consistent with x, y pairs.
			float[] leftTop = { -449, -181, -294, -175,
					-281, -13, 
					-106, -11,
					-99, -154,
					-216, -171, -215, -224};
			drawChain4(leftTop, sc);

			float[] rightBox = { 452, 121, 223, 124, 224, 182, 451, 181};
			drawChain1(rightBox, sc);
			
			float[] leftbox = { -27, 295,  -22, 90, 75, 87, 67, 295};
			drawChain1(leftbox, sc);
			
			float[] top = { 47, -156,  48, -15, 232, -11, 237, -54, 279, -69, 278, -102, 234, -113, 231, -172, 443, -171, 229, -226, 220, -157};
			drawChain9(top, sc);
			
			float[] right = { 443, 92,  402, 94, 401, -83, 440, -83};
			drawChain1(right, sc);
			
			float[] left = { -222, 128,  -229, 179, -444, 183, -441, 127};
			drawChain1(left, sc);

			FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0,
					0, 1);
			// make collisions for objects appear properly
			FIXTURE_DEF.filter.maskBits = 15;
			FIXTURE_DEF.filter.categoryBits = 15;

			Body bRect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect, BodyType.StaticBody, FIXTURE_DEF);
			bRect.setUserData("Obstacle");
			Body b2Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect2, BodyType.StaticBody, FIXTURE_DEF);
			b2Rect.setUserData("Obstacle");
			Body b3Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect3, BodyType.StaticBody, FIXTURE_DEF);
			b3Rect.setUserData("Obstacle");
			Body b4Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect4, BodyType.StaticBody, FIXTURE_DEF);
			b4Rect.setUserData("Obstacle");

		}
		else if (currentLevel == 9) {

					
					FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0,
							0, 1);
					// make collisions for objects appear properly
					FIXTURE_DEF.filter.maskBits = 15;
					FIXTURE_DEF.filter.categoryBits = 15;

			Body bRect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect, BodyType.StaticBody, FIXTURE_DEF);
			bRect.setUserData("Obstacle");
			Body b2Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect2, BodyType.StaticBody, FIXTURE_DEF);
			b2Rect.setUserData("Obstacle");
			Body b3Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect3, BodyType.StaticBody, FIXTURE_DEF);
			b3Rect.setUserData("Obstacle");
			Body b4Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect4, BodyType.StaticBody, FIXTURE_DEF);
			b4Rect.setUserData("Obstacle");

		}
	}
}
