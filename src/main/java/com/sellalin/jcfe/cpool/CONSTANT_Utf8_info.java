/*
 * Holds the text that other entries point at by index; ConstantPool.addUtf8 merges equal strings
 * through equals and hashCode.
 */
package com.sellalin.jcfe.cpool;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CONSTANT_Utf8_info extends PoolEntry
{
    /**
     * The utf8 string
     *
     */
    public final String utf;

    public int getType() {
        return 1;
    }

    public String toString() { return utf; }
    public int hashCode() { return utf.hashCode(); }
    public boolean equals(Object o) {
        if (o == null || !o.getClass().equals(getClass())) return false;
        return ((CONSTANT_Utf8_info)o).utf.equals(utf);
    }

    public CONSTANT_Utf8_info(String utf) {
        this.utf = utf;
    }
    
    /**
     * readUTF consumes a two-byte length followed by modified UTF-8 bytes, matching the layout
     * that follows the tag.
     */
    public CONSTANT_Utf8_info(DataInputStream dis, short poolOffset) throws IOException {
	super(poolOffset);
	utf = dis.readUTF();
    }
    /**
     * writeUTF throws UTFDataFormatException when the encoded form exceeds 65535 bytes.
     */
    public void writeToStream(DataOutputStream ds) throws IOException {
        ds.writeByte(getType());
        ds.writeUTF(utf);
    }
}
