/*
 * Represents a method's Exceptions attribute: a count followed by two-byte constant-pool indexes
 * of the declared exception classes. It is either parsed from a stream, or built empty from a pool
 * and filled through addException. getLength and writeToStream both go by the count, so each entry
 * adds 2 bytes.
 */
package com.sellalin.jcfe.attribute;

import com.sellalin.jcfe.cpool.ConstantPool;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * <PRE>
 * <p>Exceptions_attribute {
 *     u2 attribute_name_index;
 *     u4 attribute_length;
 *     u2 number_of_exceptions;
 *     u2 exception_index_table[number_of_exceptions];
 * }</p>
 * </PRE>
 */
public class ExceptionsAttribute extends Attribute {
  private short number_of_exceptions;
  private Vector exception_index_table = new Vector();

    public short getNumberOfExceptions() {
        return number_of_exceptions;
    }
  
  public ExceptionsAttribute(DataInputStream dis,
                             short name_index,
                             int attribute_length) throws IOException {

    super("Exceptions",name_index);

    number_of_exceptions = dis.readShort();
    for(short loop = 0; loop < number_of_exceptions; loop++)
      exception_index_table.addElement(new Short(dis.readShort()));
  }

  public int getLength() {
      // Example: three exceptions give 2 + 2*3 = 8 bytes.
      return 2 + 2*number_of_exceptions;
  }

  public ExceptionsAttribute(ConstantPool cp) {
      super("Exceptions", cp.addUtf8("Exceptions"));
  }
  
  /**
   * Appends the entry and raises the count together, so the count written always matches the
   * entries added.
   */
  public void addException(short index) {
      exception_index_table.addElement(new Short(index));
      number_of_exceptions++;
  }

  public short getTableEntry(int n) {
      return ((Short)exception_index_table.elementAt(n)).shortValue();
  }
      
  
  public void writeToStream(DataOutputStream ds) throws IOException {
      super.writeToStream(ds);
      ds.writeShort(number_of_exceptions);
      for (short s = 0; s < number_of_exceptions; s++) {
          ds.writeShort(getTableEntry(s));
      }
  }
}
