/*
 * Holds the attributes of one class, field or method in insertion order. It keeps each attribute's
 * name index consistent with the shared constant pool: adding either assigns the index from the
 * pool or checks that a preset index matches the pool's entry for the name. Lookups scan the list
 * in order.
 */
package com.sellalin.jcfe.attribute;

import com.sellalin.jcfe.cpool.ConstantPool;

import java.util.ArrayList;
import java.util.Iterator;

/**
   Contains an attribute set associated with a given class, field, or method
**/

public class AttributeSet {

    private final ConstantPool cpool;
    private final ArrayList atts = new ArrayList();

    public AttributeSet(ConstantPool cpool) {
	if (cpool == null)
	    throw new IllegalStateException("Cpool cannot be null");
	this.cpool = cpool;
    }

    public int size() {
	return atts.size();
    }

    /**
     * Relies on addUtf8 returning the existing index for a name already in the pool; a preset
     * index that disagrees throws rather than being replaced.
     */
    public void add(Attribute att) {
	if (att.getNameIndex() != Attribute.INVALID_INDEX) {
	    int idx = att.getNameIndex();
	    int addedIdx = cpool.addUtf8(att.getName());
	    if (idx != addedIdx)
		throw new IllegalStateException("Invalid cpool idx " + idx + " " +
						att.getName() + " added again as " + addedIdx);
	} else {
	    att.setNameIndex(cpool.addUtf8(att.getName()));
	}
	this.atts.add(att);
    }

    public Attribute get(int index) {
	return (Attribute)atts.get(index);
    }

    public Attribute[] getAttributes() {
	Attribute[] ret = new Attribute[size()];
	return (Attribute[])atts.toArray(ret);
    }

    /**
     * Returns the first match or null; later attributes with the same name are reachable only
     * through get or iterator.
     */
    public Attribute getAttribute(String name) {
	for (Iterator it = atts.iterator(); it.hasNext(); ) {
	    Attribute att = (Attribute)it.next();
	    if (att.getName().equals(name)) {
		return att;
	    }
	}
	return null;
    }

    public Iterator iterator() {
	return atts.iterator();
    }

}
