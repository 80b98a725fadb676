/*
 * Represents a LocalVariableTable attribute, which gives the name, type descriptor and slot of
 * local variables over ranges of bytecode. The constructor reads a count, then that many ten-byte
 * LocalVariableTableEntry records. The count, not the vector size, drives getLength, writeToStream
 * and toString, so it must match the stored entries.
 */
package com.sellalin.jcfe.attribute;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * <PRE>
 * <p>LocalVariableTable_attribute {
 *     u2 attribute_name_index;
 *     u4 attribute_length;
 *     u2 local_variable_table_length;
 *     {
 *         u2 start_pc;
 *         u2 length;
 *         u2  name_index;
 *         u2 descriptor_index;
 *         u2 index;
 *     } local_variable_table[local_variable_table_length];
 * }</p>
 * </PRE>
 */
public class LocalVariableTableAttribute extends Attribute {
  private short local_variable_table_length;
  private Vector local_variable_table = new Vector();
  
  public LocalVariableTableAttribute(DataInputStream dis,
                                     short name_index,
                                     int attribute_length)
    throws IOException
  {
    super("LocalVariableTable",name_index);
    
    local_variable_table_length = dis.readShort();
    for(short loop = 0; loop < local_variable_table_length; loop++)
      local_variable_table.addElement(new LocalVariableTableEntry(dis));
  }

  /**
   * Example: 3 entries give 2 + 3*10 = 32 bytes.
   */
  public int getLength() {
      int length = 2;
      for (int n = 0; n < local_variable_table_length; n++) {
          length += getTableEntry(n).getLength();
      };
      return length;
  }
  
  public LocalVariableTableEntry getTableEntry(int n) {
      return (LocalVariableTableEntry)this.local_variable_table.elementAt(n);
  }
  
  public void writeToStream(DataOutputStream ds) throws IOException {
      super.writeToStream(ds);
      ds.writeShort(local_variable_table_length);
      for (short s = 0; s < local_variable_table_length; s++) {
          getTableEntry(s).writeToStream(ds);
      }
  }

    /**
     * One line per entry, each showing its five raw numbers, with indexes left unresolved against
     * any constant pool.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer("Local variable table: ");
        for (int n = 0; n < local_variable_table_length; n++) {
            sb.append("\n\t").append(getTableEntry(n).toString());
        };
        return sb.toString();
    }

}
