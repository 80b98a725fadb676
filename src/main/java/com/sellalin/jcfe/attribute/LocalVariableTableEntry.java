/*
 * One entry of a LocalVariableTable: five two-byte values, read and written in the order start_pc,
 * length, name_index, descriptor_index, index, for a fixed 10 bytes. The name and descriptor stay
 * as constant-pool indexes and are not resolved here.
 */
package com.sellalin.jcfe.attribute;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LocalVariableTableEntry {

	private short start_pc;
	private short length;
	private short name_index;
	private short descriptor_index;
	private short index;

	public LocalVariableTableEntry(DataInputStream dis) throws IOException
	{
		this.start_pc = dis.readShort();
		this.length = dis.readShort();
		this.name_index = dis.readShort();
		this.descriptor_index = dis.readShort();
		this.index = dis.readShort();
	}

    public void writeToStream(DataOutputStream ds) throws IOException
    {
		ds.writeShort(start_pc);
		ds.writeShort(length);
		ds.writeShort(name_index);
		ds.writeShort(descriptor_index);
		ds.writeShort(index);
    }

    public int getLength() {
        return 10;
    }
    
	/**
	 * Prints the values in field order as signed shorts, so a stored value above 32767 shows as
	 * negative.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(start_pc).append(",");
		sb.append(length).append(",");
		sb.append(name_index).append(",");
		sb.append(descriptor_index).append(",");
		sb.append(index);
		return sb.toString();
	}
	
}
