/*
 * Holds one batch's vertex floats and index shorts in direct native-order buffers and moves them
 * into a GL vertex buffer and index buffer. upload runs at once on the GL thread. On any other
 * thread it queues itself for GLHelper.flushVboLoads, which later calls upload on the GL thread.
 * After an upload the Java buffers are dropped, and release hands the GL ids to GLHelper's delete
 * queue.
 */
package com.gartaro.engine.render;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL11;

/**
 * class VertexBuffer
 * 
 */
public class VertexBuffer {

	// vbo
	private int				vboId;
	private int				iboId;

	// texture of the batch
	private int				texture;

	// slot and usage
	private int				slot;
	private int				usage;

	// vertex data
	private FloatBuffer	vertexFloats;
	private ShortBuffer	indexShorts;
	private ByteBuffer	vertexBytes;

	public VertexBuffer() {
		vboId = 0;
		iboId = 0;
		usage = 0;
		// 1,920,000 bytes hold 480,000 floats and 180,000 bytes hold 90,000 shorts. GL reads them
		// directly, so they are direct buffers in native byte order.
		vertexBytes = ByteBuffer.allocateDirect(1920000).order(ByteOrder.nativeOrder());
		vertexFloats = vertexBytes.asFloatBuffer();
		indexShorts = ByteBuffer.allocateDirect(180000).order(ByteOrder.nativeOrder()).asShortBuffer();
	}// VertexBuffer()

	public FloatBuffer getVertexBuffer() {
		return vertexFloats;
	}// getVertexBuffer()

	public ShortBuffer getIndexBuffer() {
		return indexShorts;
	}// getIndexBuffer()

	public void upload(GL gl) {
		if (GLHelper.isGLThread()) {
			// The buffers are null after an earlier upload or release, so a repeated call does
			// nothing.
			if (vertexBytes == null || vertexFloats == null || indexShorts == null) {
				return;
			}// if

			// generate vertex buffer objects
			GL11 gl11 = (GL11) gl;
			int[] ids = new int[2];
			gl11.glGenBuffers(ids.length, ids, 0);
			vboId = ids[0];
			iboId = ids[1];

			// vertex data
			gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, vboId);
			((Buffer) vertexBytes).position(0);
			// The whole capacity is sent from position 0, not just the part that was written. The
			// index size is shorts × 2 bytes, so 90,000 × 2 = 180,000.
			gl11.glBufferData(GL11.GL_ARRAY_BUFFER, vertexBytes.capacity(), vertexBytes, GL11.GL_STATIC_DRAW);
	
			// index data
			gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, iboId);
			((Buffer) indexShorts).position(0);
			gl11.glBufferData(GL11.GL_ELEMENT_ARRAY_BUFFER, indexShorts.capacity() * 2, indexShorts, GL11.GL_STATIC_DRAW);

			vertexFloats = null;
			vertexBytes = null;
			indexShorts = null;

			// unbind current buffer
			gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
			gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);
		} else {
			synchronized (GLHelper.pendingVboLoads) {
				GLHelper.pendingVboLoads.add(this);
			}
		}
	}// upload()

	public int getUsage() {
		return usage;
	}// getUsage()

	public void setUsage(int _usage) {
		usage = _usage;
	}// setUsage()

	public int getVboId() {
		return vboId;
	}// getVboId()

	public int getIboId() {
		return iboId;
	}// getIboId()

	public int getTexture() {
		return texture;
	}// getTexture()

	public void setTexture(int _texture) {
		texture = _texture;
	}// setTexture()

	public int getSlot() {
		return slot;
	}// getSlot()

	public void setSlot(int _slot) {
		slot = _slot;
	}// setSlot()

	public void release() {
		vertexBytes = null;
		vertexFloats = null;
		indexShorts = null;
		// Ids are zeroed after queuing so that a second release queues nothing. The deletes run
		// later in GLHelper.flushBufferDeletes.
		if (vboId != 0) {
			GLHelper.queueBufferDelete(vboId);
			vboId = 0;
		}// if
		if (iboId != 0) {
			GLHelper.queueBufferDelete(iboId);
			iboId = 0;
		}// if
	}// release()
}// class VertexBuffer
