/*
 * Represents a method's Code attribute: stack and local limits, raw bytecode, the exception
 * handler table and nested attributes. One constructor parses these in layout order from a stream,
 * recursing through Attribute.read for nested attributes. The other builds the attribute from
 * supplied parts and leaves the nested list empty. getLength and writeToStream walk the same
 * fields in the same order, so the computed length matches the bytes written.
 */
package com.sellalin.jcfe.attribute;

import com.sellalin.jcfe.cpool.ConstantPool;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * <PRE>
 * Code_attribute {
 *    u2 attribute_name_index;
 *    u4 attribute_length;
 *    u2 max_stack;
 *    u2 max_locals;
 *    u4 code_length;
 *    u1 code[code_length];
 *    u2 exception_table_length;
 *    {
 *        u2 start_pc;
 *        u2 end_pc;
 *        u2  handler_pc;
 *        u2 catch_type;
 *    } exception_table[exception_table_length];
 *    u2 attributes_count;
 *    attribute_info attributes[attributes_count];
 * }
 * </PRE>
 */
public class CodeAttribute extends Attribute {
    private short max_stack = -1;
    private short max_locals = -1;
    private int code_length = -1;
    private byte[] code;
    /**
     * Handler count written before the table; it comes from the stream or from the vector's size.
     */
    private short exception_table_length = 0;
    private Vector exception_table = new Vector();
    private ArrayList attributes = new ArrayList();

    public byte[] getCode() {
        return this.code;
    }

    public int getAttributeCount() {
        return attributes.size();
    }

    public CodeAttribute(ConstantPool cp, DataInputStream dis, short name_index, int attribute_length)
        throws IOException {

        // Fields must be read in exact class-file order; any other order would misalign all later
        // data in the stream.
        super("Code",name_index);
        max_stack = dis.readShort();
        max_locals = dis.readShort();
        code_length = dis.readInt();
        this.code = new byte[code_length];
        dis.readFully(code);
        exception_table_length = dis.readShort();
        short loop;
        for(loop = 0; loop < exception_table_length; loop++) {
            exception_table.addElement(ExceptionTableEntry.read(dis));
        }
        short attributes_count = dis.readShort();
        for(loop = 0; loop < attributes_count; loop++) {
            // Nested attributes share the outer constant pool and may be any type Attribute.read
            // recognises.
            attributes.add(Attribute.read(cp, dis));
        }
    }

    /**
     * Example: 10 bytes of code, one handler and one LineNumberTable holding one entry give 12 +
     * 10 + 8 + 12 = 42.
     */
    public int getLength() {
        // max_stack, max_locals, code_length, exception_table_length, attributes_count
        int length = 12 + code.length + exception_table_length * 8;
        for (int n = 0; n < attributes.size(); n++) {
            length += getAttribute(n).getTotalLength();
        };
        return length;
    }

    /**
     * Registers "Code" in the pool to get the name index; no nested attributes are set here.
     */
    public CodeAttribute(ConstantPool cp, short max_stack, short max_locals, byte[] code, Vector exception_table) {
        super("Code", cp.addUtf8("Code"));
        this.max_stack = max_stack;
        this.max_locals = max_locals;
        this.code = code;
        this.exception_table = exception_table;
        this.exception_table_length = (short)exception_table.size();
        this.code_length = code.length;
    }

    public ExceptionTableEntry getExceptionTableEntry(int n) {
        return (ExceptionTableEntry)exception_table.elementAt(n);
    }

    public Attribute getAttribute(int n) {
        return (Attribute)attributes.get(n);
    }

    /**
     * Writes the header through super, then the body in the order the reading constructor consumed
     * it.
     */
    public void writeToStream(DataOutputStream ds) throws IOException {
        super.writeToStream(ds);
        ds.writeShort(max_stack);
        ds.writeShort(max_locals);
        ds.writeInt(code_length);
        ds.write(code);
        ds.writeShort(exception_table_length);
        for (int n = 0; n < exception_table.size(); n++) {
            getExceptionTableEntry(n).writeToStream(ds);
        }
        ds.writeShort(attributes.size());
        for (int n = 0; n < attributes.size(); n++) {
            getAttribute(n).writeToStream(ds);            
        };
    }
}
