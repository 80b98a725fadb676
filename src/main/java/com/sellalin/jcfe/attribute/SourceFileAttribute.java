/*
 * Represents a SourceFile attribute, whose two-byte body indexes the constant-pool string naming
 * the source file. It keeps the pool it was read with so toString can resolve that index. The body
 * is always 2 bytes and is written back unchanged.
 */
package com.sellalin.jcfe.attribute;

import com.sellalin.jcfe.cpool.ConstantPool;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * <PRE>
 * <p>SourceFile_attribute {
 *     u2 attribute_name_index;
 *     u4 attribute_length;
 *     u2 sourcefile_index;
 * }</p>
 * </PRE>
 */
public class SourceFileAttribute extends Attribute {
  private short sourcefile_index;
  private ConstantPool cp;

  public SourceFileAttribute(ConstantPool cp, DataInputStream dis, short name_index, int attribute_length) throws IOException {
    super("SourceFile", name_index);
    // attribute length == 2
    this.cp = cp;
    sourcefile_index = dis.readShort();
  }

  public int getLength() {
      return 2;
  }

  public void writeToStream(DataOutputStream ds) throws IOException {
      super.writeToStream(ds);
      ds.writeShort(sourcefile_index);
  }

  public String toString() {
    // Falls back to the raw index when no pool is held.
    if(cp != null) {
      return "SourceFileAttribute: " + cp.getUtf8String(sourcefile_index);
    } else {
      return "SourceFileAttribute index " + sourcefile_index;
    }
  }
}
