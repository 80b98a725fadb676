/*
 * Field-reference constant (tag 9) that adds only its tag and value-based hashing to the shared
 * member-reference layout; readCPInfo uses the stream constructor, and ConstantPool.addFieldref
 * uses the index constructor.
 */
package com.sellalin.jcfe.cpool;

import java.io.DataInputStream;
import java.io.IOException;

public class CONSTANT_Fieldref_info extends CONSTANT_Memberref_info
{
    public int getType() {
        return 9;
    }

    /**
     * For indices 3 and 5 the hash is 3 ^ 5 = 6; equals still checks both indices.
     */
    public int hashCode() { return class_index ^ name_and_type_index; }

    public boolean equals(Object o) {
        if (o == null || !o.getClass().equals(getClass())) return false;
        CONSTANT_Fieldref_info fr = (CONSTANT_Fieldref_info)o;
        return fr.class_index == class_index &&
            fr.name_and_type_index == name_and_type_index;
    }

    public CONSTANT_Fieldref_info(DataInputStream dis, short poolOffset) throws IOException {
	super(dis, poolOffset);
    }
    public CONSTANT_Fieldref_info(short class_index, short name_and_type_index) {
        super(class_index, name_and_type_index);
    }
}
