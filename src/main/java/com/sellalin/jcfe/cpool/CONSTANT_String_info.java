/*
 * Models a string-literal constant (tag 8) that stores only the pool index of the Utf8 entry
 * holding its characters. ConstantPool.addString adds that Utf8 entry first and passes its index
 * here.
 */
package com.sellalin.jcfe.cpool;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A string constant pool entry.
 *
 */
public class CONSTANT_String_info extends PoolEntry
{
    /**
     * The pointer for the utf8 for this string.
     *
     */
    public final short string_index;

    public int getType() {
        return 8;
    }


    public String toString() { return "CONSTANT_String_info " + string_index; }

    /**
     * Identity is the Utf8 index alone, so two string constants over the same Utf8 entry share one
     * pool slot.
     */
    public int hashCode() { return string_index; }

    public boolean equals(Object o) {
        if (o == null || !o.getClass().equals(getClass())) return false;
        return ((CONSTANT_String_info)o).string_index == string_index;
    }
    public CONSTANT_String_info(short string_index) {
        this.string_index = string_index;
    }
    public CONSTANT_String_info(DataInputStream dis, short poolOffset) throws IOException {
        super(poolOffset);
	string_index = dis.readShort();
    }
    public void writeToStream(DataOutputStream ds) throws IOException {
        ds.writeByte(getType());
        ds.writeShort(string_index);
    }

    /**
     * Appends the resolved text without quotes, so toString(ClassFile) yields, for example,
     * CONSTANT_String: hello.
     */
    void completeString(ConstantPool cp, StringBuffer sb) {
	sb.append(cp.getUtf8String(string_index));
    }
}
