package com.daltezo.games24.teenpattipokeroffline;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

// base of the drawing classes: what Texture and CoinShape share
public class GlObject {
	// puts vertex data in the native buffer the GL pointers read
	FloatBuffer makeBuffer(float[] values) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}

	// draws count vertices centred at x, y and scaled by sx, sy, sz
	void drawShape(GL10 gl, FloatBuffer vertices, int mode, int count, float x, float y, float sx, float sy, float sz) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glScalef(sx, sy, sz);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glDrawArrays(mode, 0, count);
		gl.glPopMatrix();
	}
}
