/*
 * Builds the GameRenderer with a reference back to this view, installs it as the GL renderer and
 * hands every touch to the renderer's GameScreen.
 */
package com.daltezo.games24.teenpattipokeroffline;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

public class GameSurface extends GLSurfaceView {
	int frameCount = 0;
	GameRenderer renderer;

	public GameSurface(Context context) {
		super(context);
		renderer = new GameRenderer(this);
		setRenderer(renderer);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		return renderer.screen.onTouch(e);
	}
}
