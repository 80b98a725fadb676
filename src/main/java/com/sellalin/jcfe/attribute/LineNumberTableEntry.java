/*
 * One start_pc/line_number pair of a LineNumberTable, read as two two-byte values and written back
 * in the same order, always 4 bytes.
 */
package com.sellalin.jcfe.attribute;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LineNumberTableEntry {

	public final short start_pc;
	public final short line_number;

	public LineNumberTableEntry(DataInputStream dis) throws IOException
	{
		this.start_pc = dis.readShort();
		this.line_number = dis.readShort();
	}

    public void writeToStream(DataOutputStream ds) throws IOException {
        ds.writeShort(start_pc);
        ds.writeShort(line_number);
    }

    public int getLength() {
        return 4;
    }
    
}
