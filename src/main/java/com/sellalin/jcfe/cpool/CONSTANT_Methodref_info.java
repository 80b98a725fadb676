/*
 * Method-reference constant (tag 10) on the shared member-reference layout;
 * ConstantPool.addMethodref adds the name-and-type and class entries first, then hands their
 * indices to the index constructor.
 */
package com.sellalin.jcfe.cpool;

import java.io.DataInputStream;
import java.io.IOException;

public class CONSTANT_Methodref_info extends CONSTANT_Memberref_info
{
    public int getType() {
        return 10;
    }
 
    /**
     * Indices 4 and 4 give hash 0; a collision only costs lookup speed, since equals compares both
     * indices.
     */
    public int hashCode() { return class_index ^ name_and_type_index; }

    public boolean equals(Object o) {
        if (o == null || !o.getClass().equals(getClass())) return false;
        CONSTANT_Methodref_info mr = (CONSTANT_Methodref_info)o;
        return mr.class_index == class_index &&
            mr.name_and_type_index == name_and_type_index;
    }

    public CONSTANT_Methodref_info(DataInputStream dis, short poolOffset) throws IOException {
	super(dis, poolOffset);
    }

    public CONSTANT_Methodref_info(short class_index, short name_and_type_index) {
	super(class_index, name_and_type_index);
    } 
}
