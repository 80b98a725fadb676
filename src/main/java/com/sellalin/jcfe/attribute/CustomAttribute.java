/*
 * Keeps an attribute of any unrecognised name as an opaque byte array so it is reproduced exactly
 * on output. The stream constructor reads exactly attribute_length bytes. The byte constructor
 * wraps an existing array, as SerializableAttribute.read does when it cannot restore an object.
 */
package com.sellalin.jcfe.attribute;

import com.sellalin.jcfe.cpool.ConstantPool;
import com.sellalin.util.HexFormatter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
   Custom attribute.
**/

public class CustomAttribute extends Attribute {

  private final byte[] info;

  public CustomAttribute(String name, ConstantPool cp,
                         DataInputStream dis,
                         short attribute_name_index,
                         int attribute_length
			 ) throws IOException {
    super(name,attribute_name_index);
    name = cp.getUtf8String(attribute_name_index);
    this.info = new byte[attribute_length];
    dis.readFully(info);
  }

  /**
   * Leaves the name index unset until an AttributeSet assigns it.
   */
  public CustomAttribute(String name, byte[] info) {
    super(name);
    this.info = info;
  }

  public int getLength() {
      return info.length;
  }

  public void writeToStream(DataOutputStream ds) throws IOException {
      super.writeToStream(ds);
      ds.write(info);
  }

  /**
   * Shows the raw body through HexFormatter under the attribute name.
   */
  public String toString() {
    return "Attribute " + getName() + "\n" + HexFormatter.convertBytesToString(info);
  }

}
