/*
 * Common base for constant-pool entries. readCPInfo reads a tag byte and dispatches to the
 * matching subclass's stream constructor, which reads the rest. writeToStream writes the tag and
 * then the payload in the same order. toString(ClassFile) joins getTypeName with the text a
 * subclass's completeString resolves through the pool.
 */
package com.sellalin.jcfe.cpool;

import com.sellalin.jcfe.ClassFile;
import com.sellalin.jcfe.ClassfileConstants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class PoolEntry implements ClassfileConstants
{
    /**
     * Stays -1 for entries built through the no-argument constructor, which the subclasses'
     * index-based constructors use.
     */
    private short poolOffset = -1;
    abstract public int getType();
    abstract public void writeToStream(DataOutputStream ds) throws IOException;

    /**
     * @return the poolOffset defined at creation time and stored here.
     */
    public short getPoolOffset() { return poolOffset; }

    PoolEntry() {
    }

    /**
     * Double (6) and Long (5) take two slots; ConstantPool.addConstant appends a null after them,
     * so the next entry's index skips one.
     */
    public boolean isEightByteType() {
	return getType() == 6 ||
	    getType() == 5;
    }

    PoolEntry(short poolOffset) {
	this.poolOffset = poolOffset;
    }

    String getTypeName() {
	switch (getType()) {
        case 1: return "CONSTANT_Utf8";
        case 3: return "CONSTANT_Integer";
        case 4: return "CONSTANT_Float";
        case 5: return "CONSTANT_Long";
        case 6: return "CONSTANT_Double";
        case 7: return "CONSTANT_Class";
        case 8: return "CONSTANT_String";
        case 9: return "CONSTANT_Fieldref";
        case 10: return "CONSTANT_Methodref";
        case 11: return "CONSTANT_InterfaceMethodRef";
        case 12: return "CONSTANT_NameAndType";
	}

	return "Unknown Type";
    }

    /**
     * Empty by default, so numeric and Utf8 entries print just their type name and ': '.
     */
    void completeString(ConstantPool cp, StringBuffer sb) {
    }

    public String toString(ClassFile cf) {
	StringBuffer sb = new StringBuffer(getTypeName());
	sb.append(": ");
	completeString(cf.getConstantPool(), sb);
	return sb.toString();
    }

    public static PoolEntry readCPInfo(DataInputStream dis, short poolOffset) throws IOException {
	byte tag = dis.readByte();
	switch(tag) {
	case 1: return new CONSTANT_Utf8_info(dis, poolOffset);
	case 3: return new CONSTANT_Integer_info(dis, poolOffset);
	case 4: return new CONSTANT_Float_info(dis, poolOffset);
	case 5: return new CONSTANT_Long_info(dis, poolOffset);
	case 6: return new CONSTANT_Double_info(dis, poolOffset);
	case 7: return new CONSTANT_Class_info(dis, poolOffset);
	case 8: return new CONSTANT_String_info(dis, poolOffset);
	case 9: return new CONSTANT_Fieldref_info(dis, poolOffset);
	case 10: return new CONSTANT_Methodref_info(dis, poolOffset);
	case 11: return new CONSTANT_InterfaceMethodRef_info(dis, poolOffset);
	case 12: return new CONSTANT_NameAndType(dis, poolOffset);
	// An unhandled tag, such as 2 or anything above 12, raises ClassFormatError, which is an Error
	// rather than an IOException.
	default: throw new ClassFormatError("Cannot interpret class pool type " + tag);
	}
    }
}
