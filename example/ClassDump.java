/*
 * Copies a class file byte for byte while printing what it reads: header, constant pool, class
 * header, fields, methods and attributes. Every value read from the input stream is written
 * straight away to an in-memory output stream, in the same order. The pool is loaded into the
 * ClassFile's ConstantPool first, so later name indices and attributes can be resolved against it.
 * The run ends by comparing the output with the input bytes.
 */
import com.sellalin.jcfe.ClassFile;
import com.sellalin.jcfe.attribute.Attribute;
import com.sellalin.jcfe.attribute.AttributeSet;
import com.sellalin.jcfe.attribute.CodeAttribute;
import com.sellalin.jcfe.cpool.ConstantPool;
import com.sellalin.jcfe.cpool.PoolEntry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Reads a class file, prints its constant pool and attributes, writes it back and compares.
 * Run: java -cp target/classes example/ClassDump.java FILE.class
 */
public class ClassDump {
    public static void main(String[] args) throws IOException {
        byte[] bytes = Files.readAllBytes(Paths.get(args[0]));
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream ds = new DataOutputStream(baos);

        ClassFile cf = new ClassFile();
        ConstantPool cp = cf.getConstantPool();
        int magic = dis.readInt();
        short minor = dis.readShort(), major = dis.readShort();
        System.out.printf("magic %x, version %d.%d%n", magic, major, minor);
        ds.writeInt(magic);
        ds.writeShort(minor);
        ds.writeShort(major);

        // constant_pool_count is one more than the highest slot, and slot 0 holds no entry, so
        // slots run from 1 to count - 1.
        short count = dis.readShort();
        ds.writeShort(count);
        for (short i = 1; i < count; i++) {
            // The entry is read with its own slot number. A returned index other than i means the
            // pool did not place it at slot i, so later indices would point at the wrong entries.
            if (cp.addConstant(PoolEntry.readCPInfo(dis, i)) != i) throw new IllegalStateException("pool entry " + i + " repeated");
            // A Long or Double takes two slots. For example, a Long read into slot 5 moves the
            // next read to slot 7.
            if (cp.getConstant(i).isEightByteType()) i++;
        }
        for (int i = 1; i < count; i++) {
            PoolEntry entry = cp.getConstant(i);
            if (entry == null) continue; // second slot of a Long or Double
            System.out.println(i + ": " + entry.toString(cf));
            // Entries are written only after the whole pool has been read, in slot order, which is
            // the same order they were read in.
            entry.writeToStream(ds);
        }

        copyShort(dis, ds, "access flags");
        copyShort(dis, ds, "this class");
        copyShort(dis, ds, "super class");
        short interfaces = copyShort(dis, ds, "interfaces");
        for (int i = 0; i < interfaces; i++) copyShort(dis, ds, "interface");
        // Fields (kind 0) and methods (kind 1) share one layout: access flags, name index,
        // descriptor index, then attributes.
        for (int kind = 0; kind < 2; kind++) {
            short members = copyShort(dis, ds, kind == 0 ? "fields" : "methods");
            for (int m = 0; m < members; m++) {
                copyShort(dis, ds, "access flags");
                // The label is null so the two indices are copied without being printed. The line
                // shows the name and descriptor strings joined, e.g. "name
                // main([Ljava/lang/String;)V".
                System.out.println("name " + cp.getUtf8String(copyShort(dis, ds, null))
                                   + cp.getUtf8String(copyShort(dis, ds, null)));
                copyAttributes(cp, dis, ds);
            }
        }
        copyAttributes(cp, dis, ds);

        // Bytes after the class attributes are never copied, so trailing input makes this false.
        System.out.println("written back same as read: " + Arrays.equals(bytes, baos.toByteArray()));
    }

    /**
     * Writes the value even when label is null, and returns it signed.
     */
    static short copyShort(DataInputStream dis, DataOutputStream ds, String label) throws IOException {
        short s = dis.readShort();
        if (label != null) System.out.println(label + " " + s);
        ds.writeShort(s);
        return s;
    }

    /**
     * The count is copied directly, but each attribute is rewritten by its own writeToStream. All
     * of them are read before any is printed or written.
     */
    static void copyAttributes(ConstantPool cp, DataInputStream dis, DataOutputStream ds) throws IOException {
        AttributeSet set = new AttributeSet(cp);
        short count = copyShort(dis, ds, "attributes");
        for (int n = 0; n < count; n++) set.add(Attribute.read(cp, dis));
        for (int n = 0; n < set.size(); n++) {
            Attribute att = set.get(n);
            print("  ", att);
            att.writeToStream(ds);
        }
    }

    static void print(String indent, Attribute att) {
        System.out.println(indent + att.getName() + " (" + att.getLength() + " bytes): " + att);
        if (!(att instanceof CodeAttribute)) return;
        CodeAttribute code = (CodeAttribute) att;
        // Attributes nested in a Code attribute are printed two spaces deeper, recursively.
        for (int n = 0; n < code.getAttributeCount(); n++) print(indent + "  ", code.getAttribute(n));
    }
}
