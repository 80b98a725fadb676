package com.sellalin.jcfe.cpool;

import com.sellalin.jcfe.JavaType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a deduplicated constant pool. An index returned by an add method is the slot that entry
 * occupies.
 */
public class ConstantPool
{
    private List pool;
    /**
     * Maps each entry class to a map from entry to its Short index, so an equals lookup never
     * crosses entry kinds.
     */
    private Map typeToPositions;

    public ConstantPool() {
	pool = new ArrayList();
	pool.add(null); //The entry at 0 is unknown, start at 1
	typeToPositions = new HashMap();
    }

    public int size() {
	return pool.size();
    }

    /**
     * Returns the existing index if an equal entry of the same class was added before, otherwise
     * appends the entry. A null entry yields 0, the unused slot.
     */
    public short addConstant(PoolEntry info) {
	if (info == null) return 0; //!UGLY! HACK
	HashMap entryToIdx = (HashMap) typeToPositions.get(info.getClass());
	if (entryToIdx == null) {
	    entryToIdx = new HashMap();
	    typeToPositions.put(info.getClass(), entryToIdx);
	}
	Short preExisting = (Short) entryToIdx.get(info);
	if (preExisting != null) {
	    return preExisting.shortValue(); // Already there, dont add.
	}

	// New entry, need to add to pool
	final short result = (short) pool.size();

	// With the pool at size 5, a Long gets index 5 and slot 6 is left null, so the next entry
	// lands at 7.
	pool.add(info);

	//Add a blank entry if this is an 8-byte entry
	if (info != null && info.isEightByteType()) pool.add(null);
	entryToIdx.put(info, new Short(result));

	return result;
    }

    /**
     * The Utf8 name is added first, so on first use it gets a lower index than its Class entry.
     */
    public short addClass(final JavaType jt) {
        short nameIndex = addUtf8(jt.getClassfileInternalForm());
	return addConstant(new CONSTANT_Class_info(nameIndex));
    }

    public short addNameAndType(String name, String desc) {
	short sNameIndex = addUtf8(name);
	final short sDesc = addUtf8(desc);
	return addConstant(new CONSTANT_NameAndType(sNameIndex, sDesc));
    }

    public short addMethodref(JavaType jt, String memberName, String desc) {
	jt.getClassfileInternalForm();

	// The name-and-type and its Utf8s are added before the class, which fixes the order in which
	// new indices are handed out.
	final short sNameAndTypeIndex = addNameAndType(memberName, desc);

	final short sClassIndex = addClass(jt);

	return addConstant(new CONSTANT_Methodref_info(sClassIndex, sNameAndTypeIndex));
    }

    /**
     * Wraps the name in a JavaType and delegates.
     */
    public short addFieldref(String className, String memberName, String desc) {
	return addFieldref(new JavaType(className), memberName, desc);
    }

    public short addFieldref(JavaType jt, String memberName, String desc) {
	jt.getClassfileInternalForm();

	final short sNameAndTypeIndex = addNameAndType(memberName, desc);

	final short sClassIndex = addClass(jt);

	return addConstant(new CONSTANT_Fieldref_info(sClassIndex, sNameAndTypeIndex));
    }

    public short addInterfaceMethodref(JavaType jt, String memberName, String desc) {
	jt.getClassfileInternalForm();
	
	final short sNameAndTypeIndex = addNameAndType(memberName, desc);
	
	final short sClassIndex = addClass(jt);
	
	return addConstant(new CONSTANT_InterfaceMethodRef_info(sClassIndex, sNameAndTypeIndex));
    }

    /**
     * Throws ClassCastException if the slot holds another kind. Returns null for slot 0 or for the
     * second slot of an eight-byte entry.
     */
    public CONSTANT_InterfaceMethodRef_info getInterfaceMethodRef(short poolOffset) {
	return (CONSTANT_InterfaceMethodRef_info) pool.get(poolOffset);
    }

    public short addUtf8(String name) {
	return addConstant(new CONSTANT_Utf8_info(name));
    }

    public short addString(String name) {
	final short utf8Index = addUtf8(name);
	return addConstant(new CONSTANT_String_info(utf8Index));
    }

    /**
     * Retrieves the field size required to hold the specified field.
     *
     */
    public short getFieldSize(short poolOffset) {
	// Follows field ref, then name-and-type, then descriptor. Each step casts, so poolOffset must index a
	// Fieldref.
	CONSTANT_Fieldref_info fri = getFieldref(poolOffset);
	CONSTANT_NameAndType nti = getNameAndType(fri.getNameAndTypeIndex());
	String desc = getUtf8String(nti.descriptor_index);
	return JavaType.getSize(desc);
    }


    /**
     * Retrieves a constant stored in the specified index.
     *
     * @param n the index in the pool.
     * @return the constant stored in that part of the pool.  Or null if there was not one.
     */
    public PoolEntry getConstant(int n) {
	// An index outside the list throws IndexOutOfBoundsException.
	return (PoolEntry) pool.get(n);
    }

    public String getUtf8String(short sIndex) {
	return getUtf8(sIndex).utf;
    }

    public CONSTANT_Class_info getClass(short poolOffset) {
	return (CONSTANT_Class_info) pool.get(poolOffset);
    }
    
    public CONSTANT_Fieldref_info getFieldref(short poolOffset) {
	return (CONSTANT_Fieldref_info) pool.get(poolOffset);
    }

    public CONSTANT_NameAndType getNameAndType(short poolOffset) {
	return (CONSTANT_NameAndType) pool.get(poolOffset);
    }

    public CONSTANT_Utf8_info getUtf8(short poolOffset) {
	return (CONSTANT_Utf8_info) pool.get(poolOffset);
    }

    /**
     * Returns a string representation of the class at the specified
     * constant pool offset.
     */
    public String getClassString(short offset)  throws IllegalArgumentException {
        // A slot of another kind throws ClassCastException here. The null check covers only empty
        // slots.
        CONSTANT_Class_info ci = (CONSTANT_Class_info)pool.get(offset);
	if (ci == null) {
            throw new IllegalArgumentException("No class info at constant pool offset " + offset);
        }
	return getUtf8String(ci.name_index);
    }
}
