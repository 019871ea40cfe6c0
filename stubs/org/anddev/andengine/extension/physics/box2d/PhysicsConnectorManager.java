/* Stand-in for AndEngine's PhysicsConnectorManager: the world's connectors, found by their shape. */
package org.anddev.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.Shape;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {
	private static final long serialVersionUID = 1L;

	public synchronized PhysicsConnector findPhysicsConnectorByShape(final Shape pShape) {
		for (final PhysicsConnector connector : this) {
			if (connector.getShape() == pShape) {
				return connector;
			}
		}
		return null;
	}

	void onUpdate(final float pSecondsElapsed) {
		final PhysicsConnector[] connectors;
		synchronized (this) {
			connectors = toArray(new PhysicsConnector[size()]);
		}
		for (final PhysicsConnector connector : connectors) {
			connector.onUpdate(pSecondsElapsed);
		}
	}
}
