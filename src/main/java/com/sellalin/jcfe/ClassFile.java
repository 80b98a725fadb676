/*
 * Owns one ConstantPool, created with the class file, so every caller of getConstantPool shares
 * the same instance.
 */
package com.sellalin.jcfe;

import com.sellalin.jcfe.cpool.ConstantPool;

/**
 * A class file. It holds the class's constant pool, which its pool entries describe themselves
 * against.
 */
public class ClassFile
{
    private final ConstantPool cp;

    public ClassFile() {
        cp = new ConstantPool();
    }

    public ConstantPool getConstantPool() {
        return cp;
    }
}
