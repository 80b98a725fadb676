/*
 * Writes one pool entry per supported tag, parses each with readCPInfo, checks the decoded values
 * and that writing back reproduces the input exactly. An unsupported tag must raise
 * ClassFormatError.
 */
package com.sellalin.jcfe.cpool;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;
import static org.junit.Assert.*;

public class PoolEntryTest {

    @Test
    public void readsEveryTagAndWritesItBackByteForByte() throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream ds = new DataOutputStream(baos);
        // writeUTF puts a 2-byte length before modified UTF-8, so the non-ASCII character takes
        // two bytes.
        ds.writeByte(1); ds.writeUTF("caf\u00e9");
        ds.writeByte(3); ds.writeInt(-5);
        ds.writeByte(4); ds.writeFloat(1.5f);
        ds.writeByte(5); ds.writeLong(1L << 40);
        ds.writeByte(6); ds.writeDouble(-2.25);
        // Tags 7 and 8 carry one pool index.
        for (int tag = 7; tag <= 8; tag++) { ds.writeByte(tag); ds.writeShort(1); }
        // Tags 9 to 12 carry two indices, here 7 and 12; for tag 12 the second is the descriptor
        // index.
        for (int tag = 9; tag <= 12; tag++) { ds.writeByte(tag); ds.writeShort(7); ds.writeShort(12); }

        DataInputStream dis = ConstantPoolTest.in(baos);
        PoolEntry[] read = new PoolEntry[11];
        // The second argument is the entry's pool offset, here its array position, so read[10]
        // reports 10.
        for (short n = 0; n < read.length; n++) read[n] = PoolEntry.readCPInfo(dis, n);
        assertEquals("caf\u00e9", ((CONSTANT_Utf8_info) read[0]).utf);
        assertEquals(-5, ((CONSTANT_Integer_info) read[1]).value);
        assertEquals(1.5f, ((CONSTANT_Float_info) read[2]).value, 0);
        assertEquals(1L << 40, ((CONSTANT_Long_info) read[3]).value);
        assertEquals(-2.25, ((CONSTANT_Double_info) read[4]).value, 0);
        assertEquals(1, ((CONSTANT_Class_info) read[5]).name_index);
        assertEquals(1, ((CONSTANT_String_info) read[6]).string_index);
        assertEquals(12, ((CONSTANT_Fieldref_info) read[7]).getNameAndTypeIndex());
        assertTrue(read[8] instanceof CONSTANT_Methodref_info);
        assertTrue(read[9] instanceof CONSTANT_InterfaceMethodRef_info);
        assertEquals(12, ((CONSTANT_NameAndType) read[10]).descriptor_index);
        assertEquals(10, read[10].getPoolOffset());

        ByteArrayOutputStream written = new ByteArrayOutputStream();
        for (int n = 0; n < read.length; n++) read[n].writeToStream(new DataOutputStream(written));
        assertArrayEquals(baos.toByteArray(), written.toByteArray());
    }

    @Test(expected = ClassFormatError.class)
    public void unknownTagThrows() throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Tag 2 is not among the tags readCPInfo handles.
        new DataOutputStream(baos).writeByte(2);
        PoolEntry.readCPInfo(ConstantPoolTest.in(baos), (short) 1);
    }
}
