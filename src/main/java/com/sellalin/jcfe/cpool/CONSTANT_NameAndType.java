/*
 * Pairs a member-name index with a descriptor index, both pointing at Utf8 entries. Member
 * references reach it through getNameAndTypeIndex and call its completeString to render the member
 * part of their text. Hash and equality use both indices, so ConstantPool.addNameAndType reuses
 * one slot for a repeated name and descriptor pair.
 */
package com.sellalin.jcfe.cpool;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CONSTANT_NameAndType extends PoolEntry
{
    /**
     * The name index for this entry
     *
     */
    public final short name_index;

    /**
     * The descriptor index for this entry
     *
     */
    public final short descriptor_index;

    /**
     * descriptor_index must point at a Utf8 entry, because getUtf8String casts the pool slot to
     * CONSTANT_Utf8_info.
     */
    public String getDescriptor(ConstantPool cp) {
        return cp.getUtf8String(descriptor_index);
    }

    public int getType() {
	return 12;
    }

    public int hashCode() { return name_index ^ descriptor_index; }

    public boolean equals(Object o) {
        if (o == null || !o.getClass().equals(getClass())) return false;
        CONSTANT_NameAndType nt = (CONSTANT_NameAndType)o;
        return nt.name_index == name_index &&
            nt.descriptor_index == descriptor_index;
    }

    public CONSTANT_NameAndType(DataInputStream dis, short poolOffset) throws IOException {
        super(poolOffset);
        name_index = dis.readShort();
        descriptor_index = dis.readShort();
    }
    public CONSTANT_NameAndType(short name_index, short descriptor_index) {
        this.name_index = name_index;
        this.descriptor_index = descriptor_index;
    }
    public void writeToStream(DataOutputStream ds) throws IOException {
        ds.writeByte(getType());
        ds.writeShort(name_index);
        ds.writeShort(descriptor_index);
    }

    /**
     * Appends '.' and then the name and descriptor with no separator, so name foo and descriptor
     * (I)V give .foo(I)V after the class name that CONSTANT_Memberref_info has already written.
     */
    void completeString(ConstantPool cp, StringBuffer sb) {
	sb.append(".").append(cp.getUtf8String(name_index)).append(cp.getUtf8String(descriptor_index));
    }

}
