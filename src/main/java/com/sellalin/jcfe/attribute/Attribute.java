/*
 * Models one class-file attribute: a two-byte constant-pool name index and a four-byte length
 * header, followed by a body that each subclass defines. The static read method consumes the
 * header and looks the name up in the constant pool. It then hands the stream to the matching
 * subclass, which reads the body; unknown names become CustomAttribute. On output, writeToStream
 * writes the header using getLength, so every subclass must report exactly the bytes its own
 * writeToStream appends after calling super.
 */
package com.sellalin.jcfe.attribute;

import com.sellalin.jcfe.cpool.ConstantPool;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Abstract attribute base class.
**/

public abstract class Attribute {
  /**
   * Means no constant-pool index has been assigned yet; setNameIndex and AttributeSet.add test for
   * it.
   */
  public final static short INVALID_INDEX = -1;

  private short attribute_name_index = INVALID_INDEX;
  private final String name;

  public short getNameIndex() {
      return attribute_name_index;
  }
  
  /**
   * Only an attribute still holding INVALID_INDEX can take an index, so a second assignment
   * throws.
   */
  protected void setNameIndex(short idx) {
      if (this.attribute_name_index != INVALID_INDEX)
	  throw new IllegalStateException("Name index can be set only once");
      attribute_name_index = idx;
  }

  /**
     @returns this attribute's length
   **/
  public abstract int getLength();

  /**
     @returns this attribute's length + 6 byte header
  **/
  public int getTotalLength(){
      // Example: a ConstantValue attribute has length 2, so it takes 8 bytes in the stream.
      return getLength() + ATTRIBUTE_HEADER_LENGTH;
  }

  public final String getName() {
    return name;
  }

  /**
     Read an attribute from a datastream.
  **/
  public static Attribute read(ConstantPool cp, DataInputStream dis)
    throws IOException
  {
    // attribute name_index
    short name_index = dis.readShort();
    // attribute length
    int attribute_length = dis.readInt();

    // Dispatch is by the resolved string, not the index; the known subclasses below read their own
    // fields rather than using attribute_length.
    String name = cp.getUtf8String(name_index);
    if (name.equals("Code")) {
      // read code info
      return new CodeAttribute(cp, dis, name_index, attribute_length);
    }
    else if (name.equals("SourceFile")) {
      return new SourceFileAttribute(cp, dis, name_index, attribute_length);
    }
    else if (name.equals("ConstantValue")) {
      return new ConstantValueAttribute(dis, name_index, attribute_length);
    }
    else if (name.equals("Exceptions")) {
      return new ExceptionsAttribute(dis, name_index, attribute_length);
    }
    else if (name.equals("LineNumberTable")) {
      return new LineNumberTableAttribute(dis, name_index, attribute_length);
    }
    else if (name.equals("LocalVariableTable")) {
      return new LocalVariableTableAttribute(dis, name_index, attribute_length);
    }
    else if (name.startsWith("ser.")){
      return SerializableAttribute.read(name, dis, name_index, attribute_length);
    }

    // Unrecognised names keep their body as raw bytes so it can be written back unchanged.
    return new CustomAttribute(name,
			       cp, 
			       dis,
			       name_index,
			       attribute_length);
  }
  
  /**
   * Leaves the name index at INVALID_INDEX until AttributeSet.add assigns one.
   */
  public Attribute(String name) {
      this.name = name;
  }
  
  public Attribute(String name, short attribute_name_index) {
    this.name                   = name;
    this.attribute_name_index   = attribute_name_index;
  }

  /**
   * The length written comes from getLength, not from the length originally read.
   */
  public void writeToStream(DataOutputStream ds) throws IOException {
      ds.writeShort(attribute_name_index);
      ds.writeInt(getLength());
  }

  public final static int ATTRIBUTE_HEADER_LENGTH = 6; // index + length
}
