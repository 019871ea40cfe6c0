package eu.garrarel.ichoo;

import android.util.Log;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import java.util.ArrayList;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class TileActivity extends BaseGameActivity {

    //Physics Engine
    private PhysicsWorld mPhysicsWorld;

    private boolean elderSneezed = false;
    private boolean adultSneezed = false;
    private boolean childSneezed = false;

    public boolean isGameOver = false;

    public float progressBarWidth = 0;
    public float progressWidth = 0;

    public boolean isChildTimerStart;
    public boolean isAdultTimerStart;
    public boolean isElderTimerStart;

    ArrayList<BasicEnemy> InfectedEnemies;

    class ChildEnemy extends BasicEnemy {
        private String userdata;

        public ChildEnemy(float xS, float yS, MyEnemySprite enemySprite, float speed, String userdata) {
            super(xS, yS, enemySprite, speed, userdata);
            // Scaling runs after the base constructor, so it applies to the sprite once setup is
            // done.
            enemySprite.setScale(1.5f);
        }
    }

    class AdultEnemy extends BasicEnemy {
        private String userdata;

        public AdultEnemy(float xS, float yS, MyEnemySprite enemySprite, float speed, String userdata) {
            super(xS, yS, enemySprite, speed, userdata);
        }
    }

    class ElderEnemy extends BasicEnemy {

        public ElderEnemy(float xS, float yS, MyEnemySprite enemySprite, float speed, String userdata) {
            super(xS, yS, enemySprite, speed, userdata);
            // Elders are drawn at twice the size; adults keep the sprite's own scale.
            enemySprite.setScale(2.0f);
        }
    }

    private void SneezeTimeHandlerCHILD(float rSeconds, ChildEnemy cEnemy, MyEnemySprite enemy) {
        // Stays true from scheduling until the one-shot timer fires, so callers can tell a child
        // sneeze is still pending.
        isChildTimerStart = true;
        Engine engine = this.getEngine();
        TimerHandler spriteTimerHandler;
        // The false argument makes this a one-shot timer; it fires once after rSeconds.
        spriteTimerHandler = new TimerHandler(rSeconds, false, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                cEnemy.enemySprite.TIME_TO_SNEEZE = "!";
                cEnemy.enemySprite.timeToSneeze.setText(cEnemy.enemySprite.TIME_TO_SNEEZE);
                Log.d("CUR CHILD ENEMY DIRECTION: ", cEnemy.getDirection().toString());

                // The stop position is read from the sprite when the timer fires, not when it was
                // scheduled, so the enemy halts wherever it has moved to by then.
                cEnemy.stopEnemy(enemy.getX(), enemy.getY(), cEnemy.getDirection());

                childSneezed = true;
                isChildTimerStart = false;
            }
        });
        engine.registerUpdateHandler(spriteTimerHandler);
    }

    private void SneezeTimeHandlerADULT(float rSeconds, AdultEnemy aEnemy, MyEnemySprite enemy) {
        isAdultTimerStart = true;
        Engine engine = this.getEngine();
        TimerHandler spriteTimerHandler;
        spriteTimerHandler = new TimerHandler(rSeconds, false, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                aEnemy.enemySprite.TIME_TO_SNEEZE = "!";
                aEnemy.enemySprite.timeToSneeze.setText(aEnemy.enemySprite.TIME_TO_SNEEZE);
                Log.d("CUR ADULT ENEMY DIRECTION: ", aEnemy.getDirection().toString());
                aEnemy.stopEnemy(enemy.getX(), enemy.getY(), aEnemy.getDirection());
                adultSneezed = true;
                isAdultTimerStart = false;
            }
        });
        engine.registerUpdateHandler(spriteTimerHandler);
    }

    private void SneezeTimeHandlerELDER(float rSeconds, ElderEnemy eEnemy, MyEnemySprite enemy) {
        isElderTimerStart = true;
        Engine engine = this.getEngine();
        TimerHandler spriteTimerHandler;
        spriteTimerHandler = new TimerHandler(rSeconds, false, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                eEnemy.enemySprite.TIME_TO_SNEEZE = "!";
                eEnemy.enemySprite.timeToSneeze.setText(eEnemy.enemySprite.TIME_TO_SNEEZE);
                Log.d("CUR ELDER ENEMY DIRECTION: ", eEnemy.getDirection().toString());
                eEnemy.stopEnemy(enemy.getX(), enemy.getY(), eEnemy.getDirection());
                elderSneezed = true;
                isElderTimerStart = false;
            }
        });
        engine.registerUpdateHandler(spriteTimerHandler);
    }

    /**
     * Method handles all physics body markup
     *
     * @param spr - object to be marked as physical
     * @return new body generated out of sent object
     */
    private Body generateBody(Sprite spr) {
        // Zero density and zero elasticity, with friction 0.5.
        final FixtureDef FD = PhysicsFactory.createFixtureDef(0.0f, 0.00f, 0.5f);
        // Dynamic, so the body is moved by the simulation.
        Body PhysicBody = PhysicsFactory.createBoxBody(mPhysicsWorld, spr, BodyDef.BodyType.DynamicBody, FD);
        return PhysicBody;
    }

    private void removeBigSneeze(SneezeParticle spr) {
        // The connector is looked up now, but removal waits for the update thread so the body is
        // not destroyed during a physics step.
        final PhysicsConnector ballPhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(spr);
        getEngine().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                // A sprite that never got a body has no connector, so only the collection call
                // runs.
                if (ballPhysicsConnector != null) {
                    // Unregister first so the connector stops reading the body before it is
                    // destroyed.
                    mPhysicsWorld.unregisterPhysicsConnector(ballPhysicsConnector);
                    ballPhysicsConnector.getBody().setActive(false);
                    mPhysicsWorld.destroyBody(ballPhysicsConnector.getBody());
                }
                System.gc();
            }
        });
    }

    private void removeEnemyBigSneeze(ArrayList<EnemySneezeParticle> spr) {
        // Each particle gets its own deferred removal; an empty list schedules nothing.
        for (final EnemySneezeParticle S : spr) {
            final PhysicsConnector ballPhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(S);
            getEngine().runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    if (ballPhysicsConnector != null) {
                        mPhysicsWorld.unregisterPhysicsConnector(ballPhysicsConnector);
                        ballPhysicsConnector.getBody().setActive(false);
                        mPhysicsWorld.destroyBody(ballPhysicsConnector.getBody());
                    }
                }
            });
        }
    }

    private void removeEnemyBody(MyEnemySprite S) {
        final PhysicsConnector ballPhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(S);
        getEngine().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                if (ballPhysicsConnector != null) {
                    mPhysicsWorld.unregisterPhysicsConnector(ballPhysicsConnector);
                    ballPhysicsConnector.getBody().setActive(false);
                    mPhysicsWorld.destroyBody(ballPhysicsConnector.getBody());
                }
            }
        });
    }

    private void removeSmallSneeze(Sprite spr) {
        // Only stops this sprite's updates and modifiers; it has no physics body to destroy and
        // stays attached.
        spr.setIgnoreUpdate(true);
        spr.clearEntityModifiers();
        spr.clearUpdateHandlers();
    }

    public static long getUsedMemorySize() {

        long freeSize = 0L;
        long totalSize = 0L;
        // Stays -1 if reading the runtime figures throws, so callers can tell a failed read from a
        // real size.
        long usedSize = -1L;
        try {
            Runtime info = Runtime.getRuntime();
            freeSize = info.freeMemory();
            totalSize = info.totalMemory();
            usedSize = totalSize - freeSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return usedSize;
    }

    void updateProgressBar(Sprite progressSprite) {
        float progressBarCurWidth = progressSprite.getWidth();
        float allhumans = 40.0f;
        // Each call adds one fortieth of progressBarWidth, e.g. a width of 400 gives a step of 10.
        float stepProgressBarWidth = progressBarWidth / allhumans;
        progressSprite.setScaleX(progressBarCurWidth + stepProgressBarWidth);
    }

    private void setProgressInBar(Sprite progressSpr, float value) {
        // The value is a percentage of progressWidth, e.g. 300 at 25 gives 75; values over 100 go
        // past the full width.
        float p = (progressWidth * value) / 100;
        progressSpr.setWidth(p);
    }


    // timer for gameover
    private void GameOverTimer(float rSeconds) {
        Engine engine = this.getEngine();
        TimerHandler spriteTimerHandler;
        spriteTimerHandler = new TimerHandler(rSeconds, false, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                // The check runs when the timer fires, not when it is set; InfectedEnemies must be
                // non-null by then.
                if (InfectedEnemies.isEmpty()) {
                    isGameOver = true;
                } else {
                    isGameOver = false;
                }
            }
        });
        engine.registerUpdateHandler(spriteTimerHandler);
    }


}
