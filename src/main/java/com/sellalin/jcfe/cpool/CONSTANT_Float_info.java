/*
 * Holds a tag-4 float constant stored as four big-endian bytes; equals compares the values, and
 * the hash is cached at construction.
 */
package com.sellalin.jcfe.cpool;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CONSTANT_Float_info extends PoolEntry
{
    /**
     * The float value for this constant
     *
     */
    public final float value;

    public int getType() {
        return 4;
    }

    /**
     * The value as an integer to use as a hash
     *
     */
    public final int hash;
    public int hashCode() { return hash; }

    public boolean equals(Object o) {
        if (o == null || !o.getClass().equals(getClass())) return false;
        return ((CONSTANT_Float_info)o).value == value;
    }
    /**
     * This is the only constructor, so every instance records the pool offset it was read at.
     */
    public CONSTANT_Float_info(DataInputStream dis, short poolOffset) throws IOException {
        super(poolOffset);
        value = dis.readFloat();
        hash = new Float(value).intValue();
    }
    public void writeToStream(DataOutputStream ds) throws IOException {
        ds.writeByte(getType());
        ds.writeFloat(value);
    }
}
