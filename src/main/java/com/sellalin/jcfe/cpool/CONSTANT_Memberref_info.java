/*
 * Shared base for field, method and interface-method references, holding a class index and a
 * name-and-type index. Subclasses supply the tag, hash and equality, while reading, writing and
 * text rendering live here.
 */
package com.sellalin.jcfe.cpool;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class CONSTANT_Memberref_info extends PoolEntry
{
    /**
     * The index of the class of this reference
     *
     */
    protected final short  class_index;

    /**
     * The index of the name and type reference for this entry
     *
     */
    protected final short  name_and_type_index;

    public short getNameAndTypeIndex() {
	return name_and_type_index;
    }

    /**
     * Reads the class index, then the name-and-type index, the same order writeToStream uses, so a
     * parsed entry writes back byte for byte.
     */
    public CONSTANT_Memberref_info(DataInputStream dis, short poolOffset) throws IOException {
	super(poolOffset);
	class_index = dis.readShort();
	name_and_type_index = dis.readShort();
    }
    /**
     * Leaves the pool offset at -1, because the no-argument PoolEntry constructor runs.
     */
    public CONSTANT_Memberref_info(short class_index, short name_and_type_index) {
	this.class_index = class_index;
	this.name_and_type_index = name_and_type_index;
    }
    public void writeToStream(DataOutputStream ds) throws IOException {
        ds.writeByte(getType());
        ds.writeShort(class_index);
        ds.writeShort(name_and_type_index);
    }
    /**
     * Appends the class name, then lets the name-and-type entry add '.', the member name and the
     * descriptor, giving e.g. java/lang/Object.<init>()V.
     */
    void completeString(ConstantPool cp, StringBuffer sb) {
        sb.append(cp.getClassString(class_index));
	cp.getNameAndType(name_and_type_index).completeString(cp, sb);
    } 
}
