/*
 * Lets the engine's GL10/GL11 calls run without a GL context: each state, matrix and draw call
 * returns at once and stores nothing, so no state set through it can be read back, and only the
 * glGen* calls write into their arguments.
 */
package com.gartaro.engine.render;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Stand-in for the device's OpenGL ES 1.1 (GL10/GL11), which Robolectric does not have: it draws
 * nothing, hands out texture and buffer ids from one counter so the engine's own GL code runs,
 * reports no error, and answers every query with zero.
 */
public class StubGL implements GL10, GL11 {

	/**
	 * Shared by glGenBuffers and glGenTextures, so a texture and a buffer never get the same id,
	 * unlike GL, which keeps a separate name space for each; it starts at 1 because GL keeps 0 for
	 * no object.
	 */
	private int nextId = 1;

	@Override
	public void glActiveTexture(int a0) {
	}

	@Override
	public void glAlphaFunc(int a0, float a1) {
	}

	@Override
	public void glAlphaFuncx(int a0, int a1) {
	}

	@Override
	public void glBindBuffer(int a0, int a1) {
	}

	@Override
	public void glBindTexture(int a0, int a1) {
	}

	@Override
	public void glBlendFunc(int a0, int a1) {
	}

	@Override
	public void glBufferData(int a0, int a1, Buffer a2, int a3) {
	}

	@Override
	public void glBufferSubData(int a0, int a1, int a2, Buffer a3) {
	}

	@Override
	public void glClear(int a0) {
	}

	@Override
	public void glClearColor(float a0, float a1, float a2, float a3) {
	}

	@Override
	public void glClearColorx(int a0, int a1, int a2, int a3) {
	}

	@Override
	public void glClearDepthf(float a0) {
	}

	@Override
	public void glClearDepthx(int a0) {
	}

	@Override
	public void glClearStencil(int a0) {
	}

	@Override
	public void glClientActiveTexture(int a0) {
	}

	@Override
	public void glClipPlanef(int a0, FloatBuffer a1) {
	}

	@Override
	public void glClipPlanef(int a0, float[] a1, int a2) {
	}

	@Override
	public void glClipPlanex(int a0, IntBuffer a1) {
	}

	@Override
	public void glClipPlanex(int a0, int[] a1, int a2) {
	}

	@Override
	public void glColor4f(float a0, float a1, float a2, float a3) {
	}

	@Override
	public void glColor4ub(byte a0, byte a1, byte a2, byte a3) {
	}

	@Override
	public void glColor4x(int a0, int a1, int a2, int a3) {
	}

	@Override
	public void glColorMask(boolean a0, boolean a1, boolean a2, boolean a3) {
	}

	@Override
	public void glColorPointer(int a0, int a1, int a2, Buffer a3) {
	}

	@Override
	public void glColorPointer(int a0, int a1, int a2, int a3) {
	}

