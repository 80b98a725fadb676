/*
 * Holds a tag-6 double constant, read and written as eight big-endian bytes; equality compares the
 * values, and the hash is cached at construction.
 */
package com.sellalin.jcfe.cpool;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CONSTANT_Double_info extends PoolEntry
{
    /**
     * The double value for this constant.
     *
     */
    public final double value;
    public int getType() {
        return 6;
    }

    public final int hash; //Define an int to hold the hashcode
    public int hashCode() { return hash; }
    public boolean equals(Object o) {
        if (o == null || !o.getClass().equals(getClass())) return false;
        return ((CONSTANT_Double_info)o).value == value;
    }
    public CONSTANT_Double_info(DataInputStream dis, short poolOffset) throws IOException {
        super(poolOffset);
        value = dis.readDouble();
        // Truncates toward zero, so 2.7 and 2.2 both hash to 2; equal values always get the same
        // hash.
        hash = new Double(value).intValue();
    }
    public void writeToStream(DataOutputStream ds) throws IOException {
        ds.writeByte(getType());
        ds.writeDouble(value);
    }
}
