/*
 * Represents a LineNumberTable attribute, mapping bytecode offsets to source line numbers. The
 * constructor reads a count, then that many LineNumberTableEntry records. getLength and
 * writeToStream both loop over the stored count rather than the vector size, so the two must
 * agree.
 */
package com.sellalin.jcfe.attribute;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * <PRE>
 * <p>LineNumberTable_attribute {
 *     u2 attribute_name_index;
 *     u4 attribute_length;
 *     u2 line_number_table_length;
 *     {
 *         u2 start_pc;
 *         u2 line_number;
 *     } line_number_table[line_number_table_length];
 * }</p>
 * </PRE>
 */
public class LineNumberTableAttribute extends Attribute {
	private short line_number_table_length;
	private Vector line_number_table = new Vector();

	public LineNumberTableAttribute(DataInputStream dis, short name_index, int attribute_length) throws IOException {

		super("LineNumberTable", name_index);

		line_number_table_length = dis.readShort();
		for(short loop = 0; loop < line_number_table_length; loop++) {
			line_number_table.addElement(new LineNumberTableEntry(dis));
		}
	}

    /**
     * Each entry reports 4 bytes, so 5 entries give 2 + 5*4 = 22.
     */
    public int getLength() {
        int length = 2;
        for (short n = 0; n < line_number_table_length; n++) {
            length += getTableEntry(n).getLength();
        };
        return length;
    }

	public LineNumberTableEntry getTableEntry(short s) {
		return (LineNumberTableEntry)line_number_table.elementAt(s);
	}

	public void writeToStream(DataOutputStream ds) throws IOException {
        super.writeToStream(ds);
        ds.writeShort(line_number_table_length);
        for (short s = 0; s < line_number_table_length; s++) {
            getTableEntry(s).writeToStream(ds);
        }
    }

}
