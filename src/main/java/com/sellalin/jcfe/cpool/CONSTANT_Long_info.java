/*
 * Holds a tag-5 long constant written as eight big-endian bytes; PoolEntry.isEightByteType reports
 * it, so it takes two pool slots.
 */
package com.sellalin.jcfe.cpool;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CONSTANT_Long_info extends PoolEntry
{
    /**
     * The long value for this constant
     *
     */
    public final long value;
    public int getType() {
        return 5;
    }

    /**
     * The cast keeps only the low 32 bits, so 0x100000001L and 1L both hash to 1, and equals still
     * tells them apart.
     */
    public int hashCode() { return (int)value; }

    public boolean equals(Object o) {
        if (o == null || !o.getClass().equals(getClass())) return false;
        return ((CONSTANT_Long_info)o).value == value;
    }
    public CONSTANT_Long_info(DataInputStream dis, short poolOffset) throws IOException {
	super(poolOffset);
        value = dis.readLong();
    }
    public void writeToStream(DataOutputStream ds) throws IOException {
        ds.writeByte(getType());
        ds.writeLong(value);
    }
}
