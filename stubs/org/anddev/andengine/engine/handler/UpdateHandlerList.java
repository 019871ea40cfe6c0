/*
 * Stand-in for AndEngine's UpdateHandlerList. Handlers may be registered from other threads and
 * from inside an update: each update runs a snapshot of the list.
 */
package org.anddev.andengine.engine.handler;

import java.util.ArrayList;

public class UpdateHandlerList implements IUpdateHandler {
	private final ArrayList<IUpdateHandler> mHandlers = new ArrayList<IUpdateHandler>();

	public synchronized void add(final IUpdateHandler pHandler) {
		mHandlers.add(pHandler);
	}

	public synchronized boolean remove(final IUpdateHandler pHandler) {
		return mHandlers.remove(pHandler);
	}

	public synchronized void clear() {
		mHandlers.clear();
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final IUpdateHandler[] handlers;
		synchronized (this) {
			handlers = mHandlers.toArray(new IUpdateHandler[mHandlers.size()]);
		}
		for (final IUpdateHandler handler : handlers) {
			handler.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public synchronized void reset() {
		for (final IUpdateHandler handler : mHandlers) {
			handler.reset();
		}
	}
}
