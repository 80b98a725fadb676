/*
 * Checks that ConstantPool deduplicates entries per kind and resolves indices back to strings and
 * typed entries. It also checks slot numbering around an eight-byte Long and the descriptor-based
 * field size. Entries render through toString(ClassFile) using the pool their ClassFile owns.
 */
package com.sellalin.jcfe.cpool;

import com.sellalin.jcfe.ClassFile;
import com.sellalin.jcfe.JavaType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;
import static org.junit.Assert.*;

public class ConstantPoolTest {

    /**
     * Turns written bytes into an input stream; the attribute and pool entry tests use it as well.
     */
    public static DataInputStream in(ByteArrayOutputStream baos) {
        return new DataInputStream(new ByteArrayInputStream(baos.toByteArray()));
    }

    @Test
    public void buildsDeduplicatedPoolAndLooksEntriesUp() throws IOException {
        ConstantPool cp = new ConstantPool();
        JavaType object = new JavaType("java.lang.Object");
        short init = cp.addMethodref(object, "<init>", "()V");
        // The same class, name and descriptor give the same slot.
        assertEquals(init, cp.addMethodref(object, "<init>", "()V"));
        short cls = cp.addClass(object);
        assertEquals("java/lang/Object", cp.getClassString(cls));
        assertEquals("java/lang/Object", cp.getUtf8String(cp.getClass(cls).name_index));
        assertEquals("()V", cp.getNameAndType(cp.addNameAndType("<init>", "()V")).getDescriptor(cp));

        short field = cp.addFieldref("java.lang.System", "out", "Ljava/io/PrintStream;");
        // Dotted and internal forms of a name resolve to the same entry.
        assertEquals(field, cp.addFieldref(new JavaType("java/lang/System"), "out", "Ljava/io/PrintStream;"));
        assertEquals(cp.getFieldref(field), cp.getConstant(field));
        // Same indices, other kind: a new entry.
        short iface = cp.addInterfaceMethodref(object, "<init>", "()V");
        assertTrue(iface != init);
        assertEquals(cp.getNameAndType(cp.getInterfaceMethodRef(iface).getNameAndTypeIndex()),
                     cp.getNameAndType(((CONSTANT_Methodref_info) cp.getConstant(init)).getNameAndTypeIndex()));

        short str = cp.addString("hello");
        assertEquals("hello", cp.getUtf8(cp.addUtf8("hello")).utf);
        assertEquals(cp.addUtf8("hello"), ((CONSTANT_String_info) cp.getConstant(str)).string_index);
        // A null entry is not stored; 0 comes back.
        assertEquals(0, cp.addConstant(null));

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        new DataOutputStream(baos).writeLong(7L);
        short size = (short) cp.size();
        // The Long lands at the current size. If that is 10, slot 11 stays empty and the next
        // UTF-8 entry goes to 12.
        assertEquals(size, cp.addConstant(new CONSTANT_Long_info(in(baos), (short) 0)));
        assertNull(cp.getConstant(size + 1));
        assertEquals(size + 2, cp.addUtf8("after the long"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void classStringOfEmptySlotThrows() {
        // Slot 0 never holds an entry, so asking for its class string throws.
        new ConstantPool().getClassString((short) 0);
    }

    @Test
    public void fieldSizeFollowsDescriptor() {
        ConstantPool cp = new ConstantPool();
        // long ("J") and double ("D") fields take two slots; the String field takes one.
        assertEquals(2, cp.getFieldSize(cp.addFieldref("A", "l", "J")));
        assertEquals(2, cp.getFieldSize(cp.addFieldref("A", "d", "D")));
        assertEquals(1, cp.getFieldSize(cp.addFieldref("A", "s", "Ljava/lang/String;")));
    }

    @Test
    public void entriesDescribeThemselvesAgainstTheirClassFile() {
        ClassFile cf = new ClassFile();
        ConstantPool cp = cf.getConstantPool();
        short init = cp.addMethodref(new JavaType("java.lang.Object"), "<init>", "()V");
        short cls = cp.addClass(new JavaType("java.lang.Object"));
        // toString(cf) resolves indices through cf's pool, so names print instead of numbers.
        assertEquals("CONSTANT_Class: java/lang/Object", cp.getConstant(cls).toString(cf));
        assertEquals("java/lang/Object", cp.getClass(cls).getName(cf));
        assertEquals("CONSTANT_Methodref: java/lang/Object.<init>()V", cp.getConstant(init).toString(cf));
        assertEquals("CONSTANT_String: hello", cp.getConstant(cp.addString("hello")).toString(cf));
    }
}
