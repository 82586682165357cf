package com.daltezo.games24.teenpattipokeroffline;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

// the gold coin that flies from a seat to the pot: a disc of 20 segments
public class CoinShape extends GlObject {
	static final int SEGMENTS = 20;
	FloatBuffer disc;

	public CoinShape() {
		float[] v = new float[(SEGMENTS + 2) * 2];
		for (int i = 0; i <= SEGMENTS; i++) {
			v[i * 2 + 2] = (float) Math.cos(i * 2 * Math.PI / SEGMENTS);
			v[i * 2 + 3] = (float) Math.sin(i * 2 * Math.PI / SEGMENTS);
		}
		disc = makeBuffer(v);
	}

	// sx and sy are the coin's width and height
	void draw(GL10 gl, float x, float y, float sx, float sy, float sz) {
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glColor4f(1, 0.8f, 0.1f, 1);
		drawShape(gl, disc, GL10.GL_TRIANGLE_FAN, SEGMENTS + 2, x, y, sx * 0.5f, sy * 0.5f, sz);
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}
}
