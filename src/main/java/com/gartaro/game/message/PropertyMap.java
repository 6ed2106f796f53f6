/*
 * A Hashtable with typed put overloads that box primitives into wrapper objects, and typed getters
 * that cast them back. put ignores a null key or value, and get returns null for a null key. A
 * short version number is kept next to the entries.
 */
package com.gartaro.game.message;

import java.util.Hashtable;

public class PropertyMap {
    private String label = "";
    private int revision = 1;
    private short version = 0;
    private Hashtable values = new Hashtable();

    public void setVersion(short version) {
        this.version = version;
    }

    public short getVersion() {
        return version;
    }

    public void put(Object key, byte value) {
        put(key, new Byte(value));
    }

    public void put(Object key, short value) {
        put(key, new Short(value));
    }

    public void put(Object key, int value) {
        put(key, new Integer(value));
    }

    public void put(Object key, long value) {
        put(key, new Long(value));
    }

    public void put(Object key, String value) {
        put(key, (Object) value);
    }

    public void put(Object key, byte[] value) {
        put(key, (Object) value);
    }

    public void put(Object key, short[] value) {
        put(key, (Object) value);
    }

    /**
     * Drops a null key or value without error, instead of letting Hashtable throw
     * NullPointerException.
     */
    public void put(Object key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            return;
        }
        values.put(key, value);
    }

    public int getInt(Object key) {
        // Casts without conversion: put(key, (byte) 5) stores a Byte, so getInt on that key throws
        // ClassCastException; a missing key unboxes null and throws NullPointerException.
        return (Integer) get(key);
    }

    public long getLong(Object key) {
        return (Long) get(key);
    }

    public String getString(Object key) {
        return (String) get(key);
    }

    public Object get(Object key) {
        if (key == null) {
            return null;
        }
        return values.get(key);
    }
}
