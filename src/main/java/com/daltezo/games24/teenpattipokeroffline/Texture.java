/*
 * Decodes a drawable, uploads it as a linearly filtered, edge-clamped GL texture and draws it as a
 * quad centred on a point. Sizes are in the -1..1 units of GameRenderer's projection: a 400x240
 * bitmap gets width 1 and height 1, a quarter of the screen. It must be built on the GL thread
 * while a context is current.
 */
package com.daltezo.games24.teenpattipokeroffline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

// a bitmap from res/drawable-nodpi bound to a GL texture
public class Texture extends GlObject {
	int[] id = new int[1];
	// size in GL units: the 800x480 reference screen spans 2 on both axes
	float width;
	float height;
	FloatBuffer corners = makeBuffer(new float[] {-1, -1, 1, -1, -1, 1, 1, 1});
	/**
	 * Bitmap row 0 is the top, so the bottom corners (y -1) take v 1 and the image is not drawn
	 * upside down.
	 */
	FloatBuffer uv = makeBuffer(new float[] {0, 1, 1, 1, 0, 0, 1, 0});

	public Texture(GL10 gl, Context context, int resource) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resource);
		width = bitmap.getWidth() * 2f / 800;
		height = bitmap.getHeight() * 2f / 480;
		gl.glGenTextures(1, id, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, id[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		// The pixels are in GL once texImage2D returns, so the bitmap can be freed.
		bitmap.recycle();
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	void draw(GL10 gl, float x, float y) {
		draw(gl, x, y, 1, 1);
	}

	// centred at x, y; scale grows it
	void draw(GL10 gl, float x, float y, float scale, float alpha) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, id[0]);
		gl.glColor4f(1, 1, 1, alpha);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, uv);
		// corners span -1..1, so half the size as the scale gives the full size; a scale of 2
		// doubles it.
		drawShape(gl, corners, GL10.GL_TRIANGLE_STRIP, 4, x, y, width * 0.5f * scale, height * 0.5f * scale, 1);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}
}