	@Override
	public void glCompressedTexImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, Buffer a7) {
	}

	@Override
	public void glCompressedTexSubImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, Buffer a8) {
	}

	@Override
	public void glCopyTexImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7) {
	}

	@Override
	public void glCopyTexSubImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7) {
	}

	@Override
	public void glCullFace(int a0) {
	}

	@Override
	public void glDeleteBuffers(int a0, IntBuffer a1) {
	}

	@Override
	public void glDeleteBuffers(int a0, int[] a1, int a2) {
	}

	@Override
	public void glDeleteTextures(int a0, IntBuffer a1) {
	}

	/**
	 * Frees nothing and leaves nextId as it is, so a deleted id is never handed out again, where
	 * GL makes deleted names unused so a later glGenTextures may return them.
	 */
	@Override
	public void glDeleteTextures(int a0, int[] a1, int a2) {
	}

	@Override
	public void glDepthFunc(int a0) {
	}

	@Override
	public void glDepthMask(boolean a0) {
	}

	@Override
	public void glDepthRangef(float a0, float a1) {
	}

	@Override
	public void glDepthRangex(int a0, int a1) {
	}

	@Override
	public void glDisable(int a0) {
	}

	@Override
	public void glDisableClientState(int a0) {
	}

	@Override
	public void glDrawArrays(int a0, int a1, int a2) {
	}

	@Override
	public void glDrawElements(int a0, int a1, int a2, Buffer a3) {
	}

	@Override
	public void glDrawElements(int a0, int a1, int a2, int a3) {
	}

	@Override
	public void glEnable(int a0) {
	}

	@Override
	public void glEnableClientState(int a0) {
	}

	@Override
	public void glFinish() {
	}

	@Override
	public void glFlush() {
	}

	@Override
	public void glFogf(int a0, float a1) {
	}

	@Override
	public void glFogfv(int a0, FloatBuffer a1) {
	}

	@Override
	public void glFogfv(int a0, float[] a1, int a2) {
	}

	@Override
	public void glFogx(int a0, int a1) {
	}

	@Override
	public void glFogxv(int a0, IntBuffer a1) {
	}

	@Override
	public void glFogxv(int a0, int[] a1, int a2) {
	}

	@Override
	public void glFrontFace(int a0) {
	}

	@Override
	public void glFrustumf(float a0, float a1, float a2, float a3, float a4, float a5) {
	}

	@Override
	public void glFrustumx(int a0, int a1, int a2, int a3, int a4, int a5) {
	}

	@Override
	public void glGenBuffers(int n, IntBuffer buffers) {
		for (int i = 0; i < n; i++) {
			buffers.put(buffers.position() + i, nextId++);
		}
	}

	@Override
	public void glGenBuffers(int n, int[] buffers, int offset) {
		for (int i = 0; i < n; i++) {
			buffers[offset + i] = nextId++;
		}
	}

	@Override
	public void glGenTextures(int n, IntBuffer textures) {
		for (int i = 0; i < n; i++) {
			textures.put(textures.position() + i, nextId++);
		}
	}

	@Override
	public void glGenTextures(int n, int[] textures, int offset) {
		for (int i = 0; i < n; i++) {
			textures[offset + i] = nextId++;
		}
	}

	@Override
	public void glGetBooleanv(int a0, IntBuffer a1) {
	}

	@Override
	public void glGetBooleanv(int a0, boolean[] a1, int a2) {
	}

	@Override
	public void glGetBufferParameteriv(int a0, int a1, IntBuffer a2) {
	}

	@Override
	public void glGetBufferParameteriv(int a0, int a1, int[] a2, int a3) {
	}

	@Override
	public void glGetClipPlanef(int a0, FloatBuffer a1) {
	}

	@Override
	public void glGetClipPlanef(int a0, float[] a1, int a2) {
	}

	@Override
	public void glGetClipPlanex(int a0, IntBuffer a1) {
	}

	@Override
	public void glGetClipPlanex(int a0, int[] a1, int a2) {
	}

	@Override
	public int glGetError() {
		return 0;
	}

	@Override
	public void glGetFixedv(int a0, IntBuffer a1) {
	}

	@Override
	public void glGetFixedv(int a0, int[] a1, int a2) {
	}

	@Override
	public void glGetFloatv(int a0, FloatBuffer a1) {
	}

	@Override
	public void glGetFloatv(int a0, float[] a1, int a2) {
	}

	/**
	 * Writes nothing into the array or buffer, so the caller reads back whatever it held before
	 * (zero only for a fresh array), where GL would fill in the queried value, such as the largest
	 * texture size.
	 */
	@Override
	public void glGetIntegerv(int a0, IntBuffer a1) {
	}

	@Override
	public void glGetIntegerv(int a0, int[] a1, int a2) {
	}

	@Override
	public void glGetLightfv(int a0, int a1, FloatBuffer a2) {
	}

	@Override
	public void glGetLightfv(int a0, int a1, float[] a2, int a3) {
	}

	@Override
	public void glGetLightxv(int a0, int a1, IntBuffer a2) {
	}

	@Override
	public void glGetLightxv(int a0, int a1, int[] a2, int a3) {
	}

	@Override
	public void glGetMaterialfv(int a0, int a1, FloatBuffer a2) {
	}

	@Override
	public void glGetMaterialfv(int a0, int a1, float[] a2, int a3) {
	}

	@Override
	public void glGetMaterialxv(int a0, int a1, IntBuffer a2) {
	}

	@Override
	public void glGetMaterialxv(int a0, int a1, int[] a2, int a3) {
	}

	@Override
	public void glGetPointerv(int a0, Buffer[] a1) {
	}

	/**
	 * Empty for every name, where GL gives the vendor, renderer, version and extension list; code
	 * that searches the extensions for a feature finds none.
	 */
	@Override
	public String glGetString(int a0) {
		return "";
	}

	@Override
	public void glGetTexEnviv(int a0, int a1, IntBuffer a2) {
	}

	@Override
	public void glGetTexEnviv(int a0, int a1, int[] a2, int a3) {
	}

	@Override
	public void glGetTexEnvxv(int a0, int a1, IntBuffer a2) {
	}

	@Override
	public void glGetTexEnvxv(int a0, int a1, int[] a2, int a3) {
	}

	@Override
	public void glGetTexParameterfv(int a0, int a1, FloatBuffer a2) {
	}

	@Override
	public void glGetTexParameterfv(int a0, int a1, float[] a2, int a3) {
	}

	@Override
	public void glGetTexParameteriv(int a0, int a1, IntBuffer a2) {
	}

	@Override
	public void glGetTexParameteriv(int a0, int a1, int[] a2, int a3) {
	}

	@Override
	public void glGetTexParameterxv(int a0, int a1, IntBuffer a2) {
	}

	@Override
	public void glGetTexParameterxv(int a0, int a1, int[] a2, int a3) {
	}

	@Override
	public void glHint(int a0, int a1) {
	}

	/**
	 * False even for an id from glGenBuffers that has been bound, where GL would answer true.
	 */
	@Override
	public boolean glIsBuffer(int a0) {
		return false;
	}

	/**
	 * False even right after glEnable of the same capability, since glEnable keeps nothing; GL
	 * would answer true.
	 */
	@Override
	public boolean glIsEnabled(int a0) {
		return false;
	}

	/**
	 * False even for an id from glGenTextures that has been bound, where GL would answer true.
	 */
	@Override
	public boolean glIsTexture(int a0) {
		return false;
	}

	@Override
	public void glLightModelf(int a0, float a1) {
	}

	@Override
	public void glLightModelfv(int a0, FloatBuffer a1) {
	}

	@Override
	public void glLightModelfv(int a0, float[] a1, int a2) {
	}

	@Override
	public void glLightModelx(int a0, int a1) {
	}

	@Override
	public void glLightModelxv(int a0, IntBuffer a1) {
	}

	@Override
	public void glLightModelxv(int a0, int[] a1, int a2) {
	}

	@Override
	public void glLightf(int a0, int a1, float a2) {
	}

	@Override
	public void glLightfv(int a0, int a1, FloatBuffer a2) {
	}

	@Override
	public void glLightfv(int a0, int a1, float[] a2, int a3) {
	}

	@Override
	public void glLightx(int a0, int a1, int a2) {
	}

	@Override
	public void glLightxv(int a0, int a1, IntBuffer a2) {
	}

	@Override
	public void glLightxv(int a0, int a1, int[] a2, int a3) {
	}

	@Override
	public void glLineWidth(float a0) {
	}

	@Override
	public void glLineWidthx(int a0) {
	}

	@Override
	public void glLoadIdentity() {
	}

	@Override
	public void glLoadMatrixf(FloatBuffer a0) {
	}

	@Override
	public void glLoadMatrixf(float[] a0, int a1) {
	}

	@Override
	public void glLoadMatrixx(IntBuffer a0) {
	}

	@Override
	public void glLoadMatrixx(int[] a0, int a1) {
	}

	@Override
	public void glLogicOp(int a0) {
	}

	@Override
	public void glMaterialf(int a0, int a1, float a2) {
	}

	@Override
	public void glMaterialfv(int a0, int a1, FloatBuffer a2) {
	}

	@Override
	public void glMaterialfv(int a0, int a1, float[] a2, int a3) {
	}

	@Override
	public void glMaterialx(int a0, int a1, int a2) {
	}

	@Override
	public void glMaterialxv(int a0, int a1, IntBuffer a2) {
	}

	@Override
	public void glMaterialxv(int a0, int a1, int[] a2, int a3) {
	}

	@Override
	public void glMatrixMode(int a0) {
	}

	@Override
	public void glMultMatrixf(FloatBuffer a0) {
	}

	@Override
	public void glMultMatrixf(float[] a0, int a1) {
	}

	@Override
	public void glMultMatrixx(IntBuffer a0) {
	}

	@Override
	public void glMultMatrixx(int[] a0, int a1) {
	}

	@Override
	public void glMultiTexCoord4f(int a0, float a1, float a2, float a3, float a4) {
	}

	@Override
	public void glMultiTexCoord4x(int a0, int a1, int a2, int a3, int a4) {
	}

	@Override
	public void glNormal3f(float a0, float a1, float a2) {
	}

	@Override
	public void glNormal3x(int a0, int a1, int a2) {
	}

	@Override
	public void glNormalPointer(int a0, int a1, Buffer a2) {
	}

	@Override
	public void glNormalPointer(int a0, int a1, int a2) {
	}

	@Override
	public void glOrthof(float a0, float a1, float a2, float a3, float a4, float a5) {
	}

	@Override
	public void glOrthox(int a0, int a1, int a2, int a3, int a4, int a5) {
	}

	@Override
	public void glPixelStorei(int a0, int a1) {
	}

	@Override
	public void glPointParameterf(int a0, float a1) {
	}

	@Override
	public void glPointParameterfv(int a0, FloatBuffer a1) {
	}

	@Override
	public void glPointParameterfv(int a0, float[] a1, int a2) {
	}

	@Override
	public void glPointParameterx(int a0, int a1) {
	}

	@Override
	public void glPointParameterxv(int a0, IntBuffer a1) {
	}

	@Override
	public void glPointParameterxv(int a0, int[] a1, int a2) {
	}

	@Override
	public void glPointSize(float a0) {
	}

	@Override
	public void glPointSizePointerOES(int a0, int a1, Buffer a2) {
	}

	@Override
	public void glPointSizex(int a0) {
	}

	@Override
	public void glPolygonOffset(float a0, float a1) {
	}

	@Override
	public void glPolygonOffsetx(int a0, int a1) {
	}

	@Override
	public void glPopMatrix() {
	}

	@Override
	public void glPushMatrix() {
	}

	/**
	 * Leaves the buffer untouched, where GL would copy the framebuffer's pixels into it.
	 */
	@Override
	public void glReadPixels(int a0, int a1, int a2, int a3, int a4, int a5, Buffer a6) {
	}

	@Override
	public void glRotatef(float a0, float a1, float a2, float a3) {
	}

	@Override
	public void glRotatex(int a0, int a1, int a2, int a3) {
	}

	@Override
	public void glSampleCoverage(float a0, boolean a1) {
	}

	@Override
	public void glSampleCoveragex(int a0, boolean a1) {
	}

	@Override
	public void glScalef(float a0, float a1, float a2) {
	}

	@Override
	public void glScalex(int a0, int a1, int a2) {
	}

	@Override
	public void glScissor(int a0, int a1, int a2, int a3) {
	}

	@Override
	public void glShadeModel(int a0) {
	}

	@Override
	public void glStencilFunc(int a0, int a1, int a2) {
	}

	@Override
	public void glStencilMask(int a0) {
	}

	@Override
	public void glStencilOp(int a0, int a1, int a2) {
	}

	@Override
	public void glTexCoordPointer(int a0, int a1, int a2, Buffer a3) {
	}

	@Override
	public void glTexCoordPointer(int a0, int a1, int a2, int a3) {
	}

	@Override
	public void glTexEnvf(int a0, int a1, float a2) {
	}

	@Override
	public void glTexEnvfv(int a0, int a1, FloatBuffer a2) {
	}

	@Override
	public void glTexEnvfv(int a0, int a1, float[] a2, int a3) {
	}

	@Override
	public void glTexEnvi(int a0, int a1, int a2) {
	}

	@Override
	public void glTexEnviv(int a0, int a1, IntBuffer a2) {
	}

	@Override
	public void glTexEnviv(int a0, int a1, int[] a2, int a3) {
	}

	@Override
	public void glTexEnvx(int a0, int a1, int a2) {
	}

	@Override
	public void glTexEnvxv(int a0, int a1, IntBuffer a2) {
	}

	@Override
	public void glTexEnvxv(int a0, int a1, int[] a2, int a3) {
	}

	@Override
	public void glTexImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, Buffer a8) {
	}

	@Override
	public void glTexParameterf(int a0, int a1, float a2) {
	}

	@Override
	public void glTexParameterfv(int a0, int a1, FloatBuffer a2) {
	}

	@Override
	public void glTexParameterfv(int a0, int a1, float[] a2, int a3) {
	}

	@Override
	public void glTexParameteri(int a0, int a1, int a2) {
	}

	@Override
	public void glTexParameteriv(int a0, int a1, IntBuffer a2) {
	}

	@Override
	public void glTexParameteriv(int a0, int a1, int[] a2, int a3) {
	}

	@Override
	public void glTexParameterx(int a0, int a1, int a2) {
	}

	@Override
	public void glTexParameterxv(int a0, int a1, IntBuffer a2) {
	}

	@Override
	public void glTexParameterxv(int a0, int a1, int[] a2, int a3) {
	}

	@Override
	public void glTexSubImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, Buffer a8) {
	}

	@Override
	public void glTranslatef(float a0, float a1, float a2) {
	}

	@Override
	public void glTranslatex(int a0, int a1, int a2) {
	}

	@Override
	public void glVertexPointer(int a0, int a1, int a2, Buffer a3) {
	}

	@Override
	public void glVertexPointer(int a0, int a1, int a2, int a3) {
	}

	@Override
	public void glViewport(int a0, int a1, int a2, int a3) {
	}
}
