/*
 * Builds attribute bytes by hand against one shared pool, reads them with Attribute.read into an
 * AttributeSet, and checks both the parsed values and a byte-exact write-back. The write helper
 * also checks that getTotalLength of each attribute equals the bytes it writes. Other tests build
 * attributes in memory, write them out and parse them again. One test shows that a set rejects an
 * attribute tied to a different pool.
 */
package com.sellalin.jcfe.attribute;

import com.sellalin.jcfe.JavaType;
import com.sellalin.jcfe.cpool.ConstantPool;
import com.sellalin.jcfe.cpool.ConstantPoolTest;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import org.junit.Test;
import static org.junit.Assert.*;

public class AttributeTest {

    /**
     * Shared by header and every test, so names added by header resolve when the attributes are
     * read.
     */
    private final ConstantPool cp = new ConstantPool();

    private void header(DataOutputStream ds, String name, int length) throws IOException {
        // addUtf8 returns the existing slot for a repeated string, so writing the same name twice
        // gives the same index.
        ds.writeShort(cp.addUtf8(name));
        ds.writeInt(length);
    }

    private static byte[] serialize(Object o) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        new ObjectOutputStream(baos).writeObject(o);
        return baos.toByteArray();
    }

    /** Writes the set's attributes, checking that getTotalLength counts every byte written. */
    private static ByteArrayOutputStream write(AttributeSet set) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int total = 0;
        for (Iterator it = set.iterator(); it.hasNext(); ) {
            Attribute att = (Attribute) it.next();
            att.writeToStream(new DataOutputStream(baos));
            // The assertion below implies the total includes the six header bytes as well as the
            // body.
            total += att.getTotalLength();
        }
        assertEquals(total, baos.size());
        return baos;
    }

    @Test
    public void readsEachKindAndWritesItBackByteForByte() throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream ds = new DataOutputStream(baos);
        // Length is 51: 12 bytes of fixed fields (max_stack, max_locals, code_length,
        // exception_table_length, attributes_count), 1 code byte, one 8-byte exception row, then
        // the 12- and 18-byte nested attributes.
        header(ds, "Code", 12 + 1 + 8 + 12 + 18);
        // max_stack 2, max_locals 1, code_length 1, then the single code byte.
        ds.writeShort(2); ds.writeShort(1); ds.writeInt(1); ds.writeByte(0xb1);
        // One exception row: start 0, end 1, handler 1, catch_type 0.
        ds.writeShort(1); ds.writeShort(0); ds.writeShort(1); ds.writeShort(1); ds.writeShort(0);
        // The two nested attributes that follow.
        ds.writeShort(2);
        header(ds, "LineNumberTable", 6); ds.writeShort(1); ds.writeShort(0); ds.writeShort(42);
        // One row of five shorts 0 to 4, which toString later prints as "0,1,2,3,4".
        header(ds, "LocalVariableTable", 12); ds.writeShort(1); for (int n = 0; n < 5; n++) ds.writeShort(n);
        header(ds, "SourceFile", 2); ds.writeShort(cp.addUtf8("Foo.java"));
        header(ds, "ConstantValue", 2); ds.writeShort(cp.addString("v"));
        header(ds, "Exceptions", 4); ds.writeShort(1); ds.writeShort(cp.addClass(new JavaType("java.io.IOException")));
        byte[] ser = serialize("hi");
        // A name of "ser." plus a class name marks a Java-serialized object, which comes back as a
        // SerializableAttribute.
        header(ds, "ser.java.lang.String", ser.length); ds.write(ser);
        // A serialized class that cannot be loaded.
        ser = new String(serialize(new Date(0)), "ISO-8859-1").replace("java.util.Date", "java.util.Xate").getBytes("ISO-8859-1");
        header(ds, "ser.java.util.Xate", ser.length); ds.write(ser);
        // A stream that holds another class than the one the attribute is named after.
        ser = serialize(new Date(0));
        header(ds, "ser.java.lang.Integer", ser.length); ds.write(ser);
        // Raw bytes under a name with no dedicated type; toString shows them in hex.
        header(ds, "Synthetic", 3); ds.write(new byte[] {1, 2, 3});

        DataInputStream dis = ConstantPoolTest.in(baos);
        AttributeSet set = new AttributeSet(cp);
        for (int n = 0; n < 8; n++) set.add(Attribute.read(cp, dis));
        // Reading -1 shows the eight attributes used up every byte, so each declared length
        // matched its body.
        assertEquals(-1, dis.read());

        CodeAttribute code = (CodeAttribute) set.getAttribute("Code");
        assertEquals((byte) 0xb1, code.getCode()[0]);
        assertEquals(1, code.getExceptionTableEntry(0).handler_pc);
        assertEquals(2, code.getAttributeCount());
        assertTrue(code.getAttribute(0) instanceof LineNumberTableAttribute);
        assertEquals("Local variable table: \n\t0,1,2,3,4", code.getAttribute(1).toString());
        assertEquals("SourceFileAttribute: Foo.java", set.get(1).toString());
        assertEquals(cp.addString("v"), ((ConstantValueAttribute) set.get(2)).constantvalue_index);
        assertEquals(cp.addClass(new JavaType("java.io.IOException")), ((ExceptionsAttribute) set.get(3)).getTableEntry(0));
        assertEquals("hi", ((SerializableAttribute) set.get(4)).getObject());
        assertTrue(set.get(5) instanceof CustomAttribute);
        assertTrue(set.get(6) instanceof CustomAttribute);
        assertEquals("Attribute Synthetic\n01 02 03", set.get(7).toString());

        // The two rejected serialized attributes must still write back their exact bytes.
        assertArrayEquals(baos.toByteArray(), write(set).toByteArray());
    }

    @Test
    public void buildsAttributesInMemoryAndKeepsThemInASet() throws IOException {
        Vector table = new Vector();
        short exception = cp.addClass(new JavaType("java.lang.Exception"));
        table.add(new ExceptionTableEntry((short) 0, (short) 1, (short) 1, exception));
        ExceptionsAttribute exceptions = new ExceptionsAttribute(cp);
        exceptions.addException(exception);
        AttributeSet set = new AttributeSet(cp);
        // max_stack 1 and max_locals 1, two code bytes, and the one-row exception table.
        set.add(new CodeAttribute(cp, (short) 1, (short) 1, new byte[] {0x03, (byte) 0xac}, table));
        set.add(exceptions);
        set.add(new CustomAttribute("Custom", new byte[] {1, (byte) 0xab, 0x7f}));
        set.add(new SerializableAttribute(new Integer(9)));
        assertEquals(4, set.size());
        // getAttributes keeps insertion order.
        assertSame(exceptions, set.getAttributes()[1]);
        assertSame(exceptions, set.getAttribute("Exceptions"));
        assertNull(set.getAttribute("Signature"));
        // Its name is derived from the object's class.
        assertEquals("Attribute ser.java.lang.Integer\n9", set.get(3).toString());

        // The written bytes are read back in insertion order.
        DataInputStream dis = ConstantPoolTest.in(write(set));
        CodeAttribute code = (CodeAttribute) Attribute.read(cp, dis);
        assertArrayEquals(new byte[] {0x03, (byte) 0xac}, code.getCode());
        assertEquals(exception, code.getExceptionTableEntry(0).catch_type);
        assertEquals(exception, ((ExceptionsAttribute) Attribute.read(cp, dis)).getTableEntry(0));
        assertEquals("Attribute Custom\n01 ab 7f", Attribute.read(cp, dis).toString());
        assertEquals(new Integer(9), ((SerializableAttribute) Attribute.read(cp, dis)).getObject());
    }

    @Test(expected = IllegalStateException.class)
    public void addingAReadAttributeFromAnotherPoolThrows() throws IOException {
        // Puts a UTF-8 entry at slot 1 so the SourceFile index read below resolves in cp.
        cp.addUtf8("other");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream ds = new DataOutputStream(baos);
        header(ds, "SourceFile", 2); ds.writeShort(1);
        // The set's pool differs from the one the attribute was read against, which raises
        // IllegalStateException.
        new AttributeSet(new ConstantPool()).add(Attribute.read(cp, ConstantPoolTest.in(baos)));
    }
}
