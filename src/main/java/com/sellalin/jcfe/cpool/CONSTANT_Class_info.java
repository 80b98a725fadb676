/*
 * Models a class-reference constant whose only payload is the pool index of the Utf8 entry holding
 * the class name. It is read and written as tag 7 followed by that 16-bit index, and the name is
 * resolved through the constant pool only when asked for.
 */
package com.sellalin.jcfe.cpool;

import com.sellalin.jcfe.ClassFile;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CONSTANT_Class_info extends PoolEntry
{
    /**
     * The name Index for this class
     *
     */
    public final short name_index;
    public String toString() { return "CONSTANT_Class_info " + name_index; }
    /**
     * Hash and equality depend only on name_index, so ConstantPool.addConstant gives repeated
     * class references to the same name entry a single slot.
     */
    public int hashCode() { return name_index; }

    public boolean equals(Object o) {
        if (o == null || !o.getClass().equals(getClass())) return false;
        return ((CONSTANT_Class_info)o).name_index == name_index;
    }

    public CONSTANT_Class_info(short name_index) {
        this.name_index = name_index;
    }
    /**
     * Assumes PoolEntry.readCPInfo has already consumed the tag byte, so only the two index bytes
     * are read here.
     */
    public CONSTANT_Class_info(DataInputStream dis, short poolOffset) throws IOException {
        super(poolOffset);
        name_index = dis.readShort();
    }
    public int getType() {
        return 7;
    }
    public void writeToStream(DataOutputStream ds) throws IOException {
        ds.writeByte(getType());
        ds.writeShort(name_index);
    }
    void completeString(ConstantPool cp, StringBuffer sb) {
        sb.append(cp.getUtf8String(name_index));
    }
    public String getName(ClassFile cf) {
        return cf.getConstantPool().getUtf8String(name_index);
    }
}
