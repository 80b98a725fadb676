/*
 * Holds the four fields of one exception-table row and reads and writes them in one fixed order. A
 * row read from a stream therefore writes back as the same eight bytes.
 */
package com.sellalin.jcfe.attribute;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One row of a Code attribute's exception_table.
 */
public class ExceptionTableEntry {

    /**
     * Stored as signed shorts, so a pc above 32767 shows as negative here but still round-trips
     * unchanged.
     */
    public final short start_pc;
    public final short end_pc;
    public final short handler_pc;
    public final short catch_type;

    public ExceptionTableEntry(short start_pc, short end_pc, short handler_pc, short catch_type) {
        this.start_pc = start_pc;
        this.end_pc = end_pc;
        this.handler_pc = handler_pc;
        this.catch_type = catch_type;
    }

    public static ExceptionTableEntry read(DataInputStream dis) throws IOException {
        short start_pc = dis.readShort();
        short end_pc = dis.readShort();
        short handler_pc = dis.readShort();
        // The fourth readShort is catch_type. Java evaluates arguments left to right, so the read
        // order matches the write order.
        return new ExceptionTableEntry(start_pc, end_pc, handler_pc, dis.readShort());
    }

    public void writeToStream(DataOutputStream ds) throws IOException {
        ds.writeShort(start_pc);
        ds.writeShort(end_pc);
        ds.writeShort(handler_pc);
        ds.writeShort(catch_type);
    }
}
