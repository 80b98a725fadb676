/*
 * Holds a tag-3 int constant written as four big-endian bytes; the value itself is the hash, so
 * ConstantPool.addConstant merges equal integers into one slot.
 */
package com.sellalin.jcfe.cpool;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CONSTANT_Integer_info extends PoolEntry
{
    /**
     * The integer for this constant
     *
     */
    public final int value;
    public int getType() {
        return 3;
    }

    public int hashCode() { return value; }

    public boolean equals(Object o) {
        if (o == null || !o.getClass().equals(getClass())) return false;
        return ((CONSTANT_Integer_info)o).value == value;
    }
    /**
     * Assumes PoolEntry.readCPInfo has already consumed the tag byte, and reads exactly four
     * bytes.
     */
    public CONSTANT_Integer_info(DataInputStream dis, short poolOffset) throws IOException {
	super(poolOffset);
        value = dis.readInt();
    }
    public void writeToStream(DataOutputStream ds) throws IOException {
        ds.writeByte(getType());
        ds.writeInt(value);
    }

}
