/*
 * Interface-method-reference constant (tag 11) on the shared layout of a class index plus a
 * name-and-type index; ConstantPool.addInterfaceMethodref passes indices it has already added,
 * while readCPInfo builds one from a stream.
 */
package com.sellalin.jcfe.cpool;

import java.io.DataInputStream;
import java.io.IOException;

public class CONSTANT_InterfaceMethodRef_info extends CONSTANT_Memberref_info
{
    public int getType() {
	return 11;
    }

    public int hashCode() { return class_index ^ name_and_type_index; }

    public boolean equals(Object o) {
        if (o == null || !o.getClass().equals(getClass())) return false;
        CONSTANT_InterfaceMethodRef_info im = (CONSTANT_InterfaceMethodRef_info)o;
	return im.class_index == class_index &&
	    im.name_and_type_index == name_and_type_index;
    }

    public CONSTANT_InterfaceMethodRef_info(DataInputStream dis, short poolOffset) throws IOException {
	super(dis, poolOffset);
    }

    public CONSTANT_InterfaceMethodRef_info(short class_index, short name_and_type_index) {
	super(class_index, name_and_type_index);
    } 
}
