/*
 * Connection that can hand out a raw InputStream, or one wrapped as a DataInputStream.
 */
package com.gartaro.engine.io;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public interface InputConnection extends Connection {
    public DataInputStream openDataInput() throws IOException;

    public InputStream openInput() throws IOException;
}
