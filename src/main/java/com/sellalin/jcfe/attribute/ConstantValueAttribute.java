/*
 * Represents a ConstantValue attribute, whose body is a single two-byte constant-pool index. The
 * index is read from the stream, written back unchanged, and gives a fixed body length of 2.
 */
package com.sellalin.jcfe.attribute;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * <PRE>
 * <p>ConstantValue_attribute {
 *     u2 attribute_name_index;
 *     u4 attribute_length;
 *     u2 constantvalue_index;
 * }</p>
 * </PRE>
 */
public class ConstantValueAttribute extends Attribute {
  /**
   * Public and final, so it is fixed once read.
   */
  public final short constantvalue_index;

  public ConstantValueAttribute(DataInputStream dis,
                                short name_index,
                                int attribute_length) throws IOException {
    super("ConstantValue",name_index);
    
    // attribute length == 2
    
    constantvalue_index = dis.readShort();
  }

  public void writeToStream(DataOutputStream ds) throws IOException {
      super.writeToStream(ds);
      ds.writeShort(constantvalue_index);
  }

  public int getLength() {
      return 2;
  }
  
}
