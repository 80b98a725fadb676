/*
 * Stores a Java object as the body of an attribute named "ser." plus the object's class name,
 * using standard Java serialization. Building one from an object serializes it at once into a byte
 * packet, and getLength and writeToStream use only that packet, so later changes to the object do
 * not reach the output. Reading reverses this. It returns a CustomAttribute holding the raw bytes
 * whenever deserialization reports ClassNotFoundException.
 */
package com.sellalin.jcfe.attribute;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

public class SerializableAttribute extends Attribute {

    private final Object info;
    private final byte[] packet;
    
    public SerializableAttribute(Object info) throws IOException {
        super("ser." + info.getClass().getName());
        this.info = info;
        this.packet = writePacket();
    }

    private SerializableAttribute(String name, short index, Object info, byte[] packet) {
        super (name, index);
        this.info = info;
        this.packet = packet;
    }

    public static Attribute read(String name, DataInputStream dis, short name_index, int length) throws IOException {
        byte[] packet = new byte[length];
        dis.readFully(packet);
        // Drops the four-character "ser." prefix to get the expected class name.
        final String type = name.substring(4);
		ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(packet)) {
            private Class named;

            // reads only the class that the attribute is named after and the classes it extends
            protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                // Because named is set on the first call, the name test applies only to the first
                // descriptor; every later class must be assignable from that first class.
                if (named == null && !desc.getName().equals(type)) throw new ClassNotFoundException(desc.getName());
                Class c = super.resolveClass(desc);
                if (named == null) named = c;
                if (!c.isAssignableFrom(named)) throw new ClassNotFoundException(desc.getName());
                return c;
            }
        };
        Object info = null;
        try {
            info = ois.readObject();
        } catch (ClassNotFoundException cnfe) {
			// Only ClassNotFoundException falls back to raw bytes; an IOException from
			// deserialization propagates to the caller.
			return new CustomAttribute(name, packet);
        }
        return new SerializableAttribute(name, name_index, info, packet);
    }
    
    private byte[] writePacket() throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(info);
        return baos.toByteArray();
    }
    
    public Object getObject() {
        return info;
    }

    /**
     * The packet length, so it matches the bytes writeToStream appends.
     */
    public int getLength() {
        return packet.length;
    }

    public void writeToStream(DataOutputStream ds) throws IOException {
        super.writeToStream(ds);
        ds.write(packet);
    }

    public String toString() {
        return "Attribute " + getName() + "\n" + info;
    }
    
}
